<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Users</title></head>
<body>
<h1>Users</h1>
<c:if test="${empty userlist}"><p>No users found.</p></c:if>
<table>
    <c:forEach var="user" items="${userlist}">
        <tr>
            <td><c:out value="${user.username}"/></td>
            <td><c:out value="${user.enabled ? 'enabled' : 'disabled'}"/></td>
            <td><a href="<c:url value="edit_user.html"><c:param name="username" value="${user.username}"/></c:url>">Edit</a></td>
            <td><a href="<c:url value="delete_user.html"><c:param name="username" value="${user.username}"/></c:url>">Delete</a></td>
        </tr>
    </c:forEach>
</table>
<p><a href="search_user.html">Search again</a> | <a href="index.html">Home</a></p>
</body>
</html>
