<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Queue</title></head>
<body>
<c:set var="add" value="${createQueueBean.mode == 'add'}"/>
<h1><c:choose>
    <c:when test="${add}">Add queue to account <c:out value="${createQueueBean.accountName}"/></c:when>
    <c:otherwise>New queue of the new account</c:otherwise>
</c:choose></h1>
<p><a href="index.html">Home</a>
    <c:if test="${add}"> | <a href="<c:url value='update_account.html'><c:param name='accName' value='${createQueueBean.accountName}'/></c:url>">Back to account</a></c:if></p>
<form:form commandName="createQueueBean">
    <p><form:errors path="*"/></p>
    <table>
        <tr><td>Queue name</td><td><form:input path="queueName"/></td></tr>
        <tr><td>Description</td><td><form:input path="description"/></td></tr>
    </table>
    <c:if test="${not add}">
        <h2>Acceptors</h2>
        <table>
            <c:forEach var="acceptor" items="${createQueueBean.acceptorVector}">
                <tr><td><input type="checkbox" name="check<c:out value='${acceptor.acceptorName}'/>"/></td>
                    <td><c:out value="${acceptor.acceptorName}"/></td><td><c:out value="${acceptor.pluginName}"/></td></tr>
            </c:forEach>
        </table>
        <button type="submit" name="flag" value="createAcceptor">Add acceptor</button>
        <button type="submit" name="flag" value="deleteAcceptor">Delete ticked acceptors</button>
    </c:if>
    <p><button type="submit" name="flag" value="createQueue"><c:choose><c:when test="${add}">Add queue</c:when><c:otherwise>Save queue</c:otherwise></c:choose></button></p>
</form:form>
</body>
</html>
