/*
 * Empty abstract class with no members; it can only be subclassed, never instantiated.
 */
package androidx.credentials.provider.utils;

public abstract class OoooOo0_2 {
}
