/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package androidx.credentials.provider;

public abstract class Oooo0O0_2 {
}
