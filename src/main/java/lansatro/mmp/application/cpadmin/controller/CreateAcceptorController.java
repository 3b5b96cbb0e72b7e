/*
 * Collects acceptor details as one step of creating a content provider, keeping the step's result
 * in the HTTP session rather than saving it. formBackingObject reads the content provider bean and
 * the Account stored earlier in the session, logs their names and offers the installed address
 * acceptors from the injected ComponentManager. onSubmit, for the "createAcceptor" flag, stores
 * the bound acceptor bean and the flag in the session. For any flag it then redirects to
 * create_queue.html.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.admin.components.Account;
import lansatro.mmp.admin.components.ComponentManager;
import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

/**
 * Controller class of CreateAcceptorController
 * purpose: To collect the information of Acceptor.
 *          After collecting, the create_acceptor view is redirected to the create_queue view.
 *
 */
public class CreateAcceptorController extends SimpleFormController {
    Logger logger = Logger.getLogger("mmp");
    /**
     * Assigned from the session attribute "account" on each formBackingObject call and, in this
     * class, used only for logging.
     */
    Account account;

    private ComponentManager componentManager;

    public CreateAcceptorController() {
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        logger.trace("[CreateAcceptorController] formBackingObject");
        CreateAcceptorBean createAcceptorBean = new CreateAcceptorBean();
        // Reads the bean saved under "createContentProviderBean" in the session; only its account
        // name is used here, for logging.
        CreateContentProviderBean createContentProviderBean = (CreateContentProviderBean) request.getSession().getAttribute("createContentProviderBean");

        StringBuffer sb = new StringBuffer();
        sb.append("[CreateQueueController] createContentProviderBean.Name :");
        sb.append(createContentProviderBean.getAccountName());
        logger.debug(sb.toString());

        try {
            account=(Account)request.getSession().getAttribute("account");
            logger.debug(account.getAccountDisplayName());
            // A missing account or a ComponentManager failure is logged, and the bean goes back
            // without the acceptor list.
            createAcceptorBean.setInstalledAddressAcceptors(componentManager.getInstalledAddressAcceptors());
        } catch (Exception e) {
            logger.error(e.toString());
        }

        logger.debug("[CreateAcceptorController] formBackingObject return");
        return createAcceptorBean;
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object o, BindException e)
            throws Exception {

        System.out.println("[CreateAcceptorController] ModelAndView onSubmit");
        CreateAcceptorBean createAcceptorBean = (CreateAcceptorBean) o;

        String flag = createAcceptorBean.getFlag();
        logger.debug("[CreateAcceptorController] flag:" + flag);
        logger.debug("[CreateAcceptorController] :" + createAcceptorBean.getAcceptorName());
        logger.debug("[CreateAcceptorController] :" + createAcceptorBean.getPluginName());
        logger.debug("[CreateAcceptorController] :" + createAcceptorBean.getInstalledAddressAcceptors());

        if (createAcceptorBean.getFlag().equals("createAcceptor")) {
            // These session attributes carry the acceptor data beyond this request; on any other
            // flag they are not written, so values left from an earlier submission stay in the
            // session.
            request.getSession().setAttribute("createAcceptorBean", createAcceptorBean);
            request.getSession().setAttribute("flag", flag);
            response.sendRedirect("create_queue.html");
        } else {
            response.sendRedirect("create_queue.html");
        }
        return null;
    }

    public ComponentManager getComponentManager() {
        return componentManager;
    }

    public void setComponentManager(ComponentManager componentManager) {
        this.componentManager = componentManager;
    }

}
