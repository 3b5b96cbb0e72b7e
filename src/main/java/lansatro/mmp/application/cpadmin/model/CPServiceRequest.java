/*
 * Serializable holder for one service request: its id, user name, keyword, content type, status
 * text and two timestamps. It does no checks, and every field starts null.
 */
package lansatro.mmp.application.cpadmin.model;

import java.io.Serializable;
import java.util.Date;

public class CPServiceRequest implements Serializable {
    /**
     * The id is a String, so any numeric form or ordering is up to the callers.
     */
    private String cpRequestId;
    private String username;
    private String keyword;
    private String contentType;
    /**
     * Free text. No set of allowed values is kept here.
     */
    private String status;
    /**
     * The setters store the Date objects passed in, not copies. A caller that later changes such a
     * Date changes this object too.
     */
    private Date createdDate;
    private Date modifiedDate;

    public String getCpRequestId() {
        return cpRequestId;
    }

    public void setCpRequestId(String cpRequestId) {
        this.cpRequestId = cpRequestId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }
}
