/*
 * Spring form controller for editing an existing content-provider account. formBackingObject looks
 * up the stored record by the "accName" request parameter, copies it into a
 * CreateContentProviderBean and fills in the account's filter and queue lists from
 * cpAccountHelper. onSubmit branches on the bean's flag: "add" flags put a fresh sub-bean and the
 * form bean in the session and redirect to an add page, "delete" flags remove each checked item,
 * and "submitAccount" writes the database record and then the component Account. The injected
 * Account, Queue, Acceptor and filter objects are single instance fields, so every call overwrites
 * their properties before passing them to componentManager.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.Acceptor;
import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.admin.components.PostRoutingFilter;
import lansatro.mmp.admin.components.PreRoutingFilter;
import lansatro.mmp.admin.components.Queue;
import lansatro.mmp.application.cpadmin.dbtier.dao.ContentProviderDao;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;
import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class UpdateContentProviderController extends SimpleFormController {
	
	/**
	 * Reads the stored ContentProvider record in formBackingObject and writes it back in
	 * updateAccountInDB.
	 */
	private ContentProviderService contentProviderService;
	private ContentProviderDao contentProviderDao;
	Logger logger = Logger.getLogger("mmp");
	/**
	 * Creates, updates and deletes the Account, Queue, Acceptor and filter components that the
	 * methods below fill in.
	 */
	private ComponentManager componentManager;
	/**
	 * One Account object kept for this controller instance; updateCpAccount and createNewCpAccount
	 * overwrite all its properties before each update or create, and onSubmit puts it in the
	 * session.
	 */
	private Account account;
	/**
	 * Like the queue and filter fields below, reused as a template: each loop iteration in
	 * createNewCpAccount sets its properties and then hands it to componentManager.create, so one
	 * object serves every record of its kind.
	 */
	private Acceptor acceptor;
	private Queue queue;
	private PreRoutingFilter preRoutingFilter;
	private PostRoutingFilter postRoutingFilter;
	/**
	 * Passed to cpAccountHelper in formBackingObject before createVectorProperties is called.
	 */
	private String keywordFilterName;

	
	private String addQueueView;
	private String addPreRoutingView;
	private String addPostRoutingView;
	private String addAcceptorView;
	/**
	 * Supplies the account's queue and filter lists and carries out the deletions;
	 * formBackingObject sets the account user name and keyword filter name on it before asking it
	 * for lists and vectors.
	 */
	private CPAccountHelper cpAccountHelper;
	
	
	/**
	 * Builds the object the edit form binds to. It looks up the record named by "accName", copies
	 * its fields, adds the optional "msg" text that earlier redirects put in the query string, and
	 * then lets the helper add the component lists.
	 */
	protected Object formBackingObject(HttpServletRequest httpServletRequest) throws Exception
	{
		// The delete and submit paths redirect here with the bean's username as accName, so this
		// is the key findContentProvider is given.
		String accountName = httpServletRequest.getParameter("accName");
		String message = httpServletRequest.getParameter("msg");
		
		System.out.println("formBackingObject");
		logger.trace("formBackingObject");
		
		CreateContentProviderBean createContentProviderBean = null;
		
		try{
			
			System.out.println("contentProviderService.findContentProvider");
			// If no record comes back, the first getter call below throws a NullPointerException,
			// which the catch turns into an empty bean.
			ContentProvider contentProvider = contentProviderService.findContentProvider(accountName);
			createContentProviderBean = new CreateContentProviderBean();
			createContentProviderBean.setUsername(contentProvider.getUsername());
			createContentProviderBean.setAccountName(contentProvider.getAccountName());
			createContentProviderBean.setAddress(contentProvider.getAddress());
			createContentProviderBean.setAccoundLocked(contentProvider.isAccoundLocked());
			createContentProviderBean.setAccountExpired(contentProvider.isAccountExpired());
			createContentProviderBean.setContactPerson(contentProvider.getContactPerson());
			createContentProviderBean.setContactPhone(contentProvider.getContactPhone());
			createContentProviderBean.setCreatedDate(contentProvider.getCreatedDate());
			createContentProviderBean.setExpirationDate(contentProvider.getExpirationDate());
			createContentProviderBean.setModifiedDate(contentProvider.getModifiedDate());
			createContentProviderBean.setPassword(contentProvider.getPassword());
			createContentProviderBean.setServiceDescription(contentProvider.getServiceDescription());
			// Carries the result or error text from the previous redirect, so the page can show
			// it.
			createContentProviderBean.setMessage(message);
			
			logger.debug("[UpdateContentProviderController] AccountName:"+contentProvider.getAccountName());
			logger.debug("[UpdateContentProviderController] Address:"+contentProvider.getAddress());
			// The list calls below take no account argument, so the helper is told which account
			// to use first.
			cpAccountHelper.setAccountUserName(createContentProviderBean.getUsername());
			
			createContentProviderBean.setPreFilterList(cpAccountHelper.getPreFilterList());
			createContentProviderBean.setQueueList(cpAccountHelper.getQueueNameList());
			createContentProviderBean.setPostFilterList(cpAccountHelper.getPostFilterList());
			logger.debug("[UpdateContentProviderController] Post filter size:"+createContentProviderBean.getPostFilterList().size());
			logger.debug("[UpdateContentProviderController] Pre filter size:"+createContentProviderBean.getPreFilterList().size());
			logger.debug("[UpdateContentProviderController] Queue size:"+createContentProviderBean.getQueueList().size());
			logger.debug("[UpdateContentProviderController] message:"+createContentProviderBean.getMessage());
			
			// Set before createVectorProperties is called; that call's return value replaces the
			// local bean, so the returned object, not the one built above, is what the form
			// receives.
			cpAccountHelper.setKeywordFilterName(getKeywordFilterName());
			createContentProviderBean = cpAccountHelper.createVectorProperties(createContentProviderBean);
		}
		catch(Exception e){
			logger.error(e.toString());
			System.out.println("catch(Exception e)");
			return new CreateContentProviderBean();
		}
		return createContentProviderBean;
		
	}
	
	/**
	 * Handles every form post. Each recognised flag ends by sending a redirect and returning null,
	 * which tells Spring the response is already written; only a flag that matches none of the
	 * branches reaches the success view at the end.
	 */
	protected ModelAndView onSubmit(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse, Object o, BindException e)
			throws Exception 
	{
		
		CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean)o;
		
        try{
        	
        	logger.debug("[CreateContentProviderViewController] Setting Account");
        	// Stored before the branch, so every path, including the error path, leaves the
        	// account in the session.
        	httpServletRequest.getSession().setAttribute("account", account);
        	logger.debug("[CreateContentProviderViewController] Flag:"+createContentProviderBean.getFlag());
        	// A null flag throws a NullPointerException here, which the catch below turns into a
        	// redirect with an error message.
        	if(createContentProviderBean.getFlag().equals("queue")){
        		
        		CreateQueueBean createQueueBean = new CreateQueueBean();
        		// The add-queue page gets an empty CreateQueueBean and the current form bean from
        		// the session, so the edited account data is kept while the user is away.
        		httpServletRequest.getSession().setAttribute("createQueueBean", createQueueBean);
        		httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
        		// The username is URL-encoded as UTF-8 so that characters such as spaces survive
        		// the query string, e.g. "cp one" becomes "cp+one".
        		httpServletResponse.sendRedirect("add_queue.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8"));
	            return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("preFilter")){
        		
        		CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
        		httpServletRequest.getSession().setAttribute("createPreFilterBean", createPreFilterBean);
        		httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
        		httpServletResponse.sendRedirect("add_pre_filter.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8"));
	            return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("postFilter")){
        		
        		CreatePostFilterBean createPostFilterBean = new CreatePostFilterBean();
        		httpServletRequest.getSession().setAttribute("createPostFilterBean", createPostFilterBean);
        		httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
        		httpServletResponse.sendRedirect("add_post_filter.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8"));
	            return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("keyword")){
        		
        		// Keywords reuse CreatePreFilterBean under the same session key as the pre-filter
        		// branch; only the target page differs.
        		CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
        		httpServletRequest.getSession().setAttribute("createPreFilterBean", createPreFilterBean);
        		httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
        		httpServletResponse.sendRedirect("add_keyword.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8"));
	            return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("deletePreFilter")){
        		// The delete helpers catch and log their own exceptions, so failures in them do
        		// not reach the catch below, and onSubmit still returns null.
        		deletePreFilter(httpServletRequest, createContentProviderBean,
						httpServletResponse);
        		return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("deletePostFilter")){
        		deletePostFilter(httpServletRequest, createContentProviderBean,
						httpServletResponse);
        		return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("deleteQueue")){
        		deleteQueue(httpServletRequest, createContentProviderBean,
						httpServletResponse);
        		return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("submitAccount")){
            	// The database write runs first and swallows its own errors, so a database failure
            	// does not stop the component update. updateCpAccount rethrows, so a failure there
            	// goes to the catch below.
            	updateAccountInDB(createContentProviderBean);
            	updateCpAccount(httpServletRequest,httpServletResponse,createContentProviderBean);
            	return null;
        	}
        	else if(createContentProviderBean.getFlag().equals("deleteKeyword")){
            	deleteKeyword(httpServletRequest, createContentProviderBean, httpServletResponse);
            	return null;    
        	}
        	
        } 
        catch(Exception ex)
        {
        	logger.error(ex.toString());
        	httpServletResponse.sendRedirect("update_account.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8")
        			+"&msg="+URLEncoder.encode("Error while updating account "+createContentProviderBean.getUsername(), "UTF-8"));
        	return null;
        }	
		// Reached only when the flag matches none of the branches above.
		return new ModelAndView(getSuccessView(),"Content provider Details" , createContentProviderBean);
	}

	/**
	 * Each request parameter whose name starts with "pre_check" names one pre-routing filter to
	 * delete. The prefix is removed, e.g. "pre_checkSpam" gives "Spam", and the filter is deleted
	 * for the bean's username. Only the message from the last deletion is kept and shown after the
	 * redirect; with no checked boxes msg stays empty.
	 */
	private void deletePreFilter(HttpServletRequest httpServletRequest,
			CreateContentProviderBean createContentProviderBean,
			HttpServletResponse httpServletResponse) {
		logger.debug("[CreateContentProviderViewController] onSubmit delete Pre Filter");
		Enumeration acEnum = httpServletRequest.getParameterNames();
		String parameter;
		String msg = "";
		try{
			while(acEnum.hasMoreElements()){
				parameter = (String)acEnum.nextElement();
				
				if(parameter.startsWith("pre_check")){
					// Same as substring of the prefix length to the end: everything after the
					// prefix is the filter name.
					parameter = parameter.substring("pre_check".length(),parameter.length());
					logger.debug("[CreateContentProviderViewController] delete Pre Filter:"+parameter);
					msg = cpAccountHelper.deletePreRoutingFilter(createContentProviderBean.getUsername(), parameter);
				}
			}
			// Stores the bean again so the edit page keeps the current form state after the
			// redirect.
			httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
			// String.valueOf gives the text "null" if the helper returned null, so encode never
			// receives null.
			httpServletResponse.sendRedirect("update_account.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8")+"&msg="+URLEncoder.encode(String.valueOf(msg), "UTF-8"));
		}catch(Exception ex){
			logger.error("[CreateContentProviderViewController] Error"
					+ ex.toString());
		}
	}
	
	/**
	 * Same steps as deletePreFilter for parameters starting with "post_check", e.g.
	 * "post_checkArchive" deletes post-routing filter "Archive"; only the last helper message
	 * reaches the page.
	 */
	private void deletePostFilter(HttpServletRequest httpServletRequest,
			CreateContentProviderBean createContentProviderBean,
			HttpServletResponse httpServletResponse) {
		logger.debug("[CreateContentProviderViewController] onSubmit delete Post Filter");
		Enumeration acEnum = httpServletRequest.getParameterNames();
		String parameter;
		String msg = "";
		try{
			while(acEnum.hasMoreElements()){
				parameter = (String)acEnum.nextElement();
				
				if(parameter.startsWith("post_check")){
					parameter = parameter.substring("post_check".length(),parameter.length());
					logger.debug("[CreateContentProviderViewController] delete Post Filter:"+parameter);
					msg = 	cpAccountHelper.deletePostRoutingFilter(createContentProviderBean.getUsername(), parameter);
				}
			}
			httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
			httpServletResponse.sendRedirect("update_account.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8")+"&msg="+URLEncoder.encode(String.valueOf(msg), "UTF-8"));
		}catch(Exception ex){
			logger.error("[CreateContentProviderViewController] Error"
					+ ex.toString());
		}
	}
	
	/**
	 * Same steps for parameters starting with "queue_check", e.g. "queue_checkInbox" deletes queue
	 * "Inbox" for the bean's username.
	 */
	private void deleteQueue(HttpServletRequest httpServletRequest,
			CreateContentProviderBean createContentProviderBean,
			HttpServletResponse httpServletResponse) {
		logger.debug("[CreateContentProviderViewController] onSubmit Queue");
		Enumeration acEnum = httpServletRequest.getParameterNames();
		String parameter;
		String msg = "";
		try{
			while(acEnum.hasMoreElements()){
				parameter = (String)acEnum.nextElement();
				
				if(parameter.startsWith("queue_check")){
					parameter = parameter.substring("queue_check".length(),parameter.length());
					logger.debug("[CreateContentProviderViewController] delete Queue:"+parameter);
					msg = cpAccountHelper.deleteQueue(createContentProviderBean.getUsername(), parameter);
				}
			}
			httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
			httpServletResponse.sendRedirect("update_account.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8")+"&msg="+URLEncoder.encode(String.valueOf(msg), "UTF-8"));
		}catch(Exception ex){
			logger.error("[CreateContentProviderViewController] Error"
					+ ex.toString());
		}
	}
	
	/**
	 * Parameters starting with "keyword_check" name keywords, e.g. "keyword_checkPROMO" gives
	 * "PROMO". Keywords are stored as pre-routing filters, so they are removed with
	 * deletePreRoutingFilter, matching how createNewCpAccount creates them.
	 */
	private void deleteKeyword(HttpServletRequest httpServletRequest,
			CreateContentProviderBean createContentProviderBean,
			HttpServletResponse httpServletResponse) {
		logger.debug("[CreateContentProviderViewController] onSubmit delete Keyword");
		Enumeration acEnum = httpServletRequest.getParameterNames();
		String parameter;
		String msg = "";
		try{
			while(acEnum.hasMoreElements()){
				parameter = (String)acEnum.nextElement();
				
				if(parameter.startsWith("keyword_check")){
					parameter = parameter.substring("keyword_check".length(),parameter.length());
					logger.debug("[CreateContentProviderViewController] delete Keyword:"+parameter);
					msg = cpAccountHelper.deletePreRoutingFilter(createContentProviderBean.getUsername(), parameter);
				}
			}
			httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
			httpServletResponse.sendRedirect("update_account.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8")+"&msg="+URLEncoder.encode(String.valueOf(msg), "UTF-8"));
		}catch(Exception ex){
			logger.error("[CreateContentProviderViewController] Error"
					+ ex.toString());
		}
	}
	
	/**
	 * Creates the account and then all of its components from the bean's vectors: queues together
	 * with their acceptors, then pre-filters, post-filters and keywords. Each kind reuses one
	 * injected object that is refilled before every create call. On any failure inside the try,
	 * componentManager.delete is called with the account only, and the error is logged.
	 */
	private void createNewCpAccount(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse,
			CreateContentProviderBean createContentProviderBean){
        	
        	logger.debug("[CreateContentProviderViewController] Service Description :" + 	createContentProviderBean.getServiceDescription());
        	logger.debug("[CreateContentProviderViewController] Account Name :" + 			createContentProviderBean.getAccountName());
        	logger.debug("[CreateContentProviderViewController] Username :" + 				createContentProviderBean.getUsername());
        	// The password value is left out of this log line and of the one after
        	// setAccountPassword below.
        	logger.debug("[CreateContentProviderViewController] Password :");
        	logger.debug("[CreateContentProviderViewController] Accound Locked :" + 		createContentProviderBean.isAccoundLocked());
        	logger.debug("[CreateContentProviderViewController] Contact Person :" + 		createContentProviderBean.getContactPerson());
        	logger.debug("[CreateContentProviderViewController] Contact Phone :" + 		createContentProviderBean.getContactPhone());
        	logger.debug("[CreateContentProviderViewController] Persistence Enabled :" + 	createContentProviderBean.isPersistenceEnabled());
        	logger.debug("[CreateContentProviderViewController] Base Persist Level :" + 	createContentProviderBean.getBasePersistLevel());
		
        	account.setAccountDescription(createContentProviderBean.getServiceDescription());
        	logger.debug("\n\n[CreateContentProviderViewController] Service Description :" + account.getAccountDescription());
            
        	account.setAccountDisplayName(createContentProviderBean.getAccountName());
        	logger.debug("[CreateContentProviderViewController] Account Name :" + account.getAccountDisplayName());
            
            // The bean's username becomes the component account name, which every queue, acceptor
            // and filter below refers to through setAccountName.
            account.setAccountName(createContentProviderBean.getUsername());
            logger.debug("[CreateContentProviderViewController] Username :" + account.getAccountName());
            
            account.setAccountPassword(createContentProviderBean.getPassword());
            logger.debug("[CreateContentProviderViewController] Password ");
            
            account.setEnableMessagePersistance(createContentProviderBean.isPersistenceEnabled());
            // parseInt runs before the try, so a null or non-numeric base persist level throws
            // NumberFormatException to the caller without any rollback; "3" gives level 3.
            account.setAccountPersistenceLevel(Integer.parseInt(createContentProviderBean.getBasePersistLevel()));
            
            account.setEnableAccount(createContentProviderBean.isAccoundLocked()); 
            logger.debug("[CreateContentProviderViewController] Accound Locked ");
        	
        	// This overrides the call just above, so the account is enabled exactly when it is not
        	// locked: locked true gives enabled false.
        	account.setEnableAccount(!createContentProviderBean.isAccoundLocked());
        	logger.debug("[CreateContentProviderViewController] Set values Completed :" + account.getAccountName());
        	
        	logger.debug("[CreateContentProviderViewController] PreFilterVector Size:" + createContentProviderBean.getPreFilterVector().size());
        	try{
        		
        		// The account is created first because every component created after it is tied to
        		// it by account name.
        		componentManager.create(account);
        		
        		//create rest
            	for(int i = 0; i < createContentProviderBean.getQueueVector().size(); i++)
    			{
            		CreateQueueBean createQueueBean = (CreateQueueBean)createContentProviderBean.getQueueVector().get(i);
            		logger.debug("[CreateContentProviderViewController] QueueName:" + createQueueBean.getQueueName());
            		queue.setQueueName(createQueueBean.getQueueName());
            		queue.setQueueDescription(createQueueBean.getDescription());
            		queue.setAccountName(createContentProviderBean.getUsername());
					
					componentManager.create(queue);
					
					// Acceptors belong to the queue just created, so they are created right after
					// it and carry both its queue name and the account name.
					for(int j = 0; j < createQueueBean.getAcceptorVector().size(); j++)
	    			{
	    				CreateAcceptorBean createAcceptorBean = (CreateAcceptorBean)createQueueBean.getAcceptorVector().get(j);
	    				logger.debug("[CreateContentProviderViewController] Acceptor Name:" + createAcceptorBean.getAcceptorName());
	    				acceptor.setQueueName(createQueueBean.getQueueName());
	    				acceptor.setAcceptorName(createAcceptorBean.getAcceptorName());
	    				acceptor.setAcceptorPluginName(createAcceptorBean.getPluginName());
	    				acceptor.setAccountName(createContentProviderBean.getUsername());
	    				
	    				componentManager.create(acceptor);
	    			}
					logger.debug("[CreateContentProviderViewController] exit Acceptor loop");
            	}
            	
            	logger.debug("[CreateContentProviderViewController] exit queue loop");
            	
            	for(int i = 0; i < createContentProviderBean.getPreFilterVector().size(); i++)
    			{
            		CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean)createContentProviderBean.getPreFilterVector().get(i);
            		logger.debug("[CreateContentProviderViewController] Pre Filter Name:" + createPreFilterBean.getPreFilterName());
            		preRoutingFilter.setFilterName(createPreFilterBean.getPreFilterName());
            		preRoutingFilter.setFilterPluginName(createPreFilterBean.getPluginName());
            		preRoutingFilter.setAccountName(createContentProviderBean.getUsername());
					
            		
					componentManager.create(preRoutingFilter);
            	}
            	
            	logger.debug("[CreateContentProviderViewController] exit PreFilter loop");
            	
            	for(int i = 0; i < createContentProviderBean.getPostFilterVector().size(); i++)
    			{
            		CreatePostFilterBean createPostFilterBean = (CreatePostFilterBean)createContentProviderBean.getPostFilterVector().get(i);
            		logger.debug("[CreateContentProviderViewController] Post Filter Name:" + createPostFilterBean.getPostFilterName());
            		postRoutingFilter.setFilterName(createPostFilterBean.getPostFilterName());
            		postRoutingFilter.setFilterPluginName(createPostFilterBean.getPluginName());
            		postRoutingFilter.setAccountName(createContentProviderBean.getUsername());
					
            		
					componentManager.create(postRoutingFilter);
            	}
            	
            	
            	// Keyword entries are CreatePreFilterBean objects and are created as pre-routing
            	// filters through the same shared preRoutingFilter object.
            	for(int i = 0; i < createContentProviderBean.getKeywordVector().size(); i++)
    			{
            		CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean)createContentProviderBean.getKeywordVector().get(i);
            		logger.debug("[CreateContentProviderViewController] Keyword Name:" + createPreFilterBean.getPreFilterName());
            		preRoutingFilter.setFilterName(createPreFilterBean.getPreFilterName());
            		preRoutingFilter.setFilterPluginName(createPreFilterBean.getPluginName());
            		preRoutingFilter.setAccountName(createContentProviderBean.getUsername());
					
            		
					componentManager.create(preRoutingFilter);
            	}
            	
            	logger.debug("[CreateContentProviderViewController] exit PostFilter loop");
            	
            	//clear the session variables
            	createContentProviderBean  = new CreateContentProviderBean();
				// Replacing the session bean with a new one clears the form, and the "start" flag
				// resets the session state.
				httpServletRequest.getSession().setAttribute("createContentProviderBean", createContentProviderBean);
            	httpServletRequest.getSession().setAttribute("flag", "start");
            	logger.debug("[CreateContentProviderViewController] Successful finish and redirect");
            	httpServletResponse.sendRedirect("update_account.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8"));
           	       		
        	}
        	catch(Exception ex)
        	{
        		// Rollback is a single delete of the account; a failure there is logged separately
        		// so it does not hide the original error logged after it.
        		try
        		{
        			componentManager.delete(account);
        		}
        		catch(Exception exec)
        		{
        			logger.error("[CreateContentProviderViewController] Error creating new CP account : " + exec.toString());
        		}
        		logger.error("[CreateContentProviderViewController] Error creating new CP account : " + ex.toString());
        	}
        	
	}
	/**
	 * Copies the form values into the shared Account, sends it to componentManager.update, and
	 * redirects back to the edit page. Exceptions from the update or the redirect are logged and
	 * rethrown, so onSubmit's catch sends the error redirect.
	 */
	private void updateCpAccount(HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse,
			CreateContentProviderBean createContentProviderBean) throws Exception {
		
		logger.debug("[CreateContentProviderViewController] updateCpAccount");
        
        	
        	logger.debug("[CreateContentProviderViewController] Service Description :" + 	createContentProviderBean.getServiceDescription());
        	logger.debug("[CreateContentProviderViewController] Account Name :" + 			createContentProviderBean.getAccountName());
        	logger.debug("[CreateContentProviderViewController] Username :" + 				createContentProviderBean.getUsername());
        	logger.debug("[CreateContentProviderViewController] Password :");
        	logger.debug("[CreateContentProviderViewController] Accound Locked :" + 		createContentProviderBean.isAccoundLocked());
        	logger.debug("[CreateContentProviderViewController] Contact Person :" + 		createContentProviderBean.getContactPerson());
        	logger.debug("[CreateContentProviderViewController] Contact Phone :" + 		createContentProviderBean.getContactPhone());
        	logger.debug("[CreateContentProviderViewController] Persistence Enabled :" + 	createContentProviderBean.isPersistenceEnabled());
        	logger.debug("[CreateContentProviderViewController] Base Persist Level :" + 	createContentProviderBean.getBasePersistLevel());
		
        	account.setAccountDescription(createContentProviderBean.getServiceDescription());
        	account.setAccountDisplayName(createContentProviderBean.getAccountName());
            account.setAccountName(createContentProviderBean.getUsername());
            account.setAccountPassword(createContentProviderBean.getPassword());
            account.setEnableMessagePersistance(createContentProviderBean.isPersistenceEnabled());
            // A blank or non-numeric base persist level throws NumberFormatException here, before
            // the update, and through the throws clause it reaches onSubmit's error redirect.
            account.setAccountPersistenceLevel(Integer.parseInt(createContentProviderBean.getBasePersistLevel()));
            account.setEnableAccount(createContentProviderBean.isAccoundLocked()); 
        	// The second call wins, so enabled is the opposite of locked, as in
        	// createNewCpAccount.
        	account.setEnableAccount(!createContentProviderBean.isAccoundLocked());
        	
        	try{
        		componentManager.update(account);
            	
            	// Logs values read back from the account after the update, to show what was sent.
            	logger.debug("[CreateContentProviderViewController] Service Description :" + 	account.getAccountDescription());
            	logger.debug("[CreateContentProviderViewController] Account Name :" + 			account.getAccountDisplayName());
            	logger.debug("[CreateContentProviderViewController] Username :" + 				account.getAccountName());
            	logger.debug("[CreateContentProviderViewController] Accound Enabled :" + 		account.isEnableAccount());
            	logger.debug("[CreateContentProviderViewController] Persistence Enabled :" + 	account.isEnableMessagePersistance());
            	logger.debug("[CreateContentProviderViewController] Base Persist Level :" + 	account.getAccountPersistenceLevel());
            	
            	// Returning to the edit page reloads the record through formBackingObject, so the
            	// user sees the stored values.
            	httpServletResponse.sendRedirect("update_account.html?accName="+URLEncoder.encode(createContentProviderBean.getUsername(), "UTF-8"));
           	       		
        	}
        	catch(Exception ex){
        		logger.error("[CreateContentProviderViewController] Error creating new CP account : " + ex.toString());
        		throw ex;
        	}
        	
	}	
    /**
     * Builds a new ContentProvider from the bean and passes it to updateContentProvider. Only
     * username, account name, address, lock and expiry flags, contact fields, password and
     * description are copied; the created, modified and expiration dates that formBackingObject
     * loaded are not set here. Errors are logged and not rethrown.
     */
    private void updateAccountInDB(CreateContentProviderBean createContentProviderBean) 
    {
        try 
        {
        	ContentProvider contentProvider = new ContentProvider();

        	System.out.println("displayContentProviderBean.setUsername");
            contentProvider.setUsername(createContentProviderBean.getUsername()); 
        	contentProvider.setAccountName(createContentProviderBean.getAccountName()); 
        	contentProvider.setAddress(createContentProviderBean.getAddress()); 
        	contentProvider.setAccoundLocked(createContentProviderBean.isAccoundLocked()); 
        	contentProvider.setAccountExpired(createContentProviderBean.isAccountExpired()); 
        	contentProvider.setContactPerson(createContentProviderBean.getContactPerson()); 
        	contentProvider.setContactPhone(createContentProviderBean.getContactPhone());
        	contentProvider.setPassword(createContentProviderBean.getPassword()); 
        	contentProvider.setServiceDescription(createContentProviderBean.getServiceDescription()); 
            contentProviderService.updateContentProvider(contentProvider);
        } 
        catch (Exception e) 
        {
            logger.error(e.toString());
            System.out.println(e.toString());
        }     

    }
    
    /**
     * Same field mapping as updateAccountInDB, but passes the record to createContentProvider;
     * errors are logged and not rethrown.
     */
    private void createAccountInDB(CreateContentProviderBean createContentProviderBean) 
    {
        try 
        {
        	ContentProvider contentProvider = new ContentProvider();

        	System.out.println("displayContentProviderBean.setUsername");
            contentProvider.setUsername(createContentProviderBean.getUsername()); 
        	contentProvider.setAccountName(createContentProviderBean.getAccountName()); 
        	contentProvider.setAddress(createContentProviderBean.getAddress()); 
        	contentProvider.setAccoundLocked(createContentProviderBean.isAccoundLocked()); 
        	contentProvider.setAccountExpired(createContentProviderBean.isAccountExpired()); 
        	contentProvider.setContactPerson(createContentProviderBean.getContactPerson()); 
        	contentProvider.setContactPhone(createContentProviderBean.getContactPhone());
        	contentProvider.setPassword(createContentProviderBean.getPassword()); 
        	contentProvider.setServiceDescription(createContentProviderBean.getServiceDescription()); 

            contentProviderService.createContentProvider(contentProvider);
        } 
        catch (Exception e) 
        {
            logger.error(e.toString());
            System.out.println(e.toString());
        }     

    }

	/**
	 * @return the contentProviderService
	 */
	
	public ContentProviderService getContentProviderService() {
		return contentProviderService;
	}

	/**
	 * @param contentProviderService the contentProviderService to set
	 */
	
	public void setContentProviderService(
			ContentProviderService contentProviderService) {
		// Setter injection point; formBackingObject and updateAccountInDB both use this service
		// without a null check.
		this.contentProviderService = contentProviderService;
	}

	/**
	 * @return the contentProviderDao
	 */
	
	public ContentProviderDao getContentProviderDao() {
		return contentProviderDao;
	}


	/**
	 * @return the cpAccountHelper
	 */
	
	public CPAccountHelper getCpAccountHelper() {
		return cpAccountHelper;
	}

	/**
	 * @param cpAccountHelper the cpAccountHelper to set
	 */
	
	public void setCpAccountHelper(CPAccountHelper cpAccountHelper) {
		// Must be set before any request, since formBackingObject and every delete path call this
		// helper.
		this.cpAccountHelper = cpAccountHelper;
	}

	/**
	 * @param contentProviderDao the contentProviderDao to set
	 */
	
	public void setContentProviderDao(ContentProviderDao contentProviderDao) {
		this.contentProviderDao = contentProviderDao;
	}

	/**
	 * @return the componentManager
	 */
	
	public ComponentManager getComponentManager() {
		return componentManager;
	}

	/**
	 * @param componentManager the componentManager to set
	 */
	
	public void setComponentManager(ComponentManager componentManager) {
		this.componentManager = componentManager;
	}

	/**
	 * @return the account
	 */
	
	public Account getAccount() {
		return account;
	}

	/**
	 * @param account the account to set
	 */
	
	public void setAccount(Account account) {
		// This single object is shared by all requests this controller handles, because
		// updateCpAccount overwrites it and onSubmit puts it in the session.
		this.account = account;
	}

	/**
	 * @return the acceptor
	 */
	
	public Acceptor getAcceptor() {
		return acceptor;
	}

	/**
	 * @param acceptor the acceptor to set
	 */
	
	public void setAcceptor(Acceptor acceptor) {
		this.acceptor = acceptor;
	}

	/**
	 * @return the queue
	 */
	
	public Queue getQueue() {
		return queue;
	}

	/**
	 * @param queue the queue to set
	 */
	
	public void setQueue(Queue queue) {
		this.queue = queue;
	}

	/**
	 * @return the preRoutingFilter
	 */
	
	public PreRoutingFilter getPreRoutingFilter() {
		return preRoutingFilter;
	}

	/**
	 * @param preRoutingFilter the preRoutingFilter to set
	 */
	
	public void setPreRoutingFilter(PreRoutingFilter preRoutingFilter) {
		this.preRoutingFilter = preRoutingFilter;
	}

	/**
	 * @return the postRoutingFilter
	 */
	
	public PostRoutingFilter getPostRoutingFilter() {
		return postRoutingFilter;
	}

	/**
	 * @param postRoutingFilter the postRoutingFilter to set
	 */
	
	public void setPostRoutingFilter(PostRoutingFilter postRoutingFilter) {
		this.postRoutingFilter = postRoutingFilter;
	}

	/**
	 * @return the keywordFilterName
	 */
	
	public String getKeywordFilterName() {
		// Read by formBackingObject on each request and handed to the helper before
		// createVectorProperties.
		return keywordFilterName;
	}

	/**
	 * @param keywordFilterName the keywordFilterName to set
	 */
	
	public void setKeywordFilterName(String keywordFilterName) {
		this.keywordFilterName = keywordFilterName;
	}

	/**
	 * @return the addQueueView
	 */
	
	public String getAddQueueView() {
		return addQueueView;
	}

	/**
	 * @param addQueueView the addQueueView to set
	 */
	
	public void setAddQueueView(String addQueueView) {
		this.addQueueView = addQueueView;
	}

	/**
	 * @return the addPreRoutingView
	 */
	
	public String getAddPreRoutingView() {
		return addPreRoutingView;
	}

	/**
	 * @param addPreRoutingView the addPreRoutingView to set
	 */
	
	public void setAddPreRoutingView(String addPreRoutingView) {
		this.addPreRoutingView = addPreRoutingView;
	}

	/**
	 * @return the addPostRoutingView
	 */
	
	public String getAddPostRoutingView() {
		return addPostRoutingView;
	}

	/**
	 * @param addPostRoutingView the addPostRoutingView to set
	 */
	
	public void setAddPostRoutingView(String addPostRoutingView) {
		this.addPostRoutingView = addPostRoutingView;
	}

	/**
	 * @return the addAcceptorView
	 */
	
	public String getAddAcceptorView() {
		return addAcceptorView;
	}

	/**
	 * @param addAcceptorView the addAcceptorView to set
	 */
	
	public void setAddAcceptorView(String addAcceptorView) {
		this.addAcceptorView = addAcceptorView;
	}
  
}
