<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Post routing filter</title></head>
<body>
<c:set var="add" value="${createPostFilterBean.mode == 'add'}"/>
<h1><c:choose>
    <c:when test="${add}">Add post routing filter to account <c:out value="${createPostFilterBean.accountName}"/></c:when>
    <c:otherwise>New post routing filter of the new account</c:otherwise>
</c:choose></h1>
<p><a href="index.html">Home</a>
    <c:if test="${add}"> | <a href="<c:url value='update_account.html'><c:param name='accName' value='${createPostFilterBean.accountName}'/></c:url>">Back to account</a></c:if></p>
<form:form commandName="createPostFilterBean">
    <p><form:errors path="*"/></p>
    <table>
        <tr><td>Filter name</td><td><form:input path="postFilterName"/></td></tr>
        <tr><td>Plugin</td><td><form:select path="pluginName" items="${createPostFilterBean.installedPostFilters}"/></td></tr>
    </table>
    <p><button type="submit" name="flag" value="createPostFilter">Add post filter</button></p>
</form:form>
</body>
</html>
