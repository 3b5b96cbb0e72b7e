/*
 * Lists the content-provider service requests that belong to the logged-in user.
 * handleRequestInternal takes the username from the security context and asks CPResquestHelper for
 * that user's requests. The list goes under "requestList" to the view named through
 * setSuccessView, and both the helper and the view name come from the setters.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class CPRequestListController extends AbstractController {
    private CPResquestHelper cpResquestHelper;
    private final Log logger = LogFactory.getLog(CPRequestListController.class);
    /**
     * AbstractController has no success-view property of its own, so the view name is kept here.
     */
    private String successView;

    public CPResquestHelper getCpResquestHelper() {
        return cpResquestHelper;
    }

    public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
        this.cpResquestHelper = cpResquestHelper;
    }

    protected ModelAndView handleRequestInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        List requestList = null;
        try {
            User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            requestList = cpResquestHelper.listAllRequest(user.getUsername());
            logger.info(" [" + requestList.size() + "]" + " content provider service request list found for user [" + user.getUsername() + "]");
        } catch (Exception e) {
            logger.error("Error while getting all content provider service request list ", e);
            throw e;
        }
        return new ModelAndView(getSuccessView(), "requestList", requestList);
    }

    public String getSuccessView() {
        return successView;
    }

    public void setSuccessView(String successView) {
        this.successView = successView;
    }
}
