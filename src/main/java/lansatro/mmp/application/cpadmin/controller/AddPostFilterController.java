/*
 * Serves the form for adding a post-routing message filter to an account. formBackingObject builds
 * a CreatePostFilterBean from the accName parameter in mode "add" and offers the installed message
 * filters from the helper's component manager as plugin choices. After Spring binds the submitted
 * fields, onSubmit asks CPAccountHelper to create the post-routing filter only for the
 * "createPostFilter" flag. It then redirects to the account update page with the encoded account
 * name and, after a creation, the returned message.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class AddPostFilterController extends SimpleFormController {
    Logger logger = Logger.getLogger("mmp");

    private CPAccountHelper cpAccountHelper;

    public AddPostFilterController() {
    }

    protected Object formBackingObject(HttpServletRequest request) throws Exception {
        logger.trace("[CreatePostFilterController] formBackingObject");
        CreatePostFilterBean createPostFilterBean = new CreatePostFilterBean();
        String accountName = request.getParameter("accName");
        createPostFilterBean.setAccountName(accountName);
        createPostFilterBean.setMode("add");
        logger.debug("[CreatePostFilterController] accountName:" + createPostFilterBean.getAccountName());
        try {
            // The same installed message filter list feeds the pre-filter form; a failure here is
            // logged and leaves the list unset on the bean.
            createPostFilterBean.setInstalledPostFilters(
                    cpAccountHelper.getComponentManager().getInstalledMessageFilters());
        } catch (Exception e) {
            logger.error(e.toString());
        }
        logger.debug("[CreatePostFilterController] formBackingObject return");

        return createPostFilterBean;
    }

    protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object o, BindException e)
            throws Exception {
        System.out.println("[CreatePostFilterController] ModelAndView onSubmit");
        CreatePostFilterBean createPostFilterBean = (CreatePostFilterBean) o;
        String flag = createPostFilterBean.getFlag();

        logger.debug("[CreatePostFilterController] flag:" + flag);
        logger.debug("[CreatePostFilterController] name:" + createPostFilterBean.getPostFilterName());
        logger.debug("[CreatePostFilterController] plugin:" + createPostFilterBean.getPluginName());
        logger.debug("[CreatePostFilterController] account:" + createPostFilterBean.getAccountName());

        // Other flags redirect without creating anything and without a msg parameter.
        if (createPostFilterBean.getFlag().equals("createPostFilter")) {
            String msg = cpAccountHelper.createPostRoutingFilter(createPostFilterBean);
            response.sendRedirect("update_account.html?accName=" + urlParam(createPostFilterBean.getAccountName())
                    + "&msg=" + urlParam(msg));
        } else {
            response.sendRedirect("update_account.html?accName=" + urlParam(createPostFilterBean.getAccountName()));
        }
        // No view is returned because the redirect has already been sent.
        return null;
    }

    /**
     * Encodes with UTF-8, so "a/b" becomes "a%2Fb"; a null account name is sent as "null".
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
