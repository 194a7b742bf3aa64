/*
 * Three constants, DEFAULT, SIGNED and FIXED, with ordinals 0 to 2 in declaration order.
 */
package acceleration.benchmark;

public enum IntegerEncodingMode {
DEFAULT
 ,

SIGNED
 ,

FIXED
 }
