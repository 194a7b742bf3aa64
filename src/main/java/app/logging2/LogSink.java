/*
 * Log sink interface that declares no methods.
 */
package app.logging2;

public interface LogSink {
}
