/*
 * Rejects an entry whose key or value is null with NullPointerException, showing the other half in
 * the message.
 */
package app.cache;

abstract class EntryValidator {
    EntryValidator() {
    }

    static void checkEntry(Object obj, Object obj2) {
        if (obj == null) {
            throw new NullPointerException("null key in entry: null=".concat(String.valueOf(obj2)));
        }
        if (obj2 == null) {
            throw new NullPointerException("null value in entry: " + obj.toString() + "=null");
        }
    }
}
