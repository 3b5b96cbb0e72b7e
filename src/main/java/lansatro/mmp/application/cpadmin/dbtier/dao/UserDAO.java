package lansatro.mmp.application.cpadmin.dbtier.dao;

import lansatro.mmp.application.cpadmin.exception.DataAccessException;

import java.util.List;

/**
 * Reads and writes SystemUser records. Every method reports storage failures as the checked
 * DataAccessException. getUserByUsername returns one user, while findUsers returns a list.
 */
public interface UserDAO {
    /**
     * creates the given user in the system.
     * @param user user to be added
     * @throws DataAccessException error while accessing the host storage
     */
    public void addUser(SystemUser user)
        throws DataAccessException;

   /**
     * Update the user
     * @param user user to be updated
     * @throws DataAccessException error while accessing the host storage
     */
    public void updateUser(SystemUser user)
        throws DataAccessException;

    /**
     * Delete the given user from the system
     * @param user
     * @throws DataAccessException error while accessing the host system
     */
    public void deleteUser(SystemUser user)
        throws DataAccessException;


    /**
     * Get user refer to the username
     * @param username
     * @throws DataAccessException error while accessing the host storage
     */
    public SystemUser getUserByUsername(String username)
        throws DataAccessException;

    /**
     * Finds users by username
     * @param userName username of the required user
     * @return list of users
     */
    public List findUsers(String userName)
        throws DataAccessException;

}
