/*
 * A view bean that adds an untyped list of content providers and a message string to the inherited
 * ContentProvider members.
 */
package lansatro.mmp.application.cpadmin.view;

import lansatro.mmp.application.cpadmin.model.ContentProvider;

import java.util.List;

public class DisplayContentProviderBean extends ContentProvider {

    /**
     * This field has no access modifier, so other classes in this package can reach it directly;
     * because the list is raw, callers must cast its elements.
     */
    List contentProviders;
    private String message;

    public List getContentProviders() {
        return contentProviders;
    }

    public void setContentProviders(List contentProviders) {
        this.contentProviders = contentProviders;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
