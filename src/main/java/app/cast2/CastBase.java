/*
 * Declares an empty abstract base class with no members.
 */
package app.cast2;

public abstract class CastBase {

	}
