/*
 * Abstract class with an empty body, usable only through a subclass.
 */
package acceleration.benchmark;

public abstract class LogEventBaseAlt {

}
