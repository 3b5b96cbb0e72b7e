/*
 * Test base for the cpadmin web layer. A static block runs once when the class loads: it rebuilds
 * the test database from schema.sql, points jdbc.url at it, and then starts the root context and
 * the servlet. Each instance keeps its own session, and perform sends every request through the
 * shared servlet in that session. signIn fills the security context so that later requests run as
 * that user.
 */
package lansatro.mmp.application.cpadmin;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Scanner;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.providers.UsernamePasswordAuthenticationToken;
import org.acegisecurity.userdetails.UserDetails;
import org.acegisecurity.userdetails.UserDetailsService;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * Starts the application once per test JVM as web.xml does: the root context and the cpadmin
 * DispatcherServlet from src/main/webapp, on a test database (system property test.db, default
 * cpadmin_test) created anew from schema.sql.
 */
public abstract class WebTestSupport {
    /**
     * Static, so every subclass and instance in the JVM shares one context and one servlet.
     */
    protected static WebApplicationContext context;
    protected static DispatcherServlet servlet;
    /**
     * Made once per instance. Every perform call on this instance reuses it, so session attributes
     * carry from one request to the next.
     */
    protected MockHttpSession session = new MockHttpSession();
    /** The request of the last perform call, holding the model that its view was given. */
    protected MockHttpServletRequest lastRequest;

    static {
        // Any failure is wrapped in ExceptionInInitializerError. The class then fails to load, and
        // later uses throw NoClassDefFoundError.
        try {
            String db = System.getProperty("test.db", "cpadmin_test");
            // Connects to the server with no database selected, so the DROP and CREATE below can
            // run.
            Connection connection = DriverManager.getConnection("jdbc:mariadb://localhost:3306/", "root", "");
            Statement statement = connection.createStatement();
            statement.execute("DROP DATABASE IF EXISTS " + db);
            statement.execute("CREATE DATABASE " + db);
            statement.execute("USE " + db);
            // The "\A" delimiter reads the whole stream as one token. The (?m) flag makes ^ and $
            // match at each line, so every line starting with -- is blanked before the split. A
            // ';' inside such a comment therefore cannot cut a statement.
            String schema = new Scanner(WebTestSupport.class.getResourceAsStream("/schema.sql"), "UTF-8")
                    .useDelimiter("\\A").next().replaceAll("(?m)^--.*$", "");
            // Splits on every ';', so schema.sql may use ';' only between statements. For example,
            // "CREATE TABLE a (x INT);\n" gives "CREATE TABLE a (x INT)" and "\n".
            for (String sql : schema.split(";")) {
                // Skips pieces that are only whitespace, such as the "\n" after the last ';'.
                if (sql.trim().length() > 0) {
                    statement.execute(sql);
                }
            }
            connection.close();
            // Set before the context loads, so anything in it that reads jdbc.url sees the test
            // database.
            System.setProperty("jdbc.url", "jdbc:mariadb://localhost:3306/" + db);
            // A file system resource loader resolves src/main/webapp against the working
            // directory, so the tests must run from the project root.
            MockServletContext servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
            // Stores the root context in the servlet context, where the DispatcherServlet finds it
            // as its parent during init.
            context = new ContextLoader().initWebApplicationContext(servletContext);
            servlet = new DispatcherServlet();
            // The name cpadmin makes the servlet load /WEB-INF/cpadmin-servlet.xml by Spring's
            // default naming.
            servlet.init(new MockServletConfig(servletContext, "cpadmin"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Callers cast the result. An unknown name makes Spring throw.
     */
    protected static Object bean(String name) {
        return context.getBean(name);
    }

    /** Signs the user in as Acegi's filters would: its stored password and roles as principal. */
    protected static void signIn(String username) {
        // By the UserDetailsService contract, an unknown user throws instead of returning null.
        // The authentication goes into SecurityContextHolder, which by default is per thread, so
        // it covers requests performed later on the same thread.
        UserDetails user = ((UserDetailsService) bean("userDetailsService")).loadUserByUsername(username);
        SecurityContextHolder.getContext().setAuthentication(
                new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities()));
    }

    /** A name no earlier run or test used. */
    protected static String unique(String prefix) {
        // Appends System.nanoTime in base 36. For example, unique("q") at nanoTime 1295 (35·36 +
        // 35) gives "qzz".
        return prefix + Long.toString(System.nanoTime(), 36);
    }

    protected MockHttpServletResponse get(String url, String... params) throws Exception {
        return perform("GET", url, params);
    }

    protected MockHttpServletResponse post(String url, String... params) throws Exception {
        return perform("POST", url, params);
    }

    /** Sends one request in this test's session; params are name, value pairs. */
    protected MockHttpServletResponse perform(String method, String url, String... params) throws Exception {
        // The limit of 2 splits only at the first '?', so a later '?' stays in the query.
        String[] pathAndQuery = url.split("\\?", 2);
        // A "/" is prepended, so callers pass the URL without a leading slash. For example,
        // "a.htm?x=1" gives the URI "/a.htm".
        MockHttpServletRequest request = new MockHttpServletRequest(method, "/" + pathAndQuery[0]);
        request.setSession(session);
        if (pathAndQuery.length > 1) {
            request.setQueryString(pathAndQuery[1]);
            // Each pair is split at its first '='. Only the value is URL-decoded, and a pair with
            // no '=' gets an empty value. For example, "x=a%20b&y" adds x="a b" and y="".
            for (String pair : pathAndQuery[1].split("&")) {
                String[] nameValue = pair.split("=", 2);
                request.addParameter(nameValue[0], java.net.URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
            }
        }
        // params must have even length, or the last name's missing value throws
        // ArrayIndexOutOfBoundsException. These are added after the query parameters, so a name
        // used in both gets both values, the query's first.
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        MockHttpServletResponse response = new MockHttpServletResponse();
        servlet.service(request, response);
        // Set only after service returns. If service throws, lastRequest still holds the previous
        // request.
        lastRequest = request;
        return response;
    }
}
