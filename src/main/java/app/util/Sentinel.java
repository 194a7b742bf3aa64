/*
 * Empty final Token implementation, which Slot's constructor accepts but does not keep.
 */
package app.util;

final class Sentinel implements Token {

}
