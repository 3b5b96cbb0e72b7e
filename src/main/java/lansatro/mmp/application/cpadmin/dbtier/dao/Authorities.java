/*
 * Pairs a user name with one authority string as a serializable holder. It does no checks, and
 * both fields stay null until set.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao;

import java.io.Serializable;

public class Authorities implements Serializable {
    private String username;
    private String authority;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }
}
