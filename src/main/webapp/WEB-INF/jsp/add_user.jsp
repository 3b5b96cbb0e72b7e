<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Add user</title></head>
<body>
<h1>Add user</h1>
<form:form action="add_user.html">
    <form:errors path="*" element="p"/>
    <table>
        <tr><td>Username</td><td><form:input path="username"/></td></tr>
        <tr><td>Password</td><td><form:password path="password"/></td></tr>
        <tr><td>Enabled</td><td><form:checkbox path="enable"/></td></tr>
        <tr><td>Role</td><td><form:select path="role" items="${command.roles}"/></td></tr>
    </table>
    <input type="submit" value="Add"/>
</form:form>
<p><a href="index.html">Home</a></p>
</body>
</html>
