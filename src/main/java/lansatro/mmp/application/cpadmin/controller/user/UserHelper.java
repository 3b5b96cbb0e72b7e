/*
 * Sits between the user controllers and the UserService and AuthoritiesService data layer. It
 * turns UserView form objects into SystemUser and Authorities records and forwards them to the
 * services. addUser, editUser and changeSystemUserPwd MD5-encode the password through
 * encodePassword before writing it, while deleteUser passes the view's password through unchanged.
 * Both services are injected through setters and must be set before any data method runs.
 * getCurrentUserRoles supplies the comma-separated role names from a classpath properties file for
 * the add-user form.
 */
package lansatro.mmp.application.cpadmin.controller.user;

import lansatro.mmp.application.cpadmin.dbtier.dao.Authorities;
import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.dbtier.service.AuthoritiesService;
import lansatro.mmp.application.cpadmin.dbtier.service.UserService;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.view.UserView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.acegisecurity.providers.encoding.Md5PasswordEncoder;

/**
 * UserHelper class act as an Interface between presentation and data-access layer.
 *
 */
public class UserHelper {
    private UserService userService;
    private AuthoritiesService authoritiesService;

    public UserService getUserService() {
        return userService;
    }

    public void setUserService(UserService userService) {
        this.userService = userService;
    }

    public AuthoritiesService getAuthoritiesService() {
        return authoritiesService;
    }

    public void setAuthoritiesService(AuthoritiesService authoritiesService) {
        this.authoritiesService = authoritiesService;
    }

    /**
     * The user row is written first, followed by one Authorities row that carries the same
     * username and the single role chosen in the form. A DataAccessException from either write
     * reaches the caller.
     */
    public void addUser(UserView userView) throws Exception {
        try {
            // create the system user object
            SystemUser systemUser = new SystemUser(userView.getUsername(),
                                                   encodePassword(userView.getPassword()),
                                                   userView.isEnable());
            userService.addUser(systemUser);
            Authorities authorities = new Authorities();
            authorities.setUsername(systemUser.getUsername());
            authorities.setAuthority(userView.getRole());
            authoritiesService.insertRoles(authorities);

        }
        catch (DataAccessException ex) {
            throw ex;
        }

    }

    public void deleteUser(UserView userView) throws Exception {
        try {
            // The service receives a SystemUser built from the view's fields, and which of those
            // fields identify the row is decided inside UserService.
            SystemUser systemUser = new SystemUser(userView.getUsername(), userView.getPassword(), userView.isEnable());
            userService.deleteUser(systemUser);
        }
        catch (DataAccessException ex) {
            throw ex;
        }
    }

    /**
     * Loads the user before changing it, so an unknown username returns false without any write.
     * Otherwise the encoded password is stored through updateUser and the method returns true.
     */
    public boolean changeSystemUserPwd(String username, String newPassword) throws Exception {
        try {
            SystemUser systemUser = userService.getUserByUsername(username);
            if (systemUser != null) {
                systemUser.setPassword(encodePassword(newPassword));
                userService.updateUser(systemUser);
            }
            else
                return false;

        } catch (DataAccessException e) {
            throw e;
        }
        return true;
    }

    public boolean editUser(UserView userView) throws Exception {
        // The whole user, including the enabled flag, is rebuilt from the view, and only the
        // submitted password is encoded before updateUser.
        SystemUser systemUser = new SystemUser(userView.getUsername(), encodePassword(userView.getPassword()), userView.isEnable());
        if(systemUser != null) {
            userService.updateUser(systemUser);
            return true;
        }
        else
            return false;
    }

    public List getUsers(String username) throws Exception {
        try {
            return userService.getUsersByUsername(username);
        }
        catch (DataAccessException ex) {
            throw ex;
        }
    }

    /**
     * Removes entries whose username equals loginUser from the list the service returned, so that
     * same list object is modified in place and returned. The comparison uses String.equals, so it
     * is case-sensitive.
     */
    public List getUsers(String searchText, String loginUser) throws Exception {
        try {
            List uList = userService.getUsersByUsername(searchText);
            for (int i = 0; i <uList.size() ; i++) {
                SystemUser systemUser = (SystemUser)uList.get(i);
                if(systemUser.getUsername().equals(loginUser)) {
                    uList.remove(i);                   
                }
            }           
            return uList;
        }
        catch (DataAccessException ex) {
            throw ex;
        }
    }
    
    public String encodePassword(String password) {
        Md5PasswordEncoder md5PasswordEncoder = new Md5PasswordEncoder();
        // A null salt means the digest depends only on the password, so equal passwords always
        // encode to equal strings.
        return md5PasswordEncoder.encodePassword(password, null);
    }
    // get the roles for the system from the properties file and returns the list of roles
    public List getCurrentUserRoles() throws Exception {
        List roles = new ArrayList();
        try {

            InputStream propertiesStream =
                    UserHelper.class.getClassLoader().getResourceAsStream("dst-cpadmin.properties");
            Properties props = new Properties();
            props.load(propertiesStream);
            propertiesStream.close();
            String role = props.getProperty("system.user.roles");
            // For example, "admin,user" yields two roles. StringTokenizer skips empty tokens, so
            // "a,,b" gives "a" and "b", and it keeps spaces, so "a, b" gives "a" and " b". A
            // missing property makes role null, and then this constructor throws
            // NullPointerException.
            StringTokenizer st = new StringTokenizer(role, ",");
            while (st.hasMoreElements()) {
                roles.add(st.nextToken());
            }
        } catch (IOException ex) {
            throw ex;
        }
        return roles;
    }
}
