<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Service request rejected</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cpsr_list.html">Service requests</a></p>
<h1><c:out value="${cpsrequestMessage}"/></h1>
<p>Service request <c:out value="${param.cpRequestId}"/> (content type <c:out value="${param.contentType}"/>, keyword <c:out value="${param.keyword}"/>)
    is rejected: the content provider <c:out value="${param.username}"/> does not exist or the content type is already taken.</p>
</body>
</html>
