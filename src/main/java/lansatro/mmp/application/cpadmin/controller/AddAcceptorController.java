/*
 * Serves the form for adding an address acceptor to an existing queue of an account.
 * formBackingObject builds a CreateAcceptorBean from the accName and qName request parameters,
 * marks it as mode "add" and attaches the installed acceptor plugins from the helper's component
 * manager. Spring binds the submitted fields onto that bean before onSubmit runs. onSubmit creates
 * the acceptor through CPAccountHelper only when the flag is "createAcceptor", then redirects back
 * to the queue page with the account, queue and any result message URL-encoded.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AddAcceptorController extends SimpleFormController {
    Logger logger = Logger.getLogger("mmp");

    private CPAccountHelper cpAccountHelper;

    public AddAcceptorController() {
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        logger.trace("[AddAcceptorController] formBackingObject");
        CreateAcceptorBean createAcceptorBean = new CreateAcceptorBean();
        String accountName = request.getParameter("accName");
        String queueName = request.getParameter("qName");
        createAcceptorBean.setAccountName(accountName);
        createAcceptorBean.setQueueName(queueName);
        createAcceptorBean.setMode("add");
        logger.debug("[AddAcceptorController] accountName:" + createAcceptorBean.getAccountName());
        try {
            // If the component manager call throws, the error is logged and the bean is returned
            // without the installed acceptor list, so the form is still shown.
            createAcceptorBean.setInstalledAddressAcceptors(cpAccountHelper.getComponentManager().getInstalledAddressAcceptors());
        } catch (Exception e) {
            logger.error(e.toString());
        }
        logger.debug("[AddAcceptorController] formBackingObject return");

        return createAcceptorBean;
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object o, BindException e)
            throws Exception {
        System.out.println("[AddAcceptorController] ModelAndView onSubmit");
        CreateAcceptorBean createAcceptorBean = (CreateAcceptorBean) o;
        String flag = createAcceptorBean.getFlag();

        logger.debug("[AddAcceptorController] flag:" + flag);
        logger.debug("[AddAcceptorController] name:" + createAcceptorBean.getAcceptorName());
        logger.debug("[AddAcceptorController] plugin:" + createAcceptorBean.getPluginName());
        logger.debug("[AddAcceptorController] account:" + createAcceptorBean.getAccountName());

        // Any other flag skips creation and returns to the queue page without a msg parameter.
        if (createAcceptorBean.getFlag().equals("createAcceptor")) {
            String msg = cpAccountHelper.createAcceptor(createAcceptorBean);
            response.sendRedirect("updateQueue.html?accName=" + urlParam(createAcceptorBean.getAccountName()) +
                    "&qName=" + urlParam(createAcceptorBean.getQueueName()) + "&msg=" + urlParam(msg));
        } else {
            response.sendRedirect("updateQueue.html?accName=" + urlParam(createAcceptorBean.getAccountName()) +
                    "&qName=" + urlParam(createAcceptorBean.getQueueName()));
        }
        // Returning null tells Spring the response was already handled by the redirect, so no view
        // is rendered.
        return null;
    }

    /**
     * Encodes a query value as UTF-8 form data, so "a b&c" becomes "a+b%26c"; a null value becomes
     * the text "null" through String.valueOf.
     */
    private static String urlParam(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public CPAccountHelper getCpAccountHelper() {
        return cpAccountHelper;
    }

    public void setCpAccountHelper(CPAccountHelper cpAccountHelper) {
        this.cpAccountHelper = cpAccountHelper;
    }

}
