/*
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package androidx.credentials.provider;

public abstract class Oooo00o_2 {
}
