/*
 * Serializable form state for creating an address acceptor. It holds the account, queue and
 * acceptor names, the chosen plugin name, two free-text markers, the list of installed acceptor
 * plugins and the attribute table. Unlike Acceptor, attributes starts null, so readers must check
 * for null before use.
 */
package lansatro.mmp.application.cpadmin.view;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

public class CreateAcceptorBean implements Serializable {
    private String accountName;
    private String queueName;
    private String acceptorName;
    private String pluginName;
    /**
     * flag and mode are plain strings. No allowed values are checked here.
     */
    private String flag;
    private String mode;
    /**
     * Raw List filled by the caller. It is null until set.
     */
    private List installedAddressAcceptors;
    /**
     * Starts null, not empty. The setter keeps the table passed in, not a copy.
     */
    private Hashtable attributes;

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

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List getInstalledAddressAcceptors() {
        return installedAddressAcceptors;
    }

    public void setInstalledAddressAcceptors(List installedAddressAcceptors) {
        this.installedAddressAcceptors = installedAddressAcceptors;
    }

    public Hashtable getAttributes() {
        return attributes;
    }

    public void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }
}
