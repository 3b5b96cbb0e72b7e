/*
 * Exercises the account update pages on an account created through componentManager and a matching
 * provider row, both named by a fresh unique value and set up after signing in as admin. Tests put
 * queues, filters and acceptors straight on the adminServer, load a page with get, read the bean
 * the controller left on lastRequest, then post forms and assert the redirect or forward before
 * reading the server or the store back. The helper with appends name, value pairs to a parameter
 * array, names reads one property from each bean of a list, and editsInteger runs the same show,
 * save and refuse cycle on each attribute page.
 */
package lansatro.mmp.application.cpadmin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.application.cpadmin.WebTestSupport;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;
import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import network365.agora.api.admin.AdminServer;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.validation.BindingResult;

/** The account update pages through the DispatcherServlet, on an account of the stand-in and its provider row. */
public class UpdatePagesTest extends WebTestSupport {
    private AdminServer server = (AdminServer) bean("adminServer");
    private ContentProviderService providers = (ContentProviderService) bean("contentProviderService");
    /**
     * A new value per test instance, used both as the account name and as the provider's username.
     */
    private String acc = unique("upd");

    /**
     * Deferred read of a stored attribute, so editsInteger can query the server again after each
     * post; value throws Exception so the lambdas may call server methods that declare checked
     * exceptions.
     */
    private interface Stored {
        Object value() throws Exception;
    }

    @Before
    public void createAccount() throws Exception {
        signIn("admin");
        Account account = (Account) bean("account");
        account.setAccountName(acc);
        account.setAccountDisplayName("Display " + acc);
        ((ComponentManager) bean("componentManager")).create(account);
        // The provider row's username is the account name, which is how the update pages find it
        // from accName.
        ContentProvider provider = new ContentProvider();
        provider.setUsername(acc);
        provider.setAccountName("Display " + acc);
        provider.setPassword("secret");
        providers.createContentProvider(provider);
    }

    @Test
    public void accountPageShowsItsPartsAndSavesTheProvider() throws Exception {
        // Parts are created interleaved so the page has to group them by kind, with KeywordFilter
        // pre filters listed apart from the RateLimitFilter ones.
        server.createPreRoutingFilter(acc, "pre1", "RateLimitFilter");
        server.createPreRoutingFilter(acc, "NEWS", "KeywordFilter");
        server.createPostRoutingFilter(acc, "post1", "RateLimitFilter");
        server.createQueue(acc, "q1", "first");
        server.createPreRoutingFilter(acc, "pre2", "RateLimitFilter");
        server.createPreRoutingFilter(acc, "SPORT", "KeywordFilter");
        server.createPostRoutingFilter(acc, "post2", "RateLimitFilter");
        server.createQueue(acc, "q2", "second");
        server.createAddressAcceptor(acc, "q1", "a1", "ShortCodeAcceptor");
        server.createAddressAcceptor(acc, "q1", "a2", "HttpAcceptor");
        // Kept to check that saving the account leaves the created date alone.
        Date created = providers.findContentProvider(acc).getCreatedDate();

        assertEquals("/WEB-INF/jsp/update_account.jsp", get("update_account.html?accName=" + acc + "&msg=Hello").getForwardedUrl());
        CreateContentProviderBean shown = (CreateContentProviderBean) lastRequest.getAttribute("updateAccountBean");
        // Keyword filters are pre-routing filters split out by type, so the pre filter list holds
        // pre1 and pre2 only.
        assertEquals(Arrays.asList("pre1", "pre2"), shown.getPreFilterList());
        assertEquals(Arrays.asList("NEWS", "SPORT"), shown.getKeywordList());
        assertEquals(Arrays.asList("post1", "post2"), shown.getPostFilterList());
        assertEquals(Arrays.asList("q1", "q2"), shown.getQueueList());
        assertEquals("[pre1, pre2]", names(shown.getPreFilterVector(), "preFilterName"));
        assertEquals("[NEWS, SPORT]", names(shown.getKeywordVector(), "preFilterName"));
        assertEquals("[post1, post2]", names(shown.getPostFilterVector(), "postFilterName"));
        assertEquals("[q1, q2]", names(shown.getQueueVector(), "queueName"));
        // Each queue bean carries its own acceptors; q1, the first in the vector, has a1 and a2.
        assertEquals("[a1, a2]", names(((CreateQueueBean) shown.getQueueVector().get(0)).getAcceptorVector(), "acceptorName"));
        assertEquals("Hello", shown.getMessage());

        // Saving redirects back to the same page with no msg.
        assertEquals("update_account.html?accName=" + acc, post("update_account.html?accName=" + acc, "flag", "submitAccount",
                "accountName", "New name", "address", "New street 1", "basePersistLevel", "3").getRedirectedUrl());
        ContentProvider stored = providers.findContentProvider(acc);
        assertEquals("New name", stored.getAccountName());
        assertEquals("New street 1", stored.getAddress());
        assertEquals(created, stored.getCreatedDate());

        // A non-number basePersistLevel redirects with an error msg instead.
        assertEquals("update_account.html?accName=" + acc + "&msg=Error+while+updating+account+" + acc, post("update_account.html?accName=" + acc,
                "flag", "submitAccount", "accountName", "New name", "basePersistLevel", "three").getRedirectedUrl());
    }

