/*
 * Serializable holder tying a content type string to a user name, a keyword and a launch date. All
 * fields start null.
 */
package lansatro.mmp.application.cpadmin.model;

import java.io.Serializable;
import java.util.Date;

public class ContentType implements Serializable {
    private String contentType;
    /**
     * The field is userName, but its accessors are getUsername and setUsername, so the bean
     * property name is username.
     */
    private String userName;
    private String keyword;
    /**
     * Holds the Date passed in, not a copy.
     */
    private Date launchedDate;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUsername() {
        return userName;
    }

    public void setUsername(String username) {
        this.userName = username;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Date getLaunchedDate() {
        return launchedDate;
    }

    public void setLaunchedDate(Date launchedDate) {
        this.launchedDate = launchedDate;
    }
}
