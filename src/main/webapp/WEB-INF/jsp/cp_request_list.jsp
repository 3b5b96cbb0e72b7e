<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - My service requests</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cp_request_add.html">New service request</a></p>
<h1>My service requests</h1>
<c:choose>
    <c:when test="${empty requestList}">
        <p>No service requests.</p>
    </c:when>
    <c:otherwise>
        <table border="1">
            <tr><th>Request</th><th>Content type</th><th>Keyword</th><th>Status</th><th>Created</th><th>Modified</th><th></th></tr>
            <c:forEach var="cpRequest" items="${requestList}">
                <c:url var="editUrl" value="cp_request_edit.html"><c:param name="cpRequestId" value="${cpRequest.cpRequestId}"/></c:url>
                <c:url var="deleteUrl" value="cp_request_delete.html"><c:param name="cpRequestId" value="${cpRequest.cpRequestId}"/></c:url>
                <tr>
                    <td><c:out value="${cpRequest.cpRequestId}"/></td>
                    <td><c:out value="${cpRequest.contentType}"/></td>
                    <td><c:out value="${cpRequest.keyword}"/></td>
                    <td><c:out value="${cpRequest.status}"/></td>
                    <td><c:out value="${cpRequest.createdDate}"/></td>
                    <td><c:out value="${cpRequest.modifiedDate}"/></td>
                    <td><a href="<c:out value='${editUrl}'/>">Edit</a> <a href="<c:out value='${deleteUrl}'/>">Delete</a></td>
                </tr>
            </c:forEach>
        </table>
    </c:otherwise>
</c:choose>
</body>
</html>
