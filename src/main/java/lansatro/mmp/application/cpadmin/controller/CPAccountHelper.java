/*
 * Connects the content-provider admin screens to the messaging platform's admin components. It
 * reads an account's pre-routing filters, post-routing filters, queues and acceptors into form
 * beans, and it creates, updates and deletes those components through the component manager. Each
 * component object is one injected instance that every method reconfigures by setting account,
 * queue, filter or plugin names before reading it or handing it to the manager, so values from the
 * previous call stay on it until overwritten. Plugin types are found by locating a name's index in
 * one vector and reading that index in a parallel vector of platform objects.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.Acceptor;
import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.admin.components.PostRoutingFilter;
import lansatro.mmp.admin.components.PreRoutingFilter;
import lansatro.mmp.admin.components.Queue;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;
import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;
import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import network365.agora.api.admin.AdminAddressAcceptor;
import network365.agora.api.admin.AdminAttributeInfo;
import network365.agora.api.admin.AdminMessageFilter;
import network365.agora.api.admin.AdminQueue;

import org.apache.log4j.Logger;

public class CPAccountHelper {
	
	/**
	 * Performs create, update and delete on whichever component object it is given; every caller
	 * here sets the object's names before passing it in.
	 */
	private ComponentManager componentManager;
	/**
	 * Both the source of filter and queue listings for the account name it currently carries and
	 * the target of account deletion; several methods rename it to the account they are handed, so
	 * later listings read from that account.
	 */
	private Account account;
	private Acceptor acceptor; 
	/**
	 * Rewritten by acceptor listings, queue reads and queue create, update and delete, so its
	 * account and queue names belong to whichever of those ran last.
	 */
	private Queue queue;
	private PreRoutingFilter preRoutingFilter;
	private PostRoutingFilter postRoutingFilter;
	private ContentProviderService contentProviderService;
	/**
	 * Plugin name that marks a pre-routing filter as a keyword filter; filters whose plugin equals
	 * it are sorted into the keyword lists rather than the pre-filter lists, and keyword lookups
	 * stamp it onto the filter they return.
	 */
	private String keywordFilterName ;
	Logger logger = Logger.getLogger("mmp");
	
	
	/**
	 * @return the keywordFilterName
	 */
	public String getKeywordFilterName() {
		return keywordFilterName;
	}

	/**
	 * @param keywordFilterName the keywordFilterName to set
	 */
	public void setKeywordFilterName(String keywordFilterName) {
		this.keywordFilterName = keywordFilterName;
	}

	public CPAccountHelper(){	}

	public ComponentManager getComponentManager() {
		return componentManager;
	}

	public void setComponentManager(ComponentManager componentManager) {
		this.componentManager = componentManager;
	}

	public Account getAccount() {
		return account;
	}
    
	/**
	 * Renames the injected account in place rather than replacing it; setAccount must have run
	 * first, or the call throws on the missing account.
	 */
	public void setAccountUserName(String userName) {
		this.account.setAccountName(userName);
	}
	
	public String getAccountUserName() {
		return this.account.getAccountName();
	}
	
	public void setAccount(Account account) {
		this.account = account;
	}

	public Acceptor getAcceptor() {
		return acceptor;
	}

	public void setAcceptor(Acceptor acceptor) {
		this.acceptor = acceptor;
	}

	public Queue getQueue() {
		return queue;
	}

	public void setQueue(Queue queue) {
		this.queue = queue;
	}

	public PreRoutingFilter getPreRoutingFilter() {
		return preRoutingFilter;
	}

	public void setPreRoutingFilter(PreRoutingFilter preRoutingFilter) {
		this.preRoutingFilter = preRoutingFilter;
	}

	public PostRoutingFilter getPostRoutingFilter() {
		return postRoutingFilter;
	}

	public void setPostRoutingFilter(PostRoutingFilter postRoutingFilter) {
		this.postRoutingFilter = postRoutingFilter;
	}
	
	/**
	 * Copies name, plugin, account and attributes from the form onto the shared pre-routing filter
	 * and creates it. Unlike createPreRoutingFilter, it also submits the attributes and reports
	 * the outcome as a boolean, false when the manager throws.
	 */
	public boolean addFilter(CreatePreFilterBean createPreFilterBean){
		boolean result = true;
		logger.debug("[CPAccountHelper] Keyword Name : " + createPreFilterBean.getPreFilterName());
		
		preRoutingFilter.setFilterName(createPreFilterBean.getPreFilterName());
		preRoutingFilter.setFilterPluginName(createPreFilterBean.getPluginName());
		preRoutingFilter.setAccountName(createPreFilterBean.getAccountName());
		preRoutingFilter.setAttributes(createPreFilterBean.getAttributes());			
		try	{
			// Any exception from the platform is logged with the filter name and turned into a
			// false result instead of propagating.
			componentManager.create(preRoutingFilter);			
		}
		catch(Exception e){
			logger.error("Error occured while creating a filter [" + createPreFilterBean.getPreFilterName() + "] " ,e);
			result = false;
		}
		return  result;
	}
	
    public List getAllContentProviders() throws Exception {
        // Passes straight through to the database service; its exceptions reach the caller
        // unchanged.
        return contentProviderService.getAllContentProviders();
    }
		
		
	////// Get Map/List methods
			
	public Vector getPreRoutingFiltersVector(){
        // Lists filters of the account name last set on the shared account; on failure the error
        // is logged and null is returned instead of an exception, which is true of every listing
        // method in this group.
        try {
            return account.getPreRoutingFilters();
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }
	}
	
	public List getPreFilterList(){
        try {
            // Name listing for the same account; its positions line up with
            // getPreRoutingFiltersVector, which the lookups below rely on.
            return account.getPreRoutingFilterNames();
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }		
	}
	
	public Vector getPostRoutingFiltersVector(){
        try {
            return account.getPostRoutingFilters();
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }
	}
	
	public List getPostFilterList(){
        try{
            return account.getPostRoutingFilterNames();
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }
	}
	
	public Vector getQueueVector(){
        try{
            return account.getQueues();            
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }
	}
	
	public List getQueueNameList(){
        try {
            return account.getQueueNames();
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }
	}	
	
	public Vector getAcceptorVector(String queueName){
        try {
            // Points the shared queue at the current account and the given queue before reading
            // its acceptors, overwriting any queue name set earlier; after getAcceptorVector("q1")
            // the queue component names q1 under the account's own name.
            queue.setAccountName(getAccountUserName());
            queue.setQueueName(queueName);
            return queue.getAcceptors();
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }
	}
	
	public List getAcceptorNameList(String queueName){
        try{
            // Same setup as getAcceptorVector, so both lists are read for the same queue and can
            // be walked with one shared index.
            queue.setAccountName(getAccountUserName());
            queue.setQueueName(queueName);
            return queue.getAcceptorNames();
        } catch (Exception e) {
            logger.error("[CPAccountHelper] Error:" + e.toString());
            return null;
        }
	}
	
		
	public ContentProviderService getContentProviderService() {
		return contentProviderService;
	}

	public void setContentProviderService(
			ContentProviderService contentProviderService) {
		this.contentProviderService = contentProviderService;
	}

	////// Fill values to Vectors and Form Beans
	public CreateContentProviderBean setPreFilterBeanVector(CreateContentProviderBean createContentProviderBean) {
				
		// Splits the account's pre-routing filters into keyword filters and ordinary pre-filters
		// on the given bean; the account must already carry the content provider's name, because
		// the listing reads from it.
		Vector preFilterVector = getPreRoutingFiltersVector();		
		logger.debug("[CPAccountHelper] preFilterVector size:" + preFilterVector.size());
		
		for(int i=0; i<preFilterVector.size(); i++) {
			// Each element is cast to the platform filter type, and its name and type pass through
			// the shared filter object before being copied to a fresh bean.
			AdminMessageFilter adminMessageFilter = (AdminMessageFilter) preFilterVector.get(i);
			CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
			try {
				preRoutingFilter.setFilterName(adminMessageFilter.getName());
				preRoutingFilter.setFilterPluginName(adminMessageFilter.getType());
			} catch (Exception e) {
				logger.error("[CPAccountHelper] Error:" + e.toString());
			}			
			createPreFilterBean.setPluginName(preRoutingFilter.getFilterPluginName());
			createPreFilterBean.setPreFilterName(preRoutingFilter.getFilterName());
			
			// A filter counts as a keyword only when its plugin name equals keywordFilterName
			// exactly. With keywordFilterName "kw", a filter "promo" of plugin "kw" goes to the
			// keyword queue and keyword name list, while one of plugin "regex" stays among the
			// pre-filters.
			if(createPreFilterBean.getPluginName().equals(getKeywordFilterName())){
				logger.debug("[CPAccountHelper] Keyword Found :"+ createPreFilterBean.getPreFilterName());
				createContentProviderBean.addKeywordToQueue(createPreFilterBean);
				// Besides adding the bean to the keyword queue, the name is taken out of the
				// pre-filter name list and put in the keyword name list, in that order.
				createContentProviderBean.deletePreFilterNameFromList(createPreFilterBean.getPreFilterName());
				createContentProviderBean.addKeywordNameToList(createPreFilterBean.getPreFilterName());
				logger.debug("[CPAccountHelper] Keyword list size :"+ createContentProviderBean.getKeywordList().size());
				logger.debug("[CPAccountHelper] Keyword Vector size :"+ createContentProviderBean.getKeywordVector().size());
			}
			else{
				logger.debug("[CPAccountHelper] PreRouting Filter Found :"+ createPreFilterBean.getPreFilterName());
				createContentProviderBean.addPreFilterToQueue(createPreFilterBean);				
				logger.debug("[CPAccountHelper] PreFilter list size :"+ createContentProviderBean.getPreFilterList().size());
				logger.debug("[CPAccountHelper] PreFilter Vector size :"+ createContentProviderBean.getPreFilterVector().size());
			}			
		}		
		return createContentProviderBean; 	
	}
	
	public CreateContentProviderBean setPostFilterBeanVector(CreateContentProviderBean createContentProviderBean) {
		
		// Post-routing filters get no keyword split; every listed filter becomes a post-filter
		// bean in listing order.
		Vector postFilterVector = getPostRoutingFiltersVector();		
		logger.debug("[CPAccountHelper] postFilterVector size:" + postFilterVector.size());
		for(int i=0; i<postFilterVector.size(); i++) {
			AdminMessageFilter adminMessageFilter = (AdminMessageFilter) postFilterVector.get(i);
			CreatePostFilterBean createPostFilterBean = new CreatePostFilterBean();
			try {
				postRoutingFilter.setFilterName(adminMessageFilter.getName());
				postRoutingFilter.setFilterPluginName(adminMessageFilter.getType());
			} catch (Exception e) {
				logger.error("[CPAccountHelper] Error:" + e.toString());
			}			
			createPostFilterBean.setPluginName(postRoutingFilter.getFilterPluginName());
			createPostFilterBean.setPostFilterName(postRoutingFilter.getFilterName());
			createContentProviderBean.addPostFilterToQueue(createPostFilterBean);				
		}
		return createContentProviderBean; 
	}

	public CreateContentProviderBean setQueueBeanVector(CreateContentProviderBean createContentProviderBean) {
		
		Vector queueVector = getQueueVector();		
		// Builds one queue bean per queue of the account and nests that queue's acceptors inside
		// it.
		logger.debug("[CPAccountHelper] queueVector size:" + queueVector.size());
		
		for(int j=0; j<queueVector.size(); j++) {
			
			AdminQueue adminQueue = (AdminQueue) queueVector.get(j);
			CreateQueueBean createQueueBean = new CreateQueueBean();
			logger.debug("[CPAccountHelper] casted");
			try{
				// The queue's name and description pass through the shared queue, which
				// getAcceptorVector below then retargets at this same queue under the account's
				// name.
				queue.setQueueName(adminQueue.getName());
				queue.setQueueDescription(adminQueue.getDescription());
				
			} catch (Exception e) {
				logger.error("[CPAccountHelper] Error:" + e.toString());
			}
			
			logger.debug("[CPAccountHelper] adminQueue ok");
			createQueueBean.setQueueName(queue.getQueueName());
			createQueueBean.setDescription(queue.getQueueDescription());
			createContentProviderBean.addQueueToQueueVector(createQueueBean);
			
			// Both acceptor lists come from the same queue setup, so index k of the name list is
			// taken as the name of acceptor k; acceptors [a1, a2] with names [n1, n2] give the
			// bean a1 together with n1 and a2 together with n2.
			Vector acceptorVector = getAcceptorVector(queue.getQueueName());
			List acceptorNameList = getAcceptorNameList(queue.getQueueName());
			logger.debug("[CPAccountHelper] acceptorVector size:" + acceptorVector.size());
			
			for(int k=0; k<acceptorVector.size(); k++) {
				AdminAddressAcceptor adminAddressAcceptor = (AdminAddressAcceptor) acceptorVector.get(k);
				CreateAcceptorBean createAcceptorBean = new CreateAcceptorBean();
				try {
					acceptor.setAcceptorName(adminAddressAcceptor.getName());
					acceptor.setAcceptorPluginName(adminAddressAcceptor.getType());
				} catch (Exception e) {
					logger.error("[CPAccountHelper] Error:" + e.toString());
				}
				createAcceptorBean.setAcceptorName(acceptor.getAcceptorName());
				createAcceptorBean.setPluginName(acceptor.getAcceptorPluginName());
				createQueueBean.addAcceptorToQueue(createAcceptorBean);
				// Name list elements are cast to String, so the platform's name vector must hold
				// strings.
				createQueueBean.addAcceptorNameToList((String)acceptorNameList.get(k));				
			}
		}
		return createContentProviderBean; 
	}
	
	public CreateContentProviderBean createVectorProperties(CreateContentProviderBean createContentProviderBean){		
		// Fills the bean in a fixed order: pre-filters and keywords, then post-filters, then
		// queues with their acceptors, all read for the account name currently on the shared
		// account. Each step returns the same bean, which is reassigned and passed on.
		createContentProviderBean = setPreFilterBeanVector(createContentProviderBean);
		
		createContentProviderBean = setPostFilterBeanVector(createContentProviderBean);
		
		createContentProviderBean = setQueueBeanVector(createContentProviderBean);	
		
		return createContentProviderBean; 	
	}

	public ContentProvider getContentProviderbyName(String username)
			throws Exception {
		
		// Looks the provider up by its username in the database; exceptions reach the caller.
		return contentProviderService.findContentProvider(username);
	}
	
	public void deleteContentProvider(ContentProvider contentProvider)throws Exception {
		// The database record is removed before the platform account; if the component deletion
		// then throws, the exception reaches the caller with the record already gone.
		contentProviderService.deleteContentProvider(contentProvider);
		// The platform account is identified by the provider's username, so the shared account is
		// renamed to it before deletion.
		account.setAccountName(contentProvider.getUsername());
		componentManager.delete(account);
	}

