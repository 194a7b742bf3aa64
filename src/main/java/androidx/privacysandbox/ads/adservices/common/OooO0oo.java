/*
 * Declares an abstract class with no members, so it carries no behavior.
 */
package androidx.privacysandbox.ads.adservices.common;

public abstract class OooO0oo {
}
