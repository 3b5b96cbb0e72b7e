/*
 * Stand-in for the messaging server's admin API: the server itself, kept in memory.
 */
package network365.agora.api.admin;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Accounts with their pre routing filters, post routing filters and queues, each queue with its
 * address acceptors, all kept in creation order. The installed filter and acceptor plugins and
 * the attributes they declare are read from PLUGIN_FILE on the class path, one line a plugin:
 * <pre>
 * filter.KeywordFilter=keyword:java.lang.String:,priority:java.lang.Integer:5
 * acceptor.ShortCodeAcceptor=shortCode:java.lang.String:,priority:java.lang.Integer:1
 * </pre>
 * Each attribute is name:type:default, the type one of java.lang.Integer, java.lang.String and
 * java.lang.Double. One server is shared by all requests, so every public method is synchronized.
 */
public class AdminServer {

    public static final String PLUGIN_FILE = "/agora-plugins.properties";

    private Map<String, Map<String, AdminAttributeInfo>> messageFilterPlugins = new TreeMap<String, Map<String, AdminAttributeInfo>>();

    private Map<String, Map<String, AdminAttributeInfo>> addressAcceptorPlugins = new TreeMap<String, Map<String, AdminAttributeInfo>>();

    private Map<String, AccountEntry> accounts = new HashMap<String, AccountEntry>();

    public AdminServer() throws IOException {
        InputStream in = AdminServer.class.getResourceAsStream(PLUGIN_FILE);
        if (in == null) {
            throw new IOException(PLUGIN_FILE + " is not on the class path");
        }
        Properties properties = new Properties();
        try {
            properties.load(in);
        } finally {
            in.close();
        }
        for (String key : properties.stringPropertyNames()) {
            Map<String, AdminAttributeInfo> attributes = parseAttributes(properties.getProperty(key));
            if (key.startsWith("filter.")) {
                messageFilterPlugins.put(key.substring("filter.".length()), attributes);
            } else if (key.startsWith("acceptor.")) {
                addressAcceptorPlugins.put(key.substring("acceptor.".length()), attributes);
            } else {
                throw new IOException("Unknown plugin kind in " + PLUGIN_FILE + ": " + key);
            }
        }
    }

    private static Map<String, AdminAttributeInfo> parseAttributes(String text) throws IOException {
        Map<String, AdminAttributeInfo> attributes = new LinkedHashMap<String, AdminAttributeInfo>();
        String[] declarations = text.split(",");
        for (int i = 0; i < declarations.length; i++) {
            String[] parts = declarations[i].trim().split(":", 3);
            if (parts.length != 3) {
                throw new IOException("Attribute is not name:type:default in " + PLUGIN_FILE + ": " + declarations[i]);
            }
            String type = parts[1].trim();
            Object defaultValue;
            if (type.equals("java.lang.Integer")) {
                defaultValue = Integer.valueOf(parts[2].trim());
            } else if (type.equals("java.lang.Double")) {
                defaultValue = Double.valueOf(parts[2].trim());
            } else if (type.equals("java.lang.String")) {
                defaultValue = parts[2];
            } else {
                throw new IOException("Unsupported attribute type in " + PLUGIN_FILE + ": " + type);
            }
            attributes.put(parts[0].trim(), new AdminAttributeInfo(type, defaultValue));
        }
        return attributes;
    }

    ////// Plugins

    public synchronized Vector getInstalledMessageFilters() {
        return new Vector(messageFilterPlugins.keySet());
    }

    public synchronized Vector getInstalledAddressAcceptors() {
        return new Vector(addressAcceptorPlugins.keySet());
    }

    /**
     * Attribute name to AdminAttributeInfo for one installed filter plugin.
     */
    public synchronized Hashtable getMessageFilterAttributeInfo(String pluginName) throws Exception {
        return new Hashtable(plugin(messageFilterPlugins, pluginName));
    }

    /**
     * Attribute name to AdminAttributeInfo for one installed acceptor plugin.
     */
    public synchronized Hashtable getAddressAcceptorAttributeInfo(String pluginName) throws Exception {
        return new Hashtable(plugin(addressAcceptorPlugins, pluginName));
    }

    ////// Accounts

    public synchronized void createAccount(String accountName, String displayName, String description,
            String password, boolean enabled, boolean persistenceEnabled, int persistenceLevel) throws Exception {
        if (accounts.containsKey(accountName)) {
            throw new Exception("Account " + accountName + " already exists");
        }
        AccountEntry entry = new AccountEntry();
        setAccountFields(entry, displayName, description, password, enabled, persistenceEnabled, persistenceLevel);
        accounts.put(accountName, entry);
    }

    public synchronized void updateAccount(String accountName, String displayName, String description,
            String password, boolean enabled, boolean persistenceEnabled, int persistenceLevel) throws Exception {
        setAccountFields(account(accountName), displayName, description, password, enabled,
                persistenceEnabled, persistenceLevel);
    }

    /**
     * Removes the account with all its filters, queues and acceptors.
     */
    public synchronized void deleteAccount(String accountName) throws Exception {
        account(accountName);
        accounts.remove(accountName);
    }

