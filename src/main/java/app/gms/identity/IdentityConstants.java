/*
 * An empty final class with no fields, methods or constructors declared.
 */
package app.gms.identity;

public final class IdentityConstants {
}
