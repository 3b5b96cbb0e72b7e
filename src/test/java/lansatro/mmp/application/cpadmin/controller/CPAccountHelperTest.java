/*
 * Calls the cpAccountHelper bean directly, without pages, against the adminServer bean from the
 * same context. Before each test a fresh account named by unique is created through the
 * componentManager bean. The tests add queues, filters and acceptors to that account through the
 * helper, then read them back through the helper's getters or straight from the server. They pin
 * down three behaviours: lookups return beans carrying plugin attributes, text attribute values
 * are converted to the attribute's type, and server refusals come back as null instead of
 * exceptions.
 */
package lansatro.mmp.application.cpadmin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Hashtable;

import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.application.cpadmin.WebTestSupport;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;
import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;
import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import network365.agora.api.admin.AdminServer;

import org.junit.Before;
import org.junit.Test;

/** CPAccountHelper as the Spring context wires it, driving the messaging-server stand-in. */
public class CPAccountHelperTest extends WebTestSupport {
    private CPAccountHelper helper = (CPAccountHelper) bean("cpAccountHelper");
    private AdminServer server = (AdminServer) bean("adminServer");
    /**
     * JUnit builds a new instance for each test, so each test gets its own account name.
     */
    private String accountName = unique("acc");

    @Before
    public void createAccount() throws Exception {
        // The account bean is configured and then created; the helper calls below act on this
        // account, and a missing account name makes them return null, as the last check of the
        // refusal test shows.
        Account account = (Account) bean("account");
        account.setAccountName(accountName);
        account.setAccountDisplayName("Display " + accountName);
        ((ComponentManager) bean("componentManager")).create(account);
    }

    /**
     * Each builder fills only the fields the helper needs and ties the bean to this test's
     * account.
     */
    private CreatePreFilterBean preFilter(String name, String plugin) {
        CreatePreFilterBean bean = new CreatePreFilterBean();
        bean.setAccountName(accountName);
        bean.setPreFilterName(name);
        bean.setPluginName(plugin);
        return bean;
    }

    private CreatePostFilterBean postFilter(String name, String plugin) {
        CreatePostFilterBean bean = new CreatePostFilterBean();
        bean.setAccountName(accountName);
        bean.setPostFilterName(name);
        bean.setPluginName(plugin);
        return bean;
    }

    private CreateQueueBean queue(String name, String description) {
        CreateQueueBean bean = new CreateQueueBean();
        bean.setAccountName(accountName);
        bean.setQueueName(name);
        bean.setDescription(description);
        return bean;
    }

    private CreateAcceptorBean acceptor(String queueName, String name, String plugin) {
        CreateAcceptorBean bean = new CreateAcceptorBean();
        bean.setAccountName(accountName);
        bean.setQueueName(queueName);
        bean.setAcceptorName(name);
        bean.setPluginName(plugin);
        return bean;
    }

    /**
     * Raw Hashtable with a single text entry, the form in which the update methods take attribute
     * values.
     */
    private static Hashtable table(String key, String value) {
        Hashtable table = new Hashtable();
        table.put(key, value);
        return table;
    }

