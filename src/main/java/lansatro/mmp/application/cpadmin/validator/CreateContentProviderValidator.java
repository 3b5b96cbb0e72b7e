/*
 * Validates a content provider creation form. Account name, username, password and confirmation
 * must be non-blank, and the password must equal the confirmation. Each rule adds its own error,
 * so several fields can be flagged at once.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.util.SystemConstants;
import lansatro.mmp.application.cpadmin.view.CreateContentProviderBean;

import org.apache.log4j.Logger;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class CreateContentProviderValidator implements Validator {

    Logger logger = Logger.getLogger(SystemConstants.LOGGER);

    /**
     * This Validator validates *only* CreateContentProviderBean instances
     */
    public boolean supports(Class clazz) {
        // Uses exact class equality, so subclasses of CreateContentProviderBean are not supported.
        return clazz.equals(CreateContentProviderBean.class);
    }

    public void validate(Object ob, Errors errors) {
        logger.debug("Create Content Provider Validator validating");
        System.out.println("Create Content Provider Validator validating");
        CreateContentProviderBean createContentProviderBean =
                (CreateContentProviderBean) ob;

        // A null bean passes with no errors.
        if (createContentProviderBean != null) {
            logger.debug(createContentProviderBean.getAccountName());
            logger.debug(createContentProviderBean.getUsername());
            logger.debug(createContentProviderBean.getContactPhone());
            logger.debug(createContentProviderBean.getAddress());

            if (createContentProviderBean.getAccountName() == null || createContentProviderBean.getAccountName().trim().equals("")) {
                // Passes null as the error code and arguments, leaving only the default message
                // for display.
                errors.rejectValue("accountName", null, null, "Account Name cannot be empty.");
            }
            if (createContentProviderBean.getUsername() == null || createContentProviderBean.getUsername().trim().equals("")) {
                errors.rejectValue("username", null, null, "Username cannot be empty.");
            }
            // Blankness is tested on trimmed values but equality on raw ones, so "secret" and
            // "secret " count as different.
            if (createContentProviderBean.getPassword() != null && !createContentProviderBean.getPassword().trim().equals("")) {
                if (createContentProviderBean.getConfirmPassword() != null && !createContentProviderBean.getConfirmPassword().trim().equals("")) {
                    if (!createContentProviderBean.getPassword().equals(createContentProviderBean.getConfirmPassword())) {
                        // A mismatch is attached to password, while a missing confirmation goes on
                        // confirmPassword.
                        errors.rejectValue("password", null, null, "Password and confirm password should be equal.");
                    }
                } else {
                    errors.rejectValue("confirmPassword", null, null, "Confirm Password cannot be empty.");
                }
            } else {
                errors.rejectValue("password", null, null, "Password cannot be empty.");
            }
        }

    }
}
