/*
 * Exercises the service request pages end to end as two kinds of user: a freshly made provider
 * adds, lists, edits and deletes its own requests through the servlet, and then the admin lists,
 * checks and approves them. signedInProvider makes and signs in a provider, add drives the add
 * form, and orphanRequest stores a submitted request straight through the service for a username
 * with no provider row. Results are read back through the services or from lastRequest. One
 * operator test also fetches real HTML from a static Jetty server that rendered starts on first
 * use, signs in as admin once, and keeps for later calls.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import lansatro.mmp.application.cpadmin.WebTestSupport;
import lansatro.mmp.application.cpadmin.controller.user.UserHelper;
import lansatro.mmp.application.cpadmin.dbtier.service.CPServiceRequestService;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.model.CPServiceRequest;
import lansatro.mmp.application.cpadmin.model.CPServiceRequestStatus;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.model.ContentType;
import lansatro.mmp.application.cpadmin.view.CPRequestBean;
import lansatro.mmp.application.cpadmin.view.ContentProviderBean;
import lansatro.mmp.application.cpadmin.view.UserView;
import network365.agora.api.admin.AdminServer;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Validator;

/** The service request pages of a provider (cp_request_*) and of the operator (cpsr_*). */
public class ServiceRequestPagesTest extends WebTestSupport {
    /**
     * Service beans from the test context, used to look up what the pages stored and to set up
     * state the pages cannot create.
     */
    private CPServiceRequestService requests = (CPServiceRequestService) bean("cpServiceRequestService");
    private ContentProviderService providers = (ContentProviderService) bean("contentProviderService");
    private AdminServer adminServer = (AdminServer) bean("adminServer");
    /**
     * Static so the server and its signed-in admin cookie are started once and shared by every
     * test that calls rendered.
     */
    private static Server jetty;

    /** A ROLE_CP user with its provider row and its Agora account, all named by one username; signed in. */
    private String signedInProvider() throws Exception {
        // One username ties together the system user, the provider row and the account on the
        // admin server, so later lookups by username find all three.
        String username = unique("cp");
        UserView user = new UserView();
        user.setUsername(username);
        user.setPassword("secret");
        user.setEnable(true);
        user.setRole("ROLE_CP");
        ((UserHelper) bean("userHelper")).addUser(user);
        ContentProvider provider = new ContentProvider();
        provider.setUsername(username);
        provider.setAccountName("Account of " + username);
        provider.setPassword("secret");
        providers.createContentProvider(provider);
        // Creates the matching account on the admin server, where the approve page later puts the
        // provider's routing filters.
        adminServer.createAccount(username, "Account of " + username, "", "secret", true, false, 0);
        // Sign-in comes last, so every page request after this runs as the new provider.
        signIn(username);
        return username;
    }

    /** Adds a request on the add page as the signed-in provider. */
    private CPServiceRequest add(String contentType, String keyword) throws Exception {
        Thread.sleep(2); // request ids are the time in milliseconds
        get("cp_request_add.html");
        String username = ((CPRequestBean) lastRequest.getAttribute("addContentRequest")).getUsername();
        // Success redirects to the list page; a validation failure would forward back to the form
        // and fail the next assertion.
        MockHttpServletResponse response = post("cp_request_add.html",
                "username", username, "contentType", contentType, "keyword", keyword);
        assertEquals("/cp_request_list.html", response.getRedirectedUrl());
        // The request is read back by keyword, so each call needs a keyword no other stored
        // request uses.
        return requests.getCPRequestByKeyword(keyword);
    }

    private BindingResult errors(String commandName) {
        // Spring keeps a command's binding errors under MODEL_KEY_PREFIX plus the command name;
        // this is null when the last request did not bind that command.
        return (BindingResult) lastRequest.getAttribute(BindingResult.MODEL_KEY_PREFIX + commandName);
    }

    /** A submitted request of a user that has no provider row. */
    private CPServiceRequest orphanRequest() throws Exception {
        // Stored directly through the service, so no page ever checks it and its username has
        // neither a provider row nor an account.
        CPServiceRequest orphan = new CPServiceRequest();
        orphan.setCpRequestId(unique("r"));
        orphan.setUsername(unique("nocp"));
        orphan.setKeyword(unique("kw"));
        orphan.setContentType(unique("ct"));
        // SUBMITED puts it in the operator's list, which leaves out CREATED requests.
        orphan.setStatus(CPServiceRequestStatus.SUBMITED);
        requests.createCPServiceRequest(orphan);
        return orphan;
    }

    private String query(CPServiceRequest request) {
        // The four fields the operator pages read from the query string, appended as they are.
        return "?username=" + request.getUsername() + "&keyword=" + request.getKeyword()
                + "&contentType=" + request.getContentType() + "&cpRequestId=" + request.getCpRequestId();
    }

