package app.location.internal;

import location.TranscribeResult;

/**
 * Carries no behaviour of its own.
 */
public final class RemoveUpdatesCallback implements TranscribeResult {
}
