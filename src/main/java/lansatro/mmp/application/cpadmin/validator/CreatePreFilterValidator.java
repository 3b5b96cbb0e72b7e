/*
 * Validates a pre-filter creation form for Spring's validation framework. validate casts the
 * target to CreatePreFilterBean and rejects an empty pre-filter name. It checks the plugin name
 * only when the name is present, so one call adds at most one error.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.CreatePreFilterBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class CreatePreFilterValidator implements Validator {

    private final Log logger = LogFactory.getLog(CreatePreFilterValidator.class);


    /**
     * Accepts any class; an object that is not a CreatePreFilterBean fails at the cast in validate
     * with ClassCastException.
     */
    public boolean supports(Class aClass) {
        return true;
    }

    public void validate(Object object, Errors errors) {
        CreatePreFilterBean createPreFilterBean = (CreatePreFilterBean) object;

        if (logger.isDebugEnabled()) {
            logger.debug("Create Acceptor validator called");
        }

        // Null or "" triggers the error; whitespace is not trimmed, so "  " is accepted.
        if (createPreFilterBean.getPreFilterName() == null || createPreFilterBean.getPreFilterName().equals("")) {
            errors.rejectValue("preFilterName", "preFilterName.Name.empty", "Pre Routing Filter Name Cannot be Empty");
        } else {
            if (createPreFilterBean.getPluginName() == null || createPreFilterBean.getPluginName().equals("")) {
                errors.rejectValue("pluginName", "plugin.name.empty", "Plugin Name Cannot be Empty");
            }
        }

    }
}
