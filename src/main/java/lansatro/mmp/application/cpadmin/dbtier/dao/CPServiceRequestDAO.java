/*
 * Declares persistence for service requests. It covers create, update and delete of a request
 * object, and single-result lookups by id, keyword or content type. It also covers list queries
 * for one user's requests and for submitted requests. Every method except getSubmittedRequest
 * declares that it may throw any Exception.
 */
package lansatro.mmp.application.cpadmin.dbtier.dao;

import lansatro.mmp.application.cpadmin.model.CPServiceRequest;

import java.util.List;

public interface CPServiceRequestDAO {
    //CPServiceRequest methods
    public void createCPServiceRequest(CPServiceRequest cpServiceRequest) throws Exception;

    public void updateCPServiceRequest(CPServiceRequest cpServiceRequest) throws Exception;

    public void deleteCPServiceRequest(CPServiceRequest cpServiceRequest) throws Exception;

    public CPServiceRequest find(String cpRequestId) throws Exception;

    public List getAllRequests(String userName) throws Exception;

    public CPServiceRequest findByKeyword(String keyword) throws Exception;

    public CPServiceRequest findByContentType(String contentType) throws Exception;

    public List getSubmittedRequest();
}
