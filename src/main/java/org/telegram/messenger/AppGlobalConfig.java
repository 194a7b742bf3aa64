package org.telegram.messenger;

/**
 * Limits that the server sets for the app and the editors read: each value has the default that
 * holds until the server sends another.
 */
public class AppGlobalConfig {

    /** One limit's current value. */
    public static class IntValue {
        private volatile int value;

        public IntValue(int defaultValue) {
            value = defaultValue;
        }

        public int get() {
            return value;
        }

        public void set(int value) {
            this.value = value;
        }
    }

    public final IntValue richMessageMaxDepth = new IntValue(10);
    public final IntValue richMessageMaxTableCols = new IntValue(10);
}
