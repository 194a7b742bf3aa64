package org.telegram.ui.iv;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A container a row of the editor belongs to: a quote, a details block, or a list (with the item
 * the row is part of). Rows list their containers, outermost first, in {@link BlockRow#path}.
 */
public class RichContainer {

    public static final int TYPE_QUOTE = 0;
    public static final int TYPE_DETAILS = 1;
    public static final int TYPE_LIST = 2;

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis() << 8);

    public final int type;
    public final long id;
    /** For a list: the id of the item (the row that started it), 0 for an outer level. */
    public long itemId;
    public boolean ordered;
    public boolean checkbox;
    public boolean checked;
    /** For a list item: its number in the list, from 1. */
    public int itemNum;
    /** For a details block: whether it is open. */
    public boolean open;

    private RichContainer(int type, long id) {
        this.type = type;
        this.id = id;
    }

    /** A new id for a quote, list or details block, unique in this process. */
    public static long newId() {
        return lastId.incrementAndGet();
    }

    public static RichContainer quote(long id) {
        return new RichContainer(TYPE_QUOTE, id);
    }

    public static RichContainer details(long id, boolean open) {
        RichContainer container = new RichContainer(TYPE_DETAILS, id);
        container.open = open;
        return container;
    }

    public static RichContainer list(long id, long itemId, boolean ordered, boolean checkbox, boolean checked) {
        RichContainer container = new RichContainer(TYPE_LIST, id);
        container.itemId = itemId;
        container.ordered = ordered;
        container.checkbox = checkbox;
        container.checked = checked;
        return container;
    }
}
