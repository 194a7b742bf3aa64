/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package androidx.credentials.provider;

public abstract class Oooo0oO_2 {
}
