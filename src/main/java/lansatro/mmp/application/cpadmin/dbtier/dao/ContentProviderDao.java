package lansatro.mmp.application.cpadmin.dbtier.dao;

import lansatro.mmp.application.cpadmin.exception.ContentProviderNotFoundException;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.exception.DuplicateContentProviderException;
import lansatro.mmp.application.cpadmin.model.ContentProvider;

import java.util.List;

/**
 * Content providers are keyed by username. That key is used both for lookups and for the duplicate
 * check on create. Storage failures surface as the checked DataAccessException.
 */
public interface ContentProviderDao {
    /**
     * creates the given content provider in the system.
     *
     * @param contentProvider content provider to be added
     * @throws DataAccessException                error while accessing the host storage
     * @throws DuplicateContentProviderException if the ContentProvider is duplicated
     */
    public void createContentProvider(ContentProvider contentProvider) throws DataAccessException, DuplicateContentProviderException;

    /**
     * Search for a user in the system
     *
     * @param userName username of the ContentProvider required
     * @return ContentProvider Object of the user
     * @throws DataAccessException           error while accessing the host storage
     * @throws ContentProviderNotFoundException if the user does not exist in the system
     */
    public ContentProvider findContentProvider(String userName) throws DataAccessException, ContentProviderNotFoundException;

    /**
     * Delete the given user from the system
     *
     * @param contentProvider
     * @throws DataAccessException           error while accessing the host system
     * @throws ContentProviderNotFoundException if the user does not exist
     */
    public void deleteContentProvider(ContentProvider contentProvider) throws DataAccessException, ContentProviderNotFoundException;

    /**
     * Update the user in the system
     *
     * @param contentProvider
     * @throws DataAccessException           error while accessing the host system
     * @throws ContentProviderNotFoundException if the user does not exist
     */
    public void updateContentProvider(ContentProvider contentProvider) throws DataAccessException, ContentProviderNotFoundException;


    /**
     * Returns every stored content provider, with no filter or paging. Storage failures are
     * reported as DataAccessException, as in the other methods.
     */
    public List findAllContentProvider() throws DataAccessException;
}
