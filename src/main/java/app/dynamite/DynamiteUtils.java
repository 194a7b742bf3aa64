/*
 * Holds one static method that does nothing when called.
 */
package app.dynamite;

public abstract class DynamiteUtils {
   public static void noOp() {
   }
}
