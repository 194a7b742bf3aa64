/*
 * Declares an abstract class with no members, so it carries no behavior.
 */
package androidx.privacysandbox.ads.adservices.measurement;

public abstract class OooO0oO {
}
