/*
 * Extends ContentProvider and also wraps a second ContentProvider in a field, so it carries two
 * separate sets of provider data. Setting an inherited field does not change the wrapped one, or
 * the other way round. It adds a keyword, a content type, a request id and a launch date.
 */
package lansatro.mmp.application.cpadmin.view;

import lansatro.mmp.application.cpadmin.model.ContentProvider;

public class ContentProviderBean extends ContentProvider {
    /**
     * Separate from the fields this class inherits. It is null until set.
     */
    private ContentProvider contentProvider;
    private String keyword;
    private String contentType;
    private String cpRequestId;
    /**
     * A String, not a Date. No parsing or format check is done here.
     */
    private String launchdate;

    public ContentProvider getContentProvider() {
        return contentProvider;
    }

    public void setContentProvider(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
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

    public String getCpRequestId() {
        return cpRequestId;
    }

    public void setCpRequestId(String cpRequestId) {
        this.cpRequestId = cpRequestId;
    }

    public String getLaunchdate() {
        return launchdate;
    }

    public void setLaunchdate(String launchdate) {
        this.launchdate = launchdate;
    }
}
