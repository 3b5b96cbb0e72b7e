<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Sign in</title></head>
<body>
<h1>CP Admin</h1>
<c:if test="${not empty param.sessionExpired}">
    <p class="error">Your session has expired or you are not signed in. Please sign in.</p>
</c:if>
<c:if test="${not empty param.login_error}">
    <p class="error">Sign-in failed: <c:out value="${sessionScope.ACEGI_SECURITY_LAST_EXCEPTION.message}"/></p>
</c:if>
<form action="j_acegi_security_check" method="post">
    <table>
        <tr><td>Username</td><td><input type="text" name="j_username" value="<c:out value='${sessionScope.ACEGI_SECURITY_LAST_USERNAME}'/>"/></td></tr>
        <tr><td>Password</td><td><input type="password" name="j_password"/></td></tr>
    </table>
    <input type="submit" value="Sign in"/>
</form>
</body>
</html>
