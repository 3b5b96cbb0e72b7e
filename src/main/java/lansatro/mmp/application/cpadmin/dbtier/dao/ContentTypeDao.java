package lansatro.mmp.application.cpadmin.dbtier.dao;

import lansatro.mmp.application.cpadmin.exception.ContentTypeNotFoundException;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.model.ContentType;

import java.util.List;

/**
 * Content types are stored per user. In findContentTypes, offSet is the index of the first row and
 * limit the most rows returned, so limit 10 with offSet 20 gives rows 21 to 30.
 * findContentTypeByType returns null rather than throwing when zero or several types match.
 */
public interface ContentTypeDao {

    /**
     * Search for content types in the system by user
     *
     * @param userName UserName
     * @param limit    maximum results passed to the query
     * @param offSet   first result passed to the query
     * @return List object of ContentType
     * @throws DataAccessException          error while accessing the host storage
     * @throws ContentTypeNotFoundException if the contentType does not exist in the system
     */
    public List findContentTypes(String userName, int limit, int offSet) throws DataAccessException, ContentTypeNotFoundException;

    /**
     * Update the content type
     *
     * @param contentType ContentType
     * @throws DataAccessException          error while accessing the host system
     * @throws ContentTypeNotFoundException if the contentType does not exist
     */
    public void updateContentTypes(ContentType contentType) throws DataAccessException, ContentTypeNotFoundException;

    /**
     * Delete the content type
     *
     * @param contentType contentType
     * @throws DataAccessException          error while accessing the host system
     * @throws ContentTypeNotFoundException if the contentType does not exist
     */
    public void deleteContentTypes(ContentType contentType) throws DataAccessException, ContentTypeNotFoundException;

    /**
     * Add contentType
     *
     * @param contentType contentType
     * @throws DataAccessException error while accessing the host system
     */
    public void createContentType(ContentType contentType) throws DataAccessException;

    /**
     * Search for a content type in the system by content type
     *
     * @param contentType content type
     * @return ContentType object
     * @throws DataAccessException          error while accessing the host storage
     * @throws ContentTypeNotFoundException if the contentType does not exist in the system
     */
    public ContentType findContentTypeByType(String contentType) throws DataAccessException, ContentTypeNotFoundException;

}
