/*
 * Two error policies: discard on error, or recover from it.
 */
package app.logging2;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover,
}
