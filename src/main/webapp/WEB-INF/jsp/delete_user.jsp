<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Delete user</title></head>
<body>
<h1>Delete user</h1>
<form:form commandName="deleteUser" action="delete_user.html">
    <form:errors path="*" element="p"/>
    <form:hidden path="username"/>
    <p>Delete user <c:out value="${deleteUser.username}"/> (<c:out value="${deleteUser.enable ? 'enabled' : 'disabled'}"/>)?</p>
    <input type="submit" value="Delete"/>
</form:form>
<p><a href="index.html">Home</a></p>
</body>
</html>
