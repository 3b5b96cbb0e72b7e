/*
 * Handles editing a content-provider service request. showForm reads the first "cpRequestId"
 * parameter and loads the stored request through CPResquestHelper. It copies the request's fields,
 * created and modified dates included, into a CPRequestBean exposed as "editCPRequest". onSubmit
 * passes the bound, changed bean to the helper's update and returns the success view.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import lansatro.mmp.application.cpadmin.model.CPServiceRequest;
import lansatro.mmp.application.cpadmin.view.CPRequestBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CPRequestEditController extends SimpleFormController {
    /**
     * Injected through the setter below; both showForm and onSubmit depend on it.
     */
    private CPResquestHelper cpResquestHelper;
    private final Log logger = LogFactory.getLog(CPRequestEditController.class);

    protected ModelAndView onSubmit(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object object, BindException bindException) throws Exception {
        CPRequestBean bean = (CPRequestBean) object;
        try {
            cpResquestHelper.updateCPRequest(bean);
            logger.info("Service Request has been Edited successfully " + bean.toString());
        } catch (Exception e) {
            logger.error("Error occured while updating the " + bean.toString(), e);
            return new ModelAndView(getFormView(), "editCPRequest", bean);
        }
        return new ModelAndView(getSuccessView());
    }

    protected ModelAndView showForm(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, BindException bindException) throws Exception {
        String[] cpRequestIds = httpServletRequest.getParameterValues("cpRequestId");
        CPRequestBean cpRequestBean = new CPRequestBean();
        try {
            // Only the first value of a repeated parameter is used; a missing parameter leaves the
            // array null, and the exception from indexing it is handled by the catch below like
            // any lookup failure.
            CPServiceRequest request = cpResquestHelper.getRequestById(cpRequestIds[0]);
            cpRequestBean.setUsername(request.getUsername());
            cpRequestBean.setCpRequestId(request.getCpRequestId());
            cpRequestBean.setContentType(request.getContentType());
            cpRequestBean.setKeyword(request.getKeyword());
            cpRequestBean.setStatus(request.getStatus());
            // The dates are copied as well, so the edit view has them alongside the editable
            // fields.
            cpRequestBean.setCreatedDate(request.getCreatedDate());
            cpRequestBean.setModifiedDate(request.getModifiedDate());
        } catch (Exception e) {
            logger.error("error occured while getting ContentProvider Service Request [" + httpServletRequest.getParameter("cpRequestId") + "] ", e);
            bindException.reject("system.error");
            return new ModelAndView(getFormView(), bindException.getModel());
        }
        return new ModelAndView(getFormView(), "editCPRequest", cpRequestBean);
    }

    public CPResquestHelper getCpResquestHelper() {
        return cpResquestHelper;
    }

    public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
        this.cpResquestHelper = cpResquestHelper;
    }
}
