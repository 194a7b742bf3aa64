/*
 * Walks an immutable list by index, fetching each element with get; the list size is fixed when
 * the iterator is built.
 */
package vision.logging;

final class IndexedListIterator extends AbstractIndexedIterator {
    private final ImmutableList list;

    IndexedListIterator(ImmutableList immutableList, int i) {
        super(immutableList.size(), i);
        this.list = immutableList;
    }

    @Override
    protected final Object get(int i) {
        return this.list.get(i);
    }
}
