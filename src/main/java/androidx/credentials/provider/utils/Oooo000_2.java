/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package androidx.credentials.provider.utils;

public abstract class Oooo000_2 {
}
