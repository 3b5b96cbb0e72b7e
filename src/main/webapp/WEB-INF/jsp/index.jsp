<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Home</title></head>
<body>
<h1>CP Admin</h1>
<authz:authorize ifAllGranted="ROLE_ADMIN">
<h2>System users</h2>
<ul>
    <li><a href="add_user.html">Add user</a></li>
    <li><a href="search_user.html">Search users</a></li>
</ul>
<h2>Content provider accounts</h2>
<ul>
    <li><a href="create_account.html">Create account</a></li>
    <li><a href="displayaccount.html">Accounts</a></li>
    <li><a href="cpsr_list.html">Service requests</a></li>
</ul>
</authz:authorize>
<authz:authorize ifAllGranted="ROLE_CP">
<h2>My service requests</h2>
<ul>
    <li><a href="cp_request_add.html">Add request</a></li>
    <li><a href="cp_request_list.html">My requests</a></li>
</ul>
</authz:authorize>
<p><a href="change_password.html">Change my password</a></p>
<p><a href="j_acegi_logout">Sign out</a></p>
</body>
</html>
