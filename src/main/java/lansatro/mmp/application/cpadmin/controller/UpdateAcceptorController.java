/*
 * Edits one acceptor of a queue. showForm loads the acceptor named by the accName, qName and
 * accepName request parameters through the injected CPAccountHelper and gives it to the form view
 * as "updateAcceptorBean". On submit, Spring has already bound the posted fields into a
 * CreateAcceptorBean. When its flag is "Update", every "att_" parameter is gathered into an
 * attribute table and passed to the helper with the bean. Either way the browser is redirected to
 * updateQueue.html for the same account and queue.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class UpdateAcceptorController extends SimpleFormController {
    /**
     * Injected through setCpAccountHelper; it must be set before the first request, since both
     * handlers call it without a check.
     */
    private CPAccountHelper cpAccountHelper;
    private final Log logger = LogFactory.getLog(UpdateAcceptorController.class);

    public UpdateAcceptorController() {
    }

    protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response, BindException errors, Map controlModel) throws Exception {
        String queueName = request.getParameter("qName");
        String accountName = request.getParameter("accName");
        String acceptor = request.getParameter("accepName");
        // The raw request values go straight to the helper, and the returned bean is dereferenced
        // for logging at once.
        CreateAcceptorBean createAcceptorBean = cpAccountHelper.getAcceptorData(accountName, queueName, acceptor);

        logger.debug("AccountName:" + createAcceptorBean.getAccountName()
                + " Acceptor:" + createAcceptorBean.getAcceptorName()
                + " PluginName:" + createAcceptorBean.getPluginName());

        return new ModelAndView(this.getFormView(),
                "updateAcceptorBean", createAcceptorBean);
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
        CreateAcceptorBean createAcceptorBean = (CreateAcceptorBean) command;
        logger.debug("flag:" + createAcceptorBean.getFlag());
        // Exact, case-sensitive match; any other flag skips the update and only redirects back.
        if (createAcceptorBean.getFlag().equals("Update")) {
            logger.debug("Object:" + command.toString());
            logger.debug("AccountName:" + createAcceptorBean.getAccountName()
                    + " acceptorName:" + createAcceptorBean.getAcceptorName()
                    + " PluginName:" + createAcceptorBean.getPluginName());

            Enumeration acEnum = request.getParameterNames();

            Hashtable hashtable = new Hashtable();
            String pName = "";
            String attPrefix = "att_";
            String msg = "";
            try {

                while (acEnum.hasMoreElements()) {

                    pName = (String) acEnum.nextElement();

                    // attributes arrive as "att_<name>" request parameters
                    if (pName.startsWith(attPrefix)) {
                        logger.debug("Parameter:" + pName + " value:" + request.getParameter(pName));
                        // The prefix is cut off to form the key, so "att_timeout=30" is stored as
                        // "timeout" -> "30"; when a name repeats, getParameter gives only its
                        // first value.
                        hashtable.put(pName.substring(attPrefix.length(), pName.length()), request.getParameter(pName));

                    }

                }
                logger.debug("Current Hash Table:" + hashtable.toString());
                // A failure here is caught below and becomes a message instead of an error page,
                // so the redirect still runs.
                cpAccountHelper.updateAcceptor(createAcceptorBean, hashtable);

            } catch (Exception e) {
                logger.error("[CreateContentProviderViewController] Error" + e.toString());
                // URLEncoder turns spaces into "+", so for acceptor A1 this appends
                // "&msg=Error+while+updating+acceptor+A1", which UpdateQueueController.showForm
                // reads back as msg.
                msg = "&msg=" + URLEncoder.encode("Error while updating acceptor " + createAcceptorBean.getAcceptorName(), "UTF-8");
            }
            logger.debug(request.getParameter(""));
            // Account and queue names are encoded one by one, so an "&" or space inside them
            // cannot break the query string.
            response
                    .sendRedirect("updateQueue.html?accName=" + URLEncoder.encode(createAcceptorBean.getAccountName(), "UTF-8") + "&qName=" + URLEncoder.encode(createAcceptorBean.getQueueName(), "UTF-8") + msg);
        } else {

            response
                    .sendRedirect("updateQueue.html?accName=" + URLEncoder.encode(createAcceptorBean.getAccountName(), "UTF-8") + "&qName=" + URLEncoder.encode(createAcceptorBean.getQueueName(), "UTF-8"));
        }

        return new ModelAndView(getSuccessView());
    }

    public CPAccountHelper getCpAccountHelper() {
        return cpAccountHelper;
    }

    public void setCpAccountHelper(CPAccountHelper cpAccountHelper) {
        this.cpAccountHelper = cpAccountHelper;
    }
}
