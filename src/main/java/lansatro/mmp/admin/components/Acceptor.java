package lansatro.mmp.admin.components;

import java.util.Hashtable;

import network365.agora.api.admin.AdminServer;

/**
 * Handle on one address acceptor of the messaging server, named by accountName, queueName and
 * acceptorName. acceptorPluginName and the attributes set here are what ComponentManager sends.
 */
public class Acceptor {

    private AdminServer adminServer;

    private String accountName;

    private String queueName;

    private String acceptorName;

    private String acceptorPluginName;

    private Hashtable attributes = new Hashtable();

    public void setAdminServer(AdminServer adminServer) {
        this.adminServer = adminServer;
    }

    /**
     * The named acceptor's stored attribute values, attribute name to value of the declared type.
     */
    public Hashtable getAttributes() throws Exception {
        return adminServer.getAddressAcceptor(accountName, queueName, acceptorName).getAttributes();
    }

    /**
     * The attributes to send on update, attribute name to value of the declared type.
     */
    public void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }

    Hashtable getAttributesToSend() {
        return attributes;
    }

    /**
     * Attribute name to AdminAttributeInfo for the plugin named by acceptorPluginName.
     */
    public Hashtable getAttributeInfo() throws Exception {
        return adminServer.getAddressAcceptorAttributeInfo(acceptorPluginName);
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getAcceptorName() {
        return acceptorName;
    }

    public void setAcceptorName(String acceptorName) {
        this.acceptorName = acceptorName;
    }

    public String getAcceptorPluginName() {
        return acceptorPluginName;
    }

    public void setAcceptorPluginName(String acceptorPluginName) {
        this.acceptorPluginName = acceptorPluginName;
    }
}
