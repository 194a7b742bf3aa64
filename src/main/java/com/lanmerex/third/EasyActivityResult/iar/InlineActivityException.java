/*
 * Checked exception with no message, fields or extra constructors; a marker type.
 */
package com.lanmerex.third.EasyActivityResult.iar;

public final class InlineActivityException extends Exception {
}
