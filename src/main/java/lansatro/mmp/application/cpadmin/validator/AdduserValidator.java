/*
 * Validates a new-user form: username and password must be non-blank, and the username must not
 * already belong to a stored user. The checks run independently, so the username field can collect
 * more than one error.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.dbtier.dao.SystemUser;
import lansatro.mmp.application.cpadmin.dbtier.service.UserService;
import lansatro.mmp.application.cpadmin.exception.DataAccessException;
import lansatro.mmp.application.cpadmin.view.UserView;

import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class AdduserValidator implements Validator {

	private UserService userService;

	public boolean supports(Class aClass) {
		return true;
	}

	public void validate(Object object, Errors errors) {
		UserView userView = (UserView) object;
		if (userView == null) {
			errors.rejectValue("username", "adduser.form.null");
		} else {
			if (userView.getUsername() == null
					|| userView.getUsername().trim().equals("")) {
				errors.rejectValue("username", "username.null");
			}
			if (userView.getPassword() == null
					|| userView.getPassword().trim().equals("")) {
				errors.rejectValue("password", "password.null");
			}

			// Looks up the trimmed name whenever a username is present, even a blank one; a found
			// user or a lookup failure each add a username error.
			if (userView.getUsername() != null) try {
				SystemUser user = userService.getUserByUsername(userView
						.getUsername().trim());
				if (user != null) {
					errors.rejectValue("username", "username.exist");
				}
			} catch (DataAccessException e) {
				errors.rejectValue("username", "system.error");
			}

		}
	}

	public UserService getUserService() {
		return userService;
	}

	public void setUserService(UserService userService) {
		this.userService = userService;
	}

}
