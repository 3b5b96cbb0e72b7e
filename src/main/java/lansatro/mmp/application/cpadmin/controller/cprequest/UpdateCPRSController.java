/*
 * Checks one service request from the request parameters with checkRequest and routes the result
 * to one of two views. A passing request shows successView with a ContentProviderBean holding the
 * provider, keyword and content type. A rejected request or any exception shows failView with
 * cpsrequestMessage set to Rejected. Unlike CreateContentTypeController.showForm, it sets no
 * session message and puts no request ID, username or launch date on the bean.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.ContentProviderBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class UpdateCPRSController extends AbstractController {
    private CPResquestHelper cpResquestHelper;
    /**
     * Views for a passed and a rejected check; both are set from outside.
     */
    private String successView;
    private String failView;

    private final Log logger = LogFactory.getLog(UpdateCPRSController.class);

    public CPResquestHelper getCpResquestHelper() {
        return cpResquestHelper;
    }

    public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
        this.cpResquestHelper = cpResquestHelper;
    }

    public String getSuccessView() {
        return successView;
    }

    public void setSuccessView(String successView) {
        this.successView = successView;
    }

    public String getFailView() {
        return failView;
    }

    public void setFailView(String failView) {
        this.failView = failView;
    }

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        logger.info("Content Provider Request is in validating process");
        boolean isSuccessRequest = false;
        // getParameterValues returns null for an absent parameter, so indexing it throws and the
        // catch sends the user to failView.
        String[] username = httpServletRequest.getParameterValues("username");
        String[] keyword = httpServletRequest.getParameterValues("keyword");
        String[] contentType = httpServletRequest.getParameterValues("contentType");
        String[] cpRequestId = httpServletRequest.getParameterValues("cpRequestId");

        // check for the content provider and an already taken content type
        try {
            // When checkRequest returns false it has already written REJECTED to the stored
            // request, so the else branch only picks the view.
            isSuccessRequest = cpResquestHelper.checkRequest(username[0], keyword[0], contentType[0], cpRequestId[0]);
            if (isSuccessRequest) {
                 // The provider is looked up a second time, after checkRequest already found it.
                 ContentProvider cpContentProvider = cpResquestHelper.getContentProvider(username[0]);
                 ContentProviderBean contentProviderBean = new ContentProviderBean();
                 contentProviderBean.setContentProvider(cpContentProvider);
                 contentProviderBean.setKeyword(keyword[0]);
                 contentProviderBean.setContentType(contentType[0]);
                logger.warn("The content service request ID [" + cpRequestId[0]
                        + "] is a valid asking for conformation ");
                return new ModelAndView(getSuccessView(), "contentProviderBean", contentProviderBean);
            } else {
                // rejected
                logger.warn("The content service request ID [" + cpRequestId[0]
                        + "] has been rejected ");
                return new ModelAndView(getFailView(), "cpsrequestMessage", "Rejected");
            }
        } catch (Exception e) {
            // getParameter is used here because the arrays above may be null.
            logger.warn("The content service request ID [" + httpServletRequest.getParameter("cpRequestId")
                    + "] has been rejected ", e);
            return new ModelAndView(getFailView(), "cpsrequestMessage", "Rejected");
        }
    }
}