///////////////////////////////////////////////////////////////////////
//     SECTION -  Get component information

	
	public CreatePreFilterBean getFilter(String accountName, String filterName, String filterType) {
		// Only the exact string "keyword" selects the keyword path; any other type, including
		// "Keyword", goes to the ordinary pre-filter lookup.
		if(filterType.equals("keyword")){
			return getKeywordFilter(accountName, filterName);
		}
		else{
			return getPreFilter(accountName, filterName);
		}
	}
	
	
	private CreatePreFilterBean getPreFilter(String accountName, String filterName) {
		
		// The bean and table start empty and are returned even when the lookup fails, so callers
		// always get a bean, never null.
		CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
		
		Hashtable hashTable = new Hashtable();		
		preRoutingFilter.setAccountName(accountName.trim());	    
        preRoutingFilter.setFilterName(filterName.trim());
	    	    
        try {
        	account.setAccountName(accountName);
        	// Names and filter objects are parallel vectors: the position of filterName in the
        	// first picks its object from the second. For names ["a","b"] and filterName "b" the
        	// index is 1 and filters.get(1) supplies the plugin type; an absent name gives -1, get
        	// throws, and the method returns a bean carrying only the empty attribute table.
        	Vector filterNames = account.getPreRoutingFilterNames();
        	logger.debug("======================filterNames size:" + filterNames.size());
        	
        	Vector filters = account.getPreRoutingFilters();
        	logger.debug("======================filters size:" + filters.size());
        	
        	AdminMessageFilter filterObject = (AdminMessageFilter)filters.get(filterNames.indexOf(filterName));
        	logger.debug("======================filters name:" + filterObject.getName());
        	
        	String pluginName = filterObject.getType();
        	logger.debug("======================pluginName:" + pluginName);

        		
			// The looked-up type becomes the filter's plugin name before the bean is filled, so
			// the bean reports the platform's type, not one from the form.
			preRoutingFilter.setFilterPluginName(pluginName.trim());	
			
			createPreFilterBean.setAccountName(preRoutingFilter.getAccountName());
			createPreFilterBean.setPreFilterName(preRoutingFilter.getFilterName());
			createPreFilterBean.setPluginName(preRoutingFilter.getFilterPluginName());
			logger.debug("[CPAccountHelper] Account:" + preRoutingFilter.getAccountName() 
						+ " Prefilter:" + preRoutingFilter.getFilterName() 
						+ " Plugin:"+ preRoutingFilter.getFilterPluginName());
			
			// Attributes are read only after account, filter and plugin names are on the
			// component; on any earlier failure the empty table created above is what the bean
			// receives.
			hashTable = preRoutingFilter.getAttributes();
			logger.debug("[CPAccountHelper] Attributes :" + hashTable.toString());			
	        logger.debug("[CPAccountHelper] Attributes size:" + hashTable.size());        
	        logger.debug("[CPAccountHelper] filter Attributes receives successfully");	                
	    	} catch (Exception e) {
	    		logger.error("[CPAccountHelper] Error occured during Get Attributes" ,e);
	    	}           
        createPreFilterBean.setAttributes(hashTable);	        
        // Writes the attributes to standard output in addition to the log.
        System.out.println("createPreFilterBean.getAttributes() = " + createPreFilterBean.getAttributes());
        return createPreFilterBean;		
	}	
    
    public CreatePostFilterBean getPostFilter(String accountName, String filterName) {
		
		// Same lookup as getPreFilter, applied to the account's post-routing filters and the
		// shared post-routing filter.
		CreatePostFilterBean createPostFilterBean = new CreatePostFilterBean();
		
		Hashtable hashTable = new Hashtable();
		
		postRoutingFilter.setAccountName(accountName.trim());	    
        postRoutingFilter.setFilterName(filterName.trim());
	    	    
        try {
        	account.setAccountName(accountName);
        	Vector filterNames = account.getPostRoutingFilterNames();
        	Vector filters = account.getPostRoutingFilters();
        	
        	
        	// Position of filterName in the name vector picks the filter object; an unknown name
        	// gives -1, get throws, and the returned bean holds only an empty attribute table.
        	AdminMessageFilter filterObject = (AdminMessageFilter)filters.get(filterNames.indexOf(filterName));
        	
        	String pluginName = filterObject.getType();

        		
			postRoutingFilter.setFilterPluginName(pluginName.trim());	
			
			createPostFilterBean.setAccountName(postRoutingFilter.getAccountName());
			createPostFilterBean.setPostFilterName(postRoutingFilter.getFilterName());
			createPostFilterBean.setPluginName(postRoutingFilter.getFilterPluginName());
			logger.debug("[CPAccountHelper] Account:" + postRoutingFilter.getAccountName() 
						+ " pre filter:" + postRoutingFilter.getFilterName() 
						+ " Plugin:"+ postRoutingFilter.getFilterPluginName());
			
			// Attributes are read after the plugin name is set; if the lookup failed, the table
			// created above stays empty.
			hashTable = postRoutingFilter.getAttributes();
			logger.debug("[CPAccountHelper] Attributes :" + hashTable.toString());			
	        logger.debug("[CPAccountHelper] Attributes size:" + hashTable.size());        
	        logger.debug("[CPAccountHelper] filter Attributes receives successfully");	                
	    	} catch (Exception e) {
	    		logger.error("[CPAccountHelper] Error occured during Get Attributes" ,e);
	    	}           
        createPostFilterBean.setAttributes(hashTable);	        
        System.out.println("createPreFilterBean.getAttributes() = " + createPostFilterBean.getAttributes());
        return createPostFilterBean;		
	}	
	
	

	private CreatePreFilterBean getKeywordFilter(String accountName, String filterName) {
		
		// Resolves a keyword filter through the same parallel-vector lookup as getPreFilter but
		// labels it with the configured keyword plugin.
		CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
		Hashtable hashTable = new Hashtable();
		preRoutingFilter.setAccountName(accountName.trim());	    
        preRoutingFilter.setFilterName(filterName.trim());
        try {
        	account.setAccountName(accountName);
        	Vector filterNames = account.getPreRoutingFilterNames();
        	logger.debug("======================filterNames size:" + filterNames.size());
        	logger.debug("======================filterNames :" + filterNames.toString());
        	
        	Vector filters = account.getPreRoutingFilters();
        	logger.debug("======================filters size:" + filters.size());
        	
        	// The name still has to be found among the account's pre-routing filters, or get
        	// throws and the bean keeps only empty attributes, but the type read here is only
        	// logged.
        	AdminMessageFilter filterObject = (AdminMessageFilter)filters.get(filterNames.indexOf(filterName));
        	logger.debug("======================filters size:" + filterObject.getName());
        	
        	String pluginName = filterObject.getType();
        	logger.debug("======================pluginName:" + pluginName);
        
	        // The plugin name comes from keywordFilterName rather than the looked-up type, so a
	        // keyword bean always reports the configured keyword plugin.
	        preRoutingFilter.setFilterPluginName(getKeywordFilterName());	
	        
	        createPreFilterBean.setAccountName(preRoutingFilter.getAccountName());
	        createPreFilterBean.setPreFilterName(preRoutingFilter.getFilterName());
	        createPreFilterBean.setPluginName(preRoutingFilter.getFilterPluginName());	
	        logger.debug("[CPAccountHelper] Account:" + preRoutingFilter.getAccountName() 
					+ " pre filter:" + preRoutingFilter.getFilterName() 
					+ " Plugin:"+ preRoutingFilter.getFilterPluginName());
	        
			// Attributes are read after the keyword plugin name is set, so they are requested
			// under that plugin.
			hashTable = preRoutingFilter.getAttributes();
			logger.debug("[CPAccountHelper] Attributes :" + hashTable.toString());
	
	        logger.debug("[CPAccountHelper] Attributes size:" + hashTable.size());
	        
	        logger.debug("[CPAccountHelper] filter Attributes receives successfully");
                
    	} catch (Exception e) {
    		logger.error("[CPAccountHelper] Error occured during Get Attributes" ,e);
    	}           
        
        createPreFilterBean.setAttributes(hashTable);
        
        System.out.println("createPreFilterBean.getAttributes() = " + createPreFilterBean.getAttributes());
        return createPreFilterBean;
	}
	
	public CreateQueueBean getQueues(String accountName, String queueName){
		
		CreateQueueBean createQueueBean = new CreateQueueBean();
		Hashtable hashTable = new Hashtable();		
		// No listing is walked here; description and acceptor names are read from the queue
		// component after its trimmed account and queue names are set.
		queue.setAccountName(accountName.trim());	    
        queue.setQueueName(queueName.trim());
        
        try {
        	createQueueBean.setAccountName(queue.getAccountName());
        	createQueueBean.setQueueName(queue.getQueueName());
        	createQueueBean.setDescription(queue.getQueueDescription());
        	// Acceptor names go into the bean as the queue returns them.
        	createQueueBean.setAcceptorList(queue.getAcceptorNames());
	        
        	logger.debug("[CPAccountHelper] Account:" + createQueueBean.getAccountName() 
					+ " queue:" + createQueueBean.getQueueName() 
					+ "Description" + createQueueBean.getDescription() 
					+ "Acceptor Names:" + createQueueBean.getAcceptorList());
	        
	        // The table remains the empty one created above, so the queue bean always receives
	        // empty attributes.
	        logger.debug("[CPAccountHelper] Attributes :" + hashTable.toString());
	        logger.debug("[CPAccountHelper] Attributes size:" + hashTable.size());        
	        logger.debug("[CPAccountHelper] queue Attributes receives successfully");                
    	} 
        catch (Exception e) {
    		logger.error("[CPAccountHelper] Error occured during Get Attributes" , e);
    	}
        createQueueBean.setAttributes(hashTable);	        
        return createQueueBean;
	}
	
	
	public CreateAcceptorBean getAcceptorData(String accountName, String queueName, String acceptorName){
		
		CreateAcceptorBean createAcceptorBean = new CreateAcceptorBean();
		Hashtable hashTable = new Hashtable();		
		// Account and queue names are trimmed on the acceptor; the queue lookup below uses them as
		// given.
		acceptor.setAccountName(accountName.trim());
		acceptor.setQueueName(queueName.trim());
		acceptor.setAcceptorName(acceptorName);
		
	    
        try {
           	// The shared queue is retargeted to find the acceptor's plugin type through that
           	// queue's parallel name and acceptor vectors; a missing acceptor name gives index -1,
           	// and the bean then holds only empty attributes.
           	queue.setAccountName(accountName);
           	queue.setQueueName(queueName);
           	
           	Vector acceptorNames = queue.getAcceptorNames();
        	Vector acceptors = queue.getAcceptors();
           	AdminAddressAcceptor adminAddressAcceptor = (AdminAddressAcceptor)acceptors.get(acceptorNames.indexOf(acceptorName));
        	String pluginName = adminAddressAcceptor.getType();

        	// The looked-up type is trimmed and set as the acceptor's plugin before the bean is
        	// filled and attributes are read.
        	acceptor.setAcceptorPluginName(pluginName.trim());
        	
        	createAcceptorBean.setAccountName(acceptor.getAccountName());
        	createAcceptorBean.setAcceptorName(acceptor.getAcceptorName());
        	createAcceptorBean.setPluginName(acceptor.getAcceptorPluginName());
        	createAcceptorBean.setQueueName(acceptor.getQueueName());
        	
        	logger.debug("[CPAccountHelper] Account:" + acceptor.getAccountName() 
					+ " Acceptor:" + acceptor.getAcceptorName() 
					+ " Plugin:"+ acceptor.getAcceptorPluginName());
	        
			// Attributes are read only after account, queue, acceptor and plugin names are on the
			// component; on failure the empty table from above is returned.
			hashTable = acceptor.getAttributes();
			logger.debug("[CPAccountHelper] Attributes :" + hashTable.toString());			
	        logger.debug("[CPAccountHelper] Attributes size:" + hashTable.size());        
	        logger.debug("[CPAccountHelper] filter Attributes receives successfully");	                
    	} catch (Exception e) {
    		logger.error("[CPAccountHelper] Error occured during Get Attributes" ,e);
    	}           
        createAcceptorBean.setAttributes(hashTable);	        
        System.out.println("createPreFilterBean.getAttributes() = " + createAcceptorBean.getAttributes());
        return createAcceptorBean;
	}
	
	/**
	 * Any failure in preparing or updating is logged and thrown to the caller.
	 */
	public void updateAcceptor(CreateAcceptorBean createAcceptorBean, Hashtable hashtable) throws Exception {
		try {
			logger.debug("[CPAccountHelper]received Hash Table:" + hashtable.toString());
			// The acceptor's identity, plugin included, is set before the table is prepared,
			// because the type lookup reads attribute info from this same acceptor object.
			acceptor.setAccountName(createAcceptorBean.getAccountName());
			acceptor.setQueueName(createAcceptorBean.getQueueName());
			acceptor.setAcceptorName(createAcceptorBean.getAcceptorName());
			acceptor.setAcceptorPluginName(createAcceptorBean.getPluginName());
			Hashtable hashtableSubmit = prepairAcceptorHashTable(hashtable);
			acceptor.setAttributes(hashtableSubmit);
			logger.debug("[CPAccountHelper] Values: "+ acceptor.getAccountName() 
					+ " | " + acceptor.getAcceptorName() 
					+ " | " + acceptor.getAcceptorPluginName()
					+ " | ");
			// Submits the acceptor with the converted table; a failure here is rethrown after
			// logging, like a conversion failure.
			componentManager.update(acceptor);
			logger.debug("Updated Values:"+ acceptor.getAttributes().toString());
			logger.debug("[CPAccountHelper]Updated Values:"+ acceptor.getAttributes().toString());
			logger.debug("[CPAccountHelper] Post filter " + acceptor.getAcceptorName() + " updated successfully");
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update acceptor" ,e);
			throw e;
		}
	}
	
	/**
	 * Converts form strings to the attribute types the acceptor declares. For example, {"k" ->
	 * "3"} with declared type java.lang.Integer becomes {"k" -> Integer 3}. Declared types other
	 * than Integer, String and Double are left out. Any failure ends the loop and throws, so no
	 * partial table is submitted: a non-String value, an undeclared key that yields a null type, or
	 * text like "abc" for an Integer.
	 */
	private Hashtable prepairAcceptorHashTable(Hashtable hashtable){
		// Keys and values are walked through two separate enumerations and paired by position, so
		// the table must not change while the loop runs.
		Enumeration valueEnum  = hashtable.elements();
		Enumeration keyEnum = hashtable.keys();
		Hashtable prepairedHashtable = new Hashtable();
		try {
			while(keyEnum.hasMoreElements()){
				   String key = (String)keyEnum.nextElement();
				   String value = (String)valueEnum.nextElement();
				   logger.debug("[CPAccountHelper] Key:" + key + "     Value:"+ value);
				   String dataType = getAcceptorAttributeType(key);
				   logger.debug("[CPAccountHelper] Data Type:" + dataType);
				   if(dataType.equals("java.lang.Integer")){
					   // new Integer parses plain decimal text, so "3" gives 3, while " 3" with a
					   // leading space fails and aborts the whole table.
					   prepairedHashtable.put(key, new Integer(value));
				   }				   
				   else if(dataType.equals("java.lang.String")){
					   prepairedHashtable.put(key, value);
				   }				   
				   else if(dataType.equals("java.lang.Double")){
					   // new Double accepts forms such as "2.5" or "1e3", the latter becoming
					   // 1000.0.
					   prepairedHashtable.put(key, new Double(value));
				   }
			}						
			logger.debug("[CPAccountHelper] Prepaired Hashtable:" + prepairedHashtable.toString());
			logger.debug("[CPAccountHelper] Prepaired Hashtable Size:" + prepairedHashtable.size());
			return prepairedHashtable;
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update acceptor" ,e);	
			// Any failure inside the loop leaves as IllegalArgumentException wrapping the cause,
			// which updateAcceptor logs and rethrows.
			throw new IllegalArgumentException(e);
		}		
	}
	
	private String getAcceptorAttributeType(String key){
		try {
			// Declared types come from the acceptor's attribute info keyed by attribute name. Any
			// failure, including an absent key whose null entry is then dereferenced, is logged
			// and returned as null, which the caller's type comparison turns into an error.
			Hashtable attributeInfo = acceptor.getAttributeInfo();
			AdminAttributeInfo adminAttributeInfo =  (AdminAttributeInfo)attributeInfo.get(key);
			logger.debug("[CPAccountHelper] Attribute type : [" + key + "] : [" +(adminAttributeInfo.getAttributeType()) + "]");
			return adminAttributeInfo.getAttributeType();
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update acceptor" ,e);
			return null;
		}
	}
	
	/**
	 * Account and queue name identify the queue; only its description is written. Failures are
	 * logged and thrown to the caller.
	 */
	public void updateQueues(CreateQueueBean createQueueBean) throws Exception {
		try {
			// Only account name, queue name and description are set; componentManager.update
			// receives the shared queue with those three values.
			queue.setAccountName(createQueueBean.getAccountName());
			queue.setQueueName(createQueueBean.getQueueName());
			queue.setQueueDescription(createQueueBean.getDescription());
			componentManager.update(queue);
			logger.debug("[CPAccountHelper] Post filter " + queue.getQueueName() + " updated successfully");
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update acceptor" ,e);
			throw e;
		}
	}
		
	
	/**
	 * Any failure in preparing or updating is logged and thrown to the caller.
	 */
	public void updatePostFilter(CreatePostFilterBean createPostFilterBean, Hashtable hashtable) throws Exception {
		// Same sequence as updateAcceptor: identity first, then conversion against the
		// post-routing filter's own attribute info, then the update; the submitted table holds
		// only keys the form supplied.
		try {
			logger.debug("[CPAccountHelper]received Hash Table:" + hashtable.toString());
			postRoutingFilter.setAccountName(createPostFilterBean.getAccountName());
			postRoutingFilter.setFilterName(createPostFilterBean.getPostFilterName());
			postRoutingFilter.setFilterPluginName(createPostFilterBean.getPluginName());
			// Conversion must follow the identity setters, because getPostFilteAttributeType reads
			// attribute info from this same filter object.
			Hashtable hashtableSubmit = prepairPostFilterHashTable(hashtable);
			postRoutingFilter.setAttributes(hashtableSubmit);
			logger.debug("[CPAccountHelper] Values: "+ postRoutingFilter.getAccountName() 
					+ " | " + postRoutingFilter.getFilterName()
					+ " | " + createPostFilterBean.getPostFilterName() 
					+ " | " + postRoutingFilter.getFilterPluginName()
					+ " | ");
			componentManager.update(postRoutingFilter);
			logger.debug("Updated Values:"+ postRoutingFilter.getAttributes().toString());
			logger.debug("[CPAccountHelper]Updated Values:"+ postRoutingFilter.getAttributes().toString());
			logger.debug("[CPAccountHelper] Post filter " + postRoutingFilter.getAccountName() + " updated successfully");
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update post routing filter" ,e);
			throw e;
		}
	}
	
	/**
	 * Same conversion as the acceptor version, typed by the post-routing filter's attribute info.
	 * For {"limit" -> "10"} declared java.lang.Integer the result is {"limit" -> 10}; a key
	 * declared as java.lang.Long is dropped.
	 */
	private Hashtable prepairPostFilterHashTable(Hashtable hashtable){
		
		Enumeration valueEnum  = hashtable.elements();
		Enumeration keyEnum = hashtable.keys();
		Hashtable prepairedHashtable = new Hashtable();
		try {
			// Keys and values come from separate enumerations paired by position, so the input
			// table must stay unchanged during the loop.
			while(keyEnum.hasMoreElements()){
				   String key = (String)keyEnum.nextElement();
				   String value = (String)valueEnum.nextElement();
				   logger.debug("[CPAccountHelper] Key:" + key + "     Value:"+ value);
				   String dataType = getPostFilteAttributeType(key);
				   logger.debug("[CPAccountHelper] Data Type:" + dataType);
				   if(dataType.equals("java.lang.Integer")){
					   prepairedHashtable.put(key, new Integer(value));
				   }				   
				   else if(dataType.equals("java.lang.String")){
					   prepairedHashtable.put(key, value);
				   }				   
				   else if(dataType.equals("java.lang.Double")){
					   prepairedHashtable.put(key, new Double(value));
				   }
			}						
			logger.debug("[CPAccountHelper] Prepaired Hashtable:" + prepairedHashtable.toString());
			logger.debug("[CPAccountHelper] Prepaired Hashtable Size:" + prepairedHashtable.size());
			return prepairedHashtable;
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update post routing filter" ,e);	
			// Failures leave as IllegalArgumentException wrapping the cause, which
			// updatePostFilter logs and rethrows.
			throw new IllegalArgumentException(e);
		}		
	}
	
	private String getPostFilteAttributeType(String key){
		try {
			// Returns the declared type for key from the post-routing filter's attribute info, or
			// null after logging when the info or the key's entry is missing.
			Hashtable attributeInfo = postRoutingFilter.getAttributeInfo();
			AdminAttributeInfo adminAttributeInfo =  (AdminAttributeInfo)attributeInfo.get(key);
			logger.debug("[CPAccountHelper] Attribute type : [" + key + "] : [" +(adminAttributeInfo.getAttributeType()) + "]");
			return adminAttributeInfo.getAttributeType();
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update post routing filter" ,e);
			return null;
		}
	}
	
	
	/**
	 * Any failure in preparing or updating is logged and thrown to the caller.
	 */
	public void updatePreFilter(CreatePreFilterBean createPreFilterBean, Hashtable hashtable) throws Exception {
		try {
			logger.debug("[CPAccountHelper]received Hash Table:" + hashtable.toString());		
			// Identity, plugin included, is set first, because prepairPreFilterHashTable reads
			// types from this same filter's attribute info.
			preRoutingFilter.setAccountName(createPreFilterBean.getAccountName());
			preRoutingFilter.setFilterName(createPreFilterBean.getPreFilterName());
			preRoutingFilter.setFilterPluginName(createPreFilterBean.getPluginName());
			Hashtable hashtableSubmit = prepairPreFilterHashTable(hashtable);
			preRoutingFilter.setAttributes(hashtableSubmit);
			logger.debug("[CPAccountHelper] Values: "+ preRoutingFilter.getAccountName() 
					+ " | " + preRoutingFilter.getFilterName() 
					+ " | " + createPreFilterBean.getPreFilterName() 
					+ " | " + preRoutingFilter.getFilterPluginName()
					+ " | ");
			// The update runs only if every form value converted; otherwise the
			// IllegalArgumentException from preparation is logged and rethrown before this line.
			componentManager.update(preRoutingFilter);
			logger.debug("Updated Values:"+ preRoutingFilter.getAttributes().toString());
			logger.debug("[CPAccountHelper]Updated Values:"+ preRoutingFilter.getAttributes().toString());
			logger.debug("[CPAccountHelper] Pre filter " + preRoutingFilter.getAccountName() + " updated successfully");
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update pre routing filter" ,e);
			throw e;
		}
	}
	
	
	/**
	 * Same conversion as the other two prepare methods, typed by the pre-routing filter's
	 * attribute info; a value like "abc" for an Integer attribute aborts it with
	 * IllegalArgumentException.
	 */
	private Hashtable prepairPreFilterHashTable(Hashtable hashtable){
		
		Enumeration valueEnum  = hashtable.elements();
		Enumeration keyEnum = hashtable.keys();
		Hashtable prepairedHashtable = new Hashtable();
		try {
			// Keys and values are paired by enumeration position, so the table must not change
			// while the loop runs.
			while(keyEnum.hasMoreElements()){
				   String key = (String)keyEnum.nextElement();
				   String value = (String)valueEnum.nextElement();
				   logger.debug("[CPAccountHelper] Key:" + key + "     Value:"+ value);
				   String dataType = getPreFilteAttributeType(key);
				   logger.debug("[CPAccountHelper] Data Type:" + dataType);
				   if(dataType.equals("java.lang.Integer")){
					   prepairedHashtable.put(key, new Integer(value));
				   }				   
				   else if(dataType.equals("java.lang.String")){
					   prepairedHashtable.put(key, value);
				   }				   
				   else if(dataType.equals("java.lang.Double")){
					   prepairedHashtable.put(key, new Double(value));
				   }
			}						
			logger.debug("[CPAccountHelper] Prepaired Hashtable:" + prepairedHashtable.toString());
			logger.debug("[CPAccountHelper] Prepaired Hashtable Size:" + prepairedHashtable.size());
			return prepairedHashtable;
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during Update pre routing filter" ,e);	
			throw new IllegalArgumentException(e);
		}		
	}

	private String getPreFilteAttributeType(String key){
		try {
			// Declared types come from the pre-routing filter's attribute info; a missing info
			// table or key entry is logged and returned as null.
			Hashtable attributeInfo = preRoutingFilter.getAttributeInfo();
			AdminAttributeInfo adminAttributeInfo =  (AdminAttributeInfo)attributeInfo.get(key);
			logger.debug("[CPAccountHelper] Attribute type : [" + key + "] : [" +(adminAttributeInfo.getAttributeType()) + "]");
			return adminAttributeInfo.getAttributeType();
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create pre routing filter" ,e);
			return null;
		}
	}
	
	
