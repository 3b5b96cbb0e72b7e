/*
 * Declares the operations on content providers, which are keyed by user name, and on their content
 * types. Not-found and duplicate cases surface as the application's own checked exceptions,
 * alongside DataAccessException for storage failures.
 */
package lansatro.mmp.application.cpadmin.dbtier.service;

import lansatro.mmp.application.cpadmin.exception.ContentProviderNotFoundException;
import lansatro.mmp.application.cpadmin.exception.ContentTypeNotFoundException;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.exception.DuplicateContentProviderException;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.model.ContentType;

import java.util.List;

public interface ContentProviderService {

    public ContentProvider findContentProvider(String userName) throws
            ContentProviderNotFoundException, DataAccessException;

    public void createContentProvider(ContentProvider contentProvider) throws
            DuplicateContentProviderException, DataAccessException;

    public void updateContentProvider(ContentProvider contentProvider) throws
            ContentProviderNotFoundException, DataAccessException;

    public void deleteContentProvider(ContentProvider contentProvider) throws
            ContentProviderNotFoundException, DataAccessException;

    /**
     * Returns the content types of one user; the shown implementation passes limit and offSet to
     * the DAO unchanged.
     */
    public List findContentTypes(String userName, int limit, int offSet) throws
            DataAccessException, ContentTypeNotFoundException;

    public void updateContentTypes(ContentType contentType) throws
            DataAccessException, ContentTypeNotFoundException;

    public void deleteContentTypes(ContentType contentType) throws
            DataAccessException, ContentTypeNotFoundException;

    public void createContentTypes(ContentType contentType) throws
            DataAccessException;

    /**
     * Resolves a provider through the content type that names it. The shown implementation returns
     * null, rather than throwing, when the type lookup finds nothing.
     */
    public ContentProvider getContentProviderByType(String contentType) throws
            DataAccessException, ContentTypeNotFoundException,
            ContentProviderNotFoundException;

    public List getAllContentProviders() throws DataAccessException;

}
