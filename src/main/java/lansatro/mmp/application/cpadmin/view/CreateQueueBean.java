/*
 * Form backing object for one queue being created or edited. It holds the queue name, routing
 * priority, description, mode, message and an attribute table, plus its acceptors. Acceptors are
 * kept as a name list, a Vector of CreateAcceptorBean objects in the same order, and a separate
 * list of names marked for deletion. CreateQueueValidator requires only queueName to be non-empty,
 * and CreateContentProviderBean collects these beans in its queue Vector.
 */
package lansatro.mmp.application.cpadmin.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CreateQueueBean implements Serializable {
    private String accountName;
    private String queueName;
    private String flag;
    private String routingPriority;
    private String description;
    /**
     * Null until setAttributes is called, so getAttributes can return null.
     */
    private Hashtable attributes = null;
    private List acceptorList;
    private Vector acceptorVector;
    private List acceptorDeleteList;
    private String mode;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Creates the three acceptor collections empty and sets flag to "", so the add and delete
     * helpers work at once; routingPriority and the other strings stay null.
     */
    public CreateQueueBean() {
        flag = "";
        acceptorList = new ArrayList();
        acceptorVector = new Vector();
        acceptorDeleteList = new ArrayList();
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getRoutingPriority() {
        return routingPriority;
    }

    public void setRoutingPriority(String routingPriority) {
        this.routingPriority = routingPriority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List getAcceptorList() {
        return acceptorList;
    }

    public void setAcceptorList(List acceptorList) {
        this.acceptorList = acceptorList;
    }

    public Vector getAcceptorVector() {
        return acceptorVector;
    }

    public void setAcceptorVector(Vector acceptorVector) {
        this.acceptorVector = acceptorVector;
    }

    /**
     * Appends only the bean; add its name to acceptorList in the same order so
     * deleteAcceptorVectorFromList can find it by index.
     */
    public void addAcceptorToQueue(CreateAcceptorBean createAcceptorBean) {
        acceptorVector.add(createAcceptorBean);
    }

    public void addAcceptorNameToList(String acceptorName) {
        acceptorList.add(acceptorName);
    }

    /**
     * Removes only the first equal name; call deleteAcceptorVectorFromList first, because it needs
     * this name's position.
     */
    public void deleteAcceptorNameFromList(String acceptorName) {
        acceptorList.remove(acceptorName);
    }

    public List getAcceptorDeleteList() {
        return acceptorDeleteList;
    }

    public void setAcceptorDeleteList(List acceptorDeleteList) {
        this.acceptorDeleteList = acceptorDeleteList;
    }

    /**
     * The delete list is independent of acceptorList and acceptorVector; adding a name here
     * removes nothing from them.
     */
    public void addAcceptorNameToDeleteList(String acceptorName) {
        acceptorDeleteList.add(acceptorName);
    }

    /**
     * Removes the bean at the first index of the name in acceptorList. Example: with names [x, y]
     * and beans [X, Y], deleting "y" removes index 1, leaving [X]. An unknown name, or one already
     * removed from the list, gives -1, and Vector.remove throws ArrayIndexOutOfBoundsException.
     */
    public void deleteAcceptorVectorFromList(String acceptorName) {
        acceptorVector.remove(acceptorList.indexOf(acceptorName));
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public Hashtable getAttributes() {
        return attributes;
    }

    public void setAttributes(Hashtable attributes) {
        this.attributes = attributes;
    }
}
