/*
 * Shows every service request the helper reports as submitted, putting the list in the model as
 * requestList for the configured view. The current security principal is read and cast to User
 * first, so a request without such an authentication fails before the list is fetched.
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

/**
 * The list service request controller
 * 
 */
public class ListCPSRController extends AbstractController {
    private CPResquestHelper cpResquestHelper;
    private final Log logger = LogFactory.getLog(ListCPSRController.class);
    /**
     * View name for the list page, set from outside.
     */
    private String successView;

    public CPResquestHelper getCpResquestHelper() {
        return cpResquestHelper;
    }

    public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
        this.cpResquestHelper = cpResquestHelper;
    }


    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
      List list = null;

      // On any failure the error is logged and thrown on, so no empty list hides it.
      try {
        User user = (User) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        list = cpResquestHelper.listAllSubmitted();
        
        // Logs how many submitted requests were found before the view is built.
        logger.info(" [" + list.size() + "] content provider service request list found ");
      } catch (Exception e) {
        logger.error("Error while getting all content provider service request list ", e);
        throw e;
      }

      return new ModelAndView(getSuccessView(), "requestList", list);
       
    }
    
    public String getSuccessView() {
      return successView;
    }

    public void setSuccessView(String successView) {
      this.successView = successView;
    }
    

}
