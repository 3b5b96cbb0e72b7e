<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - User deleted</title></head>
<body>
<p>User <c:out value="${param.username}"/> is deleted.</p>
<p><a href="search_user.html">Search users</a> | <a href="index.html">Home</a></p>
</body>
</html>
