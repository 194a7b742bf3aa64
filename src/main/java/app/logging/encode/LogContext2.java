/*
 * Empty abstract type used only as the type of LoggingOptionsValue's unused last constructor
 * parameter.
 */
package app.logging.encode;

public abstract class LogContext2 {
}