    @Test
    public void providerAddsRequestEmptyContentTypeOrRequestedKeywordRefused() throws Exception {
        // A first add with fresh values is stored as CREATED for the signed-in provider; the two
        // later posts are each refused.
        String username = signedInProvider();
        String keyword = unique("kw");
        CPServiceRequest added = add(unique("ct"), keyword);
        assertEquals(username, added.getUsername());
        assertEquals(CPServiceRequestStatus.CREATED, added.getStatus());

        String otherKeyword = unique("kw");
        // An empty content type forwards back to the add form with a field error, and the second
        // keyword is never stored.
        assertEquals("/WEB-INF/jsp/cp_request_add.jsp", post("cp_request_add.html",
                "username", username, "contentType", "", "keyword", otherKeyword).getForwardedUrl());
        assertTrue(errors("addContentRequest").hasFieldErrors("contentType"));
        assertNull(requests.getCPRequestByKeyword(otherKeyword));

        String otherType = unique("ct");
        // Reusing the first keyword with a new content type is refused on the keyword field, so
        // the new type is never stored.
        post("cp_request_add.html", "username", username, "contentType", otherType, "keyword", keyword);
        assertTrue(errors("addContentRequest").hasFieldErrors("keyword"));
        assertNull(requests.getCPRequestByCType(otherType));
    }

    @Test
    public void providerListsOwnRequestsNewestFirst() throws Exception {
        signedInProvider();
        CPServiceRequest older = add(unique("ct"), unique("kw"));
        CPServiceRequest newer = add(unique("ct"), unique("kw"));
        get("cp_request_list.html");
        // The provider is new, so the list holds exactly its two requests, and their time-based
        // ids put newer first.
        List list = (List) lastRequest.getAttribute("requestList");
        assertEquals(2, list.size());
        assertEquals(newer.getCpRequestId(), ((CPServiceRequest) list.get(0)).getCpRequestId());
        assertEquals(older.getCpRequestId(), ((CPServiceRequest) list.get(1)).getCpRequestId());
    }

    @Test
    public void providerEditsRequestToSubmitted() throws Exception {
        String username = signedInProvider();
        CPServiceRequest request = add(unique("ct"), unique("kw"));
        get("cp_request_edit.html?cpRequestId=" + request.getCpRequestId());
        assertEquals(CPServiceRequestStatus.CREATED, ((CPRequestBean) lastRequest.getAttribute("editCPRequest")).getStatus());
        String keyword = unique("kw");
        // The post changes keyword and status together; the content type is sent unchanged.
        MockHttpServletResponse response = post("cp_request_edit.html?cpRequestId=" + request.getCpRequestId(),
                "username", username, "contentType", request.getContentType(), "keyword", keyword,
                "status", CPServiceRequestStatus.SUBMITED);
        assertEquals("/cp_request_list.html", response.getRedirectedUrl());
        CPServiceRequest edited = requests.findCPServiceRequest(request.getCpRequestId());
        assertEquals(CPServiceRequestStatus.SUBMITED, edited.getStatus());
        assertEquals(keyword, edited.getKeyword());
        // Editing must keep the creation date and change only the posted fields.
        assertEquals(request.getCreatedDate(), edited.getCreatedDate());
    }

    @Test
    public void providerDeletesRequest() throws Exception {
        signedInProvider();
        CPServiceRequest request = add(unique("ct"), unique("kw"));
        // The same URL serves the confirmation on GET and the delete on POST.
        String url = "cp_request_delete.html?cpRequestId=" + request.getCpRequestId();
        get(url);
        assertEquals(request.getKeyword(), ((CPRequestBean) lastRequest.getAttribute("deleteCPRequest")).getKeyword());
        MockHttpServletResponse response = post(url);
        assertEquals("/cp_request_list.html", response.getRedirectedUrl());
        assertNull(requests.findCPServiceRequest(request.getCpRequestId()));
    }

