<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Search users</title></head>
<body>
<h1>Search users</h1>
<form:form action="search_user.html">
    <form:errors path="*" element="p"/>
    Username contains <form:input path="username"/>
    <input type="submit" value="Search"/>
</form:form>
<p><a href="index.html">Home</a></p>
</body>
</html>
