package org.telegram.ui.iv;

public class RichTableCell {
    public interface Delegate {}
    public interface CellSelectionListener { void onCellSelectionChanged(RichTableCell cell); }
    public static class Factory {}
}