    /** One property of each bean, in order. */
    private static String names(List beans, String property) {
        // BeanWrapperImpl reads the property by name, so any bean type with that property works;
        // List.toString gives the [a, b] form compared in the tests.
        List names = new ArrayList();
        for (Object bean : beans) {
            names.add(new BeanWrapperImpl(bean).getPropertyValue(property));
        }
        return names.toString();
    }

    @Test
    public void addPagesAddEachPartAndTheAccountPageDeletesTheTickedOnes() throws Exception {
        // The add keyword page reuses the create_keyword view, with its bean in add mode.
        assertEquals("/WEB-INF/jsp/create_keyword.jsp", get("add_keyword.html?accName=" + acc).getForwardedUrl());
        assertEquals("add", ((CreatePreFilterBean) lastRequest.getAttribute("createPreFilterBean")).getMode());

        String back = "update_account.html?accName=" + acc + "&msg=";
        // Each add page redirects to the account page with a success message naming the new part.
        assertEquals(back + "New+queue+q1+is+added+successfuly", post("add_queue.html?accName=" + acc,
                "flag", "createQueue", "queueName", "q1", "description", "first").getRedirectedUrl());
        assertEquals(back + "New+Pre+Routing+Filter+pre1+is+added+successfuly", post("add_pre_filter.html?accName=" + acc,
                "flag", "createPreFilter", "preFilterName", "pre1", "pluginName", "RateLimitFilter").getRedirectedUrl());
        assertEquals(back + "New+Post+Routing+Filter+post1+is+added+successfuly", post("add_post_filter.html?accName=" + acc,
                "flag", "createPostFilter", "postFilterName", "post1", "pluginName", "RateLimitFilter").getRedirectedUrl());
        // The keyword page's redirect is not checked; the server shows the part stored as
        // KeywordFilter.
        post("add_keyword.html?accName=" + acc, "flag", "createKeyword", "preFilterName", "NEWS");
        assertEquals("KeywordFilter", server.getPreRoutingFilter(acc, "NEWS").getType());
        assertEquals("first", server.findQueue(acc, "q1").getDescription());
        assertEquals(1, server.getPostRoutingFilters(acc).size());

        server.createQueue(acc, "q2", "");
        server.createPreRoutingFilter(acc, "pre2", "RateLimitFilter");
        server.createPreRoutingFilter(acc, "pre3", "RateLimitFilter");
        server.createPostRoutingFilter(acc, "post2", "RateLimitFilter");
        server.createPreRoutingFilter(acc, "SPORT", "KeywordFilter");
        String page = "update_account.html?accName=" + acc;
        // deleteQueue with nothing ticked still redirects, with an empty msg.
        assertEquals(page + "&msg=", post(page, "flag", "deleteQueue").getRedirectedUrl());
        // Both queues are ticked and the message names only q2, while the final emptiness check
        // shows both were deleted.
        assertEquals(page + "&msg=Queue+q2+is+deleted+successfuly",
                post(page, "flag", "deleteQueue", "queue_checkq1", "on", "queue_checkq2", "on").getRedirectedUrl());
        // Tick boxes are named pre_check, post_check or keyword_check followed by the part's name.
        post(page, "flag", "deletePreFilter", "pre_checkpre1", "on", "pre_checkpre2", "on", "pre_checkpre3", "on");
        post(page, "flag", "deletePostFilter", "post_checkpost1", "on", "post_checkpost2", "on");
        post(page, "flag", "deleteKeyword", "keyword_checkNEWS", "on", "keyword_checkSPORT", "on");
        assertTrue(server.getQueues(acc).isEmpty());
        assertTrue(server.getPreRoutingFilters(acc).isEmpty());
        assertTrue(server.getPostRoutingFilters(acc).isEmpty());
    }

