package lansatro.mmp.application.cpadmin.view;

import lansatro.mmp.application.cpadmin.model.ContentProvider;

public class DeleteContentProviderBean extends ContentProvider {

    /**
     * Kept apart from the inherited fields; the getter returns null until set.
     */
    private ContentProvider ContentProvider;

    public ContentProvider getContentProvider() {
        return ContentProvider;
    }

    public void setContentProvider(ContentProvider contentProvider) {
        this.ContentProvider = contentProvider;
    }

}