    private void setAccountFields(AccountEntry entry, String displayName, String description,
            String password, boolean enabled, boolean persistenceEnabled, int persistenceLevel) {
        entry.displayName = displayName;
        entry.description = description;
        entry.password = password;
        entry.enabled = enabled;
        entry.persistenceEnabled = persistenceEnabled;
        entry.persistenceLevel = persistenceLevel;
    }

    ////// Queues

    public synchronized Vector getQueues(String accountName) throws Exception {
        return new Vector(account(accountName).queues.values());
    }

    /**
     * The named queue, or null when the account or the queue does not exist.
     */
    public synchronized AdminQueue findQueue(String accountName, String queueName) {
        AccountEntry entry = accounts.get(accountName);
        if (entry == null) {
            return null;
        }
        return entry.queues.get(queueName);
    }

    public synchronized void createQueue(String accountName, String queueName, String description) throws Exception {
        AccountEntry entry = account(accountName);
        if (entry.queues.containsKey(queueName)) {
            throw new Exception("Queue " + queueName + " already exists in account " + accountName);
        }
        entry.queues.put(queueName, new AdminQueue(queueName, description));
        entry.acceptors.put(queueName, new LinkedHashMap<String, AdminAddressAcceptor>());
    }

    public synchronized void updateQueue(String accountName, String queueName, String description) throws Exception {
        queueOwner(accountName, queueName).queues.put(queueName, new AdminQueue(queueName, description));
    }

    /**
     * Removes the queue with its acceptors.
     */
    public synchronized void deleteQueue(String accountName, String queueName) throws Exception {
        AccountEntry entry = queueOwner(accountName, queueName);
        entry.queues.remove(queueName);
        entry.acceptors.remove(queueName);
    }

    ////// Address acceptors

    public synchronized Vector getAddressAcceptors(String accountName, String queueName) throws Exception {
        return new Vector(acceptors(accountName, queueName).values());
    }

    public synchronized AdminAddressAcceptor getAddressAcceptor(String accountName, String queueName,
            String acceptorName) throws Exception {
        return addressAcceptor(accountName, queueName, acceptorName);
    }

    /**
     * The new acceptor starts with its plugin's attributes at their default values.
     */
    public synchronized void createAddressAcceptor(String accountName, String queueName, String acceptorName,
            String pluginName) throws Exception {
        Map<String, AdminAddressAcceptor> acceptors = acceptors(accountName, queueName);
        if (acceptors.containsKey(acceptorName)) {
            throw new Exception("Acceptor " + acceptorName + " already exists in queue " + queueName
                    + " of account " + accountName);
        }
        Hashtable attributes = defaults(plugin(addressAcceptorPlugins, pluginName));
        acceptors.put(acceptorName, new AdminAddressAcceptor(acceptorName, pluginName, attributes));
    }

    /**
     * Sets the given attributes that the acceptor's plugin declares, each only when its value is
     * of the declared type. The other attributes keep their values.
     */
    public synchronized void updateAddressAcceptor(String accountName, String queueName, String acceptorName,
            Hashtable attributes) throws Exception {
        AdminAddressAcceptor acceptor = addressAcceptor(accountName, queueName, acceptorName);
        Hashtable updated = updated(plugin(addressAcceptorPlugins, acceptor.getType()),
                acceptor.getAttributes(), attributes);
        acceptors(accountName, queueName).put(acceptorName,
                new AdminAddressAcceptor(acceptorName, acceptor.getType(), updated));
    }

    public synchronized void deleteAddressAcceptor(String accountName, String queueName, String acceptorName)
            throws Exception {
        addressAcceptor(accountName, queueName, acceptorName);
        acceptors(accountName, queueName).remove(acceptorName);
    }

    ////// Pre routing filters

    public synchronized Vector getPreRoutingFilters(String accountName) throws Exception {
        return new Vector(account(accountName).preRoutingFilters.values());
    }

    public synchronized AdminMessageFilter getPreRoutingFilter(String accountName, String filterName) throws Exception {
        return filter(account(accountName).preRoutingFilters, accountName, filterName);
    }

    public synchronized void createPreRoutingFilter(String accountName, String filterName, String pluginName)
            throws Exception {
        createFilter(account(accountName).preRoutingFilters, accountName, filterName, pluginName);
    }

    public synchronized void updatePreRoutingFilter(String accountName, String filterName, Hashtable attributes)
            throws Exception {
        updateFilter(account(accountName).preRoutingFilters, accountName, filterName, attributes);
    }

    public synchronized void deletePreRoutingFilter(String accountName, String filterName) throws Exception {
        deleteFilter(account(accountName).preRoutingFilters, accountName, filterName);
    }

    ////// Post routing filters

    public synchronized Vector getPostRoutingFilters(String accountName) throws Exception {
        return new Vector(account(accountName).postRoutingFilters.values());
    }

    public synchronized AdminMessageFilter getPostRoutingFilter(String accountName, String filterName) throws Exception {
        return filter(account(accountName).postRoutingFilters, accountName, filterName);
    }

    public synchronized void createPostRoutingFilter(String accountName, String filterName, String pluginName)
            throws Exception {
        createFilter(account(accountName).postRoutingFilters, accountName, filterName, pluginName);
    }

