/*
 * Shows a confirmation form for one user and deletes that user on submit. showForm looks up the
 * user named by the "username" request parameter through UserHelper's UserService. It copies the
 * username, stored password and enabled flag into a UserView exposed under "deleteUser". onSubmit
 * hands the bound UserView to UserHelper.deleteUser, and on success returns the success view.
 */
package lansatro.mmp.application.cpadmin.controller.user;

import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.view.UserView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class DeleteUserController extends SimpleFormController {
    private UserHelper userHelper;

    /**
     * Any exception from the delete is logged and becomes "system.error" on the username field,
     * and control falls through to redisplay the form.
     */
    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object object, BindException bindException) throws Exception {
        try {
            UserView userView = (UserView)object;
            userHelper.deleteUser(userView);
            logger.info("SystemUser [ username :" + userView.getUsername() + " , Enabled :" + userView.isEnable() + " ] DELETED successfully ");
            return new ModelAndView(getSuccessView());
        } catch (Exception e) {
            logger.error("Error while adding system user ", e);
            bindException.rejectValue("username", "system.error");
        }
        return new ModelAndView(getFormView(), bindException.getModel());
    }

    protected ModelAndView showForm(HttpServletRequest req, HttpServletResponse httpServletResponse, BindException bindException) throws Exception {
        String[] param = req.getParameterValues("username");
        // Only the first value is used, so for ?username=a&username=b only "a" is looked up. A
        // missing parameter is treated the same as an unknown user.
        SystemUser user = param == null ? null : userHelper.getUserService().getUserByUsername(param[0]);
        if (user == null) {
            // This is a global error rather than a field error, because no form object exists yet
            // to bind a field to.
            bindException.reject("users.not.exist");
            return new ModelAndView(this.getFormView(), bindException.getModel());
        }
        UserView userView = new UserView();
        userView.setUsername(user.getUsername());
        userView.setPassword(user.getPassword());
        userView.setEnable(user.isEnabled());
        return new ModelAndView(this.getFormView(), "deleteUser", userView);
    }

    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
