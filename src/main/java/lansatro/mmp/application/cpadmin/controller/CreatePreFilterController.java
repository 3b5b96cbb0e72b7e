/*
 * Prepares and handles the pre-filter step of account creation, in the same way the keyword step
 * does but without a configured plugin name. formBackingObject needs a CreateContentProviderBean
 * in the session under "createContentProviderBean", whose account name it logs. It then gives a
 * new CreatePreFilterBean the installed message filters from componentManager. onSubmit saves the
 * bound bean and its flag in the session only for the flag "createPreFilter" and always redirects
 * to create_account.html.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreatePreFilterController extends SimpleFormController {

	Logger logger = Logger.getLogger("mmp");
	Account account;
	private ComponentManager componentManager;

	@SuppressWarnings("unchecked")
	protected Object formBackingObject(HttpServletRequest request) throws Exception {	
	
		logger.trace("[CreatePreFilterController] formBackingObject") ;
		CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
		// The call on this session bean sits outside the try block, so a session without it fails
		// the whole request.
		CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean) request.getSession().getAttribute("createContentProviderBean");
		logger.debug("[CreatePreFilterController] createContentProviderBean.Name :" + createContentProviderBean.getAccountName());
		// Any exception from the filter lookup, including an unset componentManager, is logged,
		// and the bean is returned without installed filters set.
		try{
		createPreFilterBean.setInstalledPreFilters(componentManager.getInstalledMessageFilters());
		}catch(Exception e) {
			logger.error(e.toString());
		}
		logger.debug("[CreatePreFilterController] formBackingObject return");
		return createPreFilterBean;
	}

	@SuppressWarnings("unchecked")
	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command,
			BindException errors) throws Exception {
		System.out.println("[CreatePreFilterController] ModelAndView onSubmit") ;
		String flag;
		
		CreatePreFilterBean createPreFilterBean  = (CreatePreFilterBean) command;
		flag = createPreFilterBean.getFlag();
		logger.debug("[CreatePreFilterController] flag:" + flag);
		logger.debug("[CreatePreFilterController] :" + createPreFilterBean.getPreFilterName());
		logger.debug("[CreatePreFilterController] :" + createPreFilterBean.getPluginName());
		logger.debug("[CreatePreFilterController] :" + createPreFilterBean.getInstalledPreFilters().toString());
		
		
		// Only this flag value saves the bean under "createPreFilterBean" and overwrites the
		// shared "flag" key. Every other value just returns to the account page.
		if (createPreFilterBean .getFlag().equals("createPreFilter")){
			request.getSession().setAttribute("createPreFilterBean", createPreFilterBean);
			request.getSession().setAttribute("flag",flag);
			response.sendRedirect("create_account.html");
		}
		else {
			response.sendRedirect("create_account.html");
		}
		// Returning null leaves the redirect as the whole response.
		return null;
	}
	
	public ComponentManager getComponentManager() {
		return componentManager;
	}

	public void setComponentManager(ComponentManager componentManager) {
		this.componentManager = componentManager;
	}
}
