/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package androidx.credentials.provider;

public abstract class OooOO0 {
}
