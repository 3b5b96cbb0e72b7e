<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>Update pre filter</title></head>
<body>
<c:url value="update_account.html" var="accountLink"><c:param name="accName" value="${updatePreFilterBean.accountName}"/></c:url>
<p><a href="index.html">Home</a> | <a href="${fn:escapeXml(accountLink)}">Account <c:out value="${updatePreFilterBean.accountName}"/></a></p>
<h1>Pre filter <c:out value="${updatePreFilterBean.preFilterName}"/> (<c:out value="${updatePreFilterBean.pluginName}"/>)</h1>
<form:form commandName="updatePreFilterBean">
    <form:errors path="*"/>
    <form:hidden path="accountName"/>
    <form:hidden path="preFilterName"/>
    <form:hidden path="pluginName"/>
    <table>
        <c:forEach items="${updatePreFilterBean.attributes}" var="att">
            <tr><td><c:out value="${att.key}"/></td>
                <td><input type="text" name="att_${fn:escapeXml(att.key)}" value="${fn:escapeXml(att.value)}"/></td></tr>
        </c:forEach>
    </table>
    <button name="flag" value="Update">Update</button>
</form:form>
</body>
</html>
