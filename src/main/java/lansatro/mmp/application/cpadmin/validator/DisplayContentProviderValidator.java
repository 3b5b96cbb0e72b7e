/*
 * Spring validator for DisplayContentProviderBean. validate logs and casts the object, then
 * returns without recording any error, so every such bean passes.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.DisplayContentProviderBean;

import org.apache.log4j.Logger;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class DisplayContentProviderValidator implements Validator{
	Logger logger=Logger.getLogger("mmp");
	/**
	 * Exact class match via equals, so a subclass of DisplayContentProviderBean is not supported.
	 */
	public boolean supports(Class aClass) {
		return aClass.equals(DisplayContentProviderBean.class);
	}

	public void validate(Object ob, Errors errors) {

		logger.debug("AddAgentValidator validate : validating");

		
		DisplayContentProviderBean displayContentProviderBean= (DisplayContentProviderBean)ob;
		


	}
}
