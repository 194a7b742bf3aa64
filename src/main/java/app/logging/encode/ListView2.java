/*
 * Wraps an ImmutableList, passing its size up at construction and reading each element from it by
 * index.
 */
package app.logging.encode;

final class ListView2 extends IndexedListBase {

    private final ImmutableList source;

    ListView2(ImmutableList list, int index) {
        super(list.size(), index);
        this.source = list;
    }

    @Override
    protected final Object get(int i) {
        return this.source.get(i);
    }
}
