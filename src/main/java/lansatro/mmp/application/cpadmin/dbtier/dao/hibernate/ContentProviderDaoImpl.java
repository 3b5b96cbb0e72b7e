package lansatro.mmp.application.cpadmin.dbtier.dao.hibernate;

import lansatro.mmp.application.cpadmin.dbtier.dao.ContentProviderDao;
import lansatro.mmp.application.cpadmin.exception.ContentProviderNotFoundException;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.exception.DuplicateContentProviderException;
import lansatro.mmp.application.cpadmin.model.ContentProvider;

import java.util.Calendar;
import java.util.List;

import javax.sql.DataSource;

import org.acegisecurity.providers.encoding.MessageDigestPasswordEncoder;
import org.apache.log4j.Logger;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Persists content providers with Hibernate. New providers are checked for duplicates and have
 * their password hashed by the injected encoder before saving, so setEncoder must be called before
 * createContentProvider.
 */
public class ContentProviderDaoImpl extends HibernateDaoSupport implements ContentProviderDao {
    private static Logger logger = Logger.getLogger(ContentProviderDaoImpl.class.getName());
    private MessageDigestPasswordEncoder encoder;
    private JdbcTemplate jdbcTemplate;

    public void createContentProvider(ContentProvider contentProvider) throws DataAccessException, DuplicateContentProviderException {
        HibernateTemplate ht = getHibernateTemplate();

        //check existence of the content provider
        Object userFromDb = ht.get(ContentProvider.class, contentProvider.getUsername());
        // First duplicate check: a primary-key lookup by username finds any provider already
        // stored under that key.
        if (userFromDb != null) {
            throw new DuplicateContentProviderException("User with username= " + contentProvider.getUsername() +
                    " already exists");
        }
        //check if there is already an entry with the same username
        if (contentProvider.getUsername() != null) {
            // The second check queries the username property and runs only when a username is set.
            // The duplicate exception raised inside the try is not a Spring exception, so the
            // catch below does not intercept it and it reaches the caller.
            DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ContentProvider.class);
            detachedCriteria.add(Expression.eq("username", contentProvider.getUsername()));

            try {
                List foundUsers = ht.findByCriteria(detachedCriteria);
                if (foundUsers.size() > 0) {
                    throw new DuplicateContentProviderException("Content Provider= " + contentProvider.getUsername() +
                            " already exists");
                }
            } catch (org.springframework.dao.DataAccessException e) {
                throw new DataAccessException("Error in searching users ", e);
            }
        }
        //if everything is okay encode password and save
        encodePassword(contentProvider);
        // The creation time comes from the server clock at save time and overwrites any value
        // already on the object.
        contentProvider.setCreatedDate(Calendar.getInstance().getTime());

        try {
            ht.save(contentProvider);
        } catch (org.springframework.dao.DataAccessException e) {
            System.out.println(e.toString());
            throw new DataAccessException("Error in creating the user", e);
        } finally {
            // Flush and clear run whether or not the save failed, and clearing detaches every
            // object the session holds. Any error here is only logged, so it cannot replace the
            // exception from a failed save.
            if (ht != null)
                try {
                    ht.flush();
                    ht.clear();
                } catch (Throwable t) {
                    logger.error("Received an error in the finalization part");
                }
        }
    }


    private void encodePassword(ContentProvider contentProvider) {
        contentProvider.setPassword(encoder.encodePassword(contentProvider.getPassword(), null));
    }


    /**
     * Each call builds a new JdbcTemplate over the given data source and replaces any earlier one;
     * getJdbcTemplate returns that template.
     */
    public void setDataSource(DataSource dataSource) {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }

    public ContentProvider findContentProvider(String userName) throws DataAccessException, ContentProviderNotFoundException {
        ContentProvider contentProvider = null;
        System.out.println(" ContentProvider findContentProvider  HibernateTemplate ht = getHibernateTemplate()");
        HibernateTemplate ht = getHibernateTemplate();
        System.out.println("Object userFromDb = ht.get(ContentProvider.class, userName.trim());");
        // The name is trimmed before the primary-key lookup, so " acme " finds "acme". A null name
        // fails here with a NullPointerException, and the not-found message shows the untrimmed
        // name.
        Object userFromDb = ht.get(ContentProvider.class, userName.trim());
        // The method never returns null: a missing provider always raises
        // ContentProviderNotFoundException.
        if (userFromDb == null) {
            throw new ContentProviderNotFoundException("ContentProvider [" + userName + "] does not exist in the system.");
        } else {
            contentProvider = (ContentProvider) userFromDb;
        }
        return contentProvider;
    }


    public List findAllContentProvider() throws DataAccessException {
        HibernateTemplate ht = getHibernateTemplate();
        // Returns every stored provider, with no paging or ordering.
        return ht.loadAll(ContentProvider.class);
    }


    public void deleteContentProvider(ContentProvider contentProvider) throws DataAccessException, ContentProviderNotFoundException {
        HibernateTemplate ht = getHibernateTemplate();
        // No existence check is made here, and Hibernate failures reach callers as Spring's
        // unchecked exceptions rather than the declared ones; the update below behaves the same
        // way.
        ht.delete(contentProvider);
    }


    public void updateContentProvider(ContentProvider contentProvider) throws DataAccessException, ContentProviderNotFoundException {
        HibernateTemplate ht = getHibernateTemplate();
        ht.update(contentProvider);
    }


    public void setEncoder(MessageDigestPasswordEncoder encoder) {
        this.encoder = encoder;
    }
}
