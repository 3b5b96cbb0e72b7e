package lansatro.mmp.admin.components;

import java.util.List;

import network365.agora.api.admin.AdminServer;

/**
 * Sends components to the messaging server: create, update and delete send the component's
 * current fields, and the server refuses with an exception what it cannot do (a duplicate name,
 * a missing account, queue or component, a plugin that is not installed).
 */
public class ComponentManager {

    private AdminServer adminServer;

    public void setAdminServer(AdminServer adminServer) {
        this.adminServer = adminServer;
    }

    /**
     * Names of the installed address acceptor plugins.
     */
    public List getInstalledAddressAcceptors() throws Exception {
        return adminServer.getInstalledAddressAcceptors();
    }

    /**
     * Names of the installed message filter plugins, for pre and post routing filters alike.
     */
    public List getInstalledMessageFilters() throws Exception {
        return adminServer.getInstalledMessageFilters();
    }

    ////// Create

    public void create(Account account) throws Exception {
        adminServer.createAccount(account.getAccountName(), account.getAccountDisplayName(),
                account.getAccountDescription(), account.getAccountPassword(), account.isEnableAccount(),
                account.isEnableMessagePersistance(), account.getAccountPersistenceLevel());
    }

    public void create(Queue queue) throws Exception {
        adminServer.createQueue(queue.getAccountName(), queue.getQueueName(), queue.getDescriptionToSend());
    }

    /**
     * The new acceptor starts with its plugin's default attribute values.
     */
    public void create(Acceptor acceptor) throws Exception {
        adminServer.createAddressAcceptor(acceptor.getAccountName(), acceptor.getQueueName(),
                acceptor.getAcceptorName(), acceptor.getAcceptorPluginName());
    }

    /**
     * The new filter starts with its plugin's default attribute values.
     */
    public void create(PreRoutingFilter preRoutingFilter) throws Exception {
        adminServer.createPreRoutingFilter(preRoutingFilter.getAccountName(), preRoutingFilter.getFilterName(),
                preRoutingFilter.getFilterPluginName());
    }

    /**
     * The new filter starts with its plugin's default attribute values.
     */
    public void create(PostRoutingFilter postRoutingFilter) throws Exception {
        adminServer.createPostRoutingFilter(postRoutingFilter.getAccountName(), postRoutingFilter.getFilterName(),
                postRoutingFilter.getFilterPluginName());
    }

    ////// Update

    public void update(Account account) throws Exception {
        adminServer.updateAccount(account.getAccountName(), account.getAccountDisplayName(),
                account.getAccountDescription(), account.getAccountPassword(), account.isEnableAccount(),
                account.isEnableMessagePersistance(), account.getAccountPersistenceLevel());
    }

    public void update(Queue queue) throws Exception {
        adminServer.updateQueue(queue.getAccountName(), queue.getQueueName(), queue.getDescriptionToSend());
    }

    /**
     * Sends the attributes set on the acceptor; the server keeps the ones it is not given.
     */
    public void update(Acceptor acceptor) throws Exception {
        adminServer.updateAddressAcceptor(acceptor.getAccountName(), acceptor.getQueueName(),
                acceptor.getAcceptorName(), acceptor.getAttributesToSend());
    }

    /**
     * Sends the attributes set on the filter; the server keeps the ones it is not given.
     */
    public void update(PreRoutingFilter preRoutingFilter) throws Exception {
        adminServer.updatePreRoutingFilter(preRoutingFilter.getAccountName(), preRoutingFilter.getFilterName(),
                preRoutingFilter.getAttributesToSend());
    }

    /**
     * Sends the attributes set on the filter; the server keeps the ones it is not given.
     */
    public void update(PostRoutingFilter postRoutingFilter) throws Exception {
        adminServer.updatePostRoutingFilter(postRoutingFilter.getAccountName(), postRoutingFilter.getFilterName(),
                postRoutingFilter.getAttributesToSend());
    }

    ////// Delete

    /**
     * Deletes the account with everything it holds.
     */
    public void delete(Account account) throws Exception {
        adminServer.deleteAccount(account.getAccountName());
    }

    /**
     * Deletes the queue with its acceptors.
     */
    public void delete(Queue queue) throws Exception {
        adminServer.deleteQueue(queue.getAccountName(), queue.getQueueName());
    }

    public void delete(Acceptor acceptor) throws Exception {
        adminServer.deleteAddressAcceptor(acceptor.getAccountName(), acceptor.getQueueName(),
                acceptor.getAcceptorName());
    }

    public void delete(PreRoutingFilter preRoutingFilter) throws Exception {
        adminServer.deletePreRoutingFilter(preRoutingFilter.getAccountName(), preRoutingFilter.getFilterName());
    }

    public void delete(PostRoutingFilter postRoutingFilter) throws Exception {
        adminServer.deletePostRoutingFilter(postRoutingFilter.getAccountName(), postRoutingFilter.getFilterName());
    }
}
