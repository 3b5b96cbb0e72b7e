/*
 * Implements CPServiceRequestService as a thin pass-through to a CPServiceRequestDAO. Each method
 * makes one DAO call and returns its result unchanged. Exceptions from the DAO propagate
 * untouched, and nothing is cached or logged here.
 */
package lansatro.mmp.application.cpadmin.dbtier.service.impl;

import lansatro.mmp.application.cpadmin.dbtier.dao.CPServiceRequestDAO;
import lansatro.mmp.application.cpadmin.dbtier.service.CPServiceRequestService;
import lansatro.mmp.application.cpadmin.model.CPServiceRequest;

import java.util.List;

public class CPServiceRequestServiceImpl implements CPServiceRequestService {

    /**
     * Must be set through setCpServiceRequestDAO before use. Every service method dereferences it,
     * so a missing DAO throws NullPointerException.
     */
    private CPServiceRequestDAO cpServiceRequestDAO;

    public CPServiceRequestServiceImpl() {
    }

    public void createCPServiceRequest(CPServiceRequest cPServiceRequest)
            throws Exception {
        this.cpServiceRequestDAO.createCPServiceRequest(cPServiceRequest);
    }

    public void updateCPServiceRequest(CPServiceRequest cPServiceRequest)
            throws Exception {
        cpServiceRequestDAO.updateCPServiceRequest(cPServiceRequest);
    }

    public void deleteCPServiceRequest(CPServiceRequest cPServiceRequest)
            throws Exception {
        cpServiceRequestDAO.deleteCPServiceRequest(cPServiceRequest);
    }

    public CPServiceRequest findCPServiceRequest(String cpRequestId)
            throws Exception {
        // The service names differ from the DAO names: lookup by id goes to find, by keyword to
        // findByKeyword, by content type to findByContentType, and submitted requests to
        // getSubmittedRequest.
        return cpServiceRequestDAO.find(cpRequestId);
    }


    public List getAllRequests(String userName) throws Exception {
        return cpServiceRequestDAO.getAllRequests(userName);
    }

    public CPServiceRequest getCPRequestByKeyword(String keyword)
            throws Exception {
        return cpServiceRequestDAO.findByKeyword(keyword);
    }

    public CPServiceRequest getCPRequestByCType(String contentType)
            throws Exception {

        return cpServiceRequestDAO.findByContentType(contentType);
    }

    public List getSubmittedCPRequest() throws Exception {
        return cpServiceRequestDAO.getSubmittedRequest();
    }

    public CPServiceRequestDAO getCpServiceRequestDAO() {
        return cpServiceRequestDAO;
    }

    public void setCpServiceRequestDAO(CPServiceRequestDAO cpServiceRequestDAO) {
        this.cpServiceRequestDAO = cpServiceRequestDAO;
    }
}
