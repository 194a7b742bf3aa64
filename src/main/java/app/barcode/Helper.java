/*
 * Declares an empty package-private abstract class with no members.
 */
package app.barcode;

abstract class Helper {
}
