/*
 * Runs the queue step of account creation, where acceptors are collected into a CreateQueueBean
 * that is parked in the session between requests. formBackingObject takes the bean parked under
 * "createQueueBean", or makes a new one, and removes it from the session. When the session flag is
 * "createAcceptor", it also appends the CreateAcceptorBean left under "createAcceptorBean".
 * onSubmit then parks the bean and goes to create_acceptor.html, or removes checked acceptors and
 * reloads create_queue.html, or stores the finished queue with flag "createQueue" and goes to
 * create_account.html. A CreateContentProviderBean must already be in the session.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.Account;
import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreateQueueController extends SimpleFormController {

	Logger logger = Logger.getLogger("mmp");	
	Account account;
	
	
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {	
		logger.debug("[CreateQueueController] formBackingObject : CreateQueue===================================");
		CreateQueueBean createQueueBean = (CreateQueueBean) request.getSession().getAttribute("createQueueBean");		
		CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean) request.getSession().getAttribute("createContentProviderBean");
		// If no CreateContentProviderBean is in the session, this call throws before the try
		// block, and the form cannot be shown.
		logger.debug("[CreateQueueController] createContentProviderBean.Name :" + createContentProviderBean.getAccountName());
		// The parked bean is taken out of the session here. It survives only if onSubmit parks it
		// again before the next visit.
		request.getSession().removeAttribute("createQueueBean");
		if (createQueueBean == null)
			createQueueBean = new CreateQueueBean();
		
		account = (Account)request.getSession().getAttribute("account");
		
		logger.debug("[CreateQueueController] try");
		try{			
			// The flag was set by the step that redirected here, and only "createAcceptor" adds an
			// acceptor. A missing flag throws on the equals call and is caught below, so the bean
			// is returned unchanged.
			String flag = (String)request.getSession().getAttribute("flag");
			logger.debug("[CreateQueueController] Flag:" + flag);
			if (flag.equals("createAcceptor")){
				CreateAcceptorBean createAcceptorBean = (CreateAcceptorBean) request.getSession().getAttribute("createAcceptorBean");
				// The acceptor bean is removed once it is read. A repeat load with the same flag
				// finds none, throws on the next line before anything is added, and the exception
				// is caught below.
				request.getSession().removeAttribute("createAcceptorBean");
				logger.debug("[CreateQueueController] AcceptorName : " + createAcceptorBean.getAcceptorName());
				// Each acceptor goes into two parallel collections, the bean vector and the name
				// list. The delete branch removes from both to keep them in step.
				createQueueBean.addAcceptorToQueue(createAcceptorBean);
				createQueueBean.addAcceptorNameToList(createAcceptorBean.getAcceptorName());
				logger.debug("[CreateQueueController] AcceptorList:" + createQueueBean.getAcceptorList().toString());
				logger.debug("[CreateQueueController] AcceptorVecotrList:" + createQueueBean.getAcceptorVector().toString());
			}
		
		}
		catch (Exception e) {
			logger.error("[CreateQueueController] Error getting or setting  Bean Data :" + e.toString());
		}		
		logger.debug("[CreateQueueController] formBackingObject return");
		return createQueueBean;
	}

	@SuppressWarnings("unchecked")
	protected ModelAndView onSubmit(HttpServletRequest request,
			HttpServletResponse response, Object command,
			BindException errors) throws Exception {
		
		CreateQueueBean createQueueBean = (CreateQueueBean) command;	
		logger.debug("[CreateQueueController] onSubmit");
		logger.debug("[CreateQueueController] getFlag:" + createQueueBean.getFlag());
		// The flag comes from the submitted form and picks one of three actions. Each action parks
		// the bean in the session before redirecting, so the next formBackingObject call picks it
		// up.
		if (createQueueBean.getFlag().equals("createAcceptor")){			
			request.getSession().setAttribute("createQueueBean", createQueueBean);			
			response.sendRedirect("create_acceptor.html");
		}
		else if (createQueueBean.getFlag().equals("deleteAcceptor")){
			logger.debug("[CreateQueueController] onSubmit deleteAcceptor");
			Enumeration<String> acEnum =  request.getParameterNames();			
			try{
				while(acEnum.hasMoreElements()) {
					String parameter = acEnum.nextElement();
					// Each checked row arrives as a parameter named "check" followed by the
					// acceptor name. For example, "checkQ1" is cut at index 5 and removes acceptor
					// "Q1".
					if (parameter.startsWith("check")){
						parameter = parameter.substring(("check").length(), parameter.length());
						logger.debug("[CreateQueueController] delete acceptor:" + parameter);
						createQueueBean.deleteAcceptorVectorFromList(parameter);
						createQueueBean.deleteAcceptorNameFromList(parameter);
						logger.debug("[CreateQueueController] acceptor vector size:" + createQueueBean.getAcceptorVector().size());
						logger.debug("[CreateQueueController] acceptor list size:" + createQueueBean.getAcceptorList().size());
					}
				}
			}
			catch (Exception ex){
				// An exception ends the loop, so later checked acceptors stay in the bean. The
				// bean is still parked and the page reloaded.
				logger.error("[CreateQueueController] Error" + ex.toString());
			}
								
			request.getSession().setAttribute("createQueueBean", createQueueBean);
			response.sendRedirect("create_queue.html");
		}
		
		else if (createQueueBean.getFlag().equals("createQueue")){
			logger.debug("[CreateQueueController] createQueue");
			CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean) request.getSession().getAttribute("createContentProviderBean");
			logger.debug("[CreateQueueController] createContentProviderBean.Name :" + createContentProviderBean.getAccountName());
			
			// Parking the finished queue and setting flag "createQueue" is what this step leaves
			// in the session for the account page's next request.
			request.getSession().setAttribute("createQueueBean", createQueueBean);	
			request.getSession().removeAttribute("flag");
			request.getSession().setAttribute("flag","createQueue");
			response.sendRedirect("create_account.html");
		}
		
		// A flag that matches none of the branches sends no redirect. Null still marks the request
		// as handled.
		return null;		
		
	
	}
}
