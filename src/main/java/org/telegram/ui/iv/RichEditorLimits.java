package org.telegram.ui.iv;

import org.telegram.messenger.AppGlobalConfig;
import org.telegram.tgnet.tl.TL_iv;

import java.util.ArrayList;

/** What a rich message measures against the server's limits: its nesting depth and widest table. */
public class RichEditorLimits {

    public static final int EXCEEDED_NONE = 0;
    public static final int EXCEEDED_DEPTH = 1;
    public static final int EXCEEDED_TABLE_COLS = 2;

    public int depth;
    public int maxTableCols;
    public int mediaCount;

    public static RichEditorLimits measure(ArrayList<TL_iv.PageBlock> blocks, int mediaCount) {
        RichEditorLimits limits = new RichEditorLimits();
        limits.mediaCount = mediaCount;
        limits.depth = limits.walk(blocks, 1);
        return limits;
    }

    // The depth of the deepest block in the list, whose own blocks stand at the given depth.
    private int walk(ArrayList<TL_iv.PageBlock> blocks, int level) {
        int deepest = 0;
        if (blocks == null) {
            return deepest;
        }
        for (TL_iv.PageBlock block : blocks) {
            if (block == null) continue;
            deepest = Math.max(deepest, level);
            if (block instanceof TL_iv.pageBlockTable) {
                for (TL_iv.pageTableRow row : block.rows) {
                    int cols = 0;
                    for (TL_iv.pageTableCell cell : row.cells) {
                        cols += Math.max(1, cell.colspan);
                    }
                    maxTableCols = Math.max(maxTableCols, cols);
                }
            }
            deepest = Math.max(deepest, walk(block.blocks, level + 1));
            if (block instanceof TL_iv.pageBlockOrderedList) {
                for (TL_iv.PageListOrderedItem item : ((TL_iv.pageBlockOrderedList) block).items) {
                    deepest = Math.max(deepest, walk(item.blocks, level + 1));
                }
            } else if (block.items != null) {
                for (TL_iv.PageListItem item : block.items) {
                    deepest = Math.max(deepest, walk(item.blocks, level + 1));
                }
            }
        }
        return deepest;
    }

    /** The first limit that the message passes, or EXCEEDED_NONE. */
    public int findExceeded(AppGlobalConfig config) {
        if (depth > config.richMessageMaxDepth.get()) {
            return EXCEEDED_DEPTH;
        }
        if (maxTableCols > config.richMessageMaxTableCols.get()) {
            return EXCEEDED_TABLE_COLS;
        }
        return EXCEEDED_NONE;
    }
}
