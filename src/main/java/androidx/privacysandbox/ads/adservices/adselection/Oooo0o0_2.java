/*
 * Declares an abstract class with no members, so it carries no behavior.
 */
package androidx.privacysandbox.ads.adservices.adselection;

public abstract class Oooo0o0_2 {
}
