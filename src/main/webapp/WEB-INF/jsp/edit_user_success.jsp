<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - User updated</title></head>
<body>
<p>User <c:out value="${param.username}"/> is updated.</p>
<p><a href="search_user.html">Search users</a> | <a href="index.html">Home</a></p>
</body>
</html>
