<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Service request</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cpsr_list.html">Service requests</a></p>
<c:choose>
    <c:when test="${not empty requestScope.cpsrequestMessage}">
        <h1><c:out value="${requestScope.cpsrequestMessage}"/></h1>
        <p><c:out value="${sessionScope.cpsrequestMessage}"/></p>
    </c:when>
    <c:otherwise>
        <h1>Service request <c:out value="${param.cpRequestId}"/> processed</h1>
        <p>Content type <c:out value="${param.contentType}"/>, keyword <c:out value="${param.keyword}"/>, launch date <c:out value="${param.launchdate}"/>: its status is on the list of service requests.</p>
    </c:otherwise>
</c:choose>
</body>
</html>