///////////////////////////////////////////////////////////////////////
//     SECTION -  Create component information

	public String createPostRoutingFilter(CreatePostFilterBean createPostFilterBean) {
		try {
			// Only account, name and plugin are set before creation. Success yields a message
			// string and failure a logged null, so callers test the result for null.
			postRoutingFilter.setAccountName(createPostFilterBean.getAccountName());
			postRoutingFilter.setFilterName(createPostFilterBean.getPostFilterName());
			postRoutingFilter.setFilterPluginName(createPostFilterBean.getPluginName());
			componentManager.create(postRoutingFilter);
			return "New Post Routing Filter " + postRoutingFilter.getFilterName() + " is added successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create pre routing filter" ,e);
			return null;
		}
	}
	
	
	public String createPreRoutingFilter(CreatePreFilterBean createPreFilterBean) {
		try {			
			// Sets account, name and plugin from the form and creates the filter; unlike addFilter
			// no attributes are set here, and failure gives null instead of false.
			preRoutingFilter.setAccountName(createPreFilterBean.getAccountName());
			preRoutingFilter.setFilterName(createPreFilterBean.getPreFilterName());
			preRoutingFilter.setFilterPluginName(createPreFilterBean.getPluginName());
			componentManager.create(preRoutingFilter);
			return "New Pre Routing Filter " + preRoutingFilter.getFilterName() + " is added successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create pre routing filter" ,e);
			return null;
		}
	}
	
	
	public String createQueue(CreateQueueBean createQueueBean) {
		try {
			// A queue is created from account, queue name and description; a platform failure is
			// logged and returned as null.
			queue.setAccountName(createQueueBean.getAccountName());
			queue.setQueueName(createQueueBean.getQueueName());
			queue.setQueueDescription(createQueueBean.getDescription());
			componentManager.create(queue);
			return "New queue " + queue.getQueueName() + " is added successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create queue " ,e);
			return null;
		}
	}
	
	
	
	public String createAcceptor(CreateAcceptorBean createAcceptorBean) {
		try {
			// Account, queue, acceptor name and plugin all come from the form; failure is logged
			// and returned as null.
			acceptor.setAccountName(createAcceptorBean.getAccountName());
			acceptor.setQueueName(createAcceptorBean.getQueueName());
			acceptor.setAcceptorName(createAcceptorBean.getAcceptorName());
			acceptor.setAcceptorPluginName(createAcceptorBean.getPluginName());
			componentManager.create(acceptor);
			return "New acceptor " + acceptor.getAcceptorName() + " is added successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create acceptor" ,e);
			return null;
		}
	}
	
	
