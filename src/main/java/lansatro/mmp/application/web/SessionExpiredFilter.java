/*
 * A servlet filter that passes login page requests straight through. Any other request goes ahead
 * only if the session holds the last user name recorded at login. Otherwise the client is
 * redirected to the login page with sessionExpired=true.
 */
package lansatro.mmp.application.web;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class SessionExpiredFilter implements Filter {
    // Use a static logger.
    private static final Logger logger = Logger.getLogger(SessionExpiredFilter.class);

    public void destroy() {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
            throws IOException, ServletException {

        HttpServletRequest httpRequest = (HttpServletRequest) request;
        HttpServletResponse httpResponse = (HttpServletResponse) response;
        // Called with no argument, getSession() creates a session when none exists, so a first
        // request finds no name and is redirected.
        HttpSession session = httpRequest.getSession();

        StringBuffer requestURL = httpRequest.getRequestURL();
        String requestpath = requestURL.toString();

        // Login page requests skip the check so that the redirect below cannot loop. The match is
        // a substring test on the URL, which excludes the query string.
        if (requestpath.indexOf("login.jsp")!=-1) {
            chain.doFilter(request, response);

        } else {

            // The last user name is stored in the session by the security layer at login
            String name = (String) session.getAttribute("ACEGI_SECURITY_LAST_USERNAME");
            if (name == null) {
                // The path is built from the context path, so a context of /mmp gives
                // /mmp/login.jsp?sessionExpired=true.
                String targetUrl = httpRequest.getContextPath() + "/login.jsp?sessionExpired=true";
                logger.info("Session has been expired  ........");
                // encodeRedirectURL may add the session ID when cookies are unavailable. The chain
                // is not called here, so the original request goes no further.
                httpResponse.sendRedirect(httpResponse.encodeRedirectURL(targetUrl));

            } else {
                chain.doFilter(request, response);
            }
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {
    }

    private boolean isSessionTimedOut(HttpSession httpSession, int timeout) {
        long lastAccessedTime = httpSession.getLastAccessedTime();
        long timeElapsedSinceRequest = System.currentTimeMillis() - lastAccessedTime;

        return timeElapsedSinceRequest > timeout;
    }
}
