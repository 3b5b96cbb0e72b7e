/*
 * Implements UserService by forwarding each call to a UserDAO. Any application DataAccessException
 * is logged at error level with the affected user name, and then the same exception is rethrown.
 * getUsersByUsername forwards to the DAO's findUsers, which does the partial match.
 */
package lansatro.mmp.application.cpadmin.dbtier.service.impl;

import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.dbtier.dao.UserDAO;
import lansatro.mmp.application.cpadmin.dbtier.service.UserService;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserServiceImpl implements UserService {

    private final Log logger = LogFactory.getLog(UserServiceImpl.class);

    /**
     * Must be set through setUserDAO before use. While it is null, every service method throws
     * NullPointerException, which the catch blocks do not handle.
     */
    private UserDAO userDAO;

    public SystemUser getUserByUsername(String userName)
            throws DataAccessException {
        try {
            return userDAO.getUserByUsername(userName);
        } catch (DataAccessException dataEx) {
            logger.error(
                    "Error in updating the system user [" + userName + "] ",
                    dataEx);
            throw dataEx;
        }
    }

    public void updateUser(SystemUser systemUser) throws DataAccessException {
        try {
            userDAO.updateUser(systemUser);
        } catch (DataAccessException dataEx) {
            logger.error(
                    "Error in updating the system user [" +
                            systemUser.getUsername() + "] ", dataEx);
            throw dataEx;
        }
    }

    public void addUser(SystemUser systemUser) throws DataAccessException {
        try {
            userDAO.addUser(systemUser);
        } catch (DataAccessException dataEx) {
            logger.error(
                    "Error in updating the system user [" +
                            systemUser.getUsername() + "] ", dataEx);
            throw dataEx;
        }
    }

    public void deleteUser(SystemUser systemUser) throws DataAccessException {
        try {
            userDAO.deleteUser(systemUser);
        } catch (DataAccessException dataEx) {
            logger.error(
                    "Error in updating the system user [" +
                            systemUser.getUsername() + "] ", dataEx);
            throw dataEx;
        }
    }

    public List getUsersByUsername(String username)
            throws DataAccessException {
        try {
            return userDAO.findUsers(username);
        } catch (DataAccessException dataEx) {
            logger.error(
                    "Error in updating the system user [" + username + "] ",
                    dataEx);
            throw dataEx;
        }
    }


    public UserDAO getUserDAO() {
        return userDAO;
    }

    public void setUserDAO(UserDAO userDAO) {
        this.userDAO = userDAO;
    }
}
