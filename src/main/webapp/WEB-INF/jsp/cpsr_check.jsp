<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Service request checked</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cpsr_list.html">Service requests</a></p>
<h1>Service request <c:out value="${param.cpRequestId}"/> can be approved</h1>
<table>
    <tr><td>Provider</td><td><c:out value="${contentProviderBean.contentProvider.username}"/> (<c:out value="${contentProviderBean.contentProvider.accountName}"/>)</td></tr>
    <tr><td>Content type</td><td><c:out value="${contentProviderBean.contentType}"/></td></tr>
    <tr><td>Keyword</td><td><c:out value="${contentProviderBean.keyword}"/></td></tr>
</table>
<c:url var="approveUrl" value="cpsr_approve.html">
    <c:param name="username" value="${param.username}"/>
    <c:param name="keyword" value="${param.keyword}"/>
    <c:param name="contentType" value="${param.contentType}"/>
    <c:param name="cpRequestId" value="${param.cpRequestId}"/>
</c:url>
<p><a href="<c:out value='${approveUrl}'/>">Approve</a></p>
</body>
</html>
