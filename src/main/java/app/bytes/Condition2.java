/*
 * Declares a single no-argument boolean test named evaluate.
 */
package app.bytes;

public interface Condition2
{
  boolean evaluate();
}