    @Test
    public void addPagesRejectAnEmptyNameAndAddNothing() throws Exception {
        server.createQueue(acc, "q1", "");
        // Each row gives the page URL, the bean's binding name, the field left empty, then the
        // flag and any other pairs.
        String[][] pages = {
                {"add_queue.html?accName=" + acc, "createQueueBean", "queueName", "flag", "createQueue"},
                {"add_pre_filter.html?accName=" + acc, "createPreFilterBean", "preFilterName", "flag", "createPreFilter", "pluginName", "RateLimitFilter"},
                {"add_post_filter.html?accName=" + acc, "createPostFilterBean", "postFilterName", "flag", "createPostFilter", "pluginName", "RateLimitFilter"},
                {"add_keyword.html?accName=" + acc, "createPreFilterBean", "preFilterName", "flag", "createKeyword"},
                {"add_acceptor.html?accName=" + acc + "&qName=q1", "createAcceptorBean", "acceptorName", "flag", "createAcceptor", "pluginName", "HttpAcceptor"}};
        for (String[] page : pages) {
            // copyOfRange from index 3 keeps the flag and extra pairs, and with appends the empty
            // name field; a null redirect means the page was shown again rather than redirected.
            assertNull(page[0], post(page[0], with(Arrays.copyOfRange(page, 3, page.length), page[2], "")).getRedirectedUrl());
            BindingResult errors = (BindingResult) lastRequest.getAttribute(BindingResult.MODEL_KEY_PREFIX + page[1]);
            // Exactly one error must be bound to the empty field on each page.
            assertEquals(page[0], 1, errors.getFieldErrorCount(page[2]));
        }
        // Only the seeded q1 remains, so none of the refused posts added a part.
        assertEquals(1, server.getQueues(acc).size());
        assertTrue(server.getPreRoutingFilters(acc).isEmpty());
        assertTrue(server.getPostRoutingFilters(acc).isEmpty());
        assertTrue(server.getAddressAcceptors(acc, "q1").isEmpty());
    }

    @Test
    public void queuePageUpdatesTheDescriptionAndDeletesTheTickedAcceptor() throws Exception {
        server.createQueue(acc, "q1", "old");
        server.createAddressAcceptor(acc, "q1", "a1", "ShortCodeAcceptor");
        server.createAddressAcceptor(acc, "q1", "a2", "HttpAcceptor");

        get("updateQueue.html?accName=" + acc + "&qName=q1");
        CreateQueueBean shown = (CreateQueueBean) lastRequest.getAttribute("updateQueueBean");
        assertEquals("old", shown.getDescription());
        assertEquals(Arrays.asList("a1", "a2"), shown.getAcceptorList());

        // Hidden fields the queue page posts back with every action.
        String[] names = {"accountName", acc, "queueName", "q1"};
        // Update saves the description and returns to the account page.
        assertEquals("update_account.html?accName=" + acc,
                post("updateQueue.html", with(names, "flag", "Update", "description", "new")).getRedirectedUrl());
        assertEquals("new", server.findQueue(acc, "q1").getDescription());
        // deleteAcceptor stays on the queue page; here the tick box is named check plus the
        // acceptor name, with no prefix before it.
        assertEquals("updateQueue.html?accName=" + acc + "&qName=q1",
                post("updateQueue.html", with(names, "flag", "deleteAcceptor", "checka1", "on")).getRedirectedUrl());
        assertEquals(1, server.getAddressAcceptors(acc, "q1").size());
        // createAcceptor only redirects to the add acceptor page for this queue.
        assertEquals("add_acceptor.html?accName=" + acc + "&qName=q1",
                post("updateQueue.html", with(names, "flag", "createAcceptor")).getRedirectedUrl());
    }

