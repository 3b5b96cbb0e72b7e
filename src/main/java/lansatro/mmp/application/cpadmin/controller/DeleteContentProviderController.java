/*
 * Shows a form for deleting one content provider account and carries out the deletion on submit.
 * formBackingObject looks up the provider named by the "username" request parameter through
 * cpAccountHelper and wraps it in a DeleteContentProviderBean. onSubmit passes the bean's provider
 * to cpAccountHelper.deleteContentProvider, then redirects to displayaccount.html with a success
 * or error text in "msg".
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.DeleteContentProviderBean;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class DeleteContentProviderController extends SimpleFormController {

	Logger logger = Logger.getLogger("mmp");
	
	/**
	 * View name placed in the ModelAndView that onSubmit returns.
	 */
	private String detailView;
	private String blockView;
	private String deleteView;
	/**
	 * Used for both the lookup and the deletion. If it is unset, each call fails inside a try
	 * block and only a log entry shows it.
	 */
	private CPAccountHelper cpAccountHelper;
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {	
		
		String username = request.getParameter("username");
		DeleteContentProviderBean deleteContentProviderBean = null;
		// If the lookup fails, the error is only logged and an empty bean is the form object.
		try {
			ContentProvider cpContentProvider = cpAccountHelper.getContentProviderbyName(username);
			deleteContentProviderBean = new DeleteContentProviderBean();
			deleteContentProviderBean.setContentProvider(cpContentProvider);
			return deleteContentProviderBean;
		}
		catch(Exception e) {
			logger.error(e);
		}
		return new DeleteContentProviderBean();
	}

	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command,
			BindException errors) throws Exception {
	
		DeleteContentProviderBean deleteContentProviderBean = (DeleteContentProviderBean)command;
		
		try {
			// The success redirect is sent only after this call returns. Any exception from it
			// skips to the error redirect instead.
			cpAccountHelper.deleteContentProvider(deleteContentProviderBean.getContentProvider());
			// The result text goes in the query string. The listing controller HTML-escapes "msg"
			// before showing it.
			response.sendRedirect("displayaccount.html?msg=" + URLEncoder.encode("Account "+deleteContentProviderBean.getUsername()+" is deleted successfully", "UTF-8"));
		}
		catch(Exception ex) {
			logger.error("Error while deleteing the content provider", ex);
			// The exception goes only to the log, and the user sees a fixed text naming the
			// account. For example, "Error while deleting account bob" is encoded as
			// "Error+while+deleting+account+bob".
			response.sendRedirect("displayaccount.html?msg=" + URLEncoder.encode("Error while deleting account "+deleteContentProviderBean.getUsername(), "UTF-8"));
		}
	
		// This is returned on both paths, after the redirect has committed the response.
		return new ModelAndView(getDetailView());
	}
	
	public String getDetailView() {
		return detailView;
	}

	public void setDetailView(String detailView) {
		this.detailView = detailView;
	}

	public String getBlockView() {
		return blockView;
	}

	public void setBlockView(String blockView) {
		this.blockView = blockView;
	}


	public String getDeleteView() {
		return deleteView;
	}

	public void setDeleteView(String deleteView) {
		this.deleteView = deleteView;
	}

	public CPAccountHelper getCpAccountHelper() {
		return cpAccountHelper;
	}

	public void setCpAccountHelper(CPAccountHelper cpAccountHelper) {
		this.cpAccountHelper = cpAccountHelper;
	}	
}
