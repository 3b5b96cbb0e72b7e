/*
 * Serializable form holder for one user: name, password, enabled flag, one chosen role and a list
 * of roles. It does no checks. Fields start null, and enable starts false.
 */
package lansatro.mmp.application.cpadmin.view;

import java.io.Serializable;
import java.util.List;

public class UserView implements Serializable {
    private String username;
    private String password;
    /**
     * Starts false. Its accessors are isEnable and setEnable, so the bean property is enable.
     */
    private boolean enable;
    private String role;
    /**
     * A raw List kept as passed in. Nothing here checks that role is one of its entries.
     */
    private List roles;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public List getRoles() {
        return roles;
    }

    public void setRoles(List roles) {
        this.roles = roles;
    }
}
