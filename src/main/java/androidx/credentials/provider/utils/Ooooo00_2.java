/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package androidx.credentials.provider.utils;

public abstract class Ooooo00_2 {
}
