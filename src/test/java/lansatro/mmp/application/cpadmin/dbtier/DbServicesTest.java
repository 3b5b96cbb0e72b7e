/*
 * Calls the database services as the Spring context wires them, straight against the test database
 * with no page in between. Each test makes its own rows under unique names, so the results do not
 * depend on rows left by other tests. The tests cover create, find, update and delete for
 * providers, content types, service requests and system users with their roles.
 */
package lansatro.mmp.application.cpadmin.dbtier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.List;

import lansatro.mmp.application.cpadmin.WebTestSupport;
import lansatro.mmp.application.cpadmin.dbtier.dao.Authorities;
import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.dbtier.service.AuthoritiesService;
import lansatro.mmp.application.cpadmin.dbtier.service.CPServiceRequestService;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.dbtier.service.UserService;
import lansatro.mmp.application.cpadmin.exception.DuplicateContentProviderException;
import lansatro.mmp.application.cpadmin.model.CPServiceRequest;
import lansatro.mmp.application.cpadmin.model.CPServiceRequestStatus;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.model.ContentType;

import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UserDetailsService;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/** The services of dbtier as the Spring context wires them, against the test database. */
public class DbServicesTest extends WebTestSupport {
    private ContentProviderService providers = (ContentProviderService) bean("contentProviderService");
    private CPServiceRequestService requests = (CPServiceRequestService) bean("cpServiceRequestService");
    private UserService users = (UserService) bean("userService");

    private ContentProvider provider(String username) {
        // Builds a provider row that is not yet stored; the plain password set here is stored
        // encoded.
        ContentProvider provider = new ContentProvider();
        provider.setUsername(username);
        provider.setAccountName("Account of " + username);
        provider.setPassword("secret");
        return provider;
    }

    @Test
    public void contentProviderIsCreatedFoundUpdatedAndDeleted() throws Exception {
        String username = unique("cp");
        providers.createContentProvider(provider(username));

        // The lookup trims the username, so a name padded with spaces still finds the row.
        ContentProvider stored = providers.findContentProvider(" " + username + " ");
        // The stored password is not the plain value set by provider(), but the encoded form this
        // fixed string expects.
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", stored.getPassword());
        assertTrue(providers.getAllContentProviders().toString(), containsProvider(username));
        try {
            // A second provider with the same username must throw
            // DuplicateContentProviderException.
            providers.createContentProvider(provider(username));
            fail("a second provider of the same username was stored");
        } catch (DuplicateContentProviderException expected) {
        }

        stored.setAddress("New street 1");
        providers.updateContentProvider(stored);
        assertEquals("New street 1", providers.findContentProvider(username).getAddress());

        providers.deleteContentProvider(stored);
        assertFalse(containsProvider(username));
    }

