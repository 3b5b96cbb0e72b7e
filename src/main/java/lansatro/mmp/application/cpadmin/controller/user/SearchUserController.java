/*
 * Searches system users by the username text in the bound UserView and lists the matches, leaving
 * out the user who is logged in. The login name comes from the Acegi security context principal
 * and is passed with the search text to UserHelper.getUsers. A non-null result goes to the success
 * view under the model key "userlist". A null result or any exception puts "users.not.exist" on
 * the username field and shows the form again.
 */
package lansatro.mmp.application.cpadmin.controller.user;

import lansatro.mmp.application.cpadmin.view.UserView;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class SearchUserController extends SimpleFormController {
    private UserHelper userHelper;
    private final Log logger = LogFactory.getLog(SearchUserController.class);

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
                                    Object object, BindException bindException) throws Exception {

        UserView userView = (UserView) object;
        List userlist =null;
        try {
            // The cast assumes the principal is an Acegi User. Any failure here, including a
            // missing authentication, is caught below and reported as "users.not.exist".
            User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            userlist =userHelper.getUsers(userView.getUsername(), user.getUsername());
            if (userlist != null) {
                // An empty list also takes this path: it logs "0 users found" and still shows the
                // success view.
                logger.info(userlist.size() + " users found in searching");
                return new ModelAndView(getSuccessView(), "userlist", userlist);
            } else {
                bindException.rejectValue("username", "users.not.exist");
                return new ModelAndView(getFormView(), bindException.getModel());
            }

        }
        catch (Exception e) {
             logger.error("Error while getting users ", e);
             bindException.rejectValue("username", "users.not.exist");
            return new ModelAndView(getFormView(), bindException.getModel());
        }
    }

    public UserHelper getUserHelper() {
        return userHelper;
    }

    public void setUserHelper(UserHelper userHelper) {
        this.userHelper = userHelper;
    }
}
