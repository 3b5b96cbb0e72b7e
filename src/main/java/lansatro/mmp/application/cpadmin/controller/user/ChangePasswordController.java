/*
 * Changes the password of the currently authenticated user. onSubmit takes the username from the
 * Acegi security context principal, not from the form, and reads only the new password from the
 * bound ChgPasswordView. It then asks UserHelper to store the MD5-encoded value. A false result or
 * a DataAccessException puts "system.error" on the oldPassword field and shows the form again. On
 * success the session's remembered last username is cleared before the success view is returned.
 */
package lansatro.mmp.application.cpadmin.controller.user;

import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.view.ChgPasswordView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class ChangePasswordController extends SimpleFormController {
    private final Log logger = LogFactory.getLog(ChangePasswordController.class);
    private UserHelper userHelper;

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse httpServletResponse, Object object,
                                    BindException errors) throws Exception {
        if(logger.isDebugEnabled()) {
            logger.debug("Change Password controller called");
        }
        ChgPasswordView changePasswordView = (ChgPasswordView) object;
        try {
            // The cast assumes the principal is an Acegi User. A different principal type throws
            // ClassCastException, and the catch below does not handle it because it only takes
            // DataAccessException.
            User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            boolean isUpdated = userHelper.changeSystemUserPwd(user.getUsername(), changePasswordView.getNewPassword());
            // changeSystemUserPwd returns false only when no stored user has this username, and in
            // that case nothing is written.
            if (!isUpdated) {
                logger.error("Error  changing password user ["+ user.getUsername()+"]" +
                        " cannot be retrieved from database ");
                // The error is attached to oldPassword so the message appears beside that field,
                // even though the failure is not about the old password.
                errors.rejectValue("oldPassword", "system.error");
                return new ModelAndView(getFormView(), errors.getModel());
            }
            logger.info("System user [" + user.getUsername() + "] have change " +
                    "the password successfully");
            // clear the remembered last username in the session
            request.getSession().setAttribute("ACEGI_SECURITY_LAST_USERNAME", null);
        }
        catch (DataAccessException ex) {
            logger.error("Error  changing password ", ex);
            errors.rejectValue("oldPassword", "system.error");
            return new ModelAndView(getFormView(), errors.getModel());
        }
        return new ModelAndView(getSuccessView());

    }

    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
