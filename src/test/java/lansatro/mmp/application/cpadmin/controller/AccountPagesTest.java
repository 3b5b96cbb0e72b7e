/*
 * Drives the account pages through the get and post helpers of WebTestSupport and checks each
 * page's redirect or forward against what then lands on the admin server and in the content
 * provider store. Each test signs in as admin first and works on a fresh username from unique, so
 * the tests do not meet each other's accounts. Creating an account is a chain of posts to the
 * account page, each carrying a flag that either opens a step page for a queue, filter or keyword,
 * deletes ticked parts, or submits the account. The test reads the server and the store after the
 * final submitAccount post.
 */
package lansatro.mmp.application.cpadmin.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import lansatro.mmp.application.cpadmin.WebTestSupport;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.exception.ContentProviderNotFoundException;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.DisplayContentProviderBean;
import network365.agora.api.admin.AdminAddressAcceptor;
import network365.agora.api.admin.AdminMessageFilter;
import network365.agora.api.admin.AdminServer;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BindingResult;

/** Create, list and delete content provider accounts through the pages, signed in as the operator. */
public class AccountPagesTest extends WebTestSupport {
    /**
     * Looked up from the wired context; the tests read these back after page posts, so they rely
     * on being the same server and store the pages write to.
     */
    private AdminServer server = (AdminServer) bean("adminServer");
    private ContentProviderService providers = (ContentProviderService) bean("contentProviderService");

    /**
     * JUnit runs this before every test method, so every page call below is made as the signed-in
     * admin.
     */
    @Before
    public void signInOperator() {
        signIn("admin");
    }