    @Test
    public void findsComponentsByPositionAndUnknownNamesGiveEmptyBeans() throws Exception {
        helper.createPreRoutingFilter(preFilter("pre1", "RateLimitFilter"));
        helper.createPreRoutingFilter(preFilter("NEWS", "KeywordFilter"));
        helper.createPostRoutingFilter(postFilter("post1", "RateLimitFilter"));
        helper.createQueue(queue("q1", "first"));
        helper.createAcceptor(acceptor("q1", "a1", "ShortCodeAcceptor"));
        helper.createAcceptor(acceptor("q1", "a2", "HttpAcceptor"));

        // The third argument picks the kind of pre filter; the keyword filter comes back with
        // priority 5 as an Integer although no attribute was set here.
        CreatePreFilterBean keyword = helper.getFilter(accountName, "NEWS", "keyword");
        assertEquals("KeywordFilter", keyword.getPluginName());
        assertEquals(Integer.valueOf(5), keyword.getAttributes().get("priority"));
        CreatePreFilterBean pre = helper.getFilter(accountName, "pre1", "prefilter");
        assertEquals("RateLimitFilter", pre.getPluginName());
        assertEquals(Integer.valueOf(100), pre.getAttributes().get("maxMessages"));
        assertEquals("RateLimitFilter", helper.getPostFilter(accountName, "post1").getPluginName());
        // a2 is the second acceptor of q1, so the lookup must match by name rather than take the
        // first entry.
        CreateAcceptorBean second = helper.getAcceptorData(accountName, "q1", "a2");
        assertEquals("HttpAcceptor", second.getPluginName());
        assertEquals(Integer.valueOf(30), second.getAttributes().get("timeoutSeconds"));

        // Unknown names do not throw; they give beans whose names or plugin are null and whose
        // attribute tables are empty.
        CreatePreFilterBean unknown = helper.getFilter(accountName, "none", "prefilter");
        assertNull(unknown.getPreFilterName());
        assertTrue(unknown.getAttributes().isEmpty());
        assertNull(helper.getPostFilter(accountName, "none").getPluginName());
        assertTrue(helper.getAcceptorData(accountName, "q1", "none").getAttributes().isEmpty());
    }

    @Test
    public void convertsAttributesToTheirDeclaredTypes() throws Exception {
        helper.createPreRoutingFilter(preFilter("pre1", "RateLimitFilter"));
        helper.createPostRoutingFilter(postFilter("post1", "KeywordFilter"));

        // The text 2.5 is stored as a Double and NEWS stays a String, each converted to the type
        // its plugin declares.
        helper.updatePreFilter(preFilter("pre1", "RateLimitFilter"), table("messagesPerSecond", "2.5"));
        helper.updatePostFilter(postFilter("post1", "KeywordFilter"), table("keyword", "NEWS"));
        assertEquals(Double.valueOf(2.5), server.getPreRoutingFilter(accountName, "pre1").getAttributes().get("messagesPerSecond"));
        assertEquals("NEWS", server.getPostRoutingFilter(accountName, "post1").getAttributes().get("keyword"));

        // An attribute the plugin does not declare is refused, and nothing is stored.
        try {
            // undeclared is not an attribute of RateLimitFilter, so the helper throws
            // IllegalArgumentException.
            helper.updatePreFilter(preFilter("pre1", "RateLimitFilter"), table("undeclared", "1"));
            fail("an undeclared attribute was accepted");
        } catch (IllegalArgumentException expected) {
        }
        // The refused update leaves no such key on the stored filter.
        assertFalse(server.getPreRoutingFilter(accountName, "pre1").getAttributes().containsKey("undeclared"));
    }

    @Test
    public void refusalsOfTheServerGiveNullMessages() throws Exception {
        helper.createQueue(queue("q1", ""));
        helper.createPreRoutingFilter(preFilter("pre1", "RateLimitFilter"));

        // A second queue or pre filter under an existing name gives null, even when the filter's
        // plugin differs.
        assertNull(helper.createQueue(queue("q1", "again")));
        assertNull(helper.createPreRoutingFilter(preFilter("pre1", "KeywordFilter")));
        // Unknown plugins, a missing queue and deletes of missing parts give null as well.
        assertNull(helper.createPostRoutingFilter(postFilter("post1", "NoSuchPlugin")));
        assertNull(helper.createAcceptor(acceptor("q1", "a1", "NoSuchPlugin")));
        assertNull(helper.createAcceptor(acceptor("none", "a1", "ShortCodeAcceptor")));
        assertNull(helper.deleteQueue(accountName, "none"));
        assertNull(helper.deletePreRoutingFilter(accountName, "none"));
        assertNull(helper.deleteAcceptor(accountName, "q1", "none"));
        // The same queue request aimed at a never-created account also gives null.
        CreateQueueBean other = queue("q1", "");
        other.setAccountName(unique("missing"));
        assertNull(helper.createQueue(other));
    }
}
