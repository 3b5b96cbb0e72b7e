/*
 * Builds the model for the content provider listing page. It is a DisplayContentProviderBean
 * holding an optional status message taken from the "msg" request parameter and the list of all
 * providers returned by cpAccountHelper. All the work happens in formBackingObject, while the
 * view-name fields only have accessors here.
 */
package lansatro.mmp.application.cpadmin.controller;

import lansatro.mmp.application.cpadmin.view.DisplayContentProviderBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.util.HtmlUtils;

public class DisplayContentProviderController extends SimpleFormController {

	Logger logger = Logger.getLogger("mmp");
	
	private String detailView;
	private String blockView;
	private String deleteView;
	private CPAccountHelper cpAccountHelper;
	
	protected Object formBackingObject(HttpServletRequest request) throws Exception {	
		
		
		DisplayContentProviderBean displayContentProviderBean = null;
		
		try {
			// getParameter gives the already URL-decoded text, such as the text the delete
			// controller sends. Escaping turns, for example, "<b>" into "&lt;b&gt;" so it shows as
			// plain text.
			String message = request.getParameter("msg");
			if (message != null) {
				message = HtmlUtils.htmlEscape(message);
			}
			// The bean exists before the listing call, so a failure in getAllContentProviders
			// still finds a bean in the catch block. That catch block replaces any "msg" text with
			// the error message.
			displayContentProviderBean = new DisplayContentProviderBean();
			displayContentProviderBean.setMessage(message);
	
			// If listing fails, the bean is returned with a message saying so and no provider list.
			// A null list also ends here, through the size call on the next line.
			List cpList = cpAccountHelper.getAllContentProviders();
			// For three providers this logs "[3] content providers listed".
			logger.info("[" + cpList.size() + "] content providers listed");
			displayContentProviderBean.setContentProviders(cpList);
						
		}
		catch(Exception e) {
			logger.error(e.toString());
			displayContentProviderBean.setMessage("The accounts could not be listed.");
		}
		
		return displayContentProviderBean;
	}

	public CPAccountHelper getCpAccountHelper() {
		return cpAccountHelper;
	}


	public void setCpAccountHelper(CPAccountHelper cpAccountHelper) {
		this.cpAccountHelper = cpAccountHelper;
	}


	public String getDetailView() {
		return detailView;
	}

	public void setDetailView(String detailView) {
		this.detailView = detailView;
	}

	public String getBlockView() {
		return blockView;
	}

	public void setBlockView(String blockView) {
		this.blockView = blockView;
	}


	public String getDeleteView() {
		return deleteView;
	}

	public void setDeleteView(String deleteView) {
		this.deleteView = deleteView;
	}
	
}
