/*
 * Checks that a pre-filter form has a name and a plugin name, reporting a missing name under the
 * keyword.Name.empty code.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class CreateKeywordValidator implements Validator {
	private final Log logger = LogFactory.getLog(CreateKeywordValidator.class);

	public boolean supports(Class aClass) {
		return true;
	}

	public void validate(Object object, Errors errors) {
		CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) object;

		if (logger.isDebugEnabled()) {
			logger.debug("Create Acceptor validator called");
		}

		// The plugin name is checked only when the name is present, so at most one error is added;
		// values are not trimmed, so spaces alone pass.
		if (createPreFilterBean.getPreFilterName() != null && !createPreFilterBean.getPreFilterName().equals("")) {
			if (createPreFilterBean.getPluginName() != null && !createPreFilterBean.getPluginName().equals("")) {
			} else {
				errors.rejectValue("pluginName", "plugin.name.empty", "Plugin Name Cannot be Empty");
			}

		} else {
			errors.rejectValue("preFilterName", "keyword.Name.empty", "Keyword Name Cannot be Empty");
		}

	}
}
