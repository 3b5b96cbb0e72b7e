/*
 * Declares reading, adding, updating and deleting SystemUser accounts, plus a list lookup by user
 * name; every operation can fail with the application's DataAccessException.
 */
package lansatro.mmp.application.cpadmin.dbtier.service;

import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;

import java.util.List;

public interface UserService {
    public SystemUser getUserByUsername(String userName) throws DataAccessException;

    public void updateUser(SystemUser systemUser) throws DataAccessException;

    public void addUser(SystemUser systemUser) throws DataAccessException;

    public void deleteUser(SystemUser systemUser) throws DataAccessException;

    public List getUsersByUsername(String username) throws DataAccessException;
}
