/*
 * Checked exception that carries only a message and an optional underlying cause.
 */
package lansatro.mmp.application.cpadmin.exception;

public class ContentProviderNotFoundException extends Exception {
	
	public ContentProviderNotFoundException(String s) {
		super(s);
	}
	
	public ContentProviderNotFoundException(String s,Throwable throwable) {
		super(s, throwable);
	}
	
	
}
