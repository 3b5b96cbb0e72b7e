/*
 * Stand-in for the messaging server's admin API: one attribute that a plugin declares.
 */
package network365.agora.api.admin;

/**
 * The declared type of a plugin attribute, as a class name such as "java.lang.Integer", and the
 * value a new filter or acceptor of that plugin starts with.
 */
public class AdminAttributeInfo {

    private String attributeType;

    private Object defaultValue;

    AdminAttributeInfo(String attributeType, Object defaultValue) {
        this.attributeType = attributeType;
        this.defaultValue = defaultValue;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
