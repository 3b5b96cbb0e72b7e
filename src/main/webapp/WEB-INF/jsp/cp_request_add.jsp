<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - New service request</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cp_request_list.html">My service requests</a></p>
<h1>New service request</h1>
<form:form commandName="addContentRequest" method="post">
    <form:errors path="*" element="p"/>
    <form:hidden path="username"/>
    <table>
        <tr><td>Content type</td><td><form:input path="contentType"/></td></tr>
        <tr><td>Keyword</td><td><form:input path="keyword"/></td></tr>
    </table>
    <input type="submit" value="Add request"/>
</form:form>
</body>
</html>
