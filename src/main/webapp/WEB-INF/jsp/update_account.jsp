<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>Update account</title></head>
<body>
<p><a href="index.html">Home</a> | <a href="displayaccount.html">Accounts</a></p>
<h1>Update account <c:out value="${updateAccountBean.username}"/></h1>
<c:if test="${not empty updateAccountBean.message}"><p><c:out value="${updateAccountBean.message}"/></p></c:if>
<form:form commandName="updateAccountBean">
    <form:errors path="*"/>
    <input type="hidden" name="accName" value="${fn:escapeXml(updateAccountBean.username)}"/>
    <table>
        <tr><td>Username</td><td><c:out value="${updateAccountBean.username}"/></td></tr>
        <tr><td>Account name</td><td><form:input path="accountName"/></td></tr>
        <tr><td>Service description</td><td><form:input path="serviceDescription"/></td></tr>
        <tr><td>Address</td><td><form:input path="address"/></td></tr>
        <tr><td>Contact person</td><td><form:input path="contactPerson"/></td></tr>
        <tr><td>Contact phone</td><td><form:input path="contactPhone"/></td></tr>
        <tr><td>Account locked</td><td><form:checkbox path="accoundLocked"/></td></tr>
        <tr><td>Account expired</td><td><form:checkbox path="accountExpired"/></td></tr>
        <tr><td>Message persistence</td><td><form:checkbox path="persistenceEnabled"/></td></tr>
        <tr><td>Base persistence level</td><td>
            <form:select path="basePersistLevel">
                <c:forEach begin="0" end="5" var="level"><form:option value="${level}"/></c:forEach>
            </form:select></td></tr>
    </table>
    <p><button name="flag" value="submitAccount">Update account</button></p>

    <h2>Pre filters</h2>
    <c:forEach items="${updateAccountBean.preFilterList}" var="name">
        <c:url value="update_pre_filter.html" var="link">
            <c:param name="accName" value="${updateAccountBean.username}"/>
            <c:param name="filtername" value="${name}"/>
            <c:param name="type" value="prefilter"/>
        </c:url>
        <input type="checkbox" name="pre_check${fn:escapeXml(name)}"/>
        <a href="${fn:escapeXml(link)}"><c:out value="${name}"/></a><br/>
    </c:forEach>
    <button name="flag" value="preFilter">Add pre filter</button>
    <button name="flag" value="deletePreFilter">Delete ticked pre filter</button>

    <h2>Keywords</h2>
    <c:forEach items="${updateAccountBean.keywordList}" var="name">
        <c:url value="update_pre_filter.html" var="link">
            <c:param name="accName" value="${updateAccountBean.username}"/>
            <c:param name="filtername" value="${name}"/>
            <c:param name="type" value="keyword"/>
        </c:url>
        <input type="checkbox" name="keyword_check${fn:escapeXml(name)}"/>
        <a href="${fn:escapeXml(link)}"><c:out value="${name}"/></a><br/>
    </c:forEach>
    <button name="flag" value="keyword">Add keyword</button>
    <button name="flag" value="deleteKeyword">Delete ticked keyword</button>

    <h2>Post filters</h2>
    <c:forEach items="${updateAccountBean.postFilterList}" var="name">
        <c:url value="update_post_filter.html" var="link">
            <c:param name="accName" value="${updateAccountBean.username}"/>
            <c:param name="filtername" value="${name}"/>
        </c:url>
        <input type="checkbox" name="post_check${fn:escapeXml(name)}"/>
        <a href="${fn:escapeXml(link)}"><c:out value="${name}"/></a><br/>
    </c:forEach>
    <button name="flag" value="postFilter">Add post filter</button>
    <button name="flag" value="deletePostFilter">Delete ticked post filter</button>

    <h2>Queues</h2>
    <c:forEach items="${updateAccountBean.queueList}" var="name">
        <c:url value="updateQueue.html" var="link">
            <c:param name="accName" value="${updateAccountBean.username}"/>
            <c:param name="qName" value="${name}"/>
        </c:url>
        <input type="checkbox" name="queue_check${fn:escapeXml(name)}"/>
        <a href="${fn:escapeXml(link)}"><c:out value="${name}"/></a><br/>
    </c:forEach>
    <button name="flag" value="queue">Add queue</button>
    <button name="flag" value="deleteQueue">Delete ticked queue</button>
</form:form>
</body>
</html>
