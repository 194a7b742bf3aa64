/*
 * Mutable int holder whose value reads -1 until setValue first replaces it.
 */
package app.asynclist;

public final class Counter {

    private int value = -1;

    public Counter() {
    }

    public final int getValue() {
        return value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
