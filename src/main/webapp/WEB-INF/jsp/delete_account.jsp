<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Delete account</title></head>
<body>
<h1>Delete content provider account</h1>
<p><a href="index.html">Home</a> | <a href="displayaccount.html">Accounts</a></p>
<c:set var="provider" value="${deleteContentProviderBean.contentProvider}"/>
<p>Delete the account <c:out value="${provider.username}"/> (<c:out value="${provider.accountName}"/>)
    with its queues, acceptors, filters and keywords?</p>
<form:form commandName="deleteContentProviderBean">
    <button type="submit">Delete</button>
</form:form>
</body>
</html>
