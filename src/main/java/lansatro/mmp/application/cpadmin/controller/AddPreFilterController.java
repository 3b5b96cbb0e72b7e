/*
 * Serves the form for adding a pre-routing message filter to an account. formBackingObject fills a
 * CreatePreFilterBean with the accName parameter, mode "add" and the installed message filters
 * from the helper's component manager. onSubmit runs on the bound bean: only the "createPreFilter"
 * flag makes CPAccountHelper create the filter, and the redirect to the account update page then
 * carries the result message; otherwise it carries only the account name.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AddPreFilterController extends SimpleFormController {
    Logger logger = Logger.getLogger("mmp");

    private CPAccountHelper cpAccountHelper;

    public AddPreFilterController() {
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        logger.trace("[CreatePostFilterController] formBackingObject");
        CreatePreFilterBean createPreFilterBean = new CreatePreFilterBean();
        String accountName = request.getParameter("accName");
        createPreFilterBean.setAccountName(accountName);
        createPreFilterBean.setMode("add");
        logger.debug("[CreatePostFilterController] accountName:" + createPreFilterBean.getAccountName());
        try {
            // Plugin choices come from the installed message filters; if fetching them throws, the
            // exception is logged and the form is still shown without them.
            createPreFilterBean.setInstalledPreFilters(
                    cpAccountHelper.getComponentManager().getInstalledMessageFilters());
        } catch (Exception e) {
            logger.error(e.toString());
        }
        logger.debug("[CreatePostFilterController] formBackingObject return");

        return createPreFilterBean;
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object o, BindException e)
            throws Exception {
        System.out.println("[CreatePostFilterController] ModelAndView onSubmit");
        CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) o;
        String flag = createPreFilterBean.getFlag();

        logger.debug("[CreatePostFilterController] flag:" + flag);
        logger.debug("[CreatePostFilterController] name:" + createPreFilterBean.getPreFilterName());
        logger.debug("[CreatePostFilterController] plugin:" + createPreFilterBean.getPluginName());
        logger.debug("[CreatePostFilterController] account:" + createPreFilterBean.getAccountName());

        // createPreRoutingFilter also serves the keyword form, which sends "createKeyword" as its
        // flag.
        if (createPreFilterBean.getFlag().equals("createPreFilter")) {
            String msg = cpAccountHelper.createPreRoutingFilter(createPreFilterBean);
            response.sendRedirect("update_account.html?accName=" + urlParam(createPreFilterBean.getAccountName())
                    + "&msg=" + urlParam(msg));
        } else {
            response.sendRedirect("update_account.html?accName=" + urlParam(createPreFilterBean.getAccountName()));
        }
        // Null tells Spring the redirect already handled the response.
        return null;
    }

    /**
     * A value such as "x=1" is encoded as "x%3D1"; null values become "null".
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
