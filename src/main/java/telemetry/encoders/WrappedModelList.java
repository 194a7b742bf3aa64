/*
 * Marks WrappedList as RandomAccess, forwarding the multimap, key, list and parent wrapper
 * unchanged to its constructor, so generic algorithms may use indexed access.
 */
package telemetry.encoders;

import java.util.List;
import java.util.RandomAccess;

final class WrappedModelList extends WrappedList implements RandomAccess {
    WrappedModelList(final MapBackedMultimap multimap, final Object key, final List list, final ParentWrapper parentWrapper) {
        super(multimap, key, list, parentWrapper);
    }
}
