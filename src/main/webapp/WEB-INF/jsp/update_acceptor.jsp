<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>Update acceptor</title></head>
<body>
<c:url value="updateQueue.html" var="queueLink">
    <c:param name="accName" value="${updateAcceptorBean.accountName}"/>
    <c:param name="qName" value="${updateAcceptorBean.queueName}"/>
</c:url>
<p><a href="index.html">Home</a> | <a href="${fn:escapeXml(queueLink)}">Queue <c:out value="${updateAcceptorBean.queueName}"/></a></p>
<h1>Acceptor <c:out value="${updateAcceptorBean.acceptorName}"/> (<c:out value="${updateAcceptorBean.pluginName}"/>)</h1>
<form:form commandName="updateAcceptorBean">
    <form:errors path="*"/>
    <form:hidden path="accountName"/>
    <form:hidden path="queueName"/>
    <form:hidden path="acceptorName"/>
    <form:hidden path="pluginName"/>
    <table>
        <c:forEach items="${updateAcceptorBean.attributes}" var="att">
            <tr><td><c:out value="${att.key}"/></td>
                <td><input type="text" name="att_${fn:escapeXml(att.key)}" value="${fn:escapeXml(att.value)}"/></td></tr>
        </c:forEach>
    </table>
    <button name="flag" value="Update">Update</button>
</form:form>
</body>
</html>
