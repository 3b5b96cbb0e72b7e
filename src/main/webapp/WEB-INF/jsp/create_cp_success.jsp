<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Content provider created</title></head>
<body>
<h1>Content provider created</h1>
<p>Content provider <c:out value="${contentProvider.username}"/> (<c:out value="${contentProvider.accountName}"/>) is created.</p>
<p><a href="index.html">Home</a> | <a href="displayaccount.html">Accounts</a></p>
</body>
</html>
