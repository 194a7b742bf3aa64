/*
 * Empty abstract class with no members; it can only be subclassed, never instantiated.
 */
package androidx.credentials.provider;

public abstract class OooO {
}
