/*
 * Serializable holder for a user's name, password and enabled flag. It is filled either by the
 * three-argument constructor or by the setters.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao;

import java.io.Serializable;

/**
 * One row of the users table. getUserName and getUsername read the same name.
 */
public class SystemUser implements Serializable {
    private String userName;
    private String password;
    private boolean enabled;

    /**
     * Leaves both strings null and enabled false, so the setters must fill it before use.
     */
    public SystemUser() {
    }

    public SystemUser(String userName, String password, boolean enabled) {
        this.userName = userName;
        this.password = password;
        this.enabled = enabled;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Stored and returned as given. Nothing here hashes or compares it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
