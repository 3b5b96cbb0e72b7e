<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Edit service request</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cp_request_list.html">My service requests</a></p>
<h1>Edit service request <c:out value="${editCPRequest.cpRequestId}"/></h1>
<form:form commandName="editCPRequest" method="post">
    <form:errors path="*" element="p"/>
    <form:hidden path="username"/>
    <table>
        <tr><td>Content type</td><td><form:input path="contentType"/></td></tr>
        <tr><td>Keyword</td><td><form:input path="keyword"/></td></tr>
        <tr><td>Status</td><td><form:select path="status"><form:option value="CREATED"/><form:option value="SUBMITTED"/></form:select></td></tr>
    </table>
    <input type="submit" value="Save"/>
</form:form>
</body>
</html>
