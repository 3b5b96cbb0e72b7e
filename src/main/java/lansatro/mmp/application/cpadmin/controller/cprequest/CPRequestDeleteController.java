/*
 * Deletes one content-provider service request in two steps. showForm loads the request named by
 * the first "cpRequestId" parameter through CPResquestHelper. It copies the username, id, content
 * type, keyword and status into a CPRequestBean, which the confirmation view gets under
 * "deleteCPRequest". onSubmit then hands the bound bean to the helper for deletion and returns the
 * success view.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import lansatro.mmp.application.cpadmin.model.CPServiceRequest;
import lansatro.mmp.application.cpadmin.view.CPRequestBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CPRequestDeleteController extends SimpleFormController {
    private CPResquestHelper cpResquestHelper;

    protected ModelAndView showForm(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, BindException bindException) throws Exception {
        // Only the first value of a repeated parameter is used; if the parameter is absent the
        // array is null, and the exception from indexing it is handled by the catch below.
        String[] cpRequestIds = httpServletRequest.getParameterValues("cpRequestId");
        CPRequestBean cpRequestBean = new CPRequestBean();
        try {
            CPServiceRequest request = cpResquestHelper.getRequestById(cpRequestIds[0]);
            cpRequestBean.setUsername(request.getUsername());
            cpRequestBean.setCpRequestId(request.getCpRequestId());
            cpRequestBean.setContentType(request.getContentType());
            cpRequestBean.setKeyword(request.getKeyword());
            cpRequestBean.setStatus(request.getStatus());
        } catch (Exception e) {
            logger.error("error occured while getting ContentProvider Service Request [" + httpServletRequest.getParameter("cpRequestId") + "] ", e);
            bindException.reject("system.error");
            return new ModelAndView(getFormView(), bindException.getModel());
        }
        return new ModelAndView(getFormView(), "deleteCPRequest", cpRequestBean);
    }

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object object, BindException bindException) throws Exception {
        CPRequestBean cpRequestBean = (CPRequestBean) object;
        try {
            cpResquestHelper.deleteCPRequest(cpRequestBean);
            logger.info("Service Request has been Deleted successfully " + cpRequestBean.toString());
        } catch (Exception e) {
            logger.error("Error occured while Deleting the " + cpRequestBean.toString());
            return new ModelAndView(getFormView(), "deleteCPRequest", cpRequestBean);
        }
        return new ModelAndView(getSuccessView());
    }

    public CPResquestHelper getCpResquestHelper() {
        return cpResquestHelper;
    }

    public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
        this.cpResquestHelper = cpResquestHelper;
    }
}