    public synchronized void updatePostRoutingFilter(String accountName, String filterName, Hashtable attributes)
            throws Exception {
        updateFilter(account(accountName).postRoutingFilters, accountName, filterName, attributes);
    }

    public synchronized void deletePostRoutingFilter(String accountName, String filterName) throws Exception {
        deleteFilter(account(accountName).postRoutingFilters, accountName, filterName);
    }

    ////// Filters of either list

    private AdminMessageFilter filter(Map<String, AdminMessageFilter> filters, String accountName,
            String filterName) throws Exception {
        AdminMessageFilter filter = filters.get(filterName);
        if (filter == null) {
            throw new Exception("Filter " + filterName + " does not exist in account " + accountName);
        }
        return filter;
    }

    /**
     * The new filter starts with its plugin's attributes at their default values.
     */
    private void createFilter(Map<String, AdminMessageFilter> filters, String accountName, String filterName,
            String pluginName) throws Exception {
        if (filters.containsKey(filterName)) {
            throw new Exception("Filter " + filterName + " already exists in account " + accountName);
        }
        Hashtable attributes = defaults(plugin(messageFilterPlugins, pluginName));
        filters.put(filterName, new AdminMessageFilter(filterName, pluginName, attributes));
    }

    private void updateFilter(Map<String, AdminMessageFilter> filters, String accountName, String filterName,
            Hashtable attributes) throws Exception {
        AdminMessageFilter filter = filter(filters, accountName, filterName);
        Hashtable updated = updated(plugin(messageFilterPlugins, filter.getType()), filter.getAttributes(), attributes);
        filters.put(filterName, new AdminMessageFilter(filterName, filter.getType(), updated));
    }

    private void deleteFilter(Map<String, AdminMessageFilter> filters, String accountName, String filterName)
            throws Exception {
        filter(filters, accountName, filterName);
        filters.remove(filterName);
    }

    ////// Lookups and attribute values

    private AccountEntry account(String accountName) throws Exception {
        AccountEntry entry = accounts.get(accountName);
        if (entry == null) {
            throw new Exception("Account " + accountName + " does not exist");
        }
        return entry;
    }

    /**
     * The account that holds the named queue.
     */
    private AccountEntry queueOwner(String accountName, String queueName) throws Exception {
        AccountEntry entry = account(accountName);
        if (!entry.queues.containsKey(queueName)) {
            throw new Exception("Queue " + queueName + " does not exist in account " + accountName);
        }
        return entry;
    }

    /**
     * The acceptors of the named queue, by name in creation order.
     */
    private Map<String, AdminAddressAcceptor> acceptors(String accountName, String queueName) throws Exception {
        return queueOwner(accountName, queueName).acceptors.get(queueName);
    }

    private AdminAddressAcceptor addressAcceptor(String accountName, String queueName, String acceptorName)
            throws Exception {
        AdminAddressAcceptor acceptor = acceptors(accountName, queueName).get(acceptorName);
        if (acceptor == null) {
            throw new Exception("Acceptor " + acceptorName + " does not exist in queue " + queueName
                    + " of account " + accountName);
        }
        return acceptor;
    }

    private Map<String, AdminAttributeInfo> plugin(Map<String, Map<String, AdminAttributeInfo>> plugins,
            String pluginName) throws Exception {
        Map<String, AdminAttributeInfo> attributeInfo = plugins.get(pluginName);
        if (attributeInfo == null) {
            throw new Exception("Plugin " + pluginName + " is not installed");
        }
        return attributeInfo;
    }

    private Hashtable defaults(Map<String, AdminAttributeInfo> attributeInfo) {
        Hashtable attributes = new Hashtable();
        for (Map.Entry<String, AdminAttributeInfo> entry : attributeInfo.entrySet()) {
            attributes.put(entry.getKey(), entry.getValue().getDefaultValue());
        }
        return attributes;
    }

    /**
     * A copy of current with the given values of declared attributes whose class is the declared
     * type.
     */
    private Hashtable updated(Map<String, AdminAttributeInfo> attributeInfo, Hashtable current, Hashtable given) {
        Hashtable attributes = new Hashtable(current);
        for (Iterator it = given.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            AdminAttributeInfo info = attributeInfo.get(entry.getKey());
            if (info != null && info.getAttributeType().equals(entry.getValue().getClass().getName())) {
                attributes.put(entry.getKey(), entry.getValue());
            }
        }
        return attributes;
    }

    private static class AccountEntry {
        String displayName;
        String description;
        String password;
        boolean enabled;
        boolean persistenceEnabled;
        int persistenceLevel;
        Map<String, AdminMessageFilter> preRoutingFilters = new LinkedHashMap<String, AdminMessageFilter>();
        Map<String, AdminMessageFilter> postRoutingFilters = new LinkedHashMap<String, AdminMessageFilter>();
        Map<String, AdminQueue> queues = new LinkedHashMap<String, AdminQueue>();
        Map<String, Map<String, AdminAddressAcceptor>> acceptors = new HashMap<String, Map<String, AdminAddressAcceptor>>();
    }
}
