<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>Update post filter</title></head>
<body>
<c:url value="update_account.html" var="accountLink"><c:param name="accName" value="${updatePostFilterBean.accountName}"/></c:url>
<p><a href="index.html">Home</a> | <a href="${fn:escapeXml(accountLink)}">Account <c:out value="${updatePostFilterBean.accountName}"/></a></p>
<h1>Post filter <c:out value="${updatePostFilterBean.postFilterName}"/> (<c:out value="${updatePostFilterBean.pluginName}"/>)</h1>
<form:form commandName="updatePostFilterBean">
    <form:errors path="*"/>
    <form:hidden path="accountName"/>
    <form:hidden path="postFilterName"/>
    <form:hidden path="pluginName"/>
    <table>
        <c:forEach items="${updatePostFilterBean.attributes}" var="att">
            <tr><td><c:out value="${att.key}"/></td>
                <td><input type="text" name="att_${fn:escapeXml(att.key)}" value="${fn:escapeXml(att.value)}"/></td></tr>
        </c:forEach>
    </table>
    <button name="flag" value="Update">Update</button>
</form:form>
</body>
</html>
