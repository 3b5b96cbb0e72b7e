<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Accounts</title></head>
<body>
<h1>Content provider accounts</h1>
<p><a href="index.html">Home</a> | <a href="create_account.html">Create account</a></p>
<%-- The controller has already HTML-escaped the message. --%>
<c:if test="${not empty displayContentProviderBean.message}"><p>${displayContentProviderBean.message}</p></c:if>
<table border="1">
    <tr><th>Username</th><th>Account name</th><th>Contact person</th><th>Contact phone</th><th></th><th></th></tr>
    <c:forEach var="provider" items="${displayContentProviderBean.contentProviders}">
        <tr><td><c:out value="${provider.username}"/></td>
            <td><c:out value="${provider.accountName}"/></td>
            <td><c:out value="${provider.contactPerson}"/></td>
            <td><c:out value="${provider.contactPhone}"/></td>
            <td><a href="<c:url value='update_account.html'><c:param name='accName' value='${provider.username}'/></c:url>">Update</a></td>
            <td><a href="<c:url value='delete_account.html'><c:param name='username' value='${provider.username}'/></c:url>">Delete</a></td></tr>
    </c:forEach>
</table>
</body>
</html>
