/*
 * Shows and handles the edit form for one queue of an account, including its list of acceptors.
 * showForm loads the queue named by accName and qName through CPAccountHelper and copies any msg
 * parameter onto the bean, which is how error text from redirects reaches the page. On submit, the
 * flag on the bound CreateQueueBean picks the action. "Update" saves the queue and returns to
 * update_account.html. "createAcceptor" sends the user to add_acceptor.html for this queue.
 * "deleteAcceptor" removes every checked acceptor and reloads this form. Any other flag returns to
 * the account page unchanged.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class UpdateQueueController extends SimpleFormController {
    /**
     * Injected through setCpAccountHelper and used unchecked by both handlers, so it must be set
     * before any request.
     */
    private CPAccountHelper cpAccountHelper;

    private final Log logger = LogFactory.getLog(UpdateQueueController.class);

    public UpdateQueueController() {
    }

    protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response, BindException errors, Map controlModel) throws Exception {
        String queueName = request.getParameter("qName");
        String accountName = request.getParameter("accName");
        String message = request.getParameter("msg");
        CreateQueueBean createQueueBean = cpAccountHelper.getQueues(accountName, queueName);
        // msg is already decoded by the container, so "Error+while+updating+acceptor+A1" sent by
        // UpdateAcceptorController arrives here as "Error while updating acceptor A1"; without the
        // parameter the message is null.
        createQueueBean.setMessage(message);
        logger.debug("AccountName:" + createQueueBean.getAccountName()
                + " FilterName:" + createQueueBean.getQueueName());

        return new ModelAndView(this.getFormView(),
                "updateQueueBean", createQueueBean);
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
        CreateQueueBean createQueueBean = (CreateQueueBean) command;
        logger.debug("flag:" + createQueueBean.getFlag());
        // The flag values are matched in order, exactly and case-sensitively.
        if (createQueueBean.getFlag().equals("Update")) {
            logger.debug("Object:" + command.toString());
            logger.debug("AccountName:" + createQueueBean.getAccountName()
                    + " acceptorName:" + createQueueBean.getQueueName()
                    + " Dscription:" + createQueueBean.getDescription()
                    + " RoutePriority:" + createQueueBean.getRoutingPriority());

            String msg = "";
            try {
                // Unlike the acceptor and filter updates, no attribute table is built; only fields
                // bound into the bean are saved.
                cpAccountHelper.updateQueues(createQueueBean);
            } catch (Exception e) {
                logger.error("[CreateContentProviderViewController] Error" + e.toString());
                msg = "&msg=" + URLEncoder.encode("Error while updating queue " + createQueueBean.getQueueName(), "UTF-8");
            }
            logger.debug(request.getParameter(""));
            response
                    .sendRedirect("update_account.html?accName=" + URLEncoder.encode(createQueueBean.getAccountName(), "UTF-8") + msg);
        } else if (createQueueBean.getFlag().equals("createAcceptor")) {
            // Both names are encoded so the add-acceptor page receives the same account and queue
            // it came from.
            response.sendRedirect("add_acceptor.html?accName=" + URLEncoder.encode(createQueueBean.getAccountName(), "UTF-8") + "&qName=" + URLEncoder.encode(createQueueBean.getQueueName(), "UTF-8"));
        } else if (createQueueBean.getFlag().equals("deleteAcceptor")) {


            logger.debug("[CreateQueueController] onSubmit deleteAcceptor");
            Enumeration acEnum = request.getParameterNames();


            String acceptorName = "";
            String checkPrefix = "check";
            try {

                // Parameter order follows the container's enumeration, so acceptors are deleted in
                // that order.
                while (acEnum.hasMoreElements()) {

                    acceptorName = (String) acEnum.nextElement();

                    // acceptors selected for deletion arrive as "check<acceptorName>" parameters
                    if (acceptorName.startsWith(checkPrefix)) {

                        // A checkbox named "checkA1" yields acceptor name "A1" once the
                        // five-character prefix is removed.
                        acceptorName = acceptorName.substring(checkPrefix.length(), acceptorName.length());
                        logger.debug("[CreateQueueController] delete acceptor:" + acceptorName);
                        // Each checked acceptor is deleted with its own call; the catch sits
                        // outside the loop, so the first exception ends it and the remaining
                        // checked acceptors are not tried, with no msg added to the redirect.
                        cpAccountHelper.deleteAcceptor(createQueueBean.getAccountName(), createQueueBean.getQueueName(), acceptorName);


                    }

                }


            } catch (Exception e) {
                logger.error("[CreateQueueController] Error" + e.toString());
            }
            // The submitted bean is kept in the HTTP session under "createQueueBean", where it
            // outlives this request.
            request.getSession().setAttribute("createQueueBean", createQueueBean);
            // Returns to this same form, whose showForm reloads the queue so the acceptor list
            // reflects the deletions.
            response
                    .sendRedirect("updateQueue.html?accName=" + URLEncoder.encode(createQueueBean.getAccountName(), "UTF-8") + "&qName=" + URLEncoder.encode(createQueueBean.getQueueName(), "UTF-8"));


        } else {

            // Covers every flag not matched above, including a flag that is present but unknown.
            response
                    .sendRedirect("update_account.html?accName=" + URLEncoder.encode(createQueueBean.getAccountName(), "UTF-8"));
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
