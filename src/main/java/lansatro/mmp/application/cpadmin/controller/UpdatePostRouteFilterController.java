/*
 * Edits one post-routing filter of an account. showForm looks the filter up by the filtername and
 * accName request parameters through CPAccountHelper.getPostFilter and gives it to the form view
 * as "updatePostFilterBean". On submit, the bound CreatePostFilterBean drives the flow. With flag
 * "Update", all "att_" request parameters become an attribute table that goes to updatePostFilter
 * together with the bean. Every path ends in a redirect to update_account.html for the filter's
 * account, with an encoded error message added only when the update threw.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;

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

public class UpdatePostRouteFilterController extends SimpleFormController {
    /**
     * Injected through setCpAccountHelper and used by both handlers without a check, so it must be
     * set before any request arrives.
     */
    private CPAccountHelper cpAccountHelper;
    private final Log logger = LogFactory.getLog(UpdatePostRouteFilterController.class);

    public UpdatePostRouteFilterController() {
    }

    protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response, BindException errors, Map controlModel) throws Exception {
        String postFilterName = request.getParameter("filtername");
        String accountName = request.getParameter("accName");
        // Only the filter name and account select the filter; the bean returned is dereferenced
        // right away by the debug log below.
        CreatePostFilterBean createPostFilterBean = cpAccountHelper.getPostFilter(accountName, postFilterName);

        logger.info("Loading data of the filter name [" + postFilterName + "] ; accountname [" + accountName + "]");
        logger.debug("AccountName:" + createPostFilterBean.getAccountName()
                + " FilterName:" + createPostFilterBean.getPostFilterName()
                + " PluginName:" + createPostFilterBean.getPluginName());

        return new ModelAndView(this.getFormView(),
                "updatePostFilterBean", createPostFilterBean);
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
        CreatePostFilterBean createPostFilterBean = (CreatePostFilterBean) command;
        logger.debug("flag:" + createPostFilterBean.getFlag());
        // Case-sensitive match; any other flag value leaves the filter unchanged and just returns
        // to the account page.
        if (createPostFilterBean.getFlag().equals("Update")) {
            logger.debug("Object:" + command.toString());
            logger.debug("AccountName:" + createPostFilterBean.getAccountName()
                    + " FilterName:" + createPostFilterBean.getPostFilterName()
                    + " PluginName:" + createPostFilterBean.getPluginName());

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
                        // Strips the four-character prefix, so "att_threshold=5" becomes key
                        // "threshold" with value "5"; only the first value of a repeated parameter
                        // is kept.
                        hashtable.put(pName.substring(attPrefix.length(), pName.length()), request.getParameter(pName));

                    }

                }
                logger.debug("Current Hash Table:" + hashtable.toString());
                // The helper receives the bound bean for the filter's own fields and the table for
                // its attributes; a failure falls to the catch below.
                cpAccountHelper.updatePostFilter(createPostFilterBean, hashtable);

            } catch (Exception e) {
                logger.error("[CreateContentProviderViewController] Error" + e.toString());
                // Spaces are encoded as "+", so a filter F1 gives
                // "&msg=Error+while+updating+post+routing+filter+F1" appended to the redirect.
                msg = "&msg=" + URLEncoder.encode("Error while updating post routing filter " + createPostFilterBean.getPostFilterName(), "UTF-8");
            }
            logger.debug(request.getParameter(""));
            // The account name is encoded so reserved characters such as "&" or "=" cannot corrupt
            // the query string.
            response
                    .sendRedirect("update_account.html?accName=" + URLEncoder.encode(createPostFilterBean.getAccountName(), "UTF-8") + msg);
        } else {

            response
                    .sendRedirect("update_account.html?accName=" + URLEncoder.encode(createPostFilterBean.getAccountName(), "UTF-8"));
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
