/*
 * Builder that collects non-null elements and returns them as an ImmutableList holding the current
 * count.
 */
package app.logging.encode;

public final class ImmutableListBuilder extends ArrayBuilderBase {
    public ImmutableListBuilder() {
        super(4);
    }


    public final ImmutableListBuilder addItem(Object element) {
        super.add(element);
        return this;
    }

    public final ImmutableList build() {
        // Marking the array shared makes the next addItem copy it before writing, so the array
        // passed to create is not changed afterwards.
        contentsShared = true;
        return ImmutableList.create(contents, size);
    }
}
