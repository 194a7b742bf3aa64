/*
 * Declares an empty abstract base class with no fields or methods.
 */
package cast.widget;

public abstract class AbstractWidget{}
