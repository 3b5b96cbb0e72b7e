/*
 * Drives the form for creating a content-provider service request. showForm prefills a new
 * CPRequestBean with the logged-in user's name under the model key "addContentRequest". onSubmit
 * passes the bound bean to CPResquestHelper, which has to be injected through the setter before
 * requests arrive.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import lansatro.mmp.application.cpadmin.view.CPRequestBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CPRequestAddController extends SimpleFormController {
    /**
     * Performs the actual creation; if it is left unset, every submission falls into the error
     * branch of onSubmit.
     */
    private CPResquestHelper cpResquestHelper;
    private final Log logger = LogFactory.getLog(CPRequestAddController.class);

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
                                    Object object, BindException exception) throws Exception {
        CPRequestBean bean = (CPRequestBean) object;
        try {
            cpResquestHelper.createCPServiceRequest(bean);
            logger.info("Content-provider-service-request created Successfully by [" + bean.getUsername() + "]. ");
            return new ModelAndView(getSuccessView());
        } catch (Exception e) {
            logger.error("Error occured while creating content provider service request", e);
            exception.reject("system.error");
            return new ModelAndView(getFormView(), exception.getModel());
        }
    }

    protected ModelAndView showForm(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse,
                                    BindException exception) throws Exception {
        // When binding has already produced errors, the base class redisplays the form so those
        // errors reach the view instead of being replaced by a fresh bean.
        if (exception.hasErrors()) {
            return showForm(httpServletRequest, exception, getFormView());
        }
        // Taking the username from the authenticated principal ties the new request to the current
        // user; the cast requires the security context to hold a User.
        User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        CPRequestBean cpRequestBean = new CPRequestBean();
        cpRequestBean.setUsername(user.getUsername());
        return new ModelAndView(getFormView(), "addContentRequest", cpRequestBean);
    }

    public CPResquestHelper getCpResquestHelper() {
        return cpResquestHelper;
    }

    public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
        this.cpResquestHelper = cpResquestHelper;
    }
}
