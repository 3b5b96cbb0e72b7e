/*
 * Shows one user's details for editing and saves the changes on submit. showForm looks up the user
 * named by the first "username" request parameter through UserHelper's UserService. It copies the
 * username, stored password and enabled flag into a UserView exposed under "edituser". onSubmit
 * passes the bound view to UserHelper.editUser, which MD5-encodes the submitted password and
 * rewrites the row. A missing parameter or an unknown user gives the global error
 * "users.not.exist".
 */
package lansatro.mmp.application.cpadmin.controller.user;

import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.view.UserView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class EditUserController extends SimpleFormController {
    private UserHelper userHelper;
    private final Log logger = LogFactory.getLog(EditUserController.class);

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object object, BindException bindException) throws Exception {
        try {
            UserView userView = (UserView)object;
            boolean isUpdated = userHelper.editUser(userView);
            // A false result and an exception end the same way: "system.error" is put on the
            // username field and the form is shown again.
            if(isUpdated) {
                logger.info("SystemUser [ username :" + userView.getUsername() + " , Enabled :" + userView.isEnable() + " ] updated successfully ");
                return new ModelAndView(getSuccessView());
            }
            else {
                bindException.rejectValue("username", "system.error");
            }
        } catch (Exception e) {
            logger.error("Error while adding system user ", e);
            bindException.rejectValue("username", "system.error");
        }
        // This line is reached only on failure, because a successful update returns the success
        // view above.
        return new ModelAndView(getFormView(), bindException.getModel());
    }

    protected ModelAndView showForm(HttpServletRequest req, HttpServletResponse httpServletResponse, BindException bindException) throws Exception {
        String[] param = req.getParameterValues("username");
        // For ?username=a&username=b only "a" is looked up, and a missing parameter counts as an
        // unknown user.
        SystemUser user = param == null ? null : userHelper.getUserService().getUserByUsername(param[0]);
        if (user == null) {
            bindException.reject("users.not.exist");
            return new ModelAndView(this.getFormView(), bindException.getModel());
        }
        UserView userView = new UserView();
        userView.setUsername(user.getUsername());
        userView.setPassword(user.getPassword());
        userView.setEnable(user.isEnabled());
        return new ModelAndView(this.getFormView(), "edituser", userView);
    }


    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