    private boolean containsProvider(String username) throws Exception {
        // Scans every stored provider, so its cost grows with the whole table.
        for (Object provider : providers.getAllContentProviders()) {
            if (((ContentProvider) provider).getUsername().equals(username)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void contentTypesArePagedByUserAndFoundByType() throws Exception {
        String username = unique("ct");
        providers.createContentProvider(provider(username));
        // Three types for one user, named by the user plus an index, so each type can be found on
        // its own.
        for (int i = 0; i < 3; i++) {
            ContentType type = new ContentType();
            type.setContentType(username + "-type" + i);
            type.setUsername(username);
            type.setKeyword("KW" + i);
            type.setLaunchedDate(new Date());
            providers.createContentTypes(type);
        }

        // The second argument limits the rows and the third skips rows: limit 10 and skip 1 over
        // three rows leaves two, and limit 2 with no skip gives two.
        assertEquals(3, providers.findContentTypes(username, 10, 0).size());
        assertEquals(2, providers.findContentTypes(username, 10, 1).size());
        assertEquals(2, providers.findContentTypes(username, 2, 0).size());
        assertEquals(username, providers.getContentProviderByType(username + "-type1").getUsername());
        // A type that was never stored has no provider, and the lookup returns null.
        assertNull(providers.getContentProviderByType(username + "-none"));

        ContentType type = (ContentType) providers.findContentTypes(username, 10, 0).get(0);
        type.setKeyword("CHANGED");
        providers.updateContentTypes(type);
        assertEquals("CHANGED", ((ContentType) providers.findContentTypes(username, 10, 0).get(0)).getKeyword());
        // Deleting one of three leaves two.
        providers.deleteContentTypes(type);
        assertEquals(2, providers.findContentTypes(username, 10, 0).size());
    }

    private CPServiceRequest request(String username, String keyword, String status, long created) throws Exception {
        CPServiceRequest request = new CPServiceRequest();
        request.setCpRequestId(unique("r"));
        request.setUsername(username);
        request.setKeyword(keyword);
        request.setContentType(keyword + "-type");
        request.setStatus(status);
        // Created and modified dates are both set to the given time, so tests control the order of
        // requests.
        request.setCreatedDate(new Date(created));
        request.setModifiedDate(new Date(created));
        requests.createCPServiceRequest(request);
        return request;
    }

    @Test
    public void serviceRequestsAreFoundAndListedNewestFirst() throws Exception {
        String username = unique("sr");
        long now = System.currentTimeMillis();
        // The older request is one minute earlier and still CREATED; the newer one is SUBMITED.
        CPServiceRequest older = request(username, username + "A", CPServiceRequestStatus.CREATED, now - 60000);
        CPServiceRequest newer = request(username, username + "B", CPServiceRequestStatus.SUBMITED, now);

        assertEquals(older.getKeyword(), requests.findCPServiceRequest(older.getCpRequestId()).getKeyword());
        assertEquals(older.getCpRequestId(), requests.getCPRequestByKeyword(username + "A").getCpRequestId());
        // Each request's content type is its keyword plus -type, so the lookup by type finds the
        // newer one.
        assertEquals(newer.getCpRequestId(), requests.getCPRequestByCType(username + "B-type").getCpRequestId());
        assertNull(requests.getCPRequestByKeyword(username + "C"));

        // A user's own list holds both statuses and puts the newest first.
        List mine = requests.getAllRequests(username);
        assertEquals(2, mine.size());
        assertEquals(newer.getCpRequestId(), ((CPServiceRequest) mine.get(0)).getCpRequestId());

        String submittedIds = "";
        Date previous = null;
        // The submitted list covers every user, so it is only checked for order and for leaving
        // out CREATED. Each creation date must be no later than the one before it, which allows
        // equal dates.
        for (Object each : requests.getSubmittedCPRequest()) {
            CPServiceRequest submitted = (CPServiceRequest) each;
            assertFalse(CPServiceRequestStatus.CREATED.equals(submitted.getStatus()));
            assertTrue(previous == null || !submitted.getCreatedDate().after(previous));
            previous = submitted.getCreatedDate();
            submittedIds += submitted.getCpRequestId() + " ";
        }
        // The newer, submitted request must be in the list; the older one is CREATED and is left
        // out.
        assertTrue(submittedIds.contains(newer.getCpRequestId()));
    }

    @Test
    public void usersAreAddedWithRolesFoundUpdatedAndDeleted() throws Exception {
        String username = unique("user");
        users.addUser(new SystemUser(username, "hash1", true));
        Authorities role = new Authorities();
        role.setUsername(username);
        role.setAuthority("ROLE_CP");
        ((AuthoritiesService) bean("authoritiesService")).insertRoles(role);

        UserDetails signedIn = ((UserDetailsService) bean("userDetailsService")).loadUserByUsername(username);
        assertEquals("ROLE_CP", signedIn.getAuthorities()[0].getAuthority());
        assertEquals(username, users.getUserByUsername(username).getUsername());
        // The exact lookup misses a name with its first character cut off, while the partial
        // search by that shorter name finds exactly this user.
        assertNull(users.getUserByUsername(username.substring(1)));
        List found = users.getUsersByUsername(username.substring(1));
        assertEquals(1, found.size());
        assertEquals(username, ((SystemUser) found.get(0)).getUsername());

        // Update replaces both the password and the enabled flag.
        users.updateUser(new SystemUser(username, "hash2", false));
        SystemUser updated = users.getUserByUsername(username);
        assertEquals("hash2", updated.getPassword());
        assertFalse(updated.isEnabled());

        users.deleteUser(updated);
        assertNull(users.getUserByUsername(username));
        // Deleting a user also removes its role rows, so none are left under that name.
        assertEquals(0, new JdbcTemplate((javax.sql.DataSource) bean("dataSource"))
                .queryForInt("select count(*) from authorities where username = ?", new Object[]{username}));
    }
}
