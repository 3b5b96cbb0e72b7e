<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Edit user</title></head>
<body>
<h1>Edit user <c:out value="${edituser.username}"/></h1>
<form:form commandName="edituser" action="edit_user.html">
    <form:errors path="*" element="p"/>
    <form:hidden path="username"/>
    <table>
        <tr><td>New password</td><td><form:password path="password"/></td></tr>
        <tr><td>Enabled</td><td><form:checkbox path="enable"/></td></tr>
    </table>
    <input type="submit" value="Save"/>
</form:form>
<p><a href="index.html">Home</a></p>
</body>
</html>
