/*
 * A final class with a private constructor; its one shared `INSTANCE` carries no state.
 */
package app.shield.ui;

public final class SingletonHolder {

	public static final SingletonHolder INSTANCE = new SingletonHolder();

	private SingletonHolder() {
	}

}
