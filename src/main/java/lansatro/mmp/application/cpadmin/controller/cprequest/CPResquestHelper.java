/*
 * Turns content provider service requests into stored records and, once approved, into content
 * types and account filters. Controllers call checkRequest first. It rejects a request whose
 * provider is missing or whose content type is already owned. They then call createKeyword, which
 * repeats the ownership check, saves the content type, adds a keyword filter and sometimes a
 * service disable filter, and marks the request accepted. Every status change goes through
 * updatedCPSRequestStatus and updateCPRequest, which reload the stored request by ID and overwrite
 * it. The two services, the account helper and both filter plugin names are set from outside
 * through setters and must be in place before any method runs.
 */
package lansatro.mmp.application.cpadmin.controller.cprequest;

import lansatro.mmp.application.cpadmin.controller.CPAccountHelper;
import lansatro.mmp.application.cpadmin.dbtier.service.CPServiceRequestService;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.exception.ContentProviderNotFoundException;
import lansatro.mmp.application.cpadmin.exception.ContentTypeNotFoundException;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.model.CPServiceRequest;
import lansatro.mmp.application.cpadmin.model.CPServiceRequestStatus;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.model.ContentType;
import lansatro.mmp.application.cpadmin.view.CPRequestBean;
import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CPResquestHelper {
    /**
     * Storage for request records; every method that reads or writes a request goes through it.
     */
    public CPServiceRequestService cpServiceRequestService;
    /**
     * Looks up content providers and saves content types; used by getContentProvider, checkRequest
     * and createKeyword.
     */
    public ContentProviderService contentProviderService;
    /**
     * Adds the prefilters built in createKeyword; it is only used there.
     */
    public CPAccountHelper cpAccountHelper;

    /**
     * Plugin name given to the keyword filter created for each accepted keyword.
     */
    private String keywordFilterName;
    /**
     * Plugin name of the service disable filter; it also forms that filter's name as keyword + "_"
     * + this value.
     */
    private String serviceDisableFilterName;

    private final Log logger = LogFactory.getLog(CPResquestHelper.class);

    /**
     * Saves a new request in CREATED status from the submitted bean. The ID is the current time in
     * milliseconds as a decimal string, and the created and modified dates are both set to the
     * time of the call.
     */
    public void createCPServiceRequest(CPRequestBean cpRequestBean)
            throws Exception {
        // implementing bean to mode Object converting
        CPServiceRequest cpServiceRequest = new CPServiceRequest();
        cpServiceRequest.setCpRequestId(String.valueOf(System.currentTimeMillis()));
        cpServiceRequest.setContentType(cpRequestBean.getContentType());
        cpServiceRequest.setKeyword(cpRequestBean.getKeyword());
        cpServiceRequest.setStatus(CPServiceRequestStatus.CREATED);
        cpServiceRequest.setUsername(cpRequestBean.getUsername());
        cpServiceRequest.setCreatedDate(new Date(System.currentTimeMillis()));
        cpServiceRequest.setModifiedDate(new Date(System.currentTimeMillis()));
        // call CPServiceRequestService.createCPServiceRequest() to save the new
        // CPServiceRequest
        cpServiceRequestService.createCPServiceRequest(cpServiceRequest);
    }


    public String getKeywordFilterName() {
        return keywordFilterName;
    }

    public void setKeywordFilterName(String keywordFilterName) {
        this.keywordFilterName = keywordFilterName;
    }

    public CPServiceRequestService getCpServiceRequestService() {
        return cpServiceRequestService;
    }

    public void setCpServiceRequestService(
            CPServiceRequestService cpServiceRequestService) {
        this.cpServiceRequestService = cpServiceRequestService;
    }
    
    /**
     * Returns the stored requests for one user as the service returns them; no filtering is done
     * here.
     */
    public List listAllRequest(String userName) throws Exception {
      return cpServiceRequestService.getAllRequests(userName);
    }

    /**
     * True when the service finds a stored request with this keyword, in any status; a null result
     * means the keyword is free.
     */
    public boolean isKeywordExist(String keyword) throws Exception {
      CPServiceRequest cpServiceRequest = cpServiceRequestService.getCPRequestByKeyword(keyword);
      
      if(cpServiceRequest != null)
        return true;
      else  
        return false;
    }
    
    /**
     * Same test as isKeywordExist, but on the content type of stored requests.
     */
    public boolean isContentTypeExist(String contentType) throws Exception {
      CPServiceRequest cpServiceRequest = cpServiceRequestService.getCPRequestByCType(contentType);
      
      if(cpServiceRequest != null)
        return true;
      else  
        return false;
    }
    
    public CPServiceRequest getRequestById(String requestId) throws Exception {
      return cpServiceRequestService.findCPServiceRequest(requestId);
    }
    
    /**
     * Loads the stored request by the bean's ID and overwrites its content type, keyword, status
     * and username with the bean's values. It keeps the created date and sets a new modified date.
     * A request with that ID must already exist, since the loaded object is used without a null
     * check.
     */
    public void updateCPRequest(CPRequestBean cpRequestBean) throws Exception {
      CPServiceRequest cpServiceRequest = cpServiceRequestService .findCPServiceRequest(cpRequestBean.getCpRequestId());
      cpServiceRequest.setContentType(cpRequestBean.getContentType());
      cpServiceRequest.setKeyword(cpRequestBean.getKeyword());
      cpServiceRequest.setStatus(cpRequestBean.getStatus());
      cpServiceRequest.setUsername(cpRequestBean.getUsername());
      cpServiceRequest.setModifiedDate(new Date(System.currentTimeMillis()));
      cpServiceRequestService.updateCPServiceRequest(cpServiceRequest);
    }

    /**
     * Builds a new request object from the bean's ID and fields, without dates, and hands it to
     * the service for deletion; nothing is loaded first.
     */
    public void deleteCPRequest(CPRequestBean cpRequestBean) throws Exception {
      CPServiceRequest cpServiceRequest = new CPServiceRequest();
      cpServiceRequest.setCpRequestId(cpRequestBean.getCpRequestId());
      cpServiceRequest.setContentType(cpRequestBean.getContentType());
      cpServiceRequest.setKeyword(cpRequestBean.getKeyword());
      cpServiceRequest.setStatus(cpRequestBean.getStatus());
      cpServiceRequest.setUsername(cpRequestBean.getUsername());
      cpServiceRequestService .deleteCPServiceRequest(cpServiceRequest);
    }
    
    /**
     * Returns the requests the service reports as submitted; ListCPSRController shows this list.
     */
    public List listAllSubmitted() throws Exception {
      return cpServiceRequestService.getSubmittedCPRequest();
    }
    
    
    /**
     * Finds the provider account by username; checkRequest treats both a null result and an
     * exception from here as no provider.
     */
    public ContentProvider getContentProvider(String username) throws Exception{
      return contentProviderService.findContentProvider(username);
    }
    
    public ContentProviderService getContentProviderService() {
      return contentProviderService;
    }

    public void setContentProviderService(ContentProviderService contentProviderService) {
      this.contentProviderService = contentProviderService;
    }
    
    /**
     * Returns false and marks the request REJECTED when any provider already owns the content
     * type. Otherwise it saves the content type with its launch date, adds the keyword filter, may
     * add the service disable filter, marks the request ACCEPTED and returns true. Data access and
     * provider-not-found errors propagate to the caller.
     */
    public boolean createKeyword(String userName, String keyword, String contentType , Date launchDate,String cpRequestId) throws Exception {
      /**
       * 1) check whether the content type is already taken
       * a) if taken, reject the request
       * else  create the content type
       *       
       * 2)  create the keyword filter, and a service disable filter
       *     when the launch date is another day of the current month
       */
      try
      {
        // Same ownership test checkRequest makes, repeated at submit time; a non-null provider
        // means the type is taken.
        ContentProvider cpContentProvider =  contentProviderService.getContentProviderByType(contentType);
        
        
        
        if(cpContentProvider != null)
        {
          updatedCPSRequestStatus( cpRequestId,userName,  keyword,  contentType, CPServiceRequestStatus.REJECTED  );
          return false;
        }
        else
        {
          ContentType contentTypeObj = new ContentType();
          contentTypeObj.setContentType(contentType);
          contentTypeObj.setKeyword(keyword);
          contentTypeObj.setUsername(userName);
          contentTypeObj.setLaunchedDate(launchDate);
          // call ContentProviderService.createContentTypes() to save the new
          // ContentType
          logger.info("content Type  username [" + contentTypeObj.getUsername() + "] keyword ["
            + contentTypeObj.getKeyword() + "] contentType [" + contentTypeObj.getContentType() + "]");
          // The content type is saved before any filter is added, so a later exception leaves it
          // stored while the request status is unchanged.
          contentProviderService.createContentTypes(contentTypeObj);
          
          //***********adding the Prefiltr**********************
          CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
          // The filter's account name comes from the provider record found by username, not from
          // the userName argument directly.
          ContentProvider contentProvider =  contentProviderService.findContentProvider(userName);
          createPreFilterBean.setAccountName(contentProvider.getUsername());
          // The keyword filter is named after the keyword itself and uses the configured keyword
          // plugin.
          createPreFilterBean.setPluginName(keywordFilterName);
          createPreFilterBean.setPreFilterName(keyword);
          Hashtable attributes =new Hashtable();
          attributes.put("","");
          createPreFilterBean.setAttributes(attributes);
          
          logger.info("Adding a keyword filter for the keyword [" + keyword + "]");
          cpAccountHelper.addFilter(createPreFilterBean );
          
          // Both calendars use the default time zone and locale, so the year, month and day
          // compared below are local ones.
          Calendar today = Calendar.getInstance();
          today.setTimeInMillis(System.currentTimeMillis());
          Calendar launchDateCal = Calendar.getInstance();
          launchDateCal.setTimeInMillis(launchDate.getTime());
          
          // launch date falls in the current month but not on today
          if(launchDateCal.get(Calendar.YEAR) == today.get(Calendar.YEAR) && launchDateCal.get(Calendar.MONTH) == today.get(Calendar.MONTH)
              && launchDateCal.get(Calendar.DAY_OF_MONTH) != today.get(Calendar.DAY_OF_MONTH)) {
            // Reached for a launch on another day of the current year and month, past or future. A
            // launch on the 20th when today is the 5th adds this filter. A launch today, or in any
            // other month or year, adds none.
            CreatePreFilterBean serviceDisableFilterBean = new CreatePreFilterBean();
            serviceDisableFilterBean.setAccountName(contentProvider.getUsername());
            serviceDisableFilterBean.setPluginName(serviceDisableFilterName);
            // For example, keyword "promo" with plugin "disable" gives "promo_disable", so the
            // name differs from the keyword filter's name.
            serviceDisableFilterBean.setPreFilterName(keyword + "_" + serviceDisableFilterName);
            Hashtable serviceDisableAttributes =new Hashtable();
            serviceDisableAttributes.put("","");
            serviceDisableFilterBean.setAttributes(serviceDisableAttributes);
            
            logger.info("Adding a service disable filter for the keyword [" + keyword
                + "] since launch date is [" + launchDate.toString() + "]");
            cpAccountHelper.addFilter(serviceDisableFilterBean);
          }
          
          // Only reached after both filter steps succeed; the stored request's fields are
          // rewritten from these arguments along with the ACCEPTED status.
          updatedCPSRequestStatus(  cpRequestId,userName,  keyword,  contentType,CPServiceRequestStatus.ACCEPTED  );
          return true;
        }
      }
      catch(DataAccessException e1)
      {
        // Data access and missing-provider errors reach the caller as they are, leaving the
        // request status unchanged.
        throw e1;
      }catch(ContentProviderNotFoundException e2)
      {
        throw e2;
      }catch(ContentTypeNotFoundException e3)
      {
        // implementing bean to mode Object converting
        ContentType contentTypeObj = new ContentType();
        // When a lookup signals an unknown content type, it is saved without a launch date. No
        // filters are added, the request status is not updated, and true is returned.
        contentTypeObj.setContentType(contentType);
        contentTypeObj.setKeyword(keyword);
        contentTypeObj.setUsername(userName);
        
       contentProviderService.createContentTypes(contentTypeObj);
       return true;
      
      }
      
      
    }
    
    /**
     * Returns true only when the provider account exists and no provider owns the content type
     * yet; each failing case marks the request REJECTED and returns false. A passing request keeps
     * its current status, and createKeyword sets ACCEPTED later. The keyword is only copied into
     * the status record and is not checked here.
     */
    public boolean checkRequest(String userName, String keyword, String contentType, String cpRequestId) throws Exception{
      /**
       * 1) check for availability of contentProvider
       * a)   no contentProvider
       *             status change to Reject
       * 2) check whether the content type is already taken
       * a) if taken, status change to Reject
       */
       
      
      
      ContentProvider contentProvider = null;
      
      //(1) check for availability of contentProvider
      try{
        // Any lookup exception counts as a missing provider: it is logged, the request is rejected
        // and false is returned instead of throwing.
        contentProvider =  getContentProvider( userName);
      }catch (Exception e) {
       logger.error("Error occured while searching Content Provider ", e) ;
       updatedCPSRequestStatus(  cpRequestId,userName,  keyword,  contentType,CPServiceRequestStatus.REJECTED  );
       return false; 
       
      }
      
      if(contentProvider == null)
      //a)   no contentProvider
      {
       updatedCPSRequestStatus(cpRequestId,userName,keyword,contentType,CPServiceRequestStatus.REJECTED);
       
        // An exception while recording the rejection here is logged with the request ID and
        // rethrown to the caller.
        try {
          // change status to Reject
          updatedCPSRequestStatus(cpRequestId,userName,keyword,contentType,CPServiceRequestStatus.REJECTED);
          
          logger.error("Content Provider  Service ID [" + cpRequestId + "] request has been rejected "
              + ", since there are no content username [" + userName + "]") ;
          return false;
        } catch(Exception e) {
          logger.error("Error occured while updating the content provider service request ["
            + cpRequestId + "]", e) ;
          throw e;
        }
      }
      else
      //a)   exists contentProvider
      {
        //2) check whether the content type is already taken
        
        ContentProvider cpContentProvider =  contentProviderService.getContentProviderByType(contentType);
        
        
        
        // Any provider owning the type, the requester included, causes the rejection.
        if(cpContentProvider != null)
       {
          updatedCPSRequestStatus(  cpRequestId,userName,  keyword,  contentType, CPServiceRequestStatus.REJECTED  );
          return false;
       }
        
      }
      
      
      
      return true;
      
    }
    
    /**
     * Builds a bean from the arguments and passes it to updateCPRequest. The stored username,
     * keyword and content type are therefore overwritten with these values along with the new
     * status, and a request with this ID must already exist.
     */
    public void updatedCPSRequestStatus(String cpRequestId,String  userName,String  keyword, String  contentType, String status) throws Exception{
      CPRequestBean cpRequestBean = new CPRequestBean();
      cpRequestBean.setUsername( userName);
      cpRequestBean.setKeyword( keyword);
      cpRequestBean.setContentType(contentType);
      cpRequestBean.setCpRequestId(cpRequestId);
      cpRequestBean.setStatus(status);
      // call updateCPRequest() to update the stored CPServiceRequest
      updateCPRequest(cpRequestBean);
    }

    public CPAccountHelper getCpAccountHelper() {
        return cpAccountHelper;
    }

    public void setCpAccountHelper(CPAccountHelper cpAccountHelper) {
        this.cpAccountHelper = cpAccountHelper;
    }

    public String getServiceDisableFilterName() {
        return serviceDisableFilterName;
    }

    public void setServiceDisableFilterName(String serviceDisableFilterName) {
        this.serviceDisableFilterName = serviceDisableFilterName;
    }
    
}
