/*
 * Declares the two role operations, inserting and deleting an Authorities value, each able to fail
 * with the application's DataAccessException.
 */
package lansatro.mmp.application.cpadmin.dbtier.service;

import lansatro.mmp.application.cpadmin.dbtier.dao.Authorities;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;

public interface AuthoritiesService {
    public void insertRoles(Authorities autho) throws DataAccessException;

    public void deleteRoles(Authorities autho) throws DataAccessException;
}
