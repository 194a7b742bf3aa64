/*
 * Callback contract: an implementer receives each loggable event passed to onEvent.
 */
package vision.logging;

public interface EventListener {
    void onEvent(final LoggableEvent loggableEvent);
}
