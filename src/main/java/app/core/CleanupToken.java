package app.core;

/**
 * Placeholder parameter type of the {@link CleanupReference} constructor.
 */

public abstract class CleanupToken {
}
