/*
 * String names for the states a content provider service request can take.
 */
package lansatro.mmp.application.cpadmin.model;

public class CPServiceRequestStatus {
    public static String CREATED="CREATED";
    public static String SUBMITED="SUBMITTED";
    public static String ACCEPTED="ACCEPTED";
    public static String REJECTED="REJECTED";
}
