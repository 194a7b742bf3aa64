/*
 * Keeps a list of Element entries in step with the document tree. Removing by index or by object
 * detaches the element, set and replaceAll put the new element into the old one's tree position,
 * and clear detaches every entry before emptying the list. removeIf and retainAll remove matches
 * through the list iterator. Stream and spliterator methods delegate to the j$ default helpers and
 * convert the results to java.util types. Methods that cast entries throw ClassCastException on
 * non-Element entries.
 */
package app.nodes;

import j$.lang.Iterable$_CC;
import j$.util.Collection$_CC;
import j$.util.List;
import j$.util.List$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.stream.Stream$Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import app.dom.Element;
import app.strings.StringUtil;
import app.validate.Validate;

/**
 * A list of elements. Removing or replacing an entry also calls remove / replaceWith on the element itself.
 */
public class Attributes extends ArrayList implements List {

    /**
     * Joins the outer HTML of each element, one per line.
     *
     * @return HTML
     */
    public String html() {
        // The builder from borrowBuilder is handed back through releaseBuilder, whose return value
        // is the joined string.
        StringBuilder sb = StringUtil.borrowBuilder();
        for (Object attribute : this) {
            // A newline goes before every entry except the first, so two elements give "a\nb" with
            // no trailing newline.
            if (sb.length() != 0) sb.append("\n");
            sb.append(((Element) attribute).outerHtml());
        }
        return StringUtil.releaseBuilder(sb);
    }

    @Override
    public String toString() {
        return html();
    }

    @Override
    public void clear() {
        // Detaching has to come first, because after super.clear there is nothing left to iterate
        // and the elements would stay in their trees.
        detachAll();
        super.clear();
    }

    public Attributes() {}

    /**
     Create a new Attributes set, with the initial capacity as specified.
     @param initialCapacity starting capacity of Attributes set.
     */
    public Attributes(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public Element remove(int index) {
        // super.remove shifts the later entries down one place; only then is the removed element
        // taken out of its tree.
        Element remove = (Element) super.remove(index);
        remove.remove();
        return remove;
    }

    @Override
    public boolean remove(Object o) {
        // Only the first entry equal to o is found, and removal is routed through remove(int) so
        // the element is detached exactly once.
        int indexOf = super.indexOf(o);
        if (indexOf == -1) {
            return false;
        }
        remove(indexOf);
        return true;
    }

    public Attributes detachAll() {
        // The elements are detached from their trees but stay in this list; returning this allows
        // chained calls.
        for (Object element : this) {
            ((Element) element).remove();
        }

        return this;
    }

    @Override
    public j$.util.Spliterator spliterator_2() {
        return List$_CC.$default$spliterator(this);
    }

    @Override
    public j$.util.stream.Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    public Element replaceAt(int index, Element element) {
        // A null element is rejected before the list or the tree is changed.
        Validate.notNull(element);
        // The list slot is updated first, then the old element is swapped for the new one in the
        // tree; the old element is returned.
        Element old = (Element) super. set(index, element);
        old.replaceWith(element);
        return old;
    }

    @Override
    public Object set(int index, Object element) {
        // Routing plain List.set through replaceAt gives it the same tree replacement; a
        // non-Element argument throws ClassCastException.
        return replaceAt(index, (Element) element);
    }

    @Override
    public void forEach(Consumer action) {
        Iterable$_CC.$default$forEach(this, action);
    }

    @Override
    public void sort(Comparator c) {
        List$_CC.$default$sort(this, c);
    }

    @Override
    public Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    @Override
    public Stream stream() {
        return Stream$Wrapper.convert(stream_2());
    }

    @Override
    public Object[] toArray(IntFunction generator) {
        return Collection$_CC.$default$toArray(this, generator);
    }

    @Override
    public boolean removeIf(Predicate filter) {
        // Every entry the filter accepts is removed through the iterator; the result is true if at
        // least one entry was removed.
        Iterator iterator = iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            if (filter.test((Element) iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public void replaceAll(UnaryOperator operator) {
        // Each operator result passes through replaceAt, so it is null-checked and put into the
        // tree in place of the old element.
        for (int i = 0; i < size(); i++) {
            replaceAt(i, (Element) operator.apply((Element) get(i)));
        }
    }

    @Override
    public boolean retainAll(Collection c) {
        Iterator iterator = iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            // Entries that are not contained in c are removed; the result is true if any were.
            if (!c.contains((Element) iterator.next())) {
                iterator.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public boolean removeAll(Collection c) {
        boolean removed = false;
        // Each item of c removes one occurrence, so for list [a, a] with c = [a] the result is
        // true and [a] is left.
        for (Object o : c) {
            removed |= remove(o);
        }
        return removed;
    }

    @Override
    public j$.util.stream.Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    @Override
    public Stream parallelStream() {
        return Stream$Wrapper.convert(parallelStream_2());
    }

    @Override
    public Attributes clone() {
        // Each element is cloned and added with the inherited add, so the copy holds new element
        // objects and the originals' trees stay unchanged.
        Attributes clone = new Attributes(size());
        for (Object attribute : this) clone.add(((Element) attribute).clone());
        return clone;
    }
}
