/*
 * A single-method contract for objects that can be told to destroy themselves.
 */
package app.lifecycle3;

public interface Destroyable {

	void performDestroy();

}
