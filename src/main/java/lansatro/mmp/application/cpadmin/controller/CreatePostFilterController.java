/*
 * Prepares and handles the post-filter step of account creation. formBackingObject expects a
 * CreateContentProviderBean already stored in the session under "createContentProviderBean",
 * because it reads that bean's account name outside any try block. It then fills a new
 * CreatePostFilterBean with the installed message filters. onSubmit stores the submitted bean and
 * its flag in the session only when the flag is "createPostFilter", and redirects to
 * create_account.html either way.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreatePostFilterController extends SimpleFormController {

	Logger logger = Logger.getLogger("mmp");
	Account account;
	private ComponentManager componentManager;

	@SuppressWarnings("unchecked")
	protected Object formBackingObject(HttpServletRequest request) throws Exception {	
	
		logger.trace("[CreatePostFilterController] formBackingObject") ;
		CreatePostFilterBean createPostFilterBean = new CreatePostFilterBean();
		// The session bean is read only for this log line. If it is absent, the call on it throws
		// before any form bean is returned.
		CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean) request.getSession().getAttribute("createContentProviderBean");
		logger.debug("[CreatePostFilterController] createContentProviderBean.Name :" + createContentProviderBean.getAccountName());
		// A lookup failure is logged, and the bean goes back without an installed-filter list set
		// by this method.
		try{
		createPostFilterBean.setInstalledPostFilters(componentManager.getInstalledMessageFilters());
		}catch(Exception e) {
			logger.error(e.toString());
		}
		logger.debug("[CreatePostFilterController] formBackingObject return");
		return createPostFilterBean;
	}

	@SuppressWarnings("unchecked")
	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command,
			BindException errors) throws Exception {
		System.out.println("[CreatePostFilterController] ModelAndView onSubmit") ;
		String flag;
		
		// The command is the form bean after Spring binds the request parameters onto it.
		CreatePostFilterBean createPostFilterBean  = (CreatePostFilterBean) command;
		flag = createPostFilterBean.getFlag();
		logger.debug("[CreatePostFilterController] flag:" + flag);
		logger.debug("[CreatePostFilterController] :" + createPostFilterBean.getPostFilterName());
		logger.debug("[CreatePostFilterController] :" + createPostFilterBean.getPluginName());
		logger.debug("[CreatePostFilterController] :" + createPostFilterBean.getInstalledPostFilters().toString());
		
		
		// With the matching flag, the bean and flag are kept under "createPostFilterBean" and
		// "flag" for later requests in the same session. Any other flag returns to the account
		// page without saving anything.
		if (createPostFilterBean .getFlag().equals("createPostFilter")){
			request.getSession().setAttribute("createPostFilterBean", createPostFilterBean);
			request.getSession().setAttribute("flag",flag);
			response.sendRedirect("create_account.html");
		}
		else {
			response.sendRedirect("create_account.html");
		}
		// Null signals to Spring MVC that the redirect already completed the response.
		return null;
	}
	
	public ComponentManager getComponentManager() {
		return componentManager;
	}

	public void setComponentManager(ComponentManager componentManager) {
		this.componentManager = componentManager;
	}
}
