/*
 * A marker interface with no methods, used as the input type of Processor.process.
 */
package app.core;

public interface Request2 {
}
