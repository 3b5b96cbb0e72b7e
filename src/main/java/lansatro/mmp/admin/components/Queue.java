package lansatro.mmp.admin.components;

import java.util.Vector;

import network365.agora.api.admin.AdminAddressAcceptor;
import network365.agora.api.admin.AdminQueue;
import network365.agora.api.admin.AdminServer;

/**
 * Handle on one queue of the messaging server, named by accountName and queueName.
 * queueDescription is what ComponentManager sends on create and update.
 */
public class Queue {

    private AdminServer adminServer;

    private String accountName;

    private String queueName;

    private String queueDescription;

    public void setAdminServer(AdminServer adminServer) {
        this.adminServer = adminServer;
    }

    /**
     * The queue's address acceptors as AdminAddressAcceptor, in creation order.
     */
    public Vector getAcceptors() throws Exception {
        return adminServer.getAddressAcceptors(accountName, queueName);
    }

    public Vector getAcceptorNames() throws Exception {
        Vector acceptors = getAcceptors();
        Vector names = new Vector();
        for (int i = 0; i < acceptors.size(); i++) {
            names.add(((AdminAddressAcceptor) acceptors.get(i)).getName());
        }
        return names;
    }

    /**
     * The server's description of the named queue, or the description set here when the server
     * has no such queue (yet).
     */
    public String getQueueDescription() {
        AdminQueue adminQueue = adminServer.findQueue(accountName, queueName);
        if (adminQueue == null) {
            return queueDescription;
        }
        return adminQueue.getDescription();
    }

    public void setQueueDescription(String queueDescription) {
        this.queueDescription = queueDescription;
    }

    /**
     * The description set here, as ComponentManager sends it.
     */
    String getDescriptionToSend() {
        return queueDescription;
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
}
