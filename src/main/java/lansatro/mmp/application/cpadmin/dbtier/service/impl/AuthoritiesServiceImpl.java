/*
 * Implements AuthoritiesService by passing each call straight to an AuthoritiesDAO, with no checks
 * or logging of its own.
 */
package lansatro.mmp.application.cpadmin.dbtier.service.impl;

import lansatro.mmp.application.cpadmin.dbtier.dao.Authorities;
import lansatro.mmp.application.cpadmin.dbtier.dao.AuthoritiesDAO;
import lansatro.mmp.application.cpadmin.dbtier.service.AuthoritiesService;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;

public class AuthoritiesServiceImpl implements AuthoritiesService {

    /**
     * Must be set through setAuthoritiesDAO before any role call; while it is null, insertRoles
     * and deleteRoles throw NullPointerException.
     */
    private AuthoritiesDAO authoritiesDAO;


    public void insertRoles(Authorities autho) throws DataAccessException {
        this.authoritiesDAO.insertRoles(autho);
    }

    public void deleteRoles(Authorities autho) throws DataAccessException {
        this.authoritiesDAO.deleteRoles(autho);
    }


    public AuthoritiesDAO getAuthoritiesDAO() {
        return authoritiesDAO;
    }

    public void setAuthoritiesDAO(AuthoritiesDAO authoritiesDAO) {
        this.authoritiesDAO = authoritiesDAO;
    }

}
