/*
 * Builds readable text in the form className{name=value, ...} from entries kept in a singly linked
 * list behind an empty head node; toString walks the list in insertion order.
 */
package app.logging.encode;

import java.util.Arrays;
import java.util.Objects;

public final class ObjectDescriber {
    private final String className;
    private final DescriptorEntry head;
    private DescriptorEntry tail;

    /**
     * Throws NullPointerException when className is null; tail starts at the placeholder head so
     * that the first add links directly after it.
     */
    ObjectDescriber(String className, SessionMarker group) {
        this.head = new DescriptorEntry(null);
        this.tail = this.head;
        this.className = Objects.requireNonNull(className);
    }

    // The label argument is ignored; the entry is always named "confidence".
    public final ObjectDescriber addConfidence(String label, float confidence) {
        String valueText = String.valueOf(confidence);
        FallbackDescriptor fallbackEntry = new FallbackDescriptor(null);
        this.tail.next = fallbackEntry;
        this.tail = fallbackEntry;
        fallbackEntry.value = valueText;
        fallbackEntry.name = "confidence";
        return this;
    }

    // The label argument is ignored; the entry is always named "languageTag".
    public final ObjectDescriber addLanguageTag(String label, Object value) {
        DescriptorEntry entry = new DescriptorEntry(null);
        this.tail.next = entry;
        this.tail = entry;
        entry.value = value;
        entry.name = "languageTag";
        return this;
    }

    @Override
    public final String toString() {
        // With className Foo, addConfidence(any, 0.5f) followed by addLanguageTag(any, "en")
        // yields Foo{confidence=0.5, languageTag=en}; with no entries the result is Foo{}.
        StringBuilder builder = new StringBuilder(0x20);
        builder.append(this.className);
        builder.append('{');
        String separator = "";
        for(DescriptorEntry entry = this.head.next; entry != null; entry = entry.next) {
            Object value = entry.value;
            builder.append(separator);
            String name = entry.name;
            if(name != null) {
                builder.append(name);
                builder.append('=');
            }
            // An array is wrapped in a one-element Object[] so that deepToString prints its
            // contents, then the outer brackets are cut: an int[]{1, 2} gives "[[1, 2]]", and "[1,
            // 2]" is appended.
            if(value != null && value.getClass().isArray()) {
                String arrayText = Arrays.deepToString(new Object[]{value});
                builder.append(arrayText, 1, arrayText.length() - 1);
            }
            else {
                builder.append(value);
            }
            separator = ", ";
        }
        builder.append('}');
        return builder.toString();
    }
}
