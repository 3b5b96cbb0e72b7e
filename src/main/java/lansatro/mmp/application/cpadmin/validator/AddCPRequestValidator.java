/*
 * Validates a content provider request bean in two passes. The first pass checks that content type
 * and keyword are filled in. The second asks the injected helper whether either value already
 * exists. Errors are recorded on the contentType or keyword field, and the helper must be set
 * through setCpResquestHelper before validate runs.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.controller.cprequest.CPResquestHelper;
import lansatro.mmp.application.cpadmin.view.CPRequestBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class AddCPRequestValidator implements Validator {
    private CPResquestHelper cpResquestHelper;
    private final Log logger = LogFactory.getLog(AddCPRequestValidator.class);

    /**
     * Accepts every class, yet validate casts straight to CPRequestBean, so only that bean may be
     * passed in.
     */
    public boolean supports(Class aClass) {
        return true;
    }

    public void validate(Object object, Errors errors) {
        CPRequestBean cpRequestBean = (CPRequestBean) object;
        //Validating for null
        if (cpRequestBean.getContentType() == null
                || cpRequestBean.getContentType().trim().equals("")) {
            // Because of the else-if, a blank keyword is reported only when the content type is
            // filled in.
            errors.rejectValue("contentType",
                    "contentType.required", "Content Type value is required");

            logger.warn("Entered Content type is  null or empty");
        } else if (cpRequestBean.getKeyword() == null
                || cpRequestBean.getKeyword().trim().equals("")) {
                    logger.warn("Entered keyword is  null or empty");

            errors.rejectValue("keyword",
                    "keyword.required", "Keyword  value is required");
        }

        //Validating for duplications
        try {
            // Runs even after a blank-field error above; the keyword is looked up only when the
            // content type is not taken, so at most one duplicate error is added.
            if (cpResquestHelper.isContentTypeExist(cpRequestBean
                    .getContentType())) {
                        logger.warn("Entered contentType ["+cpRequestBean
                    .getContentType()+"] already exists");
                errors.rejectValue("contentType",
                        "content.type.exits", "This content type already exists");
            } else if (cpResquestHelper.isKeywordExist(cpRequestBean
                    .getKeyword())) {
                        logger.warn("Entered keyword ["+cpRequestBean
                    .getKeyword()+"] already exists");
                errors.rejectValue("keyword",
                        "keyword.exits", "This keyword already exists");
            }
        } catch (Exception e) {
            logger.warn("An internal Error occured while validating.... ");
            // Any failure in either lookup becomes one contentType error instead of reaching the
            // caller.
            errors.rejectValue("contentType",
                    "internal.error.occured.validate", "An internal Error occured while validating....");
        }
    }

    public CPResquestHelper getCpResquestHelper() {
        return cpResquestHelper;
    }

    public void setCpResquestHelper(CPResquestHelper cpResquestHelper) {
        this.cpResquestHelper = cpResquestHelper;
    }
}
