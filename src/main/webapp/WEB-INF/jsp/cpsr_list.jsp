<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Service requests</title></head>
<body>
<p><a href="index.html">Home</a></p>
<h1>Service requests</h1>
<c:choose>
    <c:when test="${empty requestList}">
        <p>No submitted service requests.</p>
    </c:when>
    <c:otherwise>
        <table border="1">
            <tr><th>Request</th><th>Provider</th><th>Content type</th><th>Keyword</th><th>Status</th><th>Created</th><th></th></tr>
            <c:forEach var="cpRequest" items="${requestList}">
                <c:url var="checkUrl" value="cpsr_check.html">
                    <c:param name="username" value="${cpRequest.username}"/>
                    <c:param name="keyword" value="${cpRequest.keyword}"/>
                    <c:param name="contentType" value="${cpRequest.contentType}"/>
                    <c:param name="cpRequestId" value="${cpRequest.cpRequestId}"/>
                </c:url>
                <c:url var="approveUrl" value="cpsr_approve.html">
                    <c:param name="username" value="${cpRequest.username}"/>
                    <c:param name="keyword" value="${cpRequest.keyword}"/>
                    <c:param name="contentType" value="${cpRequest.contentType}"/>
                    <c:param name="cpRequestId" value="${cpRequest.cpRequestId}"/>
                </c:url>
                <tr>
                    <td><c:out value="${cpRequest.cpRequestId}"/></td>
                    <td><c:out value="${cpRequest.username}"/></td>
                    <td><c:out value="${cpRequest.contentType}"/></td>
                    <td><c:out value="${cpRequest.keyword}"/></td>
                    <td><c:out value="${cpRequest.status}"/></td>
                    <td><c:out value="${cpRequest.createdDate}"/></td>
                    <td><c:if test="${cpRequest.status == 'SUBMITTED'}"><a href="<c:out value='${checkUrl}'/>">Check</a> <a href="<c:out value='${approveUrl}'/>">Approve</a></c:if></td>
                </tr>
            </c:forEach>
        </table>
    </c:otherwise>
</c:choose>
</body>
</html>
