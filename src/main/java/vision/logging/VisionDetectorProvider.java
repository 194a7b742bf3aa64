/*
 * Hands out MlKitLogger instances from one lazily created CommonVisionTaskFactory under the class
 * lock; getCommonDetector always uses options named vision-common.
 */
package vision.logging;

public abstract class VisionDetectorProvider {
    private static CommonVisionTaskFactory factory;

    public static synchronized MlKitLogger getDetector(LibraryOptions libraryOptions) {
        if (factory == null) {
            factory = new CommonVisionTaskFactory(null);
        }
        return (MlKitLogger) factory.getOrCreate(libraryOptions);
    }

    public static synchronized MlKitLogger getCommonDetector(String str) {
        return getDetector(LibraryOptions.create("vision-common").build());
    }
}
