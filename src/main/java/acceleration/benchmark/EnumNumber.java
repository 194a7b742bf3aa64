/*
 * Declares a contract for any type that reports an int through getNumber.
 */
package acceleration.benchmark;

public interface EnumNumber {
  abstract int getNumber();
}
