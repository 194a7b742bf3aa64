/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package androidx.credentials.provider.utils;

public abstract class Ooooo0o_2 {
}