    @Test
    public void addAcceptorPageAddsTheAcceptorToTheQueue() throws Exception {
        server.createQueue(acc, "q1", "");
        // The add acceptor page returns to the queue page with a success message.
        assertEquals("updateQueue.html?accName=" + acc + "&qName=q1&msg=New+acceptor+a1+is+added+successfuly",
                post("add_acceptor.html?accName=" + acc + "&qName=q1", "flag", "createAcceptor",
                        "acceptorName", "a1", "pluginName", "HttpAcceptor").getRedirectedUrl());
        assertEquals("HttpAcceptor", server.getAddressAcceptor(acc, "q1", "a1").getType());
    }

    @Test
    public void attributePagesStoreTypedValuesAndKeepThemOnANonNumber() throws Exception {
        server.createQueue(acc, "q1", "");
        server.createAddressAcceptor(acc, "q1", "a1", "ShortCodeAcceptor");
        server.createPreRoutingFilter(acc, "pre1", "RateLimitFilter");
        server.createPreRoutingFilter(acc, "NEWS", "KeywordFilter");
        server.createPostRoutingFilter(acc, "post1", "RateLimitFilter");

        // The same cycle runs for an acceptor, a pre filter, a keyword and a post filter; the
        // keyword uses the pre filter page with type keyword.
        editsInteger("update_acceptor.html?accName=" + acc + "&qName=q1&accepName=a1", "updateAcceptorBean", "priority",
                new String[] {"accountName", acc, "queueName", "q1", "acceptorName", "a1", "pluginName", "ShortCodeAcceptor"},
                () -> server.getAddressAcceptor(acc, "q1", "a1").getAttributes().get("priority"));
        editsInteger("update_pre_filter.html?accName=" + acc + "&filtername=pre1&type=prefilter", "updatePreFilterBean", "maxMessages",
                new String[] {"accountName", acc, "preFilterName", "pre1", "pluginName", "RateLimitFilter"},
                () -> server.getPreRoutingFilter(acc, "pre1").getAttributes().get("maxMessages"));
        editsInteger("update_pre_filter.html?accName=" + acc + "&filtername=NEWS&type=keyword", "updatePreFilterBean", "priority",
                new String[] {"accountName", acc, "preFilterName", "NEWS", "pluginName", "KeywordFilter"},
                () -> server.getPreRoutingFilter(acc, "NEWS").getAttributes().get("priority"));
        editsInteger("update_post_filter.html?accName=" + acc + "&filtername=post1", "updatePostFilterBean", "maxMessages",
                new String[] {"accountName", acc, "postFilterName", "post1", "pluginName", "RateLimitFilter"},
                () -> server.getPostRoutingFilter(acc, "post1").getAttributes().get("maxMessages"));
    }

    /** The page shows the stored value; its form sends 42, then a non-number, which is refused with a message. */
    private void editsInteger(String url, String beanName, String attribute, String[] hidden, Stored stored) throws Exception {
        get(url);
        // attributes is read by property name because the four page beans are of different types.
        Hashtable shown = (Hashtable) new BeanWrapperImpl(lastRequest.getAttribute(beanName)).getPropertyValue("attributes");
        assertEquals(url, stored.value(), shown.get(attribute));
        // att_ plus the attribute name marks an attribute field; the text 42 must be stored as an
        // Integer.
        post(url, with(hidden, "flag", "Update", "att_" + attribute, "42"));
        assertEquals(url, Integer.valueOf(42), stored.value());
        // The text many is refused with an error in the redirect, and the stored value stays 42.
        String back = post(url, with(hidden, "flag", "Update", "att_" + attribute, "many")).getRedirectedUrl();
        assertTrue(back, back.contains("&msg=Error+while+updating+"));
        assertEquals(url, Integer.valueOf(42), stored.value());
    }

    private static String[] with(String[] first, String... more) {
        // copyOf pads with nulls up to the combined length and arraycopy fills that tail, e.g. 4
        // hidden entries plus 4 more gives 8.
        String[] all = Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, all, first.length, more.length);
        return all;
    }
}
