<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Password changed</title></head>
<body>
<p>Your password is changed. Please <a href="login.jsp">sign in</a> again with the new password.</p>
<p><a href="index.html">Home</a></p>
</body>
</html>
