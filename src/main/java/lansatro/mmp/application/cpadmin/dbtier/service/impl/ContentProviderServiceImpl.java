/*
 * Implements ContentProviderService by sending provider operations to a ContentProviderDao and
 * content-type operations to a ContentTypeDao. Most methods are a single DAO call whose result and
 * exceptions pass through unchanged. getContentProviderByType is the one place the two DAOs work
 * together: it looks up the content type, takes the user name stored on it, and then loads that
 * user's provider. Both DAOs must be set through their setters before the matching methods are
 * called.
 */
package lansatro.mmp.application.cpadmin.dbtier.service.impl;

import lansatro.mmp.application.cpadmin.dbtier.dao.ContentProviderDao;
import lansatro.mmp.application.cpadmin.dbtier.dao.ContentTypeDao;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.exception.ContentProviderNotFoundException;
import lansatro.mmp.application.cpadmin.exception.ContentTypeNotFoundException;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.exception.DuplicateContentProviderException;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.model.ContentType;

import java.util.List;

import org.apache.log4j.Logger;

public class ContentProviderServiceImpl implements ContentProviderService {

    private final static Logger logger = Logger.getLogger(ContentProviderServiceImpl.class);

    /**
     * Handles find, create, update, delete and list-all for providers; while it is null, those
     * methods throw NullPointerException.
     */
    private ContentProviderDao contentProviderDao;

    /**
     * Handles the content-type methods and the first step of getContentProviderByType.
     */
    private ContentTypeDao contentTypeDao;

    private int trialPeriod;

    public ContentProvider findContentProvider(String userName) throws
            ContentProviderNotFoundException, DataAccessException {
        return this.contentProviderDao.findContentProvider(userName);
    }

    public ContentProviderDao getContentProviderDao() {
        return contentProviderDao;
    }

    public void setContentProviderDao(ContentProviderDao contentProviderDao) {
        this.contentProviderDao = contentProviderDao;
    }

    public ContentTypeDao getContentTypeDao() {
        return contentTypeDao;
    }

    public void setContentTypeDao(ContentTypeDao contentTypeDao) {
        this.contentTypeDao = contentTypeDao;
    }

    public int getTrialPeriod() {
        return trialPeriod;
    }

    public void setTrialPeriod(int trialPeriod) {
        this.trialPeriod = trialPeriod;
    }

    public void createContentProvider(ContentProvider contentProvider) throws
            DuplicateContentProviderException, DataAccessException {


        contentProviderDao.createContentProvider(contentProvider);

    }

    public void updateContentProvider(ContentProvider contentProvider) throws
            ContentProviderNotFoundException, DataAccessException {
        this.contentProviderDao.updateContentProvider(contentProvider);
    }

    public void deleteContentProvider(ContentProvider contentProvider) throws
            ContentProviderNotFoundException, DataAccessException {
        this.contentProviderDao.deleteContentProvider(contentProvider);
    }

    public List findContentTypes(String userName, int limit, int offSet) throws
            DataAccessException, ContentTypeNotFoundException {
        return this.contentTypeDao.findContentTypes(userName, limit, offSet);

    }

    public void updateContentTypes(ContentType contentType) throws
            DataAccessException, ContentTypeNotFoundException {
        this.contentTypeDao.updateContentTypes(contentType);
    }

    public void deleteContentTypes(ContentType contentType) throws
            DataAccessException, ContentTypeNotFoundException {
        this.contentTypeDao.deleteContentTypes(contentType);
    }

    public void createContentTypes(ContentType contentType) throws
            DataAccessException {
        // The service's plural createContentTypes maps to the DAO's singular createContentType.
        contentTypeDao.createContentType(contentType);
    }

    public ContentProvider getContentProviderByType(String contentType) throws
            DataAccessException, ContentTypeNotFoundException,
            ContentProviderNotFoundException {
        try {
            // Step one resolves the type string to its ContentType. A null result means there is
            // no such type, and the lookup ends with null instead of an exception.
            ContentType contentTypeObj = contentTypeDao.findContentTypeByType(
                    contentType);
            if (contentTypeObj == null) {
                return null;
            }
            // Step two looks up the provider by the username recorded on the content type. If that
            // owner has no provider, the caller gets whatever the provider DAO gives for that
            // name: null or ContentProviderNotFoundException.
            ContentProvider contentProvider =
                    this.contentProviderDao.findContentProvider(contentTypeObj.
                            getUsername());

            if (contentProvider == null) {
                return null;
            }
            return contentProvider;

        } catch (ContentProviderNotFoundException cpnfe) {
            throw cpnfe;
        } catch (DataAccessException cpDAO) {
            throw cpDAO;
        }
    }

    public List getAllContentProviders() throws DataAccessException {
        return contentProviderDao.findAllContentProvider();
    }

}
