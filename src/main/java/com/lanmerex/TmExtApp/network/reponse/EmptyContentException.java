/*
 * Checked exception with no fields or message, used as a marker type.
 */
package com.lanmerex.TmExtApp.network.reponse;

public final class EmptyContentException extends Exception {
}
