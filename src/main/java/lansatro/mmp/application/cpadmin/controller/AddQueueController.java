/*
 * Serves the form for adding a queue to an account. formBackingObject only seeds a CreateQueueBean
 * with the accName parameter and mode "add"; name, description and routing priority come from the
 * submitted form through Spring binding. onSubmit creates the queue through CPAccountHelper when
 * the flag is "createQueue" and redirects to the account update page, passing the helper's message
 * along only in that case.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AddQueueController extends SimpleFormController {
    Logger logger = Logger.getLogger("mmp");

    private CPAccountHelper cpAccountHelper;

    public AddQueueController() {
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        logger.trace("[CreatePostFilterController] formBackingObject");
        CreateQueueBean createQueueBean = new CreateQueueBean();
        String accountName = request.getParameter("accName");
        createQueueBean.setMode("add");
        createQueueBean.setAccountName(accountName);
        try {
            logger.debug("[CreatePostFilterController] accountName:" + createQueueBean.getAccountName());
        } catch (Exception e) {
            logger.error(e.toString());
        }
        logger.debug("[CreatePostFilterController] formBackingObject return");

        return createQueueBean;
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object o, BindException e)
            throws Exception {
        System.out.println("[CreatePostFilterController] ModelAndView onSubmit");
        CreateQueueBean createQueueBean = (CreateQueueBean) o;
        String flag = createQueueBean.getFlag();

        logger.debug("[CreatePostFilterController] flag:" + flag);
        logger.debug("[CreatePostFilterController] name:" + createQueueBean.getQueueName());
        logger.debug("[CreatePostFilterController] description:" + createQueueBean.getDescription());
        logger.debug("[CreatePostFilterController] routing priority:" + createQueueBean.getRoutingPriority());
        logger.debug("[CreatePostFilterController] account:" + createQueueBean.getAccountName());

        // Other flags return to the account page without creating a queue.
        if (createQueueBean.getFlag().equals("createQueue")) {
            // The returned text is forwarded to the account page in the msg query parameter of the
            // redirect.
            String msg = cpAccountHelper.createQueue(createQueueBean);
            response.sendRedirect("update_account.html?accName=" + urlParam(createQueueBean.getAccountName())
                    + "&msg=" + urlParam(msg));
        } else {
            response.sendRedirect("update_account.html?accName=" + urlParam(createQueueBean.getAccountName()));
        }
        // The redirect is the whole response, so no ModelAndView is needed.
        return null;
    }

    /**
     * UTF-8 encoding keeps parameter boundaries intact, so "q&1" becomes "q%261"; null becomes
     * "null".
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
