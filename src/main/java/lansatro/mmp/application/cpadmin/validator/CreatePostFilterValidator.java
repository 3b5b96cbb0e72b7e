/*
 * Validates a post-filter creation form for Spring's validation framework. validate casts the
 * target to CreatePostFilterBean and rejects an empty filter name. Only when the name is present
 * does it check the plugin name, so each call records at most one field error.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.CreatePostFilterBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class CreatePostFilterValidator implements Validator {

    private final Log logger = LogFactory.getLog(CreatePostFilterValidator.class);


    /**
     * Returns true for every class, so type checking happens only in validate's cast, which throws
     * ClassCastException for any other object.
     */
    public boolean supports(Class aClass) {
        return true;
    }

    public void validate(Object object, Errors errors) {
        CreatePostFilterBean createPostFilterBean = (CreatePostFilterBean) object;

        if (logger.isDebugEnabled()) {
            logger.debug("Create Post Filter validator called");
        }

        // Null and "" both count as empty; a name made only of spaces passes, since nothing is
        // trimmed.
        if (createPostFilterBean.getPostFilterName() == null || createPostFilterBean.getPostFilterName().equals("")) {
            errors.rejectValue("postFilterName", "postFilterName.Name.empty", "Post Routing Filter Name Cannot be Empty");
        } else {
            if (createPostFilterBean.getPluginName() == null || createPostFilterBean.getPluginName().equals("")) {
                errors.rejectValue("pluginName", "plugin.name.empty", "Plugin Name Cannot be Empty");
            }
        }

    }
}
