/*
 * Empty package-private abstract base that Equality extends, declaring no members.
 */
package app.location.internal;

abstract class EqualityBase {
}
