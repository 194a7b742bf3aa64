/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.dynamite;

public abstract class DynamiteBase {}
