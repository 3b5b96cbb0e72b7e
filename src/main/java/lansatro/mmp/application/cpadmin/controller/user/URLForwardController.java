/*
 * Renders one fixed view for every request. handleRequest ignores the request and returns a
 * ModelAndView with no model data, naming the view held in the successView property that
 * configuration sets.
 */
package lansatro.mmp.application.cpadmin.controller.user;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class URLForwardController implements Controller, InitializingBean {
    private String successView;

    public ModelAndView handleRequest(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Exception {
        return new ModelAndView(this.getSuccessView());
    }

    /**
     * No checks are made, so an unset successView is not caught when the bean is initialised.
     */
    public void afterPropertiesSet() throws Exception {
    }

    public String getSuccessView() {
        return successView;
    }

    public void setSuccessView(String successView) {
        this.successView = successView;
    }
}
