<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Pre routing filter</title></head>
<body>
<c:set var="add" value="${createPreFilterBean.mode == 'add'}"/>
<h1><c:choose>
    <c:when test="${add}">Add pre routing filter to account <c:out value="${createPreFilterBean.accountName}"/></c:when>
    <c:otherwise>New pre routing filter of the new account</c:otherwise>
</c:choose></h1>
<p><a href="index.html">Home</a>
    <c:if test="${add}"> | <a href="<c:url value='update_account.html'><c:param name='accName' value='${createPreFilterBean.accountName}'/></c:url>">Back to account</a></c:if></p>
<form:form commandName="createPreFilterBean">
    <p><form:errors path="*"/></p>
    <table>
        <tr><td>Filter name</td><td><form:input path="preFilterName"/></td></tr>
        <tr><td>Plugin</td><td><form:select path="pluginName" items="${createPreFilterBean.installedPreFilters}"/></td></tr>
    </table>
    <p><button type="submit" name="flag" value="createPreFilter">Add pre filter</button></p>
</form:form>
</body>
</html>
