/*
 * A name-value node whose next field can chain entries into a singly linked list.
 */
package app.logging.encode;

class DescriptorEntry {
    DescriptorEntry next;
    String name;
    Object value;

    DescriptorEntry(SessionMarker marker) {
    }
}
