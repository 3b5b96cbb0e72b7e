/*
 * Spring validator for DeleteContentProviderBean. validate logs and casts the target but adds no
 * errors, so every bean of that type passes.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.DeleteContentProviderBean;

import org.apache.log4j.Logger;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class DeleteContentProviderValidator implements Validator{
	Logger logger=Logger.getLogger("mmp");
	/**
	 * Matches only DeleteContentProviderBean itself; subclasses are refused because equals is used
	 * rather than isAssignableFrom.
	 */
	public boolean supports(Class aClass) {
		return aClass.equals(DeleteContentProviderBean.class);
	}

	public void validate(Object ob, Errors errors) {

		logger.debug("AddAgentValidator validate : validating");

		
		DeleteContentProviderBean deleteContentProviderBean= (DeleteContentProviderBean)ob;
		


	}
}
