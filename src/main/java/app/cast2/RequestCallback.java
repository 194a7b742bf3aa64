/*
 * Declares abstract hooks for abort, error and failure, each with an int reason, plus one for
 * start.
 */
package app.cast2;

public abstract class RequestCallback {

	public abstract void onAborted(int reason);

	public abstract void onError(int reason);

	public abstract void onFailure(int reason);

	public abstract void onStarted();
}
