/*
 * Declares the create, update, delete and lookup operations for CPServiceRequest objects: by id,
 * by keyword and by content type, plus lists by user name and of submitted requests. Every
 * operation declares a plain Exception, so callers must catch or propagate any checked exception.
 */
package lansatro.mmp.application.cpadmin.dbtier.service;

import lansatro.mmp.application.cpadmin.model.CPServiceRequest;

import java.util.List;

public interface CPServiceRequestService {
    public void createCPServiceRequest(CPServiceRequest cPServiceRequest) throws Exception;

    public void updateCPServiceRequest(CPServiceRequest cPServiceRequest) throws Exception;

    public void deleteCPServiceRequest(CPServiceRequest cPServiceRequest) throws Exception;

    public CPServiceRequest findCPServiceRequest(String cpRequestId) throws Exception;

    public List getAllRequests(String userName) throws Exception;

    public CPServiceRequest getCPRequestByKeyword(String keyword) throws Exception;

    public CPServiceRequest getCPRequestByCType(String contentType) throws Exception;

    public List getSubmittedCPRequest() throws Exception;
}
