/*
 * Callback that receives either an error message or a typed success result.
 */
package app.util2;

public interface ResultCallback2<T> {

	void onError(String error);

	void success(T result);
}
