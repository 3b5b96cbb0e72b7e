/*
 * Stores and reads system user accounts in one database table through Spring JDBC. The table name
 * and the username, password and enabled column names come from setters rather than being fixed in
 * the code. Writes go through the inherited JdbcTemplate, while reads build a RowSetMapper query
 * whose mapRow turns each row into a SystemUser. The SQL in these methods is assembled by joining
 * strings with those four names, so every name must be set, along with the inherited data source,
 * before any method runs.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao.hibernate;

import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.dbtier.dao.UserDAO;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.object.MappingSqlQuery;

public class UserDAOImpl extends JdbcDaoSupport implements UserDAO {

    static Logger logger = Logger.getLogger(UserDAOImpl.class.getName());


    private String usertablename;

    private String usernameColName;

    private String passwordColName;

    private String enabledColName;


    public UserDAOImpl() {
    }


    /**
     * Runs a query with no bound parameters. A new RowSetMapper is built and compiled on each
     * call, and every row of the result must carry the three configured columns.
     */
    public List getDetails(String query) {
        RowSetMapper rsm = new RowSetMapper(getDataSource(), query);
        return rsm.execute();
    }

    /**
     * Runs a query that takes a single string parameter and maps the rows to users.
     */
    private List getDetails(String query, String value) {
        RowSetMapper rsm = new RowSetMapper(getDataSource(), query,
                new SqlParameter(Types.VARCHAR));
        return rsm.execute(new Object[]{value});
    }

    /**
     * This is a non-static inner class, so mapRow reads the enclosing DAO's column-name fields
     * when each row is mapped, not when the query is built.
     */
    private class RowSetMapper extends MappingSqlQuery {

        public RowSetMapper(DataSource ds, String sql) {
            super(ds, sql);
            compile();
        }

        public RowSetMapper(DataSource ds, String sql, SqlParameter parameter) {
            super(ds, sql);
            // The parameter is declared before compile because Spring rejects parameter
            // declarations once an operation is compiled.
            declareParameter(parameter);
            compile();
        }

        /**
         * Columns are read by name, so a select * works whatever their order, but a missing column
         * makes getString or getBoolean throw SQLException.
         */
        protected Object mapRow(ResultSet rs, int rownum) throws SQLException {
            SystemUser user = new SystemUser();

            user.setUserName(rs.getString(usernameColName));
            user.setPassword(rs.getString(passwordColName));
            user.setEnabled(rs.getBoolean(enabledColName));

            return user;
        }

    }

    public void addUser(SystemUser systemUser) throws DataAccessException {

        try {

            // The insert names no columns, so the table must have exactly three columns, in the
            // order username, password, enabled.
            String insertSQL = "insert into " + usertablename + " values (?,?,?)";

            getJdbcTemplate().update(insertSQL, new Object[]{
                    systemUser.getUsername(), systemUser.getPassword(),
                    Boolean.valueOf(systemUser.isEnabled())});

        } catch (org.springframework.dao.DataAccessException sdae) {
            // Spring's DataAccessException is unchecked, so it is rethrown as is rather than
            // converted into the application's own exception.
            throw sdae;

        }
    }

    public void updateUser(SystemUser systemUser) throws DataAccessException {
        logger.debug("updating systemUser " + systemUser.getUserName());
        try {
            String sqlupdate =
                    "update " + usertablename + " set " + passwordColName +
                            "=? ," + enabledColName + " =?  where " +
                            usernameColName + "=?";
            Object[] params = new Object[3];
            params[0] = systemUser.getPassword();
            // The enabled flag is bound as the text "1" for true and "0" for false.
            if (systemUser.isEnabled()) {
                params[1] = String.valueOf(1);
            } else {
                params[1] = String.valueOf(0);
            }
            params[2] = systemUser.getUserName();
            getJdbcTemplate().update(sqlupdate, params);
        } catch (org.springframework.dao.DataAccessException sdae) {
            // Only this method converts the Spring exception into the application's checked
            // DataAccessException, whose message carries the Spring exception's toString text.
            throw new DataAccessException("error in updating systemUser " +
                    sdae);
        }
    }

    public void deleteUser(SystemUser systemUser) throws DataAccessException {
        try {
            String deleteSQL = "delete from " + usertablename + " where " +
                    usernameColName + " = ?";
            getJdbcTemplate().update(deleteSQL,
                    new Object[]{systemUser.getUsername()});

        } catch (org.springframework.dao.DataAccessException sdae) {
            throw sdae;

        }
    }

    public SystemUser getUserByUsername(String userName)
            throws DataAccessException {
        try {
            String sqlSelect =
                    " select * from " + usertablename + " where  " +
                            usernameColName + "=?";

            List userList = this.getDetails(sqlSelect, userName);
            // Any row count other than one returns null, so an unknown name and a name stored
            // twice both give null. For example, two matching rows yield null, not the first row.
            if (userList.size() != 1) {
                return null;
            }

            return (SystemUser) userList.get(0);
        } catch (org.springframework.dao.DataAccessException sdae) {
            throw sdae;

        }
    }

    public List findUsers(String username) throws DataAccessException {

        try {
            String sqlSelect =
                    " select * from " + usertablename + " where  " +
                            usernameColName + " like ? ";

            // The argument is wrapped in % wildcards, so "ann" matches "joanne" and "anna". An
            // empty string matches every row, a null becomes the literal text "%null%", and any %
            // or _ in the input also acts as a wildcard.
            return this.getDetails(sqlSelect, "%" + username + "%");
        } catch (org.springframework.dao.DataAccessException sdae) {
            throw sdae;

        }
    }

    public String getUsernameColName() {
        return usernameColName;
    }

    public void setUsernameColName(String usernameColName) {
        this.usernameColName = usernameColName;
    }

    public String getPasswordColName() {
        return passwordColName;
    }

    public void setPasswordColName(String passwordColName) {
        this.passwordColName = passwordColName;
    }

    public String getEnabledColName() {
        return enabledColName;
    }

    public void setEnabledColName(String enabledColName) {
        this.enabledColName = enabledColName;
    }

    public String getUsertablename() {
        return usertablename;
    }

    public void setUsertablename(String usertablename) {
        this.usertablename = usertablename;
    }


}
