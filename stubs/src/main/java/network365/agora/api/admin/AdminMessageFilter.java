/*
 * Stand-in for the messaging server's admin API: a pre or post routing filter as the server
 * reports it.
 */
package network365.agora.api.admin;

import java.util.Hashtable;

/**
 * A routing filter of an account: its name, its plugin (the type) and its attribute values. The
 * server replaces the object when the filter is updated.
 */
public class AdminMessageFilter {

    private String name;

    private String type;

    private Hashtable attributes;

    AdminMessageFilter(String name, String type, Hashtable attributes) {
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
