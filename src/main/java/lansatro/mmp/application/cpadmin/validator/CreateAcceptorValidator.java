/*
 * Checks that an acceptor form has both an acceptor name and a plugin name.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.CreateAcceptorBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class CreateAcceptorValidator implements Validator {
	private final Log logger = LogFactory.getLog(CreateAcceptorValidator.class);

	/**
	 * Accepts every class, though validate casts to CreateAcceptorBean.
	 */
	public boolean supports(Class aClass) {
		return true;
	}

	public void validate(Object object, Errors errors) {
		CreateAcceptorBean acceptorBean = (CreateAcceptorBean) object;

		if (logger.isDebugEnabled()) {
			logger.debug("Create Acceptor validator called");
		}

		// The plugin name is checked only when the acceptor name is present, so at most one error
		// is added; nothing is trimmed, so whitespace-only values pass.
		if (acceptorBean.getAcceptorName() != null && !acceptorBean.getAcceptorName().equals("")) {
			if (acceptorBean.getPluginName() != null && !acceptorBean.getPluginName().equals("")) {
			} else {
				errors.rejectValue("pluginName", "plugin.name.empty",
						"Plugin Name Cannot be Empty");
			}

		} else {
			errors.rejectValue("acceptorName", "acceptor.Name.empty",
					"Acceptor Name Cannot be Empty");
		}

	}
}
