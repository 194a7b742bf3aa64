/*
 * Static cell-click hook; the body ignores the delegate, cell and touch point.
 */
package org.telegram.ui.Components;

public abstract class TableLayoutDelegateUtils {
    public static void onCellClick(TableLayout.TableLayoutDelegate tableDelegate, TableLayout.CellText cell, int touchX, int touchY) {
    }
}
