/*
 * Drives the sign-in and system-user pages through the DispatcherServlet as admin, who is signed
 * in before each test. Users are added through the add page, and the stored rows are then read
 * back through UserService and the user details bean. The filtered helper puts a request through
 * the same filters web.xml puts before the servlet, so the last test covers the whole sign-in
 * sequence on one shared session.
 */
package lansatro.mmp.application.cpadmin.controller.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.Filter;

import lansatro.mmp.application.cpadmin.WebTestSupport;
import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.dbtier.service.UserService;
import lansatro.mmp.application.cpadmin.view.UserView;
import lansatro.mmp.application.web.SessionExpiredFilter;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UserDetailsService;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.PassThroughFilterChain;
import org.springframework.validation.BindingResult;

/** The sign-in and system-user pages through the DispatcherServlet, and the sign-in through web.xml's filters. */
public class UserPagesTest extends WebTestSupport {
    private UserService users = (UserService) bean("userService");
    private UserHelper helper = (UserHelper) bean("userHelper");

    @Before
    public void signInAdmin() {
        signIn("admin");
    }

    /**
     * Posts the add form and returns the name without checking the result; callers that need the
     * stored user look it up.
     */
    private String addUser(String username, String password) throws Exception {
        post("add_user.html", "username", username, "password", password, "enable", "true", "role", "ROLE_CP");
        return username;
    }

    private String errorCode(String commandName, String field) {
        BindingResult result = (BindingResult) lastRequest.getAttribute(BindingResult.MODEL_KEY_PREFIX + commandName);
        // Gives the code of the field's first error, or null when the field has none; it expects
        // the command to have been bound in the last request.
        return result.getFieldError(field) == null ? null : result.getFieldError(field).getCode();
    }

    @Test
    public void addUserStoresUserAndRoleAndRefusesEmptyOrTakenName() throws Exception {
        String name = unique("add");
        MockHttpServletResponse response = post("add_user.html", "username", name, "password", "pw",
                "enable", "true", "role", "ROLE_CP");
        assertEquals("/WEB-INF/jsp/add_user_success.jsp", response.getForwardedUrl());
        UserDetails stored = ((UserDetailsService) bean("userDetailsService")).loadUserByUsername(name);
        // The stored password must equal the helper's encoding of the plain one.
        assertEquals(helper.encodePassword("pw"), stored.getPassword());
        assertTrue(stored.isEnabled());
        assertEquals("ROLE_CP", stored.getAuthorities()[0].getAuthority());

        // A name that is already taken sends the form back with username.exist, and the form again
        // offers the current user's roles.
        response = post("add_user.html", "username", name, "password", "other", "role", "ROLE_ADMIN");
        assertEquals("/WEB-INF/jsp/add_user.jsp", response.getForwardedUrl());
        assertEquals("username.exist", errorCode("command", "username"));
        assertEquals(helper.getCurrentUserRoles(), ((UserView) lastRequest.getAttribute("command")).getRoles());

        // A name of only a space and a missing name both get username.null, so a blank name counts
        // as empty.
        post("add_user.html", "username", " ", "password", "pw", "role", "ROLE_CP");
        assertEquals("username.null", errorCode("command", "username"));
        post("add_user.html", "password", "pw", "role", "ROLE_CP");
        assertEquals("username.null", errorCode("command", "username"));
    }

    @Test
    public void searchLeavesOutTheSignedInUser() throws Exception {
        String prefix = unique("find");
        String me = addUser(prefix + "me", "pw");
        String other = addUser(prefix + "other", "pw");
        // Acting as one of the two new users, a search by the shared prefix must return the other
        // user alone.
        signIn(me);
        MockHttpServletResponse response = post("search_user.html", "username", prefix);
        assertEquals("/WEB-INF/jsp/search_user_result.jsp", response.getForwardedUrl());
        List names = new ArrayList();
        for (Object user : (List) lastRequest.getAttribute("userlist")) {
            names.add(((SystemUser) user).getUsername());
        }
        assertEquals(Collections.singletonList(other), names);
    }

    @Test
    public void editUserOpensTheClickedUserAndStoresPasswordAndEnabled() throws Exception {
        String name = addUser(unique("edit"), "pw");
        // The second name contains the first, so the checks below show that edit and delete act on
        // the exact name and not on a partial match.
        String longer = addUser("a" + name, "pw");
        get("edit_user.html?username=" + name);
        assertEquals(name, ((UserView) lastRequest.getAttribute("edituser")).getUsername());

        // The _enable marker with no enable field is Spring's sign of an unchecked checkbox, which
        // binds enable as false.
        MockHttpServletResponse response = post("edit_user.html",
                "username", name, "password", "newpw", "_enable", "on");
        assertEquals("/WEB-INF/jsp/edit_user_success.jsp", response.getForwardedUrl());
        SystemUser stored = users.getUserByUsername(name);
        assertEquals(helper.encodePassword("newpw"), stored.getPassword());
        assertFalse(stored.isEnabled());
        // The other user's password is unchanged, so the update touched one row only.
        assertEquals(helper.encodePassword("pw"), users.getUserByUsername(longer).getPassword());
        assertNoSuchUserShown("edit_user.html", "edituser");
    }

