<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - User added</title></head>
<body>
<p>User <c:out value="${param.username}"/> is added.</p>
<p><a href="add_user.html">Add another user</a> | <a href="index.html">Home</a></p>
</body>
</html>
