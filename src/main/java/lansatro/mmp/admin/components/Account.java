/*
 * Keeps one account's name and the values that ComponentManager sends on create and update, and
 * turns the server's answers about that account into lists of objects or of names. The read
 * methods all call the AdminServer field with accountName, so setAdminServer must be called before
 * any of them, or they throw NullPointerException. Nothing is cached: each read asks the server
 * again.
 */
package lansatro.mmp.admin.components;

import java.util.Vector;

import network365.agora.api.admin.AdminMessageFilter;
import network365.agora.api.admin.AdminQueue;
import network365.agora.api.admin.AdminServer;

/**
 * Handle on one account of the messaging server, named by accountName. The other fields are what
 * ComponentManager sends on create and update; the read methods ask the server about the account
 * that accountName names, in creation order.
 */
public class Account {

    /**
     * Shared by every read method. It is null until setAdminServer is called.
     */
    private AdminServer adminServer;

    private String accountName;

    private String accountDisplayName;

    private String accountDescription;

    /**
     * Kept and returned as a plain string, exactly as set. Nothing here hashes or checks it.
     */
    private String accountPassword;

    /**
     * Both flags start false and are sent as false unless a setter changes them.
     */
    private boolean enableAccount;

    private boolean enableMessagePersistance;

    /**
     * No range is checked here. The int goes to the server as set, and is 0 when never set.
     */
    private int accountPersistenceLevel;

    public void setAdminServer(AdminServer adminServer) {
        this.adminServer = adminServer;
    }

    /**
     * The account's queues as AdminQueue.
     */
    public Vector getQueues() throws Exception {
        return adminServer.getQueues(accountName);
    }

    /**
     * Fetches the queues once per call and maps each AdminQueue to its name, keeping the server's
     * order. No queues gives an empty Vector. An element that is not an AdminQueue throws
     * ClassCastException.
     */
    public Vector getQueueNames() throws Exception {
        Vector queues = getQueues();
        Vector names = new Vector();
        for (int i = 0; i < queues.size(); i++) {
            names.add(((AdminQueue) queues.get(i)).getName());
        }
        return names;
    }

    /**
     * The account's pre routing filters as AdminMessageFilter.
     */
    public Vector getPreRoutingFilters() throws Exception {
        return adminServer.getPreRoutingFilters(accountName);
    }

    /**
     * Each call asks the server again, so two calls can differ if filters were created or deleted
     * in between.
     */
    public Vector getPreRoutingFilterNames() throws Exception {
        return filterNames(getPreRoutingFilters());
    }

    /**
     * The account's post routing filters as AdminMessageFilter.
     */
    public Vector getPostRoutingFilters() throws Exception {
        return adminServer.getPostRoutingFilters(accountName);
    }

    public Vector getPostRoutingFilterNames() throws Exception {
        return filterNames(getPostRoutingFilters());
    }

    /**
     * Shared by the pre and post routing name lists. It builds a new Vector each time, so a caller
     * that changes the result does not change the list the server returned.
     */
    private Vector filterNames(Vector filters) {
        Vector names = new Vector();
        for (int i = 0; i < filters.size(); i++) {
            names.add(((AdminMessageFilter) filters.get(i)).getName());
        }
        return names;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountDisplayName() {
        return accountDisplayName;
    }

    public void setAccountDisplayName(String accountDisplayName) {
        this.accountDisplayName = accountDisplayName;
    }

    public String getAccountDescription() {
        return accountDescription;
    }

    public void setAccountDescription(String accountDescription) {
        this.accountDescription = accountDescription;
    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public boolean isEnableAccount() {
        return enableAccount;
    }

    public void setEnableAccount(boolean enableAccount) {
        this.enableAccount = enableAccount;
    }

    public boolean isEnableMessagePersistance() {
        return enableMessagePersistance;
    }

    public void setEnableMessagePersistance(boolean enableMessagePersistance) {
        this.enableMessagePersistance = enableMessagePersistance;
    }

    public int getAccountPersistenceLevel() {
        return accountPersistenceLevel;
    }

    public void setAccountPersistenceLevel(int accountPersistenceLevel) {
        this.accountPersistenceLevel = accountPersistenceLevel;
    }
}
