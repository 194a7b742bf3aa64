/*
 * Throws a NullPointerException naming the null side of a map entry when its key or value is null,
 * and returns normally otherwise.
 */
package vision.logging;

import java.util.Objects;

abstract class EntryPreconditions {
    static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so with both null the message reads "null key in entry:
        // null=null"; a null key with value 5 gives "null key in entry: null=5".
        if (key == null) {
            String valueText = Objects.toString(value);
            throw new NullPointerException(
                    new StringBuilder(23 + valueText.length())
                            .append("null key in entry: null=")
                            .append(valueText)
                            .toString());
        } else if (value == null) {
            // Reached only with a non-null key; key "k" gives "null value in entry: k=null".
            String keyText = key.toString();
            throw new NullPointerException(
                    new StringBuilder(25 + keyText.length())
                            .append("null value in entry: ")
                            .append(keyText)
                            .append("=null")
                            .toString());
        }
    }
}
