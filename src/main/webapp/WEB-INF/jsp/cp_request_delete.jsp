<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Delete service request</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cp_request_list.html">My service requests</a></p>
<h1>Delete service request <c:out value="${deleteCPRequest.cpRequestId}"/>?</h1>
<form:form commandName="deleteCPRequest" method="post">
    <form:errors path="*" element="p"/>
    <table>
        <tr><td>Content type</td><td><c:out value="${deleteCPRequest.contentType}"/></td></tr>
        <tr><td>Keyword</td><td><c:out value="${deleteCPRequest.keyword}"/></td></tr>
        <tr><td>Status</td><td><c:out value="${deleteCPRequest.status}"/></td></tr>
    </table>
    <input type="submit" value="Delete"/>
</form:form>
</body>
</html>
