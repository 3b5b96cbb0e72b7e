/*
 * Serializable form holder for the old password, the new password and its confirmation, all kept
 * as plain strings. Nothing here compares new with confirm or checks the old one, so callers must
 * do those checks.
 */
package lansatro.mmp.application.cpadmin.view;

import java.io.Serializable;

public class ChgPasswordView implements Serializable {
    private String oldPassword;
    private String newPassword;
    /**
     * Starts null like the others. An empty form field and a missing one look the same only if the
     * caller makes them so.
     */
    private String confirmPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
