/*
 * Holds the shared logger name passed to Logger.getLogger by validators.
 */
package lansatro.mmp.application.cpadmin.util;

public class SystemConstants {

	public static final String LOGGER = "mmp";

}
