/*
 * Predicate that tests an element by passing it, as a Long, together with the stored id and
 * timestamp, to GroupCallSheet.matchesParticipant.
 */
package org.telegram.ui;

import java.util.function.Predicate;

public final class GroupCallParticipantFilter implements Predicate {
    public final int id;
    public final long timestamp;

    public GroupCallParticipantFilter(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean test(Object obj) {
        // Elements must be Long or null; any other type makes this cast throw ClassCastException.
        return GroupCallSheet.matchesParticipant(id, timestamp, (Long) obj);
    }
}
