/*
 * Presents an ordered set of segments as one read-only List. Each segment adds an optional header
 * row (the segment itself) followed by its visible items. Segments are kept sorted by ascending,
 * unique id; size and get walk them in that order, so both take time linear in the number of
 * segments. Only size, isEmpty and get work as List methods, and every other List operation throws
 * UnsupportedOperationException. A segment can collapse a long item list to its retract count
 * until it is made non-retractable.
 */
package app.hashtag;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public class SegmentList implements List {
    /**
     * insertSegment keeps this list in ascending id order, and get relies on that order.
     */
    LinkedList<Segment> segments = new LinkedList<>();

    /**
     * Linear scan; returns null when no segment has this id.
     */
    public Segment findSegment(int id) {
        for (Segment segment : segments) {
            if (segment.id == id) {
                return segment;
            }
        }
        return null;
    }

    /**
     * counter counts segments with a smaller id. For ids [1,3,5], inserting 4 counts 1 and 3,
     * breaks at 5 and adds at index 2, giving [1,3,4,5]. If no id is larger, iterator.add appends
     * at the end. If the id already exists, the existing segment is kept.
     */
    public void insertSegment(Segment segment) {
        ListIterator<Segment> iterator = segments.listIterator();
        Segment head;
        int counter = 0;
        boolean inserted = false;
        while (iterator.hasNext()) {
            head = iterator.next();
            if (head.id > segment.id) {
                inserted = true;
                break;
            }
            if (head.id == segment.id) {
                // a segment with this id is already present
                return;
            }
            counter++;
        }
        if (!inserted) {
            iterator.add(segment);
        } else {
            segments.add(counter, segment);
        }
    }

    /**
     * Removes the first segment with this id; nothing happens if there is none.
     */
    public void removeSegment(int id) {
        ListIterator<Segment> iterator = segments.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().id == id) {
                iterator.remove();
                break;
            }
        }
    }

    @Override
    public int size() {
        // Recomputed on each call from live item counts, including header rows.
        int sum = 0;
        for (Segment segment : segments) {
            sum += segment.getLength();
        }
        return sum;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public boolean contains(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray(Object[] a) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object[] toArray(IntFunction generator) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object get(int index) {
        // With segment A (label, 2 visible items, length 3) and segment B (no label, 4 items),
        // index 4 passes A (length 3 leaves 1) and returns B.getItem(1), B's second item.
        int tempIndex = index;
        for (Segment segment : segments) {
            int length = segment.getLength();
            if (tempIndex < length) {
                return segment.getItem(tempIndex);
            }
            tempIndex -= length;
        }
        // Reached when the index is at or past the total length.
        throw new IndexOutOfBoundsException("index:" + index + " total:" + size());
    }

    @Override
    public Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int indexOf(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int lastIndexOf(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator listIterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ListIterator listIterator(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void replaceAll(UnaryOperator operator) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void sort(Comparator c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void forEach(Consumer action) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Spliterator spliterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Stream stream() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Stream parallelStream() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeIf(Predicate filter) {
        throw new UnsupportedOperationException();
    }

    /**
     * represent a segment of a list
     */
    public static class Segment {
        /**
         * Decides the segment's position in SegmentList and must be unique there.
         */
        final int id;
        /**
         * A non-null label, even "", adds a header row at position 0; null means there is no
         * header.
         */
        final String label;
        final String description, detail;
        /**
         * Number of items shown while the segment is collapsed.
         */
        private final int retractCount;
        /**
         * Public and mutable; the list's lengths reflect changes immediately because nothing is
         * cached.
         */
        public final List items = new LinkedList<>();
        private boolean retractable = true;

        public Segment(int id, String label, String description, String detail, int count) {
            this.id = id;
            this.label = label;
            this.description = description;
            this.detail = detail;
            this.retractCount = count;
        }

        /**
         * The segment is collapsed only when it is still retractable and has more items than
         * retractCount.
         */
        public boolean isRetractActive() {
            return retractable && hasOverflow();
        }

        public boolean hasOverflow() {
            return items.size() > retractCount;
        }

        public String getDescription() {
            return description;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * @return length of items needs to be shown
         */
        public int getVisibleCount() {
            // With retractCount 3 and 5 items this gives 3; after setRetractable(false) it gives
            // 5.
            if (isRetractActive()) {
                return Math.min(items.size(), retractCount);
            } else {
                return items.size();
            }
        }

        public String getLabel() {
            return label;
        }

        /**
         * The extra 1 is the header row.
         */
        public int getLength() {
            if (label == null) {
                return getVisibleCount();
            }
            return getVisibleCount() + 1;
        }

        public int getId() {
            return id;
        }

        /**
         * For a labelled segment, position 0 returns the segment itself and item k sits at
         * position k + 1. With retractCount 3 while collapsed, index 3 returns items.get(2) and
         * index 4 throws.
         */
        public Object getItem(int index) {
            if (label == null) {
                if (isRetractActive() && index >= retractCount) {
                    throw new IndexOutOfBoundsException("index:" + index + " retract count:" + retractCount);
                }
                return items.get(index);
            } else {
                if (isRetractActive() && index - 1 >= retractCount) {
                    throw new IndexOutOfBoundsException("index:" + index + " retract count:" + retractCount);
                }
                if (index == 0) {
                    return this;
                } else {
                    return items.get(index - 1);
                }
            }
        }

        /**
         * Ignored unless the items currently exceed retractCount. Once set, the flag remains even
         * after items shrink.
         */
        public void setRetractable(boolean retractable) {
            if (!hasOverflow()) {
                return;
            }
            this.retractable = retractable;
        }
    }

    /**
     * Because its label is "", its length is always 1: a single header row that returns the
     * segment itself, with no items.
     */
    public static class RootSegment extends Segment {

        /**
         * Static and mutable; it is read when each RootSegment is constructed. The default -1
         * sorts before any non-negative id.
         */
        public static int rootId = -1;

        public RootSegment() {
            // A retract count of MAX_VALUE means the segment is never collapsed by count.
            super(rootId, "", null, null, Integer.MAX_VALUE);
        }

        @Override
        public boolean hasOverflow() {
            return false;
        }

        @Override
        public int getVisibleCount() {
            return 0;
        }

        @Override
        public void setRetractable(boolean retractable) {
            throw new UnsupportedOperationException();
        }
    }
}
