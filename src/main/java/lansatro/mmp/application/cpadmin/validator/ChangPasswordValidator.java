/*
 * Validates a password change for the logged-in user. All three fields must be filled, and the new
 * password and confirmation must match after trimming. The old password must also match the one
 * held by the current authentication. That comparison uses an unsalted MD5 encoding, so the
 * principal's password is expected to be stored in that form.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.ChgPasswordView;

import org.acegisecurity.context.SecurityContextHolder;
import org.acegisecurity.providers.encoding.Md5PasswordEncoder;
import org.acegisecurity.userdetails.User;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class ChangPasswordValidator implements Validator {
	private final Log logger = LogFactory.getLog(ChangPasswordValidator.class);

	public boolean supports(Class aClass) {
		return true;
	}

	public void validate(Object object, Errors errors) {
		ChgPasswordView chgPasswordView = (ChgPasswordView) object;

		if (logger.isDebugEnabled()) {
			logger.debug("Change Password validator called");
		}

		// The nested checks report only the first empty field, in the order old, new, confirm.
		if (chgPasswordView.getOldPassword() != null && !chgPasswordView.getOldPassword().equals("")) {
			if (chgPasswordView.getNewPassword() != null && !chgPasswordView.getNewPassword().equals("")) {
				if (chgPasswordView.getConfirmPassword() != null && !chgPasswordView.getConfirmPassword().equals("")) {
				} else {
					errors.rejectValue("confirmPassword",
							"confirm.pwd.cannotbe.empty",
							"Confirm Password Cannot be Empty");
				}

			} else {
				errors.rejectValue("newPassword", "new.pwd.cannotbe.empty",
						"New Password Cannot be Empty");
			}
		} else {
			errors.rejectValue("oldPassword", "old.pwd.cannotbe.empty",
					"Old Password Cannot be Empty");
		}
		// Returns on any error already present, so the trim calls below never see a null field.
		if (errors.hasErrors()) {
			return;
		}

		Md5PasswordEncoder encoder = new Md5PasswordEncoder();
		String oldPassword = encoder.encodePassword(chgPasswordView
				.getOldPassword().trim(), null);

		String newPassword = chgPasswordView.getNewPassword().trim();
		String confirmPassword = chgPasswordView.getConfirmPassword().trim();

		if (!newPassword.equals(confirmPassword)) {
			errors.rejectValue("confirmPassword",
					"new.confirm.pwd.mismatch", "NewPassword Confirm Password mismatch");
		}

		// check OldPassword corrcet or incorrect
		User userLoggedIn = (User) SecurityContextHolder.getContext()
				.getAuthentication().getPrincipal();
		// The principal must be an Acegi User; this check and the mismatch check both run, so two
		// errors can be reported.
		if (!userLoggedIn.getPassword().equals(oldPassword)) {
			errors.rejectValue("oldPassword",
					"old.pwd.invalid", "Old Password is incorrect");
		}

	}
}
