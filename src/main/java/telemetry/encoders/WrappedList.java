/*
 * List view of one multimap key's values that forwards list operations to the delegate list and
 * keeps the owning multimap's total size in step with each insert or removal. Adding to an empty
 * list calls addToMap, removal calls removeIfEmpty, and subList returns another wrapper tied to
 * the same top-level ancestor.
 */
package telemetry.encoders;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

/** List decorator that stays in sync with the multimap values for a key. */
class WrappedList extends WrappedCollection implements List {
  final AbstractMultimap multimap;

  WrappedList(
      AbstractMultimap multimap,
      Object key,
      List delegateList,
      WrappedCollection ancestor) {
    super(multimap, key, delegateList, ancestor);
    this.multimap = multimap;
  }

  @Override public final void add(int index, Object element) {
    refreshIfEmpty();
    // Captured before inserting, so addToMap runs only on the transition from empty to non-empty.
    boolean wasEmpty = delegate.isEmpty();
    ((List) delegate).add(index, element);
    AbstractMultimap.setTotalSize(multimap, AbstractMultimap.totalSize(multimap) + 1);
    if (wasEmpty) {
      addToMap();
    }
  }

  @Override public final boolean addAll(int index, Collection c) {
    if (c.isEmpty()) {
      return false;
    }
    int oldSize = size();
    boolean changed = ((List) delegate).addAll(index, c);
    if (changed) {
      int newSize = delegate.size();
      // Grows the total by the actual change; for example, with oldSize 2 and a delegate of size 5
      // after the call, the total rises by 3.
      AbstractMultimap.setTotalSize(multimap, AbstractMultimap.totalSize(multimap) + (newSize - oldSize));
      if (oldSize == 0) {
        addToMap();
      }
    }
    return changed;
  }

  @Override public final Object get(int index) {
    refreshIfEmpty();
    return ((List) delegate).get(index);
  }

  @Override public final int indexOf(Object o) {
    refreshIfEmpty();
    return ((List) delegate).indexOf(o);
  }

  @Override public final int lastIndexOf(Object o) {
    refreshIfEmpty();
    return ((List) delegate).lastIndexOf(o);
  }

  @Override public final ListIterator listIterator() {
    refreshIfEmpty();
    return new LockedListIterator(this);
  }

  @Override public final Object remove(int index) {
    refreshIfEmpty();
    Object value = ((List) delegate).remove(index);
    AbstractMultimap.setTotalSize(multimap, AbstractMultimap.totalSize(multimap) - 1);
    removeIfEmpty();
    return value;
  }

  @Override public final Object set(int index, Object element) {
    refreshIfEmpty();
    // Replacing an element leaves the size unchanged, so no size bookkeeping is needed.
    return ((List) delegate).set(index, element);
  }

  @Override public final List subList(int start, int end) {
    refreshIfEmpty();
    // Sub-lists pass the top-level wrapper as ancestor, so nested sub-lists all refer to the same
    // root.
    return multimap.wrapList(key,
        ((List) delegate).subList(start, end),
        (ancestor == null) ? this : ancestor);
  }

  @Override public final ListIterator listIterator(int start) {
    refreshIfEmpty();
    return new LockedListIterator(this, start);
  }
}
