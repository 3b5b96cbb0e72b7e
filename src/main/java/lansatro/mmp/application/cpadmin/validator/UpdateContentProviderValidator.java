/*
 * Spring validator tied to ContentProviderBean. validate casts and logs but records no errors, so
 * any such bean passes.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.ContentProviderBean;

import org.apache.log4j.Logger;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class UpdateContentProviderValidator implements Validator{
	Logger logger=Logger.getLogger("mmp");
	/**
	 * Supports exactly ContentProviderBean; subclasses are excluded because equals compares the
	 * classes directly.
	 */
	public boolean supports(Class aClass) {
		return aClass.equals(ContentProviderBean.class);
	}

	public void validate(Object ob, Errors errors) {

		logger.debug("AddAgentValidator validate : validating");

		
		ContentProviderBean updateContentProviderBean= (ContentProviderBean)ob;
		


	}
}
