/*
 * A thread-local flag whose value starts as Boolean.TRUE in each thread.
 */
package com.google.android.gms.internal.measurement;

final class Ooooooo_2 extends ThreadLocal {
    Ooooooo_2() {
    }

    @Override
    protected final Object initialValue() {
        return Boolean.TRUE;
    }
}
