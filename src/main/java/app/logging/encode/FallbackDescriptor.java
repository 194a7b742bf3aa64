/*
 * A DescriptorEntry subclass whose constructor ignores its argument and passes null upward.
 */
package app.logging.encode;

final class FallbackDescriptor extends DescriptorEntry {
    FallbackDescriptor(SessionMarker marker) {
        super(null);
    }
}
