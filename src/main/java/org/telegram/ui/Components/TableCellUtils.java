/*
 * getCellText returns the text of a cell's layout, or null when the layout is null; getRowIndex
 * answers 0 for every cell.
 */
package org.telegram.ui.Components;

public abstract class TableCellUtils {
    public static int getRowIndex(TableLayout.CellText cell) {
        return 0;
    }

    public static CharSequence getCellText(TableLayout.CellText cell) {
        if (cell.getLayout() == null) {
            return null;
        }
        return cell.getLayout().getText();
    }
}
