package app.collect;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Both helpers assume the list is already sorted by natural order, since binary search gives
 * undefined results otherwise.
 */
public abstract class SortedListUtils {

    /**
     * Adds an element to a sorted ArrayList, maintaining the sorted order.
     * 
     * @param list The sorted ArrayList to add the element to
     * @param element The element to add
     * @return The index at which the element was inserted
     * @throws IllegalArgumentException if the element is already in the list
     */
    public static int addSorted(ArrayList list, Comparable element) {
        final int insertIdx = Collections.binarySearch(list, element);
        if (insertIdx >= 0) {
            throw new IllegalArgumentException("Element already exists in list");
        }

        // binarySearch returns -(insertion point) - 1 on a miss, so -3 maps to index 2.
        final int idx = -insertIdx - 1;
        list.add(idx, element);
        return idx;
    }

    /**
     * Removes an element from a sorted ArrayList.
     * 
     * @param list The sorted ArrayList to remove the element from
     * @param element The element to remove
     * @return true if the element was found and removed, false otherwise
     */
    public static boolean removeSorted(ArrayList list, Comparable element) {
        // Only an element that compares equal is removed, and the first match binarySearch finds
        // is the one taken out.
        final int removeIdx = Collections.binarySearch(list, element);
        if (removeIdx >= 0) {
            list.remove(removeIdx);
            return true;
        }
        return false;
    }
}
