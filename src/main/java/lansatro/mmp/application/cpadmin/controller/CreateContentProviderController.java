/*
 * Creates a content provider account from a form. formBackingObject prefills a
 * CreateContentProviderBean from request parameters, with the lock and expiry flags off and an
 * empty contact person, and Spring then binds submitted fields over it. onSubmit copies the bound
 * bean into a ContentProvider entity and hands it to ContentProviderService. A duplicate provider
 * sends the user back to the form with an error on the username field; otherwise the success view
 * receives the entity as "contentProvider".
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.dbtier.dao.ContentProviderDao;
import lansatro.mmp.application.cpadmin.dbtier.service.ContentProviderService;
import lansatro.mmp.application.cpadmin.exception.DuplicateContentProviderException;
import lansatro.mmp.application.cpadmin.model.ContentProvider;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class CreateContentProviderController extends SimpleFormController {
    /**
     * Injected service that onSubmit calls to create the provider; it reports a duplicate by
     * throwing DuplicateContentProviderException.
     */
    private ContentProviderService contentProviderService;
    private ContentProviderDao contentProviderDao;
    Logger logger = Logger.getLogger("mmp");

    private String detailView;
    private String blockView;
    private String deleteView;

    public CreateContentProviderController(){
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        // Parameters absent from the request leave the matching bean fields null; cpName fills the
        // account name.
        String username = request.getParameter("userName");
        String cpName = request.getParameter("cpName");
        String password = request.getParameter("password");
        String contactPhone = request.getParameter("contactPhone");
        String address = request.getParameter("address");
        System.out.println("userName:" + username);
        System.out.println("cpName:" + cpName);
        System.out.println("formBackingObject");
        logger.trace("formBackingObject");
        CreateContentProviderBean createContentProviderBean = null;

        // If an exception is thrown, it is logged, and the method returns null or a partly filled
        // bean.
        try {
            System.out.println("displayContentProviderBean.setUsername");
            createContentProviderBean = new CreateContentProviderBean();

            createContentProviderBean.setUsername(username);
            createContentProviderBean.setAccountName(cpName);
            createContentProviderBean.setAddress(address);
            // These defaults hold unless the submitted form binds other values over them.
            createContentProviderBean.setAccoundLocked(false);
            createContentProviderBean.setAccountExpired(false);
            createContentProviderBean.setContactPerson("");
            createContentProviderBean.setContactPhone(contactPhone);
            createContentProviderBean.setPassword(password);

        } catch (Exception e) {
            logger.error(e.toString());
            System.out.println(e.toString());
        }
        return createContentProviderBean;
    }

    /**
     * SimpleFormController calls this simpler onSubmit variant after binding when there are no
     * errors; the request and response are not needed here.
     */
    protected ModelAndView onSubmit(Object object, BindException bindException) throws Exception {
        CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean) object;
        // Hibernate maps ContentProvider only, so the form bean's fields are copied into one.
        ContentProvider contentProvider = new ContentProvider();
        contentProvider.setUsername(createContentProviderBean.getUsername());
        contentProvider.setAccountName(createContentProviderBean.getAccountName());
        contentProvider.setAddress(createContentProviderBean.getAddress());
        contentProvider.setAccoundLocked(createContentProviderBean.isAccoundLocked());
        contentProvider.setAccountExpired(createContentProviderBean.isAccountExpired());
        contentProvider.setContactPerson(createContentProviderBean.getContactPerson());
        contentProvider.setContactPhone(createContentProviderBean.getContactPhone());
        contentProvider.setPassword(createContentProviderBean.getPassword());
        // The service description is not prefilled by formBackingObject, so it is null unless the
        // form submits it.
        contentProvider.setServiceDescription(createContentProviderBean.getServiceDescription());
        try {
            contentProviderService.createContentProvider(contentProvider);
        } catch (DuplicateContentProviderException e) {
            // Registers error code "username.exist" on the username field, and the form view is
            // rebuilt from bindException's model so the entered values and the error are shown
            // again.
            bindException.rejectValue("username", "username.exist");
            return new ModelAndView(getFormView(), bindException.getModel());
        }
        // On success, the same entity given to the service is passed under the key
        // "contentProvider" to the configured success view.
        return new ModelAndView(getSuccessView(), "contentProvider", contentProvider);
    }

    public ContentProviderService getContentProviderService() {
        return contentProviderService;
    }

    public void setContentProviderService(ContentProviderService contentProviderService) {
        this.contentProviderService = contentProviderService;
    }

    public String getDetailView() {
        return detailView;
    }

    public void setDetailView(String detailView) {
        this.detailView = detailView;
    }

    public String getBlockView() {
        return blockView;
    }

    public void setBlockView(String blockView) {
        this.blockView = blockView;
    }

    public String getDeleteView() {
        return deleteView;
    }

    public void setDeleteView(String deleteView) {
        this.deleteView = deleteView;
    }

    public ContentProviderDao getContentProviderDao() {
        return contentProviderDao;
    }

    /**
     * ContentProviderDao is injected here alongside the service; onSubmit goes through the service
     * only.
     */
    public void setContentProviderDao(ContentProviderDao contentProviderDao) {
        this.contentProviderDao = contentProviderDao;
    }
}