    /** The page as a browser gets it, signed in as admin, from Jetty serving src/main/webapp on the test database. */
    private static String rendered(String path) throws Exception {
        if (jetty == null) {
            // Port 0 lets the system pick a free port; read asks the connector which port it got.
            jetty = new Server(0);
            // Puts annotation scanning ahead of the jetty-web.xml step in the default
            // configuration list, so annotated classes in the webapp are set up before it runs.
            Configuration.ClassList.setServerDefault(jetty).addBefore("org.eclipse.jetty.webapp.JettyWebXmlConfiguration",
                    "org.eclipse.jetty.annotations.AnnotationConfiguration");
            WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
            // Classes are loaded from the test classpath first, so the webapp uses the same
            // classes the tests compile.
            webapp.setParentLoaderPriority(true);
            // Only container jars that match this pattern, the tag, MVC, security and JSP ones,
            // are scanned for web resources.
            webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                    ".*/(jstl|spring-webmvc|acegi-security|apache-jsp)-[^/]*\\.jar$");
            jetty.setHandler(webapp);
            jetty.start();
            // A JVM-wide cookie manager makes every later URL connection send the session cookie
            // from the sign-in below.
            CookieHandler.setDefault(new CookieManager());
            // Signs in as admin once, on the first call; later calls reuse that session through
            // the cookie.
            read("j_acegi_security_check?j_username=admin&j_password=admin");
        }
        return read(path);
    }

    private static String read(String path) throws Exception {
        URL url = new URL("http://localhost:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort() + "/" + path);
        // With the start-of-input delimiter the whole body comes back as one token; an empty body
        // makes next throw.
        return new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static String row(String html, CPServiceRequest request) {
        // Finds the table cell holding exactly this id and cuts the text up to the end of that
        // row, so checks apply to this request's row alone.
        int start = html.indexOf("<td>" + request.getCpRequestId() + "</td>");
        assertTrue(request.getCpRequestId() + " is not listed", start >= 0);
        return html.substring(start, html.indexOf("</tr>", start));
    }

    @Test
    public void operatorListsRequestsNotCreatedAndOffersCheckAndApproveOnSubmittedOnly() throws Exception {
        // Three requests of one provider end up CREATED, SUBMITED and ACCEPTED; the provider sets
        // the two later statuses through its own edit page.
        String username = signedInProvider();
        CPServiceRequest created = add(unique("ct"), unique("kw"));
        CPServiceRequest submitted = add(unique("ct"), unique("kw"));
        CPServiceRequest accepted = add(unique("ct"), unique("kw"));
        for (CPServiceRequest request : new CPServiceRequest[]{submitted, accepted}) {
            post("cp_request_edit.html?cpRequestId=" + request.getCpRequestId(), "username", username,
                    "contentType", request.getContentType(), "keyword", request.getKeyword(),
                    "status", request == submitted ? CPServiceRequestStatus.SUBMITED : CPServiceRequestStatus.ACCEPTED);
        }
        // From here on the operator is signed in; its list must hold the submitted request and
        // leave out the created one.
        signIn("admin");
        get("cpsr_list.html");
        String ids = "";
        for (Object each : (List) lastRequest.getAttribute("requestList")) {
            assertFalse(CPServiceRequestStatus.CREATED.equals(((CPServiceRequest) each).getStatus()));
            // Ids are joined into one string so contains can test membership in either direction.
            ids += ((CPServiceRequest) each).getCpRequestId() + " ";
        }
        assertTrue(ids.contains(submitted.getCpRequestId()));
        assertFalse(ids.contains(created.getCpRequestId()));

        // The rendered page shows the links themselves: Check followed by an approve link only on
        // the submitted row, and no link at all on the accepted row.
        String html = rendered("cpsr_list.html");
        assertTrue(row(html, submitted).contains(">Check</a> <a href=\"cpsr_approve.html?"));
        String acceptedRow = row(html, accepted);
        assertTrue(acceptedRow.contains("<td>ACCEPTED</td>"));
        assertFalse(acceptedRow.contains("<a "));
    }

    @Test
    public void operatorCheckAcceptsOrRejectsTakenContentTypeAndMissingProvider() throws Exception {
        String username = signedInProvider();
        CPServiceRequest free = add(unique("ct"), unique("kw"));
        CPServiceRequest taken = add(unique("ct"), unique("kw"));
        ContentType type = new ContentType();
        type.setContentType(taken.getContentType());
        type.setUsername(username);
        // Registering the content type for this provider in advance makes the check of that
        // request find the type already taken.
        providers.createContentTypes(type);
        CPServiceRequest orphan = orphanRequest();
        signIn("admin");

        // A request with a free type and an existing provider shows the check page with the
        // provider and leaves the status as it was.
        assertEquals("/WEB-INF/jsp/cpsr_check.jsp", get("cpsr_check.html" + query(free)).getForwardedUrl());
        assertEquals(username, ((ContentProviderBean) lastRequest.getAttribute("contentProviderBean")).getContentProvider().getUsername());
        assertEquals(CPServiceRequestStatus.CREATED, requests.findCPServiceRequest(free.getCpRequestId()).getStatus());

        // Both a taken content type and a missing provider lead to the rejected page, and each
        // request is stored as REJECTED.
        for (CPServiceRequest rejected : new CPServiceRequest[]{taken, orphan}) {
            assertEquals("/WEB-INF/jsp/cpsr_rejected.jsp", get("cpsr_check.html" + query(rejected)).getForwardedUrl());
            assertEquals("Rejected", lastRequest.getAttribute("cpsrequestMessage"));
            assertEquals(CPServiceRequestStatus.REJECTED, requests.findCPServiceRequest(rejected.getCpRequestId()).getStatus());
        }
    }

    @Test
    public void operatorApprovesWithLaunchDateCreatingContentTypeAndFilters() throws Exception {
        String username = signedInProvider();
        CPServiceRequest request = add(unique("ct"), unique("kw"));
        signIn("admin");
        String url = "cpsr_approve.html" + query(request);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar day = Calendar.getInstance();
        String today = format.format(day.getTime());
        get(url);
        // The approve form starts with today's date in yyyy-MM-dd form.
        assertEquals(today, ((ContentProviderBean) lastRequest.getAttribute("contentProviderBean")).getLaunchdate());

        // Yesterday and a word that is not a date are each refused on the launch date field.
        day.add(Calendar.DAY_OF_MONTH, -1);
        for (String wrong : new String[]{format.format(day.getTime()), "tomorrow"}) {
            post(url, "launchdate", wrong);
            assertTrue(wrong, errors("contentProviderBean").hasFieldErrors("launchdate"));
        }
        // After the refusals no provider is mapped to the content type, so nothing was created.
        assertNull(providers.getContentProviderByType(request.getContentType()));

        // a later day of this month disables the service until then; none is left on the month's last day
        day.add(Calendar.DAY_OF_MONTH, 2);
        boolean laterThisMonth = day.get(Calendar.DAY_OF_MONTH) != 1;
        String launch = laterThisMonth ? format.format(day.getTime()) : today;
        assertEquals("/WEB-INF/jsp/cpsr_result.jsp", post(url, "launchdate", launch).getForwardedUrl());

        // Approval maps the content type to the provider and adds a KeywordFilter named by the
        // keyword on the admin server.
        assertEquals(username, providers.getContentProviderByType(request.getContentType()).getUsername());
        assertEquals("KeywordFilter", adminServer.getPreRoutingFilter(username, request.getKeyword()).getType());
        // A later launch date adds a second filter, named by the keyword plus
        // _ServiceDisableFilter; a launch today adds none.
        assertEquals(laterThisMonth ? 2 : 1, adminServer.getPreRoutingFilters(username).size());
        if (laterThisMonth) {
            assertEquals("ServiceDisableFilter", adminServer.getPreRoutingFilter(username,
                    request.getKeyword() + "_ServiceDisableFilter").getType());
        }
        assertEquals(CPServiceRequestStatus.ACCEPTED, requests.findCPServiceRequest(request.getCpRequestId()).getStatus());
    }

    @Test
    public void operatorApprovesRequestWhoseProviderIsGoneAndGetsFormWithError() throws Exception {
        CPServiceRequest orphan = orphanRequest();
        signIn("admin");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // With no provider row, approval cannot finish and forwards back to the form with a global
        // system.error and the date the operator entered.
        assertEquals("/WEB-INF/jsp/cpsr_approve.jsp", post("cpsr_approve.html" + query(orphan), "launchdate", today).getForwardedUrl());
        assertEquals("system.error", errors("contentProviderBean").getGlobalError().getCode());
        assertEquals(today, ((ContentProviderBean) lastRequest.getAttribute("contentProviderBean")).getLaunchdate());
    }

    @Test
    public void launchDatesValidatedAtTheSameTimeAreAllAccepted() throws Exception {
        // Takes the launch-date validator from the servlet's own context, the same instance the
        // approve page uses.
        Validator validator = (Validator) servlet.getWebApplicationContext().getBean("addKeywordValidator");
        List<String> refused = Collections.synchronizedList(new ArrayList<String>());
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Even threads use one far-future date and odd threads another, so no date is ever
            // before today and any refusal comes from calls running at the same time.
            String date = t % 2 == 0 ? "2100-01-31" : "2200-12-01";
            threads[t] = new Thread(() -> {
                // Each thread validates up to 300 times and stops early once any thread has
                // recorded a refusal.
                for (int i = 0; i < 300 && refused.isEmpty(); i++) {
                    ContentProviderBean bean = new ContentProviderBean();
                    bean.setLaunchdate(date);
                    BindException errors = new BindException(bean, "contentProviderBean");
                    try {
                        validator.validate(bean, errors);
                        if (errors.hasErrors()) {
                            // The list is synchronized because all four threads add to it.
                            refused.add(date);
                        }
                    } catch (RuntimeException e) {
                        refused.add(date + " " + e);
                    }
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // Both a binding error and a runtime exception count as a refusal; the list is printed as
        // the failure message.
        assertTrue(refused.toString(), refused.isEmpty());
    }
}
