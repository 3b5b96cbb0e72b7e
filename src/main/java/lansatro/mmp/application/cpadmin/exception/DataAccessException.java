/*
 * Checked exception with a message and optional cause; AdduserValidator catches it from a user
 * lookup and reports a system error.
 */
package lansatro.mmp.application.cpadmin.exception;

import org.apache.log4j.Logger;

public class DataAccessException extends Exception {

	static Logger logger = Logger.getLogger(DataAccessException.class.getName());
    
    public DataAccessException(String s) {
		super(s);
    }

    public DataAccessException(String s,Throwable throwable) {
		super(s, throwable);
    }
}
