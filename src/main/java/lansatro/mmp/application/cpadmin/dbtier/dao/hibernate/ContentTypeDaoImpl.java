/*
 * Stores content types with a Hibernate template from the Spring base class. The two finders build
 * criteria queries and wrap Spring's data-access errors in the application's DataAccessException.
 * Create, update and delete pass the object straight to Hibernate and let Spring's exceptions
 * through unwrapped. findContentTypes pages one user's types, and findContentTypeByType accepts
 * only a unique match.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao.hibernate;

import lansatro.mmp.application.cpadmin.dbtier.dao.ContentTypeDao;
import lansatro.mmp.application.cpadmin.exception.ContentTypeNotFoundException;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.model.ContentType;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ContentTypeDaoImpl extends HibernateDaoSupport implements ContentTypeDao {

    public List findContentTypes(String userName, int limit, int offSet) throws DataAccessException, ContentTypeNotFoundException {
        // This stays null only if the query throws, and then the method throws too, so a normal
        // return is a list, empty when the user has no types.
        List<ContentType> content = null;
        System.out.println(" ContentType findContentTypes  HibernateTemplate ht = getHibernateTemplate()");
        HibernateTemplate ht = getHibernateTemplate();
        try {
            DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ContentType.class);
            detachedCriteria.add(Expression.eq("userName",userName));
            detachedCriteria.addOrder(Order.asc("userName"));
            // offSet is passed as the first row and limit as the maximum row count. The ordering
            // by userName does nothing here, since every row has the same userName.
            content = ht.findByCriteria(detachedCriteria,offSet,limit);
        } catch (org.springframework.dao.DataAccessException e) {
            // Wrapping turns Spring's unchecked exception into the application's
            // DataAccessException declared by the interface.
            throw new DataAccessException("Error in finding all users ", e);
        }
        return content;
    }

    public void updateContentTypes(ContentType contentType) throws DataAccessException, ContentTypeNotFoundException {
        HibernateTemplate ht = getHibernateTemplate();
        ht.update(contentType);
    }

    public void deleteContentTypes(ContentType contentType) throws DataAccessException, ContentTypeNotFoundException {
        HibernateTemplate ht = getHibernateTemplate();
        ht.delete(contentType);
    }

    public void createContentType(ContentType contentType) throws DataAccessException {
        HibernateTemplate ht = getHibernateTemplate();
        ht.save(contentType);
    }

    public ContentType findContentTypeByType(String contentType) throws DataAccessException, ContentTypeNotFoundException {
        HibernateTemplate ht = getHibernateTemplate();
        List conList;
        try {
            DetachedCriteria detachedCriteria = DetachedCriteria.forClass(ContentType.class);
            detachedCriteria.add(Expression.eq("contentType", contentType));
            // Ordering by the matched value has no effect, since every returned row shares it.
            detachedCriteria.addOrder(Order.asc("contentType"));
            conList = ht.findByCriteria(detachedCriteria);
            // Only an exact single match is returned: two rows of type "video" give null just as
            // zero rows do, and a null list is also treated as no match.
            if (conList == null || conList.size() != 1) {
                return null;
            }
        } catch (org.springframework.dao.DataAccessException e) {
            throw new DataAccessException("Error in finding content Type By Type", e);
        }
        // This line is reached only when the list holds exactly one element, so index 0 always
        // exists.
        return (ContentType) conList.get(0);
    }
}
