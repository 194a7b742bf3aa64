/*
 * Compares two possibly null objects, deferring to the first one's equals.
 */
package app.location.internal;

public abstract class Equality extends EqualityBase {
   public static boolean equal(Object first, Object second) {
      return first == second ? true : (first != null && first.equals(second));
   }
}
