/*
 * Declares an abstract class with no members, so it carries no behavior.
 */
package androidx.privacysandbox.ads.adservices.adid;

public abstract class OooO0oO {
}
