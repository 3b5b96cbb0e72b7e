/*
 * Serializable holder for a content provider's login name, account name, password, contact
 * details, service description, two status flags and three timestamps. It validates nothing, and
 * every field starts null or false.
 */
package lansatro.mmp.application.cpadmin.model;

import java.io.Serializable;
import java.util.Date;

public class ContentProvider implements Serializable {
    private String username;
    /**
     * Kept apart from username. Nothing here ties the two together or checks that either is set.
     */
    private String accountName;
    /**
     * Stored as given and returned by getPassword. No hashing is done here.
     */
    private String password;
    private String address;
    private String contactPerson;
    private String contactPhone;
    private String serviceDescription;
    /**
     * Starts false. Its getter and setter keep this spelling, so the JavaBeans property name is
     * accoundLocked, not accountLocked.
     */
    private boolean accoundLocked;
    private boolean accountExpired;
    /**
     * The three Date fields hold the objects passed to their setters, not copies. A later change
     * to such a Date shows here.
     */
    private Date createdDate;
    private Date modifiedDate;
    /**
     * Independent of accountExpired. Nothing here sets that flag from this date.
     */
    private Date expirationDate;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public void setServiceDescription(String serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public boolean isAccoundLocked() {
        return accoundLocked;
    }

    public void setAccoundLocked(boolean accoundLocked) {
        this.accoundLocked = accoundLocked;
    }

    public boolean isAccountExpired() {
        return accountExpired;
    }

    public void setAccountExpired(boolean accountExpired) {
        this.accountExpired = accountExpired;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }
}
