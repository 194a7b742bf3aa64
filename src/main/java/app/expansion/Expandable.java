/*
 * Lets an object report whether it is currently expanded.
 */
package app.expansion;

public interface Expandable {
  boolean isExpanded();
}
