/*
 * Models a tree of item sections for a list view. A group section holds child sections and exposes
 * their items end to end, while a leaf section supplies its own items through getLeafCount and
 * getLeafItem. Lookups, inserts, removals and searches walk the children in order and sum each
 * child's getCount, which gives the flat position where that child starts. The walks that change
 * the tree raise the shared observer's offset by that start before recursing and lower it
 * afterwards. A child can then report changes relative to itself, and the observer turns them into
 * positions in the whole list.
 */
package app.sections;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import resolver.AttachResolver;

/**
 * Subclasses supply the leaf items, but a section built with group true ignores them and counts
 * only its children.
 */
abstract public class Section {
    public final int id;
    public final boolean group;
    /**
     * Only read when group is true, and putChild returns false for non-group sections, so leaves
     * never receive children through it.
     */
    private final List children = new LinkedList();

    public Section(int id) {
        this(id, false);
    }

    public Section(int id, boolean group) {
        this.id = id;
        this.group = group;
    }

    /**
     * A group's count is the sum of its children's counts whatever its own leaf count is, so
     * children counting 2 and 3 give 5.
     */
    public int getCount() {
        if (group) {
            int count = 0;
            for (Iterator i = children.iterator(); i.hasNext(); ) {
                Section section = (Section) i.next();
                count += section.getCount();
            }
            return count;
        }
        return getLeafCount();
    }

    /**
     * Depth-first search that returns the visitor's answer for the first matching section,
     * checking this section before its children; true stops the search in every caller. A matching
     * section's children are not examined, and a visitor answering false lets the search go on to
     * later siblings.
     */
    boolean visitMatching(Function<Section, Boolean> match, SectionAdapter.Visitor visitor,
                          SectionAdapter.OffsetObserver observer) {
        if (match.apply(this)) {
            return visitor.visit(this, observer);
        }
        int offset = 0;
        for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
            Section s = (Section) iterator.next();
            // The offset is raised to this child's start for the call and lowered after it, so the
            // visitor sees positions measured from the visited section's first item.
            observer.offset += offset;
            boolean handle = s.visitMatching(match, visitor, observer);
            observer.offset -= offset;

            if (handle) {
                return true;
            }
            offset += s.getCount();
        }
        return false;
    }

    /**
     * True only when the resolver returns true for every leaf item below this section, checked in
     * item order and stopping at the first false; an empty section yields true.
     */
    boolean allMatch(AttachResolver resolver) {
        if (group) {
            for (Iterator i = children.iterator(); i.hasNext(); ) {
                Section section = (Section) i.next();
                if (!section.allMatch(resolver)) {
                    return false;
                }
            }
        } else {
            for (int i = 0; i < getLeafCount(); ++i) {
                Object v = getLeafItem(i);
                if (!((Boolean) resolver.invoke(v)).booleanValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Places section under the group whose id equals parentId, searching depth first, and returns
     * false if no such group is found. With sectionOrder, the section goes before the first child
     * that compares greater and replaces one that compares equal. Without it, a child with the
     * same id is replaced, and otherwise the section is appended.
     */
    boolean putChild(Integer parentId, Section section, @Nullable Comparator<Integer> sectionOrder,
                     SectionAdapter.OffsetObserver observer) {
        if (!group) {
            return false;
        }

        if (parentId == id) {
            int offset = 0;
            if (sectionOrder != null) {
                for (ListIterator iterator = children.listIterator();
                     iterator.hasNext(); ) {
                    Section s2 = (Section) iterator.next();
                    Comparator<Section> comparator = (o1, o2) -> sectionOrder.compare(o1.id, o2.id);
                    int cmp = comparator.compare(s2, section);
                    if (cmp == 0) {
                        iterator.remove();
                        // Adding right after the remove puts the new section where the old one
                        // was, and a full change notice is sent because the two sections may count
                        // different numbers of items.
                        iterator.add(section);
                        observer.onChanged();
                        return true;
                    }
                    if (cmp > 0) {
                        // next has already moved past s2, so stepping back makes add insert before
                        // it; with child ids 1 and 3 in natural order, inserting 2 lands between
                        // them at an offset equal to child 1's count.
                        iterator.previous();
                        iterator.add(section);
                        observer.onItemRangeInserted(offset, section.getCount());
                        return true;
                    }
                    offset += s2.getCount();
                }
            } else {
                for (ListIterator iterator = children.listIterator();
                     iterator.hasNext(); ) {
                    Section s2 = (Section) iterator.next();
                    if (s2.id == section.id) {
                        iterator.remove();
                        iterator.add(section);
                        observer.onChanged();
                        return true;
                    }
                    offset += s2.getCount();
                }
            }
            // Reached when no child compared greater or matched, so offset now equals the whole
            // group's count and the new items are reported at the end.
            children.add(section);
            observer.onItemRangeInserted(offset, section.getCount());
            return true;
        }

        int offset = 0;
        boolean exists = false;
        for (ListIterator iterator = children.listIterator();
             iterator.hasNext(); ) {
            Section s2 = (Section) iterator.next();
            observer.offset += offset;
            exists = s2.putChild(parentId, section, sectionOrder, observer);
            observer.offset -= offset;
            if (exists) {
                break;
            }
            offset += s2.getCount();
        }
        return exists;
    }

    public abstract Object getLeafItem(int index);

    public abstract int getLeafCount();

    /**
     * Maps a flat index to a child by subtracting the counts of earlier children: with children
     * counting 3 and 2, index 4 skips the first (start becomes 3) and asks the second for item 1.
     */
    public Object getItem(int index) {
        if (group) {
            int start = 0;
            for (Iterator iterator = children.iterator(); iterator.hasNext(); ) {
                Section section = (Section) iterator.next();
                // Uses getCount rather than getLeafCount, so a child that is itself a group counts
                // by its children's items, not by its own leaf items.
                int n = section.getCount();
                if (index < start + n) {
                    int idx = index - start;
                    return section.getItem(idx);
                }
                start += n;
            }
            throw new IndexOutOfBoundsException(id + " index:" + index + " total:" + getCount());
        } else {
            return getLeafItem(index);
        }
    }

    /**
     * Returns this when the id matches, so the caller removes it from its own list; otherwise it
     * searches the children depth first and returns the removed section, or null.
     */
    Section removeChild(int currId, SectionAdapter.OffsetObserver observer) {
        if (id == currId) {
            return this;
        }
        int offset = 0;
        Section removed = null;
        for (ListIterator iterator = children.listIterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();

            observer.offset += offset;
            removed = section.removeChild(currId, observer);

            if (removed == section) {
                iterator.remove();
                // The observer offset sits at this child's start here, so position 0 reports the
                // removed items where they were.
                observer.onItemRangeRemoved(0, removed.getCount());
            }
            observer.offset -= offset;
            if (removed != null) {
                return removed;
            }
            offset += section.getCount();
        }
        return removed;
    }
}
