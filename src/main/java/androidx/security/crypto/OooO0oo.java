/*
 * Declares an abstract class with no members, so it carries no behavior.
 */
package androidx.security.crypto;

public abstract class OooO0oo {
}
