/*
 * Builds the form object for the keyword pre-filter step and hands the submitted form to the
 * account-creation page through the HTTP session. formBackingObject fills a new
 * CreatePreFilterBean with the configured keywordFilterName as its plugin name and with the
 * installed message filters from componentManager. onSubmit reads the bean's flag, stores the bean
 * and the flag in the session only when the flag is "createKeyword", and redirects to
 * create_account.html in every case.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreateKeywordController extends SimpleFormController {

	Logger logger = Logger.getLogger("mmp");
	/**
	 * Plugin name copied into each new form bean. It is set only through setKeywordFilterName, and
	 * stays null until then.
	 */
	private String keywordFilterName;
	private ComponentManager componentManager;
	
	public CreateKeywordController() {
	
	}

	@SuppressWarnings("unchecked")
	protected Object formBackingObject(HttpServletRequest request) throws Exception {	
		logger.trace("[CreateKeywordController] formBackingObject") ;
		CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
		
		// If componentManager is unset or the filter lookup throws, the error is only logged. The
		// bean is still returned, with the plugin name set by the line before.
		try{			
			createPreFilterBean.setPluginName(keywordFilterName);
			createPreFilterBean.setInstalledPreFilters(componentManager
					.getInstalledMessageFilters());
		}catch (Exception e) {
			logger.error(e.toString()) ;
		}		
		logger.debug("[CreateKeywordController] formBackingObject return");
		return createPreFilterBean;
	}

	@SuppressWarnings("unchecked")
	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command,
			BindException errors) throws Exception {
		System.out.println("[CreateKeywordController] ModelAndView onSubmit") ;
		String flag;
		
		// The command is a CreatePreFilterBean with the request parameters bound onto it, so its
		// flag reflects what the submitting form sent.
		CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) command;
		flag = createPreFilterBean.getFlag();
		logger.debug("[CreateKeywordController] flag:" + flag);
		logger.debug("[CreateKeywordController] :" + createPreFilterBean.getPreFilterName());
		logger.debug("[CreateKeywordController] :" + createPreFilterBean.getPluginName());
		logger.debug("[CreateKeywordController] :" + createPreFilterBean.getInstalledPreFilters().toString());
		
			
		
		// Both branches redirect to the same page and differ only in whether the bean and flag are
		// saved. The session key "flag" is also written by the other create-account steps, so each
		// step overwrites the last value.
		if (createPreFilterBean.getFlag().equals("createKeyword")){
			request.getSession().setAttribute("createPreFilterBean", createPreFilterBean);
			request.getSession().setAttribute("flag",
					flag);
			response.sendRedirect("create_account.html");
		}	
		else {
			response.sendRedirect("create_account.html");
		}
		// A null ModelAndView tells Spring MVC the response is already handled, here by the
		// redirect.
		return null;
	}
	
	public ComponentManager getComponentManager() {
		return componentManager;
	}

	public void setComponentManager(ComponentManager componentManager) {
		this.componentManager = componentManager;
	}

	public String getKeywordFilterName() {
		return keywordFilterName;
	}

	public void setKeywordFilterName(String keywordFilterName) {
		this.keywordFilterName = keywordFilterName;
	}	
	
}
