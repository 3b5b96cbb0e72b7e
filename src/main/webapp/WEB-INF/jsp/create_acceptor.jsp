<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Acceptor</title></head>
<body>
<c:set var="add" value="${createAcceptorBean.mode == 'add'}"/>
<h1><c:choose>
    <c:when test="${add}">Add acceptor to queue <c:out value="${createAcceptorBean.queueName}"/> of account <c:out value="${createAcceptorBean.accountName}"/></c:when>
    <c:otherwise>New acceptor of the new queue</c:otherwise>
</c:choose></h1>
<p><a href="index.html">Home</a>
    <c:if test="${add}"> | <a href="<c:url value='updateQueue.html'><c:param name='accName' value='${createAcceptorBean.accountName}'/><c:param name='qName' value='${createAcceptorBean.queueName}'/></c:url>">Back to queue</a></c:if></p>
<form:form commandName="createAcceptorBean">
    <p><form:errors path="*"/></p>
    <table>
        <tr><td>Acceptor name</td><td><form:input path="acceptorName"/></td></tr>
        <tr><td>Plugin</td><td><form:select path="pluginName" items="${createAcceptorBean.installedAddressAcceptors}"/></td></tr>
    </table>
    <p><button type="submit" name="flag" value="createAcceptor">Add acceptor</button></p>
</form:form>
</body>
</html>
