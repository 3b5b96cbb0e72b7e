/*
 * Checked exception holding just a message and an optional cause, which callers must catch or
 * declare.
 */
package lansatro.mmp.application.cpadmin.exception;

public class DuplicateContentProviderException extends Exception {
	
	public DuplicateContentProviderException(String s) {
		super(s);
	}
	
	public DuplicateContentProviderException(String s,Throwable throwable) {
		super(s, throwable);
	}

}