///////////////////////////////////////////////////////////////////////
//     SECTION -  Delete component information

	public String deletePostRoutingFilter(String accountName, String filterName) {
		try {
			postRoutingFilter.setAccountName(accountName);
			postRoutingFilter.setFilterName(filterName);
			
			// The plugin type is looked up from the account's listing and set on the filter before
			// deletion, so the manager receives a fully named component; an unknown filter name
			// fails the lookup, nothing is deleted, and null is returned.
			account.setAccountName(accountName);
        	Vector filterNames = account.getPostRoutingFilterNames();
        	Vector filters = account.getPostRoutingFilters();
        	
        	AdminMessageFilter filterObject = (AdminMessageFilter)filters.get(filterNames.indexOf(filterName));
        	String pluginName = filterObject.getType();
        	
			postRoutingFilter.setFilterPluginName(pluginName.trim());
			
			componentManager.delete(postRoutingFilter);
			return "Post Routing Filter " + postRoutingFilter.getFilterName() + " is deleted successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create pre routing filter" ,e);
			return null;
		}
	}
	
	
	public String deletePreRoutingFilter(String accountName, String filterName) {
		try {
			// Same as the post-routing deletion, using the account's pre-routing listing; the
			// shared account is renamed to accountName as a side effect.
			preRoutingFilter.setAccountName(accountName);
			preRoutingFilter.setFilterName(filterName);		
			
			account.setAccountName(accountName);
        	Vector filterNames = account.getPreRoutingFilterNames();
        	Vector filters = account.getPreRoutingFilters();
        	
        	AdminMessageFilter filterObject = (AdminMessageFilter)filters.get(filterNames.indexOf(filterName));
        	String pluginName = filterObject.getType();
        	
			preRoutingFilter.setFilterPluginName(pluginName.trim());
			
			componentManager.delete(preRoutingFilter);
			return "Pre Routing Filter " + preRoutingFilter.getFilterName() + " is deleted successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create pre routing filter" ,e);
			return null;
		}
	}
	
	
	public String deleteQueue(String accountName, String queueName) {
		try {
			// Queues are deleted by account and queue name alone, with no listing lookup and no
			// plugin name.
			queue.setAccountName(accountName);
			queue.setQueueName(queueName);
			componentManager.delete(queue);
			return "Queue " + queue.getQueueName() + " is deleted successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create queue " ,e);
			return null;
		}
	}
	
	
	public String deleteAcceptor(String accountName, String queueName, String acceptorName) {
		try {
			acceptor.setAccountName(accountName);
			acceptor.setQueueName(queueName);
			acceptor.setAcceptorName(acceptorName);
			
			// The shared queue is retargeted so the acceptor's plugin type can be read from that
			// queue's parallel vectors; a name not found gives index -1, get throws, and null is
			// returned without deleting.
			queue.setAccountName(accountName);
		  	queue.setQueueName(queueName);
		   	Vector acceptorNames = queue.getAcceptorNames();
		   	Vector acceptors = queue.getAcceptors();
		   	AdminAddressAcceptor adminAddressAcceptor = (AdminAddressAcceptor)acceptors.get(acceptorNames.indexOf(acceptorName));
		   	String pluginName = adminAddressAcceptor.getType();
		   	// The trimmed type is set before deletion, so the manager receives account, queue,
		   	// acceptor and plugin names together.
		   	acceptor.setAcceptorPluginName(pluginName.trim());
		   	
		   	logger.debug("[CPAccountHelper] accountName:" + acceptor.getAccountName() 
							+ " queueName:" + acceptor.getQueueName() 
							+ " acceptorName:"+ acceptor.getAcceptorName()
							+ " acceptorPlugin:"+ acceptor.getAcceptorPluginName());
		    logger.debug("[CPAccountHelper] delete");
			componentManager.delete(acceptor);
			return "Acceptor " + acceptor.getAcceptorName() + " is deleted successfuly";
		} catch (Exception e) {
			logger.error("[CPAccountHelper] Error occured during create acceptor" ,e);
			return null;
		}
	}
}
