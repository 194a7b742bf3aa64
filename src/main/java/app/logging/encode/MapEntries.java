/*
 * Check for map entries that throws NullPointerException with a message naming the null side.
 */
package app.logging.encode;

import java.util.Objects;

abstract class MapEntries {
    static void checkEntry(Object key, Object value) {
        // The key is checked first, so when both key and value are null the message reports the
        // null key.
        if (key == null) {
            Objects.toString(value);
            String msg = "null key in entry: null=".concat(String.valueOf(value));
            throw new NullPointerException(msg);
        } else if (value == null) {
            // Example: key "a" with a null value gives "null value in entry: a=null".
            String msg = "null value in entry: " + key + "=null";
            throw new NullPointerException(msg);
        }
    }
}
