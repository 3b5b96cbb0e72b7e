/*
 * Builds the add-user form and saves a new user from it. Before the form is shown,
 * formBackingObject fills the bound UserView with the role names that UserHelper reads from the
 * properties file. On submit, onSubmit passes the bound view to UserHelper.addUser, which stores
 * the user row and then its role row. Any exception is logged and becomes a "system.error" code on
 * the username field, so the form view is shown again with the binding model.
 */
package lansatro.mmp.application.cpadmin.controller.user;

import lansatro.mmp.application.cpadmin.view.UserView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AddUserController extends SimpleFormController {
    private UserHelper userHelper;
    private final Log logger = LogFactory.getLog(AddUserController.class);

    /**
     * The object is the UserView bound from the request. Catching Exception here means a failure
     * in either the user insert or the role insert ends on the form.
     */
    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
                                    Object object, BindException bindException) throws Exception {
        UserView userView = (UserView) object;
        try {
            userHelper.addUser(userView);
            logger.info("SystemUser [ username :" + userView.getUsername() +
            " Enabled : "+ userView.isEnable()+"] created successfully ");
            return new ModelAndView(getSuccessView());
        }
        catch (Exception e) {
            logger.error("Error while adding system user ", e);
            bindException.rejectValue("username", "system.error");
            return new ModelAndView(getFormView(), bindException.getModel());
        }
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        UserView userView = (UserView) super.formBackingObject(request);
        // The role list is read again from the properties file each time a form object is built.
        userView.setRoles(userHelper.getCurrentUserRoles());
        return userView;
    } 

    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
