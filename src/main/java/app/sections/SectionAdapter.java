/*
 * Presents an ordered list of top-level sections as one flat item source for a MultiTypeAdapter,
 * with size and get summing section counts to map flat positions to items. Top-level changes
 * notify the adapter directly, while inserts and removals below the top level go through the
 * Section tree methods with one shared OffsetObserver. Before each descent the observer's offset
 * is raised by the start of the section being entered and lowered afterwards. This lets notices
 * raised inside nested sections reach the adapter at positions in the full list. setAdapter
 * attaches this source as the adapter's data and routes the observer's notices to that adapter.
 */
package app.sections;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.AdapterAttachable;
import com.lanmerex.TmExApp.adapter.ItemSource;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import resolver.AttachResolver;

public class SectionAdapter extends ItemSource implements AdapterAttachable {
    /**
     * Top-level sections in display order; the items of earlier sections come first in the flat
     * positions.
     */
    private List sections = new LinkedList();
    private MultiTypeAdapter adapter;
    /**
     * Shared by every walk, and each walk undoes the offset it adds, so the value is back to its
     * earlier level once a walk returns.
     */
    private final OffsetObserver observer = new OffsetObserver();

    // Forwards changes of a nested section to the adapter, shifted by the section's current offset.
    static class OffsetObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Set by setAdapter; while it is null every notice is dropped.
         */
        MultiTypeAdapter adapter;
        /**
         * Start of the section currently being changed, built up as walks descend and added to
         * every forwarded position.
         */
        int offset = 0;

        @Override
        public void onChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(offset + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeInserted(offset + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemMoved(offset + fromPosition, offset + toPosition);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(offset + positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (adapter != null) {
                adapter.notifyItemRangeChanged(offset + positionStart, itemCount, payload);
            }
        }
    }

    /**
     * Searches the top-level sections in order and returns true at the first whose visit returns
     * true, or false if none does.
     */
    public boolean visitSections(Function<Section, Boolean> match, Visitor visitor) {
        int offset = 0;
        for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();
            observer.offset += offset;
            // visitMatching hands a matching section to the visitor and otherwise searches its
            // children, so a section nested in a non-matching top-level group is visited too.
            boolean handle = section.visitMatching(match, visitor, observer);
            observer.offset -= offset;
            if (handle) {
                return true;
            }
            offset += section.getCount();
        }
        return false;
    }

    @Override
    public void setAdapter(MultiTypeAdapter adapter) {
        // The old adapter is cleared only if it still shows this source, so switching away leaves
        // alone any data another source has set on it.
        if (this.adapter != null && this.adapter.getData() == this) {
            this.adapter.setData(null);
            this.adapter.notifyDataSetChanged();
        }
        this.adapter = adapter;
        // Keeps nested notices going to the same adapter as the direct ones.
        this.observer.adapter = adapter;
        if (this.adapter != null) {
            adapter.setData(this);
            adapter.notifyDataSetChanged();
        }

    }

    /** Hands each item to the visitor, in order, until it answers false. */
    public void visitWhile(Function<Object, Boolean> visitor) {
        for (int i = 0; i < size(); i++) {
            if (!visitor.apply(get(i))) {
                return;
            }
        }
    }

    /**
     * Matches by id at any depth, so the first section with that id in depth-first order is the
     * one visited.
     */
    public boolean visitById(int id, Visitor visitor) {
        return visitSections(new Function<Section, Boolean>() {
            @Override
            public Boolean apply(Section input) {
                return id == input.id;
            }
        }, visitor);
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Runs allMatch over the top-level sections in order and stops after the first that fails;
     * nothing is returned, so any result comes from the resolver calls themselves.
     */
    public void advanceWhileMatching(AttachResolver resolver) {
        for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();
            if (!section.allMatch(resolver)) {
                return;
            }
        }
    }

