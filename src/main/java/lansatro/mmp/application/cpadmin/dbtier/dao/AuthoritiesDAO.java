/*
 * Declares the two role-row operations: adding one user–authority pair and removing a user's
 * authorities.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao;

import lansatro.mmp.application.cpadmin.exception.DataAccessException;

public interface AuthoritiesDAO {
    void insertRoles(Authorities authorities) throws DataAccessException;
    void deleteRoles(Authorities authorities) throws DataAccessException;
}
