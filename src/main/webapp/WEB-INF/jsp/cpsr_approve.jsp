<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Approve service request</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="cpsr_list.html">Service requests</a></p>
<h1>Approve service request <c:out value="${contentProviderBean.cpRequestId}"/></h1>
<form:form commandName="contentProviderBean" method="post">
    <form:errors path="*" element="p"/>
    <table>
        <tr><td>Provider</td><td><c:out value="${contentProviderBean.username}"/></td></tr>
        <tr><td>Content type</td><td><c:out value="${contentProviderBean.contentType}"/></td></tr>
        <tr><td>Keyword</td><td><c:out value="${contentProviderBean.keyword}"/></td></tr>
        <tr><td>Launch date</td><td><form:input path="launchdate"/></td></tr>
    </table>
    <input type="submit" value="Approve"/>
</form:form>
</body>
</html>
