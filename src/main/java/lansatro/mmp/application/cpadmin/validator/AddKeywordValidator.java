/*
 * Checks the launch date on a content provider bean. The date must be present, must parse with the
 * configured non-lenient pattern, and must fall on today or a later calendar day. Each check
 * returns at its first failure, so at most one error lands on launchdate. setDateFormatString must
 * run before validate, because it builds the format that both helpers clone.
 */
package lansatro.mmp.application.cpadmin.validator;

import lansatro.mmp.application.cpadmin.view.ContentProviderBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.validation.Errors;
import org.springframework.validation.Validator;

public class AddKeywordValidator implements Validator {
	private final transient Log logger = LogFactory.getLog(AddKeywordValidator.class);
	/**
	 * Stays null until setDateFormatString is called.
	 */
	private DateFormat dateFormat;
	private String dateFormatString;


	public boolean supports(Class aClass) {
		return true;
	}

	public void validate(Object object, Errors errors) {
		ContentProviderBean contentProviderBean = (ContentProviderBean) object;
		//Validating for null
		if (contentProviderBean.getLaunchdate() == null) {
			errors.rejectValue("launchdate", "cprequest.keyword",
					"please specify the  launch date");
			return;
		}
		logger.info("Validating Launch date [ "
				+ contentProviderBean.getLaunchdate() + "] ");
		// The format is checked before the future test, so the parse inside isDatefuture succeeds
		// when reached from here.
		if(!isValidDate(contentProviderBean.getLaunchdate())){
			logger.info("Launch date [ "
					+ contentProviderBean.getLaunchdate() + "] is an invalid Date");
			errors.rejectValue("launchdate","cprequest.keyword","invalid date format");
			return;
		}
		//validating for past dates
		
		if(!isDatefuture(contentProviderBean.getLaunchdate())){
			logger.info("Launch date [ "
					+ contentProviderBean.getLaunchdate() + "] is a past date Date");
			errors.rejectValue("launchdate","cprequest.keyword","date should be Future date");
			return;
		}
		
		

		
	}

	private boolean isValidDate(String dateString){
		// a copy per call, since one SimpleDateFormat is not safe to share between requests
		DateFormat dateFormat = (DateFormat) this.dateFormat.clone();
		try{
		dateFormat.parse(dateString);
		return true;
		}catch(ParseException exception){
			logger.info("Incorrect date format string "+dateString);
			return false;
		}
		
	}
	
	public String getDateFormatString() {
		return dateFormatString;
	}



	public void setDateFormatString(String dateFormatString) {
		this.dateFormat = new SimpleDateFormat(dateFormatString);
		// Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead of
		// rolling them forward.
		dateFormat.setLenient(false);
		this.dateFormatString = dateFormatString;
	}
	
	/**
	 * Compares year, then month, then day of month, so any time on today's date counts as future.
	 * For example, with today on day 10 of a month, a launch on day 10 or 15 of that month returns
	 * true. A launch on day 9 falls to the millisecond check, which returns false because that
	 * moment lies before now.
	 */
	private boolean isDatefuture(String date) {

		DateFormat dateFormat = (DateFormat) this.dateFormat.clone();
		try {
			Date launchDate = dateFormat.parse(date);

			Calendar launchDateCal = Calendar.getInstance();
			launchDateCal.setTimeInMillis(launchDate.getTime());
			Calendar todayCal = Calendar.getInstance();
			todayCal.setTimeInMillis(System.currentTimeMillis());

			if (launchDateCal.get(Calendar.YEAR) > todayCal
					.get(Calendar.YEAR)) {
				return true;
			}

			if (launchDateCal.get(Calendar.YEAR) < todayCal
					.get(Calendar.YEAR)) {
				return false;
			}

			if (launchDateCal.get(Calendar.MONTH) > todayCal
					.get(Calendar.MONTH)) {
				return true;
			}

			if (launchDateCal.get(Calendar.MONTH) < todayCal
					.get(Calendar.MONTH)) {
				return false;
			}

			if (launchDateCal.get(Calendar.DAY_OF_MONTH) >= todayCal
					.get(Calendar.DAY_OF_MONTH)) {
				return true;
			}

			if (launchDate.getTime() > System.currentTimeMillis()) {
				return true;
			}

			return false;
		} catch (ParseException e) {
			logger.error("Can not compare date ", e);
			// A parse failure here becomes an unchecked exception rather than a validation error.
			throw new IllegalStateException("Can not compare dates");
		}

	}
}
