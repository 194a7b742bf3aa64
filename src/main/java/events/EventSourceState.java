/*
 * Empty marker interface that declares no members for implementers to provide.
 */
package events;

public interface EventSourceState {
}
