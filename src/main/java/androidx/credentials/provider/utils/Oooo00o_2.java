/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package androidx.credentials.provider.utils;

public abstract class Oooo00o_2 {
}
