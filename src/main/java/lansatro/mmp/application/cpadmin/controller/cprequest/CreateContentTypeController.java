/*
 * Two-step approval form for a service request. showForm runs checkRequest on the request
 * parameters. If the check passes, it fills a ContentProviderBean with the provider, keyword,
 * content type, request ID and today's date as launch date, then shows the form. onSubmit parses
 * that date back with the same dateFormatString and calls createKeyword. Rejections and errors in
 * showForm put a message in the session and go to the success view with cpsrequestMessage set to
 * Rejected.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.ContentProviderBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreateContentTypeController extends SimpleFormController{
  private CPResquestHelper cpResquestHelper;
  private final Log logger = LogFactory.getLog(CreateContentTypeController.class);
  /**
   * SimpleDateFormat pattern used both to format the launch date shown in the form and to parse it
   * back on submit; a date edited into another shape fails to parse.
   */
  private String dateFormatString;
  
  /**
   * Any exception, including a launch date that does not match dateFormatString, returns to the
   * form view with a system error. A false result from createKeyword (content type taken) shows
   * the request as rejected, as showForm does.
   */
  @Override
  protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors)
    throws Exception {
    logger.info("Creating a new keyword ");
    ContentProviderBean contentProviderBean = (ContentProviderBean)command;

    try {
      // A new formatter is built per call, so no SimpleDateFormat instance is shared between
      // requests.
      DateFormat dateFormat = new SimpleDateFormat(dateFormatString);
      Date launchDate = dateFormat.parse(contentProviderBean.getLaunchdate());
      if (!cpResquestHelper.createKeyword(contentProviderBean.getUsername(), contentProviderBean.getKeyword(),
          contentProviderBean.getContentType(), launchDate,contentProviderBean.getCpRequestId())) {
        // The full text is kept in the session, while the model only carries Rejected.
        request.getSession().setAttribute("cpsrequestMessage", "This Request is rejected , since content provider account is not exists or this content type , keyword already exists");
        return new ModelAndView(getSuccessView(), "cpsrequestMessage", "Rejected");
      }
    } catch (Exception e) {
      // unable to create the keyword
      logger.error("Error while creating content type ", e);
      errors.reject("system.error");
      return new ModelAndView(getFormView(), errors.getModel());
    }

    // Reached whenever createKeyword returned true, including the case where it only stored the
    // content type.
    return new ModelAndView(getSuccessView());
  }

  @Override
  protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response, BindException errors)
      throws Exception {
    // Binding errors skip the check and show the form again through the superclass.
    if (errors.hasErrors()) {
      return showForm(request, errors, getFormView());
    }
    
    logger.info("Content Provider Request is in validating process");
    boolean isSuccessRequest = false;
    // A missing parameter gives a null array, so indexing it throws and the catch block below
    // reports an internal error.
    String[] username = request.getParameterValues("username");
    String[] keyword = request.getParameterValues("keyword");
    String[] contentType = request.getParameterValues("contentType");
    String[] cpRequestId = request.getParameterValues("cpRequestId");
    try {
      // Only the first value of each parameter is used.
      isSuccessRequest =  cpResquestHelper.checkRequest( username[0],  keyword [0], contentType [0], cpRequestId[0]);
      if (isSuccessRequest) {
        ContentProvider cpContentProvider = cpResquestHelper.getContentProvider(username[0]);
        ContentProviderBean contentProviderBean = new ContentProviderBean();
        contentProviderBean.setContentProvider(cpContentProvider);
        contentProviderBean.setKeyword(keyword[0]);
        contentProviderBean.setContentType(contentType[0]);
        contentProviderBean.setCpRequestId(cpRequestId[0]);
        contentProviderBean.setUsername(username[0]);
        DateFormat dateFormat = new SimpleDateFormat(dateFormatString);
        // The launch date offered is today, which createKeyword treats as needing no service
        // disable filter unless the user changes it to another day of this month.
        String launchDate = dateFormat.format(new Date(System.currentTimeMillis()));
        contentProviderBean.setLaunchdate(launchDate);

        
        logger.warn("The content service request ID [" + cpRequestId[0] + "] is a valid asking for conformation ");
        return new ModelAndView(getFormView(), "contentProviderBean", contentProviderBean);
      } else {
        // rejected
        logger.warn("The content service request ID [" + cpRequestId[0] + "] has been rejected ");
        request.getSession().setAttribute("cpsrequestMessage", "This Request is rejected , since content provider account is not exists or this content type , keyword already exists");
        return new ModelAndView(getSuccessView(), "cpsrequestMessage", "Rejected");
      }
    } catch (Exception e) {
      // getParameter gives null rather than throwing when the parameter is absent, so this log
      // line works even when the arrays above were null.
      logger.warn("The content service request ID [" + request.getParameter("cpRequestId") + "] has been rejected ", e);
      request.getSession().setAttribute("cpsrequestMessage", "Internal Error occured while updating the status of the request");
      return new ModelAndView(getSuccessView(), "cpsrequestMessage", "Rejected");
    }
  }

  public CPResquestHelper getCpResquestHelper() {
    return cpResquestHelper;
  }

  public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
    this.cpResquestHelper = cpResquestHelper;
  }

  public String getDateFormatString() {
    return dateFormatString;
  }

  public void setDateFormatString(String dateFormatString) {
    this.dateFormatString = dateFormatString;
  }
  
  
  
}
