/*
 * Declares an empty abstract type that has no members and no behaviour of its own.
 */
package app.measurement.ipc;

public abstract class AnalyticsBase {
}
