/*
 * Stores and queries service requests through a Hibernate template supplied by the Spring base
 * class. The write methods hand the object straight to save, update or delete and let Spring's
 * unchecked exceptions through unchanged. Each lookup builds a criteria query on one property and
 * then either returns the whole list or takes its first element. The single-result lookups return
 * null when nothing matches instead of throwing.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao.hibernate;

import lansatro.mmp.application.cpadmin.dbtier.dao.CPServiceRequestDAO;
import lansatro.mmp.application.cpadmin.model.CPServiceRequest;
import lansatro.mmp.application.cpadmin.model.CPServiceRequestStatus;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CPServiceRequestDAOImpl extends HibernateDaoSupport implements CPServiceRequestDAO {

    public void createCPServiceRequest(CPServiceRequest cpServiceRequest) throws Exception{
        try {
            HibernateTemplate ht = getHibernateTemplate();
            ht.save(cpServiceRequest);
        } catch (DataAccessException e) {
            throw e;
        }


    }

    public void updateCPServiceRequest(CPServiceRequest cpServiceRequest) throws Exception{
         try {
            HibernateTemplate ht = getHibernateTemplate();
            ht.update(cpServiceRequest);
        } catch (DataAccessException e) {
            throw e;
        }


    }

    public void deleteCPServiceRequest(CPServiceRequest cpServiceRequest) throws Exception{
        try {
            HibernateTemplate ht = getHibernateTemplate();
            ht.delete(cpServiceRequest);
        } catch (DataAccessException e) {
            throw e;
        }

    }

    public CPServiceRequest find(String cpRequestId) throws Exception {
        CPServiceRequest cpServiceRequest = null;
        HibernateTemplate ht = getHibernateTemplate();

        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CPServiceRequest.class);
        // No ordering is added, so if several rows matched, the one returned would be whichever
        // the query yields first.
        detachedCriteria.add(Expression.eq("cpRequestId", cpRequestId));

        List list = ht.findByCriteria(detachedCriteria);
        // An empty result leaves the initial null in place, so callers must check for null before
        // using the request.
        if (list != null && list.size() > 0) {
            cpServiceRequest = (CPServiceRequest) list.get(0);
        }
        return cpServiceRequest;
    }


    public List getAllRequests(String userName) throws Exception {
        HibernateTemplate ht = getHibernateTemplate();

        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CPServiceRequest.class);
        // Only requests owned by this user are returned, newest createdDate first; an unknown user
        // gives an empty list.
        detachedCriteria.add(Expression.eq("username", userName));
        detachedCriteria.addOrder(Order.desc("createdDate"));

        return ht.findByCriteria(detachedCriteria);
    }

    public CPServiceRequest findByKeyword(String keyword) throws Exception {
        CPServiceRequest cpServiceRequest = null;
        HibernateTemplate ht = getHibernateTemplate();

        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CPServiceRequest.class);
        detachedCriteria.add(Expression.eq("keyword", keyword));

        List list = ht.findByCriteria(detachedCriteria);
        // A keyword may match several requests; without an ordering, which of them comes back is
        // not fixed by the query.
        if (list != null && list.size() > 0) {
            cpServiceRequest = (CPServiceRequest) list.get(0);
        }
        return cpServiceRequest;
    }

    public CPServiceRequest findByContentType(String contentType) throws Exception {
        CPServiceRequest cpServiceRequest = null;
        HibernateTemplate ht = getHibernateTemplate();

        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CPServiceRequest.class);
        detachedCriteria.add(Expression.eq("contentType", contentType));

        List list = ht.findByCriteria(detachedCriteria);
        // As with the keyword lookup, only the first of several matching requests is returned, and
        // null is returned when there is none.
        if (list != null && list.size() > 0) {
            cpServiceRequest = (CPServiceRequest) list.get(0);
        }
        return cpServiceRequest;
    }

    public List getSubmittedRequest() {
        HibernateTemplate ht = getHibernateTemplate();

        DetachedCriteria detachedCriteria = DetachedCriteria.forClass(CPServiceRequest.class);
        // Returns requests from all users whose status is anything other than CREATED, so requests
        // in every later state are listed together, newest first.
        detachedCriteria.add(Expression.ne("status", CPServiceRequestStatus.CREATED));
        detachedCriteria.addOrder(Order.desc("createdDate"));

        return ht.findByCriteria(detachedCriteria);
    }
}
