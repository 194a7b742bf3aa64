/*
 * Empty abstract class with no fields or methods, usable only as a supertype.
 */
package androidx.credentials.provider;

public abstract class Oooo0_2 {
}
