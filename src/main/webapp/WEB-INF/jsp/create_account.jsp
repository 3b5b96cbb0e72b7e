<%@ include file="/WEB-INF/jsp/include.jsp" %>
<html>
<head><title>CP Admin - Create account</title></head>
<body>
<h1>Create content provider account</h1>
<p><a href="index.html">Home</a> | <a href="displayaccount.html">Accounts</a></p>
<c:if test="${not empty createContentProviderBean.message}">
    <p><c:out value="${createContentProviderBean.message}"/></p>
</c:if>
<form:form commandName="createContentProviderBean" action="create_account.html">
    <p><form:errors path="*"/></p>
    <table>
        <tr><td>Username</td><td><form:input path="username"/></td></tr>
        <tr><td>Account name</td><td><form:input path="accountName"/></td></tr>
        <tr><td>Password</td><td><form:password path="password" showPassword="true"/></td></tr>
        <tr><td>Confirm password</td><td><form:password path="confirmPassword" showPassword="true"/></td></tr>
        <tr><td>Address</td><td><form:input path="address"/></td></tr>
        <tr><td>Contact person</td><td><form:input path="contactPerson"/></td></tr>
        <tr><td>Contact phone</td><td><form:input path="contactPhone"/></td></tr>
        <tr><td>Service description</td><td><form:textarea path="serviceDescription"/></td></tr>
        <tr><td>Locked</td><td><form:checkbox path="accoundLocked"/></td></tr>
        <tr><td>Persistence enabled</td><td><form:checkbox path="persistenceEnabled"/></td></tr>
        <tr><td>Base persist level</td>
            <td><form:select path="basePersistLevel">
                <form:option value="0"/><form:option value="1"/><form:option value="2"/>
                <form:option value="3"/><form:option value="4"/><form:option value="5"/>
            </form:select></td></tr>
    </table>

    <h2>Queues</h2>
    <table>
        <c:forEach var="queue" items="${createContentProviderBean.queueVector}">
            <tr><td><input type="checkbox" name="queue_check<c:out value='${queue.queueName}'/>"/></td>
                <td><c:out value="${queue.queueName}"/></td>
                <td><c:out value="${queue.description}"/></td>
                <td>Acceptors:
                    <c:forEach var="acceptor" items="${queue.acceptorVector}">
                        <c:out value="${acceptor.acceptorName}"/> (<c:out value="${acceptor.pluginName}"/>)
                    </c:forEach></td></tr>
        </c:forEach>
    </table>
    <button type="submit" name="flag" value="queue">Add queue</button>
    <button type="submit" name="flag" value="deleteQueue">Delete ticked queue</button>

    <h2>Pre routing filters</h2>
    <table>
        <c:forEach var="filter" items="${createContentProviderBean.preFilterVector}">
            <tr><td><input type="checkbox" name="pre_check<c:out value='${filter.preFilterName}'/>"/></td>
                <td><c:out value="${filter.preFilterName}"/></td><td><c:out value="${filter.pluginName}"/></td></tr>
        </c:forEach>
    </table>
    <button type="submit" name="flag" value="preFilter">Add pre filter</button>
    <button type="submit" name="flag" value="deletePreFilter">Delete ticked pre filter</button>

    <h2>Post routing filters</h2>
    <table>
        <c:forEach var="filter" items="${createContentProviderBean.postFilterVector}">
            <tr><td><input type="checkbox" name="post_check<c:out value='${filter.postFilterName}'/>"/></td>
                <td><c:out value="${filter.postFilterName}"/></td><td><c:out value="${filter.pluginName}"/></td></tr>
        </c:forEach>
    </table>
    <button type="submit" name="flag" value="postFilter">Add post filter</button>
    <button type="submit" name="flag" value="deletePostFilter">Delete ticked post filter</button>

    <h2>Keywords</h2>
    <table>
        <c:forEach var="keyword" items="${createContentProviderBean.keywordVector}">
            <tr><td><input type="checkbox" name="keyword_check<c:out value='${keyword.preFilterName}'/>"/></td>
                <td><c:out value="${keyword.preFilterName}"/></td></tr>
        </c:forEach>
    </table>
    <button type="submit" name="flag" value="keyword">Add keyword</button>
    <button type="submit" name="flag" value="deleteKeyword">Delete ticked keyword</button>

    <p><button type="submit" name="flag" value="submitAccount">Create account</button></p>
</form:form>
</body>
</html>
