/*
 * Creates its single instance on the first getInstance call and returns that same object on every
 * later call.
 */
package app.logging.encode;

public final class LazySingleton {
    private static LazySingleton instance;

    private LazySingleton() {
    }

    public static synchronized LazySingleton getInstance() {
        LazySingleton current;
        // The method and this block lock the same class monitor; because it is reentrant, the
        // nested lock succeeds.
        synchronized (LazySingleton.class) {
            if (instance == null) {
                instance = new LazySingleton();
            }
            current = instance;
        }
        return current;
    }
}