    /** The provider fields the account page posts, then the given name, value pairs. */
    private String[] accountForm(String username, String confirmPassword, String... more) {
        // Names and values alternate, giving 12 entries before the extras. The password is fixed
        // at secret, so any confirm value other than secret is a mismatch.
        String[] fields = { "username", username, "accountName", "Name of " + username, "password", "secret",
                "confirmPassword", confirmPassword, "contactPhone", "555", "basePersistLevel", "2" };
        // Fixed fields come first and the extra pairs after, e.g. 12 fixed entries plus flag,
        // queue gives 14.
        String[] all = new String[fields.length + more.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        return all;
    }

    /** From the account page to a step page and, posting the step's fields, back. */
    private void step(String username, String flag, String page, String... fields) throws Exception {
        // A post with the step's flag must redirect to the step page, and that page's own post
        // must redirect back to the account page; each get in between follows the redirect as a
        // browser would.
        assertEquals(page, post("create_account.html", accountForm(username, "secret", "flag", flag)).getRedirectedUrl());
        get(page);
        assertEquals("create_account.html", post(page, fields).getRedirectedUrl());
        get("create_account.html");
    }

    /**
     * Builds a space-separated name:type list in vector order, e.g. pre1:RateLimitFilter
     * kw1:KeywordFilter. Any element that is not an AdminMessageFilter is cast to
     * AdminAddressAcceptor, so another type throws ClassCastException; an empty vector gives an
     * empty string.
     */
    private static String names(Vector components) {
        StringBuilder names = new StringBuilder();
        for (Object component : components) {
            if (component instanceof AdminMessageFilter) {
                names.append(((AdminMessageFilter) component).getName()).append(':').append(((AdminMessageFilter) component).getType());
            } else {
                names.append(((AdminAddressAcceptor) component).getName()).append(':').append(((AdminAddressAcceptor) component).getType());
            }
            names.append(' ');
        }
        // trim drops the space appended after the last name.
        return names.toString().trim();
    }

    /**
     * Both lookups must throw: the store with ContentProviderNotFoundException, the server with
     * any Exception from getQueues. fail throws an AssertionError, which is not an Exception, so
     * it escapes both catch blocks and fails the test.
     */
    private void assertNoProviderOrAccount(String username) throws Exception {
        try {
            providers.findContentProvider(username);
            fail("provider row " + username + " is stored");
        } catch (ContentProviderNotFoundException expected) {
        }
        try {
            server.getQueues(username);
            fail("account " + username + " is on the server");
        } catch (Exception expected) {
        }
    }

    /**
     * Minimal row with username, display name and password, for tests that put a row straight into
     * the store without the pages.
     */
    private ContentProvider provider(String username) {
        ContentProvider provider = new ContentProvider();
        provider.setUsername(username);
        provider.setAccountName("Name of " + username);
        provider.setPassword("secret");
        return provider;
    }

    @Test
    public void accountIsCreatedWithItsQueueAcceptorFiltersAndKeyword() throws Exception {
        String username = unique("cp");
        get("create_account.html");
        // The queue flag sends the account page on to the queue step.
        assertEquals("create_queue.html", post("create_account.html", accountForm(username, "secret", "flag", "queue")).getRedirectedUrl());
        get("create_queue.html");
        // A reloaded queue page starts a new queue.
        assertEquals("/WEB-INF/jsp/create_queue.jsp", get("create_queue.html").getForwardedUrl());
        // A refused queue form keeps its bean in the session for the next post.
        assertEquals("/WEB-INF/jsp/create_queue.jsp", post("create_queue.html", "queueName", "", "flag", "createAcceptor").getForwardedUrl());
        // With a queue name filled in, createAcceptor opens the acceptor page before the queue
        // itself is submitted.
        assertEquals("create_acceptor.html", post("create_queue.html", "queueName", "q1", "description", "Main", "flag", "createAcceptor").getRedirectedUrl());
        get("create_acceptor.html");
        // The acceptor page returns to the queue page, where createQueue then submits the queue
        // and goes back to the account page.
        assertEquals("create_queue.html", post("create_acceptor.html", "acceptorName", "a1", "pluginName", "ShortCodeAcceptor", "flag", "createAcceptor").getRedirectedUrl());
        get("create_queue.html");
        assertEquals("create_account.html", post("create_queue.html", "queueName", "q1", "description", "Main", "flag", "createQueue").getRedirectedUrl());
        get("create_account.html");
        // Four pre filters are added so that ticking three of them later leaves only pre1.
        step(username, "preFilter", "create_pre_filter.html", "preFilterName", "pre1", "pluginName", "RateLimitFilter", "flag", "createPreFilter");
        step(username, "preFilter", "create_pre_filter.html", "preFilterName", "pre2", "pluginName", "RateLimitFilter", "flag", "createPreFilter");
        step(username, "preFilter", "create_pre_filter.html", "preFilterName", "pre3", "pluginName", "RateLimitFilter", "flag", "createPreFilter");
        step(username, "preFilter", "create_pre_filter.html", "preFilterName", "pre4", "pluginName", "RateLimitFilter", "flag", "createPreFilter");
        step(username, "postFilter", "create_post_filter.html", "postFilterName", "post1", "pluginName", "ServiceDisableFilter", "flag", "createPostFilter");
        // The keyword step posts its name under preFilterName; the server later lists it as
        // kw1:KeywordFilter among the pre-routing filters.
        step(username, "keyword", "create_keyword.html", "preFilterName", "kw1", "flag", "createKeyword");
        // A ticked box is named pre_check followed by the filter name; deleting pre2, pre3 and
        // pre4 leaves pre1 and the keyword.
        assertEquals("create_account.html", post("create_account.html", accountForm(username, "secret", "pre_checkpre2", "on", "pre_checkpre3", "on", "pre_checkpre4", "on", "flag", "deletePreFilter")).getRedirectedUrl());
        get("create_account.html");

        // The redirect target is followed so that its request carries the bean holding the success
        // message.
        String created = post("create_account.html", accountForm(username, "secret", "flag", "submitAccount")).getRedirectedUrl();
        get(created);
        assertEquals("Account " + username + " is created successfuly",
                ((CreateContentProviderBean) lastRequest.getAttribute("createContentProviderBean")).getMessage());
        // Pre-routing filters come back in the order they were added, with the deleted ones gone,
        // and the queue holds its single acceptor.
        assertEquals("Main", server.findQueue(username, "q1").getDescription());
        assertEquals("a1:ShortCodeAcceptor", names(server.getAddressAcceptors(username, "q1")));
        assertEquals("pre1:RateLimitFilter kw1:KeywordFilter", names(server.getPreRoutingFilters(username)));
        assertEquals("post1:ServiceDisableFilter", names(server.getPostRoutingFilters(username)));
        ContentProvider row = providers.findContentProvider(username);
        assertEquals("Name of " + username, row.getAccountName());
        // The stored password is not the posted text secret but the fixed string given here.
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", row.getPassword());
    }

    @Test
    public void mismatchedConfirmPasswordOrNonNumberPersistLevelIsRefused() throws Exception {
        String username = unique("cp");
        // The confirm value other differs from secret; the page is forwarded back rather than
        // redirected, and the error is bound to the password field.
        MockHttpServletResponse response = post("create_account.html", accountForm(username, "other", "flag", "submitAccount"));
        assertEquals("/WEB-INF/jsp/create_account.jsp", response.getForwardedUrl());
        BindingResult errors = (BindingResult) lastRequest.getAttribute(BindingResult.MODEL_KEY_PREFIX + "createContentProviderBean");
        assertEquals("Password and confirm password should be equal.", errors.getFieldError("password").getDefaultMessage());
        assertNoProviderOrAccount(username);

        // basePersistLevel many is not a number; unlike the mismatch this case redirects, with the
        // error text URL encoded into msg using + for spaces.
        assertEquals("create_account.html?msg=Error+while+creating+account+" + username, post("create_account.html", "username", username,
                "accountName", "Shop", "password", "secret", "confirmPassword", "secret", "basePersistLevel", "many", "flag", "submitAccount").getRedirectedUrl());
        assertNoProviderOrAccount(username);
    }

    @Test
    public void takenUsernameKeepsTheServerAccountAndStoresNoRow() throws Exception {
        String username = unique("cp");
        // The account already exists on the server with one queue, kept, before the page tries to
        // create it.
        server.createAccount(username, "Taken", "", "secret", true, false, 0);
        server.createQueue(username, "kept", "");
        get("create_account.html");
        // The page redirects back to itself rather than to a result page.
        assertEquals("create_account.html", post("create_account.html", accountForm(username, "secret", "flag", "submitAccount")).getRedirectedUrl());
        // The existing account still has exactly its one queue after the refused create.
        assertEquals(1, server.getQueues(username).size());
        try {
            providers.findContentProvider(username);
            fail("provider row " + username + " is stored");
        } catch (ContentProviderNotFoundException expected) {
        }
    }

    @Test
    public void listShowsEveryProviderAndTheEscapedMessage() throws Exception {
        String username = unique("cp");
        providers.createContentProvider(provider(username));
        // msg arrives URL decoded as Done <b> and the bean holds it HTML escaped.
        assertEquals("/WEB-INF/jsp/displayaccount.jsp", get("displayaccount.html?msg=Done%20%3Cb%3E").getForwardedUrl());
        DisplayContentProviderBean list = (DisplayContentProviderBean) lastRequest.getAttribute("displayContentProviderBean");
        assertEquals("Done &lt;b&gt;", list.getMessage());
        // Rows from other tests may be listed too, so the loop ORs over every row and only asks
        // that this username appears.
        boolean listed = false;
        for (Object provider : list.getContentProviders()) {
            listed |= username.equals(((ContentProvider) provider).getUsername());
        }
        assertTrue(username + " is not listed", listed);
    }

    @Test
    public void deleteRemovesRowAndAccountOrShowsTheListWhenTheServerHasNoAccount() throws Exception {
        String username = unique("cp");
        providers.createContentProvider(provider(username));
        server.createAccount(username, "Name of " + username, "", "secret", true, false, 0);
        // A GET only shows the confirmation page; the delete itself happens on the POST.
        assertEquals("/WEB-INF/jsp/delete_account.jsp", get("delete_account.html?username=" + username).getForwardedUrl());
        // The redirect target is fetched next so the list page's bean carries the success message.
        String deleted = post("delete_account.html?username=" + username).getRedirectedUrl();
        assertNoProviderOrAccount(username);
        get(deleted);
        assertEquals("Account " + username + " is deleted successfully",
                ((DisplayContentProviderBean) lastRequest.getAttribute("displayContentProviderBean")).getMessage());

        // A provider row without a server account: the row goes and the list says the delete failed.
        String rowOnly = unique("cp");
        providers.createContentProvider(provider(rowOnly));
        // With no server account the redirect carries an error message, yet the following check
        // shows the row is removed anyway.
        assertEquals("displayaccount.html?msg=Error+while+deleting+account+" + rowOnly,
                post("delete_account.html?username=" + rowOnly).getRedirectedUrl());
        assertNoProviderOrAccount(rowOnly);
        // An unknown username still gets the confirmation page on GET.
        assertEquals("/WEB-INF/jsp/delete_account.jsp", get("delete_account.html?username=" + unique("nobody")).getForwardedUrl());
    }

    @Test
    public void prefilledProviderIsSavedAndATakenUsernameRefused() throws Exception {
        String username = unique("cp");
        get("create_cp.html?userName=" + username + "&cpName=Shop&password=secret&address=Street%201&contactPhone=555");
        CreateContentProviderBean form = (CreateContentProviderBean) lastRequest.getAttribute("createContentProviderBean");
        assertEquals("555", form.getContactPhone());
        assertEquals("Street 1", form.getAddress());

        MockHttpServletResponse response = post("create_cp.html", "username", username, "accountName", "Shop",
                "password", "secret", "confirmPassword", "secret", "address", "Street 1", "contactPhone", "555");
        // create_cp forwards to its success view instead of redirecting.
        assertEquals("/WEB-INF/jsp/create_cp_success.jsp", response.getForwardedUrl());
        ContentProvider row = providers.findContentProvider(username);
        assertEquals("555", row.getContactPhone());
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", row.getPassword());

        // A second post under the same username is refused with code username.exist, and the
        // stored row keeps contact phone 555 rather than 777.
        response = post("create_cp.html", "username", username, "accountName", "Other",
                "password", "secret", "confirmPassword", "secret", "contactPhone", "777");
        assertEquals("/WEB-INF/jsp/create_cp.jsp", response.getForwardedUrl());
        BindingResult errors = (BindingResult) lastRequest.getAttribute(BindingResult.MODEL_KEY_PREFIX + "createContentProviderBean");
        assertEquals("username.exist", errors.getFieldError("username").getCode());
        assertEquals("555", providers.findContentProvider(username).getContactPhone());
    }
}
