package org.telegram.ui.Components;

import android.text.Layout;

/** A table of text cells, as a rich message shows one. */
public class TableLayout {
    /** One cell: its text laid out for the cell's width. */
    public static class CellText {
        private final Layout layout;

        public CellText(Layout layout) {
            this.layout = layout;
        }

        public Layout getLayout() {
            return layout;
        }
    }

    /** Told of a click on a cell; defaults to {@link TableLayoutDelegateUtils}. */
    public interface TableLayoutDelegate {
        default void onCellClick(TableLayout.CellText cell, int touchX, int touchY) {
            TableLayoutDelegateUtils.onCellClick(this, cell, touchX, touchY);
        }
    }
}
