package lansatro.mmp.admin.components;

import java.util.Hashtable;

import network365.agora.api.admin.AdminServer;

/**
 * Handle on one post routing filter of the messaging server, named by accountName and
 * filterName. filterPluginName and the attributes set here are what ComponentManager sends.
 */
public class PostRoutingFilter {

    private AdminServer adminServer;

    private String accountName;

    private String filterName;

    private String filterPluginName;

    private Hashtable attributes = new Hashtable();

    public void setAdminServer(AdminServer adminServer) {
        this.adminServer = adminServer;
    }

    /**
     * The named filter's stored attribute values, attribute name to value of the declared type.
     */
    public Hashtable getAttributes() throws Exception {
        return adminServer.getPostRoutingFilter(accountName, filterName).getAttributes();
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
     * Attribute name to AdminAttributeInfo for the plugin named by filterPluginName.
     */
    public Hashtable getAttributeInfo() throws Exception {
        return adminServer.getMessageFilterAttributeInfo(filterPluginName);
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterPluginName() {
        return filterPluginName;
    }

    public void setFilterPluginName(String filterPluginName) {
        this.filterPluginName = filterPluginName;
    }
}
