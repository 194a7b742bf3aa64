/*
 * Checked exception that carries only a message, with no cause.
 */
package appset;

final class DeadlineException extends Exception {
  public DeadlineException(String message) {
    super(message);
  }
}
