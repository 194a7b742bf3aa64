/*
 * Checked exception with no message or fields; callers tell it apart only by its type.
 */
package com.lanmerex.music;

public final class NotSyncException extends Exception {
}