    /** An unknown or missing username shows the page with the not-found error. */
    private void assertNoSuchUserShown(String page, String commandName) throws Exception {
        // An unknown name and a missing name parameter both show the same page with a
        // users.not.exist global error.
        for (String url : new String[] {page + "?username=" + unique("nobody"), page}) {
            assertEquals("/WEB-INF/jsp/" + page.replace(".html", ".jsp"), get(url).getForwardedUrl());
            BindingResult result = (BindingResult) lastRequest.getAttribute(BindingResult.MODEL_KEY_PREFIX + commandName);
            assertEquals("users.not.exist", result.getGlobalError().getCode());
        }
    }

    @Test
    public void deleteUserRemovesTheClickedUserOnly() throws Exception {
        String name = addUser(unique("del"), "pw");
        String longer = addUser("a" + name, "pw");
        get("delete_user.html?username=" + name);
        assertEquals(name, ((UserView) lastRequest.getAttribute("deleteUser")).getUsername());

        MockHttpServletResponse response = post("delete_user.html", "username", name);
        assertEquals("/WEB-INF/jsp/delete_user_success.jsp", response.getForwardedUrl());
        assertNull(users.getUserByUsername(name));
        // The user whose name contains the deleted one must still exist.
        assertEquals(longer, users.getUserByUsername(longer).getUsername());
        assertNoSuchUserShown("delete_user.html", "deleteUser");
    }

    @Test
    public void changePasswordChecksOldAndConfirmThenStoresNewAndEndsTheSession() throws Exception {
        String name = addUser(unique("chg"), "old");
        signIn(name);
        // Set by hand so the last assertion can show that a successful change removes it from the
        // session.
        session.setAttribute("ACEGI_SECURITY_LAST_USERNAME", name);

        // A wrong old password and a mismatched confirmation are reported together, and the stored
        // password stays as it was.
        post("change_password.html", "oldPassword", "wrong", "newPassword", "new", "confirmPassword", "other");
        assertEquals("old.pwd.invalid", errorCode("command", "oldPassword"));
        assertEquals("new.confirm.pwd.mismatch", errorCode("command", "confirmPassword"));
        assertEquals(helper.encodePassword("old"), users.getUserByUsername(name).getPassword());
        post("change_password.html", "oldPassword", "old", "newPassword", "new");
        // A missing confirmation has its own error code, separate from a mismatch.
        assertEquals("confirm.pwd.cannotbe.empty", errorCode("command", "confirmPassword"));

        MockHttpServletResponse response = post("change_password.html",
                "oldPassword", "old", "newPassword", "new", "confirmPassword", "new");
        assertEquals("/WEB-INF/jsp/change_password_success.jsp", response.getForwardedUrl());
        assertEquals(helper.encodePassword("new"), users.getUserByUsername(name).getPassword());
        // The session's sign-in name is gone after the change, which ends the session's sign-in.
        assertNull(session.getAttribute("ACEGI_SECURITY_LAST_USERNAME"));
    }

    /** One request through the filters web.xml puts before the servlet: SessionExpiredFilter on *.html only. */
    private MockHttpServletResponse filtered(String method, String path, String... params) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest(method, "/" + path);
        // The security filters match on the servlet path, so it is set to the same path as the
        // URI.
        request.setServletPath("/" + path);
        // Every filtered call uses the test's shared session, so a sign-in through the filters
        // carries over to the next call.
        request.setSession(session);
        // Parameters come in name and value pairs; an odd count fails on the missing value.
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The security filter chain runs before the servlet; for .html paths SessionExpiredFilter
        // is wrapped outside both, so it runs first.
        PassThroughFilterChain chain = new PassThroughFilterChain((Filter) bean("filterChainProxy"),
                new PassThroughFilterChain(servlet));
        if (path.endsWith(".html")) {
            chain = new PassThroughFilterChain(new SessionExpiredFilter(), chain);
        }
        chain.doFilter(request, response);
        return response;
    }

    @Test
    public void signInThroughTheFilters() throws Exception {
        // Clears the test sign-in, so the first request comes from no one.
        SecurityContextHolder.clearContext();
        // An unsigned request for a page is sent to the login page marked as an expired session.
        assertEquals("/login.jsp?sessionExpired=true", filtered("GET", "index.html").getRedirectedUrl());

        assertEquals("/login.jsp?login_error=1", filtered("POST", "j_acegi_security_check",
                "j_username", "admin", "j_password", "wrong").getRedirectedUrl());
        // The right password redirects to the start page, and the next page request is served
        // because the sign-in is kept in the shared session.
        assertEquals("/index.html", filtered("POST", "j_acegi_security_check",
                "j_username", "admin", "j_password", "admin").getRedirectedUrl());
        assertEquals("/WEB-INF/jsp/index.jsp", filtered("GET", "index.html").getForwardedUrl());
    }
}
