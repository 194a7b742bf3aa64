/*
 * Holds a mutable int index and ignores the Sentinel passed to its constructor.
 */
package app.util;

final class Slot {

    int index;

    Slot(Sentinel sentinel) {
    }
}
