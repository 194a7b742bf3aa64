/*
 * Hands out labelers from one shared, lazily created ImageLabelerFactory, with both methods
 * locking on the class.
 */
package acceleration.benchmark;

public abstract class LabelerProvider {
    private static ImageLabelerFactory factory;

    public static synchronized MlKitLogger getClient(LabelerOptions labelerOptions) {
        ImageLabelerFactory config;
        synchronized (LabelerProvider.class) {
            // The factory is created on first use under the class lock, so concurrent callers
            // share one instance.
            if (factory == null) {
                factory = new ImageLabelerFactory(null);
            }
            config = factory;
        }
        return (MlKitLogger) config.getOrCreate(labelerOptions);
    }

    public static synchronized MlKitLogger getLabeler(String str) {
        MlKitLogger client;
        synchronized (LabelerProvider.class) {
            // Builds options for a fixed library name and delegates to getClient.
            client = getClient(LabelerOptions.create("play-services-mlkit-image-labeling").build());
        }
        return client;
    }
}
