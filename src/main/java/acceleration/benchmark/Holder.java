/*
 * Package-private final class whose only constructor takes an EmptyBaseG and stores nothing.
 */
package acceleration.benchmark;

final class Holder {
    Holder(EmptyBaseG marker) {
    }
}