    /**
     * Looks only at top-level sections; a nested section with this id is not found here.
     */
    @Nullable
    public Section getSection(int id) {
        for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();
            if (section.id == id) {
                return section;
            }
        }
        return null;
    }

    /**
     * A null parentId places the section at the top level by the same rules as Section.putChild:
     * before the first section that sectionOrder ranks higher, replacing one ranked equal, or,
     * without an order, replacing a section with the same id and otherwise appending. A non-null
     * parentId is passed down the tree, and the result is false when no group has that id.
     */
    public boolean putSection(Integer parentId, Section section, @Nullable Comparator<Integer> sectionOrder) {
        if (parentId == null) {
            int count = 0;
            if (sectionOrder != null) {
                for (ListIterator iterator = sections.listIterator();
                     iterator.hasNext(); ) {
                    Section s2 = (Section) iterator.next();
                    Comparator<Section> comparator = (o1, o2) -> sectionOrder.compare(o1.id, o2.id);
                    int cmp = comparator.compare(s2, section);
                    if (cmp == 0) {
                        iterator.remove();
                        iterator.add(section);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return true;
                    }
                    if (cmp > 0) {
                        // Steps back over s2 so the add lands before it; count then holds the
                        // items of all earlier sections, which is the flat start of the inserted
                        // range.
                        iterator.previous();
                        iterator.add(section);
                        if (adapter != null) {
                            adapter.notifyItemRangeInserted(count, section.getCount());
                        }
                        return true;
                    }
                    count += s2.getCount();
                }
            } else {

                for (ListIterator iterator = sections.listIterator();
                     iterator.hasNext(); ) {
                    Section s2 = (Section) iterator.next();
                    if (s2.id == section.id) {
                        iterator.remove();
                        iterator.add(section);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return true;
                    }
                    count += s2.getCount();
                }
            }

            sections.add(section);
            if (adapter != null) {
                // count here is the total of all existing sections, so the appended items are
                // reported at the end of the list.
                adapter.notifyItemRangeInserted(count, section.getCount());
            }
            return true;
        }
        int offset = 0;
        boolean exists = false;
        for (ListIterator iterator = sections.listIterator(); iterator.hasNext(); ) {
            Section s = (Section) iterator.next();

            // Raising the offset to this section's start makes notices from inside it land at flat
            // positions.
            observer.offset += offset;
            exists = s.putChild(parentId, section, sectionOrder, observer);
            observer.offset -= offset;

            if (exists) {
                return exists;
            }
            offset += s.getCount();
        }
        return exists;
    }

    /**
     * Returns the list's own iterator, so adds or removals through it change the sections without
     * any adapter notice.
     */
    public ListIterator sectionIterator() {
        return sections.listIterator();
    }

    /**
     * Returns the removed section, top-level or nested, or null when no section has the id; the
     * first match in depth-first order is the one removed.
     */
    @Nullable
    public Section removeSection(int sectionId) {
        int offset = 0;
        Section removed = null;
        for (ListIterator iterator = sections.listIterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();
            observer.offset += offset;
            removed = section.removeChild(sectionId, observer);
            if (removed == section) {
                iterator.remove();
                // A top-level match returns itself from removeChild, so it is dropped here and
                // reported from its own start, which the observer offset holds at this point.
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


    /**
     * Same as putSection with no parent and no order, so it replaces a top-level section with an
     * equal id or else appends.
     */
    public boolean addSection(Section section) {
        return putSection(null, section, null);
    }


    /**
     * Keeps the given list itself, so later changes to the caller's list show through; null resets
     * to an empty list.
     */
    public void setSections(List section) {
        if (section == null) {
            this.sections = new LinkedList();
        } else {
            this.sections = section;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clear() {
        // Only the top-level list is cleared, and after setSections that list is the one the
        // caller passed.
        this.sections.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Object get(int index) {
        int start = 0;
        for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();
            int n = section.getCount();
            if (index < start + n) {
                int idx = index - start;
                return section.getItem(idx);
            }
            start += n;
        }
        throw new IndexOutOfBoundsException("index:" + index + " total:" + size());
    }

    @Override
    public boolean isEmpty() {
        // True when there are no sections or when every section counts zero items.
        for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();
            if (section.getCount() > 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int size() {
        int count = 0;
        for (Iterator iterator = sections.iterator(); iterator.hasNext(); ) {
            Section section = (Section) iterator.next();
            count += section.getCount();
        }
        return count;
    }

    /**
     * The observer passed to visit has its offset at the visited section's start, so the visitor
     * can report changes at positions measured from that section; returning true ends the search.
     */
    public interface Visitor {
        boolean visit(Section section, RecyclerView.AdapterDataObserver observer);
    }
}
