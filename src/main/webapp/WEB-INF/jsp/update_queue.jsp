<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>Update queue</title></head>
<body>
<c:url value="update_account.html" var="accountLink"><c:param name="accName" value="${updateQueueBean.accountName}"/></c:url>
<p><a href="index.html">Home</a> | <a href="${fn:escapeXml(accountLink)}">Account <c:out value="${updateQueueBean.accountName}"/></a></p>
<h1>Queue <c:out value="${updateQueueBean.queueName}"/></h1>
<c:if test="${not empty updateQueueBean.message}"><p><c:out value="${updateQueueBean.message}"/></p></c:if>
<form:form commandName="updateQueueBean">
    <form:errors path="*"/>
    <form:hidden path="accountName"/>
    <form:hidden path="queueName"/>
    <p>Description <form:input path="description"/>
        <button name="flag" value="Update">Update queue</button></p>

    <h2>Acceptors</h2>
    <c:forEach items="${updateQueueBean.acceptorList}" var="name">
        <c:url value="update_acceptor.html" var="link">
            <c:param name="accName" value="${updateQueueBean.accountName}"/>
            <c:param name="qName" value="${updateQueueBean.queueName}"/>
            <c:param name="accepName" value="${name}"/>
        </c:url>
        <input type="checkbox" name="check${fn:escapeXml(name)}"/>
        <a href="${fn:escapeXml(link)}"><c:out value="${name}"/></a><br/>
    </c:forEach>
    <button name="flag" value="createAcceptor">Add acceptor</button>
    <button name="flag" value="deleteAcceptor">Delete ticked acceptors</button>
</form:form>
</body>
</html>
