/*
 * A view bean that is itself a ContentProvider through inheritance and also holds a second,
 * separate ContentProvider in its own field.
 */
package lansatro.mmp.application.cpadmin.view;

import lansatro.mmp.application.cpadmin.model.ContentProvider;

public class DeleteContentProviderBean extends ContentProvider {

    private ContentProvider contentProvider;

    public ContentProvider getContentProvider() {
        return contentProvider;
    }

    public void setContentProvider(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
    }

}
