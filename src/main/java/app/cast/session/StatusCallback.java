/*
 * Declares a single callback that receives an int status code.
 */
package app.cast.session;

public interface StatusCallback {
	public void onStatus(int statusCode);
	}
