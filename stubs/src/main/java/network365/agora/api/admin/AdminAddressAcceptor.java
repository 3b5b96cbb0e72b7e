/*
 * Stand-in for the messaging server's admin API: an address acceptor as the server reports it.
 */
package network365.agora.api.admin;

import java.util.Hashtable;

/**
 * An address acceptor of a queue: its name, its plugin (the type) and its attribute values. The
 * server replaces the object when the acceptor is updated.
 */
public class AdminAddressAcceptor {

    private String name;

    private String type;

    private Hashtable attributes;

    AdminAddressAcceptor(String name, String type, Hashtable attributes) {
        this.name = name;
        this.type = type;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * A copy of the attribute values, attribute name to value of the declared type.
     */
    public Hashtable getAttributes() {
        return new Hashtable(attributes);
    }
}
