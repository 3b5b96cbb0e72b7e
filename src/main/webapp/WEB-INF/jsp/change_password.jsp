<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Change password</title></head>
<body>
<h1>Change password</h1>
<form:form action="change_password.html">
    <form:errors path="*" element="p"/>
    <table>
        <tr><td>Old password</td><td><form:password path="oldPassword"/></td></tr>
        <tr><td>New password</td><td><form:password path="newPassword"/></td></tr>
        <tr><td>Confirm new password</td><td><form:password path="confirmPassword"/></td></tr>
    </table>
    <input type="submit" value="Change"/>
</form:form>
<p><a href="index.html">Home</a></p>
</body>
</html>
