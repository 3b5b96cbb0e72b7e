/*
 * Form backing object for creating a content provider. It adds a confirmation password, a flag,
 * filter descriptions and order, persistence settings and four families of child items:
 * pre-filters, post-filters, keywords and queues. Each family keeps a name list, a Vector of beans
 * and a list of names to delete. Names and beans are appended in the same order, so a name's
 * position in the list is its bean's index in the Vector. The deleteXFromList methods rely on that
 * index, so they must run before deleteXNameFromList removes the name.
 */
package lansatro.mmp.application.cpadmin.view;

import lansatro.mmp.application.cpadmin.model.ContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class CreateContentProviderBean extends ContentProvider {
    private String confirmPassword;
    private String flag;
    /**
     * Pre-filter names in the same order as preFilterVector; deletePreFilterFromList uses a name's
     * index here as the Vector index.
     */
    private List preFilterList;
    private Vector preFilterVector;
    /**
     * Names marked for deletion. Nothing here deduplicates them or checks them against
     * preFilterList, so adding a name twice records it twice.
     */
    private List preFilterDeleteList;
    private List postFilterList;
    private Vector postFilterVector;
    private List postFilterDeleteList;
    private List keywordList;
    private Vector keywordVector;
    private List keywordDeleteList;
    private List queueList;
    private Vector queueVector;
    private List queueDeleteList;
    private String postFilterDescription;
    private String preFilterDescription;
    private String postFilterOrder;
    private String preFilterOrder;
    /**
     * Defaults to false and basePersistLevel to null until set; nothing here links the two.
     */
    private boolean persistenceEnabled;
    private String basePersistLevel;
    private String message;

    /**
     * Starts flag at "start" and all twelve collections empty, so the add and delete methods need
     * no null checks unless a setter later installs null.
     */
    public CreateContentProviderBean() {
        flag = "start";
        preFilterList = new ArrayList();
        preFilterVector = new Vector();
        preFilterDeleteList = new ArrayList();
        postFilterList = new ArrayList();
        postFilterVector = new Vector();
        postFilterDeleteList = new ArrayList();
        keywordList = new ArrayList();
        keywordVector = new Vector();
        keywordDeleteList = new ArrayList();
        queueList = new ArrayList();
        queueVector = new Vector();
        queueDeleteList = new ArrayList();

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List getPreFilterList() {
        return preFilterList;
    }

    /**
     * Replaces only the name list; preFilterVector must be replaced with beans in the same order,
     * or later index lookups remove the wrong bean.
     */
    public void setPreFilterList(List preFilterList) {
        this.preFilterList = preFilterList;
    }

    public Vector getPreFilterVector() {
        return preFilterVector;
    }

    public void setPreFilterVector(Vector preFilterVector) {
        this.preFilterVector = preFilterVector;
    }

    /**
     * Appends only the bean; pair it with addPreFilterNameToList in the same order to keep the
     * indexes aligned.
     */
    public void addPreFilterToQueue(CreatePreFilterBean createPreFilterBean) {
        preFilterVector.add(createPreFilterBean);
    }

    public void addPreFilterNameToList(String preFilterName) {
        preFilterList.add(preFilterName);
    }

    public void deletePreFilterNameFromList(String preFilterName) {
        // List.remove(Object) drops only the first equal name and changes nothing if none matches.
        preFilterList.remove(preFilterName);
    }

    public List getPreFilterDeleteList() {
        return preFilterDeleteList;
    }

    public void setPreFilterDeleteList(List preFilterDeleteList) {
        this.preFilterDeleteList = preFilterDeleteList;
    }

    public void addPreFilterNameToDeleteList(String preFilterName) {
        preFilterDeleteList.add(preFilterName);
    }

    /**
     * Removes the bean at the index of the first equal name in preFilterList. Example: with names
     * [a, b, c] and beans [A, B, C], deletePreFilterFromList("b") removes index 1, leaving [A, C];
     * deletePreFilterNameFromList("b") then leaves [a, c]. Called in the other order, or with an
     * unknown name, indexOf gives -1 and Vector.remove throws ArrayIndexOutOfBoundsException.
     */
    public void deletePreFilterFromList(String preFilterName) {
        preFilterVector.remove(preFilterList.indexOf(preFilterName));
    }

    public List getPostFilterList() {
        return postFilterList;
    }

    public void setPostFilterList(List postFilterList) {
        this.postFilterList = postFilterList;
    }

    public List getPostFilterDeleteList() {
        return postFilterDeleteList;
    }

    public void setPostFilterDeleteList(List postFilterDeleteList) {
        this.postFilterDeleteList = postFilterDeleteList;
    }

    public Vector getPostFilterVector() {
        return postFilterVector;
    }

    public void setPostFilterVector(Vector postFilterVector) {
        this.postFilterVector = postFilterVector;
    }

    /**
     * Adds the bean to postFilterVector; addPostFilterNameToList must follow in the same order for
     * later removals to find it.
     */
    public void addPostFilterToQueue(CreatePostFilterBean createPostFilterBean) {
        postFilterVector.add(createPostFilterBean);
    }

    public void addPostFilterNameToList(String postFilterName) {
        postFilterList.add(postFilterName);
    }

    public void deletePostFilterNameFromList(String postFilterName) {
        postFilterList.remove(postFilterName);
    }

    public void addPostFilterNameToDeleteList(String postFilterName) {
        postFilterDeleteList.add(postFilterName);
    }

    /**
     * Uses the name's index in postFilterList to remove from postFilterVector, so it must be
     * called before deletePostFilterNameFromList.
     */
    public void deletePostFilterFromList(String postFilterName) {
        postFilterVector.remove(postFilterList.indexOf(postFilterName));
    }

    public List getQueueList() {
        return queueList;
    }

    public void setQueueList(List queueList) {
        this.queueList = queueList;
    }

    public Vector getQueueVector() {
        return queueVector;
    }

    public void setQueueVector(Vector queueVector) {
        this.queueVector = queueVector;
    }

    public List getQueueDeleteList() {
        return queueDeleteList;
    }

    public void setQueueDeleteList(List queueDeleteList) {
        this.queueDeleteList = queueDeleteList;
    }

    /**
     * Appends a queue bean; its name must go into queueList at the same position for
     * deleteQueueFromList to locate it.
     */
    public void addQueueToQueueVector(CreateQueueBean createQueueBean) {
        queueVector.add(createQueueBean);
    }

    public void addQueueNameToList(String queueName) {
        queueList.add(queueName);
    }

    public void deleteQueueNameFromList(String queueName) {
        queueList.remove(queueName);
    }

    public void addQueueNameToDeleteList(String queueName) {
        queueDeleteList.add(queueName);
    }

    /**
     * Removes from queueVector at the first index of the name in queueList; an absent name gives
     * -1 and throws.
     */
    public void deleteQueueFromList(String queueName) {
        queueVector.remove(queueList.indexOf(queueName));
    }

    public String getPostFilterDescription() {
        return postFilterDescription;
    }

    public void setPostFilterDescription(String postFilterDescription) {
        this.postFilterDescription = postFilterDescription;
    }

    public String getPreFilterDescription() {
        return preFilterDescription;
    }

    public void setPreFilterDescription(String preFilterDescription) {
        this.preFilterDescription = preFilterDescription;
    }

    public String getPostFilterOrder() {
        return postFilterOrder;
    }

    public void setPostFilterOrder(String postFilterOrder) {
        this.postFilterOrder = postFilterOrder;
    }

    public String getPreFilterOrder() {
        return preFilterOrder;
    }

    public void setPreFilterOrder(String preFilterOrder) {
        this.preFilterOrder = preFilterOrder;
    }

    public List getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(List keywordList) {
        this.keywordList = keywordList;
    }

    public Vector getKeywordVector() {
        return keywordVector;
    }

    public void setKeywordVector(Vector keywordVector) {
        this.keywordVector = keywordVector;
    }

    public List getKeywordDeleteList() {
        return keywordDeleteList;
    }

    public void setKeywordDeleteList(List keywordDeleteList) {
        this.keywordDeleteList = keywordDeleteList;
    }

    /**
     * The keyword Vector is filled with CreatePreFilterBean objects, so code reading
     * getKeywordVector receives those beans.
     */
    public void addKeywordToQueue(CreatePreFilterBean createPreFilterBean) {
        keywordVector.add(createPreFilterBean);
    }

    public void addKeywordNameToList(String keywordName) {
        keywordList.add(keywordName);
    }

    public void deleteKeywordNameFromList(String keywordName) {
        keywordList.remove(keywordName);
    }

    public void addKeywordNameToDeleteList(String keywordName) {
        keywordDeleteList.add(keywordName);
    }

    /**
     * Same index pairing as the other families: call before deleteKeywordNameFromList, or the
     * lookup returns -1 and Vector.remove throws.
     */
    public void deleteKeywordFromList(String keywordName) {
        keywordVector.remove(keywordList.indexOf(keywordName));
    }


    public boolean isPersistenceEnabled() {
        return persistenceEnabled;
    }

    public void setPersistenceEnabled(boolean persistenceEnabled) {
        this.persistenceEnabled = persistenceEnabled;
    }

    public String getBasePersistLevel() {
        return basePersistLevel;
    }

    public void setBasePersistLevel(String basePersistLevel) {
        this.basePersistLevel = basePersistLevel;
    }
}
