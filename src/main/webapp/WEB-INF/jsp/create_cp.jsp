<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Create content provider</title></head>
<body>
<h1>Create content provider</h1>
<p><a href="index.html">Home</a> | <a href="displayaccount.html">Accounts</a></p>
<%-- Every field is posted, so the prefilling query string is not repeated (it would double the values). --%>
<form:form commandName="createContentProviderBean" action="create_cp.html">
    <p><form:errors path="*"/></p>
    <table>
        <tr><td>Username</td><td><form:input path="username"/></td></tr>
        <tr><td>Account name</td><td><form:input path="accountName"/></td></tr>
        <tr><td>Password</td><td><form:password path="password" showPassword="true"/></td></tr>
        <tr><td>Confirm password</td><td><form:password path="confirmPassword"/></td></tr>
        <tr><td>Address</td><td><form:input path="address"/></td></tr>
        <tr><td>Contact person</td><td><form:input path="contactPerson"/></td></tr>
        <tr><td>Contact phone</td><td><form:input path="contactPhone"/></td></tr>
        <tr><td>Service description</td><td><form:textarea path="serviceDescription"/></td></tr>
    </table>
    <p><button type="submit">Create</button></p>
</form:form>
</body>
</html>
