/*
 * Edits one pre-routing filter of an account. showForm fetches it through
 * CPAccountHelper.getFilter using the filtername, accName and type request parameters and gives it
 * to the form view as "updatePreFilterBean". On submit, a bound CreatePreFilterBean with flag
 * "Update" has its "att_" request parameters collected into an attribute table and passed to
 * updatePreFilter. Each path redirects to update_account.html for the bean's account, adding an
 * encoded msg parameter only when the update throws.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;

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

public class UpdatePreRouteFilterController extends SimpleFormController {
    /**
     * Injected through setCpAccountHelper; both handlers use it unchecked, so it must be set
     * before requests are served.
     */
    private CPAccountHelper cpAccountHelper;

    private final Log logger = LogFactory.getLog(UpdatePreRouteFilterController.class);


    public UpdatePreRouteFilterController() {
    }

    protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response, BindException errors, Map controlModel) throws Exception {
        String preFilterName = request.getParameter("filtername");
        String accountName = request.getParameter("accName");
        String filterType = request.getParameter("type");
        // Unlike the post-filter lookup, this one also takes the type parameter, which goes to the
        // helper as its third argument.
        CreatePreFilterBean createPreFilterBean = cpAccountHelper.getFilter(accountName, preFilterName, filterType);

        logger.info("Loading data of the filter name [" + preFilterName + "] ; accountname [" + accountName + "]");

        return new ModelAndView(this.getFormView(),
                "updatePreFilterBean", createPreFilterBean);
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException errors) throws Exception {
        CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) command;
        logger.debug("flag:" + createPreFilterBean.getFlag());
        // Exact, case-sensitive comparison; any other flag skips the update and only redirects.
        if (createPreFilterBean.getFlag().equals("Update")) {
            logger.debug("Object:" + command.toString());
            logger.debug("AccountName:" + createPreFilterBean.getAccountName()
                    + " FilterName:" + createPreFilterBean.getPreFilterName()
                    + " PluginName:" + createPreFilterBean.getPluginName());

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
                        // The "att_" prefix is removed to build the key, so "att_maxLength=160" is
                        // stored as "maxLength" -> "160"; a repeated name keeps only its first
                        // value.
                        hashtable.put(pName.substring(attPrefix.length(), pName.length()), request.getParameter(pName));

                    }

                }
                logger.debug("Current Hash Table:" + hashtable.toString());
                // A thrown exception is caught below, so the user is still redirected, with an
                // error message instead of an error page.
                cpAccountHelper.updatePreFilter(createPreFilterBean, hashtable);

            } catch (Exception e) {
                logger.error("[CreateContentProviderViewController] Error" + e.toString());
                // For filter P1 this appends "&msg=Error+while+updating+pre+routing+filter+P1",
                // since URLEncoder writes spaces as "+".
                msg = "&msg=" + URLEncoder.encode("Error while updating pre routing filter " + createPreFilterBean.getPreFilterName(), "UTF-8");
            }
            logger.debug(request.getParameter(""));
            response
                    .sendRedirect("update_account.html?accName=" + URLEncoder.encode(createPreFilterBean.getAccountName(), "UTF-8") + msg);
        } else {

            response
                    .sendRedirect("update_account.html?accName=" + URLEncoder.encode(createPreFilterBean.getAccountName(), "UTF-8"));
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
