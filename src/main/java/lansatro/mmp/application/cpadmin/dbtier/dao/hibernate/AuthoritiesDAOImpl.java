/*
 * Writes and removes rows in a roles table through plain JDBC, with the table and column names
 * supplied by setters rather than fixed in the SQL. insertRoles adds one username/authority row,
 * and deleteRoles drops all rows for a username. The names must be set before either call, because
 * the SQL is assembled from them on every call.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao.hibernate;

import lansatro.mmp.application.cpadmin.dbtier.dao.Authorities;
import lansatro.mmp.application.cpadmin.dbtier.dao.AuthoritiesDAO;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class AuthoritiesDAOImpl extends JdbcDaoSupport implements AuthoritiesDAO {

    private String authorityTableName;
    private String authorityColName;
    private String usernameColName;


    public void insertRoles(Authorities authorities) throws DataAccessException {
        try {
            StringBuffer sql = new StringBuffer();

            // The insert names no columns, so the table's first two columns must hold the username
            // and then the authority, and the table must have exactly those two columns.
            sql.append("insert into ").append(authorityTableName).append("  values  (?,?)");

            getJdbcTemplate().update(sql.toString(),
                    new Object[]{authorities.getUsername(), authorities.getAuthority()});
        } catch (org.springframework.dao.DataAccessException e) {
            // Spring's DataAccessException is unchecked and is rethrown as is, so callers receive
            // it rather than the declared application exception.
            throw e;
        }

    }

    public void deleteRoles(Authorities authorities) throws DataAccessException {
        try {
            StringBuffer sql = new StringBuffer();
            // Every authority of the user is removed, so a user holding three roles loses all
            // three in one call.
            sql.append("delete from ").append(authorityTableName).append(" where ").append(usernameColName)
                    .append("= ?");
            getJdbcTemplate().update(sql.toString(), new Object[]{authorities.getUsername()});
        } catch (org.springframework.dao.DataAccessException e) {
            throw e;
        }

    }

    public String getAuthorityTableName() {
        return authorityTableName;
    }

    public void setAuthorityTableName(String authorityTableName) {
        this.authorityTableName = authorityTableName;
    }

    public String getAuthorityColName() {
        return authorityColName;
    }

    public void setAuthorityColName(String authorityColName) {
        this.authorityColName = authorityColName;
    }

    public String getUsernameColName() {
        return usernameColName;
    }

    public void setUsernameColName(String usernameColName) {
        this.usernameColName = usernameColName;
    }
}
