/*
 * Validates a queue creation form by casting the target to CreateQueueBean and rejecting a null or
 * "" queue name under the code queueName.Name.empty.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.CreateQueueBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class CreateQueueValidator implements Validator {

    private final Log logger = LogFactory.getLog(CreateQueueValidator.class);


    /**
     * Returns true for any class; validate's cast is the only type check and throws
     * ClassCastException on other objects.
     */
    public boolean supports(Class aClass) {
        return true;
    }

    public void validate(Object object, Errors errors) {
        CreateQueueBean createQueueBean = (CreateQueueBean) object;

        if (logger.isDebugEnabled()) {
            logger.debug("Create Acceptor validator called");
        }

        if (createQueueBean.getQueueName() == null || createQueueBean.getQueueName().equals("")) {
            errors.rejectValue("queueName", "queueName.Name.empty", "Queue Name Cannot be Empty");
        }

    }
}
