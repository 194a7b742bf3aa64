/*
 * Creates the one SharedInstance lazily on the first getInstance call; synchronization stops
 * concurrent first calls from making two.
 */
package acceleration.benchmark;

public final class SharedInstance {

    private static SharedInstance instance = null;
    
    private SharedInstance() {
        // Private constructor
    }
    
    public static synchronized SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }
}
