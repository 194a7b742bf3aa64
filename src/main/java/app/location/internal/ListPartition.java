/*
 * View that passes the list's size and the given offset to IndexedList and reads each element from
 * the list by index.
 */
package app.location.internal;

final class ListPartition extends IndexedList {
    private final ImmutableList list;

    ListPartition(ImmutableList list, int offset) {
        super(list.size(), offset);
        this.list = list;
    }

    @Override
    protected final Object get(int i) {
        return this.list.get(i);
    }
}
