/*
 * Checked exception that carries a message and, through the second constructor, a cause.
 */
package lansatro.mmp.application.cpadmin.exception;

public class ContentTypeNotFoundException extends Exception {
	
	public ContentTypeNotFoundException(String s) {
		super(s);
	}
	
	public ContentTypeNotFoundException(String s,Throwable throwable) {
		super(s, throwable);
	}
	
	
}
