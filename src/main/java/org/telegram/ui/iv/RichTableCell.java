package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A table row of the editor: its title field over a grid of cell fields. Cells can be selected
 * as a range (by dragging, or by the handles beside each row and over each column) and the range
 * merged, split, aligned, highlighted as header, or its rows and columns inserted and deleted.
 * Child positions, as the text selection counts them: the title is 0, cell i of the model's
 * anchors is i + 1.
 */
public class RichTableCell extends LinearLayout implements RichInsetCell, TextSelectionHelper.ArticleSelectableView {

    public interface Delegate {
        TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper();

        void onSpansChanged(BlockRow row);

        void onTextChanged(BlockRow row);

        default void onLockedInsert(CharSequence text) {
            RichTableDelegateHelper.onLockedInsert(this, text);
        }

        default void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            RichTableDelegateHelper.onRequestWindowFocusable(this, editText, focusable);
        }

        default boolean onSelectAll(BlockRow row) {
            return RichTableDelegateHelper.onSelectAll(this, row);
        }

        default void onTextWillChange(BlockRow row, int start, int count) {
            RichTableDelegateHelper.onTextWillChange(this, row, start, count);
        }

        default void onEnter(BlockRow row) {
            RichTableDelegateHelper.onEnter(this, row);
        }
    }

    public interface CellSelectionListener {
        void onCellSelectionChanged(RichTableCell cell);
    }

    public static class Factory extends UItem.UItemFactory<RichTableCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichTableCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichTableCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichTableCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    /** The grid of cell fields, laid out over the model's rows and columns, spans included. */
    public class Grid extends ViewGroup {
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] rowTops = new int[0];
        int[] colLefts = new int[0];

        Grid(Context context) {
            super(context);
            setWillNotDraw(false);
            int handle = AndroidUtilities.dp(HANDLE_DP);
            setPadding(handle, handle, 0, 0);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(Math.max(1, AndroidUtilities.dp(1)));
        }

        public RichTableCellHost hostForAnchor(TL_iv.pageTableCell cell) {
            for (int i = 0; i < getChildCount(); i++) {
                RichTableCellHost host = (RichTableCellHost) getChildAt(i);
                if (host.cell == cell) return host;
            }
            return null;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (model == null || model.rowCount == 0 || model.colCount == 0) {
                setMeasuredDimension(width, getPaddingTop());
                return;
            }
            int cols = model.colCount, rows = model.rowCount;
            int colWidth = Math.max(AndroidUtilities.dp(48), (width - getPaddingLeft() - getPaddingRight()) / cols);
            colLefts = new int[cols + 1];
            for (int c = 0; c <= cols; c++) colLefts[c] = getPaddingLeft() + c * colWidth;
            int[] heights = new int[rows];
            int min = AndroidUtilities.dp(model.block.compact ? 28 : 38);
            for (int r = 0; r < rows; r++) heights[r] = min;
            for (int i = 0; i < getChildCount(); i++) {
                RichTableCellHost host = (RichTableCellHost) getChildAt(i);
                int r = model.anchorRowOf(host.cell), c = model.anchorColOf(host.cell);
                if (r < 0) continue;
                host.measure(MeasureSpec.makeMeasureSpec(colWidth * TableModel.spanCol(host.cell), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int last = Math.min(rows, r + TableModel.spanRow(host.cell)) - 1;
                int have = 0;
                for (int k = r; k <= last; k++) have += heights[k];
                if (host.getMeasuredHeight() > have) heights[last] += host.getMeasuredHeight() - have;
            }
            rowTops = new int[rows + 1];
            rowTops[0] = getPaddingTop();
            for (int r = 0; r < rows; r++) rowTops[r + 1] = rowTops[r] + heights[r];
            for (int i = 0; i < getChildCount(); i++) {
                RichTableCellHost host = (RichTableCellHost) getChildAt(i);
                int r = model.anchorRowOf(host.cell), c = model.anchorColOf(host.cell);
                if (r < 0) continue;
                int r1 = Math.min(rows, r + TableModel.spanRow(host.cell)), c1 = Math.min(cols, c + TableModel.spanCol(host.cell));
                host.measure(MeasureSpec.makeMeasureSpec(colLefts[c1] - colLefts[c], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rowTops[r1] - rowTops[r], MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(Math.max(width, colLefts[cols]), rowTops[rows]);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            if (model == null) return;
            for (int i = 0; i < getChildCount(); i++) {
                RichTableCellHost host = (RichTableCellHost) getChildAt(i);
                int row = model.anchorRowOf(host.cell), col = model.anchorColOf(host.cell);
                if (row < 0 || row >= rowTops.length - 1 || col >= colLefts.length - 1) continue;
                host.layout(colLefts[col], rowTops[row], colLefts[col] + host.getMeasuredWidth(), rowTops[row] + host.getMeasuredHeight());
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (model != null) {
                fillPaint.setColor(Theme.multAlpha(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider), 0.12f));
                for (int i = 0; i < getChildCount(); i++) {
                    View host = getChildAt(i);
                    TL_iv.pageTableCell cell = ((RichTableCellHost) host).cell;
                    boolean striped = model.block.striped && (model.anchorRowOf(cell) % 2 == 1);
                    if (cell.header || striped) {
                        canvas.drawRect(host.getLeft(), host.getTop(), host.getRight(), host.getBottom(), fillPaint);
                    }
                }
            }
            super.dispatchDraw(canvas);
            if (model == null) return;
            linePaint.setColor(Theme.getColor(Theme.key_divider, resourcesProvider));
            linePaint.setAlpha(model.block.bordered ? 255 : 90);
            for (int i = 0; i < getChildCount(); i++) {
                View host = getChildAt(i);
                canvas.drawRect(host.getLeft(), host.getTop(), host.getRight(), host.getBottom(), linePaint);
            }
            int accent = Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider);
            if (!selectedCells.isEmpty()) {
                fillPaint.setColor(Theme.multAlpha(accent, 0.2f));
                for (int i = 0; i < getChildCount(); i++) {
                    View host = getChildAt(i);
                    if (selectedCells.contains(((RichTableCellHost) host).cell)) {
                        canvas.drawRect(host.getLeft(), host.getTop(), host.getRight(), host.getBottom(), fillPaint);
                    }
                }
            }
            if (handlesVisible()) {
                handlePaint.setColor(accent);
                float radius = AndroidUtilities.dp(3);
                for (int r = 0; r < rowTops.length - 1; r++) {
                    canvas.drawCircle(getPaddingLeft() / 2f, (rowTops[r] + rowTops[r + 1]) / 2f, radius, handlePaint);
                }
                for (int c = 0; c < colLefts.length - 1; c++) {
                    canvas.drawCircle((colLefts[c] + colLefts[c + 1]) / 2f, getPaddingTop() / 2f, radius, handlePaint);
                }
            }
        }
    }

    private static final int HANDLE_DP = 14;

    private final Theme.ResourcesProvider resourcesProvider;
    private final RichEditText titleEditText;
    private final Grid grid;
    private final LinkedHashSet<TL_iv.pageTableCell> selectedCells = new LinkedHashSet<>();
    private TableModel model;
    private BlockRow row;
    Delegate delegate;
    private CellSelectionListener cellSelectionListener;

    public RichTableCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        titleEditText = new RichEditText(context, resourcesProvider);
        titleEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleEditText.setTypeface(Typeface.DEFAULT_BOLD);
        titleEditText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        titleEditText.setHint("Table title");
        titleEditText.setListener(new RichEditText.Listener() {
            @Override
            public void onTextWillChange(RichEditText editText, int start, int count) {
                if (delegate != null && row != null) delegate.onTextWillChange(row, start, count);
            }

            @Override
            public void onTextChanged(RichEditText editText, Editable text) {
                persistTitleFromEditor();
                if (delegate != null && row != null) delegate.onTextChanged(row);
            }

            @Override
            public void onEnterPressed(RichEditText editText) {
                if (!focusFirstCell() && delegate != null && row != null) delegate.onEnter(row);
            }

            @Override
            public boolean onTab(RichEditText editText, boolean shiftTab) {
                return !shiftTab && focusFirstCell();
            }

            @Override
            public void onLockedInsert(RichEditText editText, CharSequence text) {
                if (delegate != null) delegate.onLockedInsert(text);
            }

            @Override
            public boolean onSelectAll(RichEditText editText) {
                return delegate != null && row != null && delegate.onSelectAll(row);
            }

            @Override
            public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
                if (delegate != null) delegate.onRequestWindowFocusable(editText, focusable);
            }
        });
        titleEditText.setSpansChangedListener(() -> {
            persistTitleFromEditor();
            if (delegate != null && row != null) delegate.onSpansChanged(row);
        });
        addView(titleEditText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 2));
        grid = new Grid(context);
        addView(grid, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    void bind(BlockRow row, Delegate delegate) {
        boolean sameRow = this.row == row;
        this.row = row;
        this.delegate = delegate;
        TL_iv.pageBlockTable block = (TL_iv.pageBlockTable) row.block;
        if (!sameRow) {
            selectedCells.clear();
        }
        titleEditText.setTextSilently(block.title != null ? RichTextStyle.toSpannable(block.title) : "");
        model = new TableModel(block);
        selectedCells.retainAll(new HashSet<>(model.anchors()));
        rebuildHosts();
        resyncBlockInset(false);
    }

    // One host for each anchor cell, in the model's order; hosts are reused where they can be.
    private void rebuildHosts() {
        List<TL_iv.pageTableCell> anchors = model.anchors();
        while (grid.getChildCount() > anchors.size()) {
            grid.removeViewAt(grid.getChildCount() - 1);
        }
        for (int i = 0; i < anchors.size(); i++) {
            RichTableCellHost host;
            if (i < grid.getChildCount()) {
                host = (RichTableCellHost) grid.getChildAt(i);
            } else {
                host = newHost();
                grid.addView(host);
            }
            host.bind(anchors.get(i), model.block.compact);
        }
        grid.requestLayout();
        grid.invalidate();
    }

    private RichTableCellHost newHost() {
        RichTableCellHost host = new RichTableCellHost(getContext(), resourcesProvider);
        host.editText.setListener(new RichEditText.Listener() {
            @Override
            public void onTextWillChange(RichEditText editText, int start, int count) {
                if (delegate != null && row != null) delegate.onTextWillChange(row, start, count);
            }

            @Override
            public void onTextChanged(RichEditText editText, Editable text) {
                TableModel.applyStyledText(host.cell, text);
                if (delegate != null && row != null) delegate.onTextChanged(row);
            }

            @Override
            public boolean onTab(RichEditText editText, boolean shiftTab) {
                return moveFocusByTab(host, shiftTab);
            }

            @Override
            public void onLockedInsert(RichEditText editText, CharSequence text) {
                if (delegate != null) delegate.onLockedInsert(text);
            }

            @Override
            public boolean onSelectAll(RichEditText editText) {
                return delegate != null && row != null && delegate.onSelectAll(row);
            }

            @Override
            public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
                if (delegate != null) delegate.onRequestWindowFocusable(editText, focusable);
            }
        });
        host.editText.setSpansChangedListener(() -> {
            TableModel.applyStyledText(host.cell, host.editText.getText());
            if (delegate != null && row != null) delegate.onSpansChanged(row);
        });
        return host;
    }

    public TableModel getModel() {
        return model;
    }

    public BlockRow getRow() {
        return row;
    }

    public Grid getGrid() {
        return grid;
    }

    public RichEditText getTitleEditText() {
        return titleEditText;
    }

    public void persistTitleFromEditor() {
        if (row != null && row.block instanceof TL_iv.pageBlockTable) {
            row.block.title = RichTextStyle.fromSpannable(titleEditText.getText());
        }
    }

    // ---------------------------------------------------------------- child positions

    public int titleChildPos() {
        return 0;
    }

    public int childCount() {
        return model == null ? 1 : model.anchors().size() + 1;
    }

    public TL_iv.pageTableCell anchorForChildPos(int childPos) {
        if (model == null || childPos < 1 || childPos > model.anchors().size()) return null;
        return model.anchors().get(childPos - 1);
    }

    public int childPosForAnchor(TL_iv.pageTableCell cell) {
        int index = model == null ? -1 : model.flatIndexOfAnchor(cell);
        return index < 0 ? -1 : index + 1;
    }

    public RichEditText editTextForChildPos(int childPos) {
        if (childPos == titleChildPos()) return titleEditText;
        RichTableCellHost host = grid.hostForAnchor(anchorForChildPos(childPos));
        return host != null ? host.editText : null;
    }

    public int childTextLength(int childPos) {
        RichEditText editText = editTextForChildPos(childPos);
        return editText != null ? editText.length() : 0;
    }

    /** The cell field that holds the view (a field or a view inside it), or null. */
    public RichTableCellHost findHostContaining(View view) {
        while (view != null) {
            if (view instanceof RichTableCellHost && view.getParent() == grid) return (RichTableCellHost) view;
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    // ---------------------------------------------------------------- focus

    public boolean focusFirstCell() {
        if (grid.getChildCount() == 0) return false;
        RichEditText editText = ((RichTableCellHost) grid.getChildAt(0)).editText;
        editText.requestEditFocus();
        editText.setSelection(editText.length());
        return true;
    }

    /** Focuses the title when entered from above, or the end of the last cell from below. */
    public void focusEdgeCell(boolean fromEnd) {
        RichEditText editText = !fromEnd || grid.getChildCount() == 0 ? titleEditText
                : ((RichTableCellHost) grid.getChildAt(grid.getChildCount() - 1)).editText;
        editText.requestEditFocus();
        editText.setSelection(fromEnd ? editText.length() : 0);
    }

    void hideActionModes() {
        titleEditText.hideActionMode();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ((RichTableCellHost) grid.getChildAt(i)).editText.hideActionMode();
        }
    }

    /** Tab moves to the next cell, shift-Tab to the previous one; false past either end. */
    public boolean moveFocusByTab(RichTableCellHost host, boolean backwards) {
        if (model == null || host == null) return false;
        int index = model.flatIndexOfAnchor(host.cell) + (backwards ? -1 : 1);
        if (index < 0 || index >= model.anchors().size()) return false;
        RichTableCellHost next = grid.hostForAnchor(model.anchors().get(index));
        if (next == null) return false;
        next.editText.requestEditFocus();
        next.editText.setSelection(0, next.editText.length());
        return true;
    }

    // ---------------------------------------------------------------- hit tests (cell coordinates)

    private RichTableCellHost hostAt(int x, int y) {
        int gx = x - grid.getLeft(), gy = y - grid.getTop();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View host = grid.getChildAt(i);
            if (gx >= host.getLeft() && gx < host.getRight() && gy >= host.getTop() && gy < host.getBottom()) {
                return (RichTableCellHost) host;
            }
        }
        return null;
    }

    public TL_iv.pageTableCell findCellAt(int x, int y) {
        RichTableCellHost host = hostAt(x, y);
        return host != null ? host.cell : null;
    }

    public boolean isPressOnText(int x, int y) {
        RichTableCellHost host = hostAt(x, y);
        return host != null && host.editText.length() > 0;
    }

    public boolean isPressOnTitle(int x, int y) {
        return titleEditText.length() > 0 && RichTextCell.isOnView(titleEditText, x, y);
    }

    private boolean handlesVisible() {
        if (!selectedCells.isEmpty()) return true;
        View focused = findFocus();
        return focused != null && focused != titleEditText;
    }

    /** The row whose handle (the dot left of the row) is at the point, or -1. */
    public int findRowHandleAt(int x, int y) {
        if (!handlesVisible() || model == null) return -1;
        int gx = x - grid.getLeft(), gy = y - grid.getTop();
        if (gx < 0 || gx >= grid.getPaddingLeft()) return -1;
        for (int r = 0; r < grid.rowTops.length - 1; r++) {
            if (gy >= grid.rowTops[r] && gy < grid.rowTops[r + 1]) return r;
        }
        return -1;
    }

    /** The column whose handle (the dot over the column) is at the point, or -1. */
    public int findColHandleAt(int x, int y) {
        if (!handlesVisible() || model == null) return -1;
        int gx = x - grid.getLeft(), gy = y - grid.getTop();
        if (gy < 0 || gy >= grid.getPaddingTop()) return -1;
        for (int c = 0; c < grid.colLefts.length - 1; c++) {
            if (gx >= grid.colLefts[c] && gx < grid.colLefts[c + 1]) return c;
        }
        return -1;
    }

    /** The last row of the band that a row handle selects: merged cells reaching down widen it. */
    public int rowHandleEnd(int row) {
        int end = row;
        for (int r = row; r <= end && r < model.rowCount; r++) {
            for (int c = 0; c < model.colCount; c++) {
                end = Math.max(end, model.anchorR[r][c] + TableModel.spanRow(model.grid[r][c]) - 1);
            }
        }
        return Math.min(end, model.rowCount - 1);
    }

    /** The last column of the band that a column handle selects. */
    public int colHandleEnd(int col) {
        int end = col;
        for (int c = col; c <= end && c < model.colCount; c++) {
            for (int r = 0; r < model.rowCount; r++) {
                end = Math.max(end, model.anchorC[r][c] + TableModel.spanCol(model.grid[r][c]) - 1);
            }
        }
        return Math.min(end, model.colCount - 1);
    }

    // ---------------------------------------------------------------- cell selection

    public void setCellSelectionListener(CellSelectionListener listener) {
        cellSelectionListener = listener;
    }

    public boolean hasCellSelection() {
        return !selectedCells.isEmpty();
    }

    public Set<TL_iv.pageTableCell> getSelectedCells() {
        return selectedCells;
    }

    private void selectionChanged() {
        grid.invalidate();
        if (cellSelectionListener != null) cellSelectionListener.onCellSelectionChanged(this);
    }

    public void clearCellSelection() {
        if (selectedCells.isEmpty()) return;
        selectedCells.clear();
        selectionChanged();
    }

    public void addCellToSelection(TL_iv.pageTableCell cell) {
        if (cell != null && selectedCells.add(cell)) selectionChanged();
    }

    public void toggleCellSelection(TL_iv.pageTableCell cell) {
        if (cell == null) return;
        if (!selectedCells.remove(cell)) selectedCells.add(cell);
        selectionChanged();
    }

    /** Selects the smallest rectangle of cells holding both cells, merged cells taken whole. */
    public void selectCellRectangle(TL_iv.pageTableCell a, TL_iv.pageTableCell b) {
        if (model == null || a == null || b == null) return;
        int ar = model.anchorRowOf(a), ac = model.anchorColOf(a), br = model.anchorRowOf(b), bc = model.anchorColOf(b);
        if (ar < 0 || br < 0) return;
        int r0 = Math.min(ar, br), c0 = Math.min(ac, bc);
        int r1 = Math.max(ar + TableModel.spanRow(a), br + TableModel.spanRow(b)) - 1;
        int c1 = Math.max(ac + TableModel.spanCol(a), bc + TableModel.spanCol(b)) - 1;
        boolean grown = true;
        while (grown) {
            grown = false;
            for (int r = r0; r <= r1; r++) {
                for (int c = c0; c <= c1; c++) {
                    TL_iv.pageTableCell cell = model.grid[r][c];
                    int cr = model.anchorR[r][c], cc = model.anchorC[r][c];
                    int er = cr + TableModel.spanRow(cell) - 1, ec = cc + TableModel.spanCol(cell) - 1;
                    if (cr < r0 || cc < c0 || er > r1 || ec > c1) {
                        r0 = Math.min(r0, cr);
                        c0 = Math.min(c0, cc);
                        r1 = Math.max(r1, er);
                        c1 = Math.max(c1, ec);
                        grown = true;
                    }
                }
            }
        }
        selectRect(r0, c0, r1, c1);
    }

    private void selectRect(int r0, int c0, int r1, int c1) {
        selectedCells.clear();
        for (int r = r0; r <= r1; r++) {
            for (int c = c0; c <= c1; c++) {
                selectedCells.add(model.grid[r][c]);
            }
        }
        selectionChanged();
    }

    public void selectWholeRows(int from, int to) {
        if (model != null) selectRect(from, 0, to, model.colCount - 1);
    }

    public void selectWholeColumns(int from, int to) {
        if (model != null) selectRect(0, from, model.rowCount - 1, to);
    }

    public boolean selectionContainsWholeRows(int from, int to) {
        for (int r = from; r <= to && model != null; r++) {
            for (int c = 0; c < model.colCount; c++) {
                if (!selectedCells.contains(model.grid[r][c])) return false;
            }
        }
        return model != null && !selectedCells.isEmpty();
    }

    public boolean selectionContainsWholeColumns(int from, int to) {
        for (int c = from; c <= to && model != null; c++) {
            for (int r = 0; r < model.rowCount; r++) {
                if (!selectedCells.contains(model.grid[r][c])) return false;
            }
        }
        return model != null && !selectedCells.isEmpty();
    }

    // ---------------------------------------------------------------- edits of the selection

    /** The alignment all selected cells share, or -1. */
    public int commonHorizontalAlign() {
        int align = -1;
        for (TL_iv.pageTableCell cell : selectedCells) {
            int a = TableModel.horizontalAlign(cell);
            if (align != -1 && a != align) return -1;
            align = a;
        }
        return align;
    }

    public int commonVerticalAlign() {
        int align = -1;
        for (TL_iv.pageTableCell cell : selectedCells) {
            int a = TableModel.verticalAlign(cell);
            if (align != -1 && a != align) return -1;
            align = a;
        }
        return align;
    }

    public void applyHorizontalAlign(int align) {
        for (TL_iv.pageTableCell cell : selectedCells) TableModel.setHorizontalAlign(cell, align);
        contentChanged(false);
    }

    public void applyVerticalAlign(int align) {
        for (TL_iv.pageTableCell cell : selectedCells) TableModel.setVerticalAlign(cell, align);
        contentChanged(false);
    }

    public boolean allSelectedHeader() {
        for (TL_iv.pageTableCell cell : selectedCells) {
            if (!cell.header) return false;
        }
        return !selectedCells.isEmpty();
    }

    public void applyHeaderToggle(boolean header) {
        for (TL_iv.pageTableCell cell : selectedCells) cell.header = header;
        contentChanged(false);
    }

    public void applyMergeFromSelection() {
        if (model != null && model.merge(new HashSet<>(selectedCells))) {
            contentChanged(true);
        }
    }

    public void applyUnmergeFromSelection() {
        if (model == null || selectedCells.size() != 1) return;
        model.unmerge(selectedCells.iterator().next());
        contentChanged(true);
    }

    // The rows (or columns) the selection covers, spans included.
    private ArrayList<Integer> selectedLines(boolean rows) {
        ArrayList<Integer> lines = new ArrayList<>();
        for (TL_iv.pageTableCell cell : selectedCells) {
            int start = rows ? model.anchorRowOf(cell) : model.anchorColOf(cell);
            int span = rows ? TableModel.spanRow(cell) : TableModel.spanCol(cell);
            for (int i = start; start >= 0 && i < start + span; i++) {
                if (!lines.contains(i)) lines.add(i);
            }
        }
        return lines;
    }

    public void applyInsertColumnFromSelection(boolean before) {
        ArrayList<Integer> cols = selectedLines(false);
        if (model == null || cols.isEmpty()) return;
        int at = before ? java.util.Collections.min(cols) : java.util.Collections.max(cols) + 1;
        model.insertColumn(at);
        contentChanged(true);
    }

    public void applyInsertRowFromSelection(boolean before) {
        ArrayList<Integer> rows = selectedLines(true);
        if (model == null || rows.isEmpty()) return;
        int at = before ? java.util.Collections.min(rows) : java.util.Collections.max(rows) + 1;
        model.insertRow(at);
        contentChanged(true);
    }

    public void applyDeleteColumnsFromSelection() {
        if (model == null || selectedCells.isEmpty()) return;
        model.deleteColumns(selectedLines(false));
        contentChanged(true);
    }

    public void applyDeleteRowsFromSelection() {
        if (model == null || selectedCells.isEmpty()) return;
        model.deleteRows(selectedLines(true));
        contentChanged(true);
    }

    public void applyBordered(boolean bordered) {
        if (model == null) return;
        model.block.bordered = bordered;
        contentChanged(false);
    }

    public void applyCompact(boolean compact) {
        if (model == null) return;
        model.block.compact = compact;
        contentChanged(false);
    }

    // The block changed: cells are shown again (a new grid after a structural change) and the
    // editor hears of it as an edit of the row.
    private void contentChanged(boolean structure) {
        if (delegate != null && row != null) delegate.onTextWillChange(row, 0, 0);
        if (structure) {
            selectedCells.retainAll(new HashSet<>(model.anchors()));
        }
        rebuildHosts();
        if (delegate != null && row != null) delegate.onTextChanged(row);
    }

    @Override
    public void resyncBlockInset(boolean updateBlocks) {
        if (row == null) {
            return;
        }
        int quote = row.quoteIds.size() * AndroidUtilities.dp(16);
        int level = Math.max(0, row.level) * AndroidUtilities.dp(24);
        setPadding(AndroidUtilities.dp(16) + quote + level - AndroidUtilities.dp(HANDLE_DP), AndroidUtilities.dp(6), AndroidUtilities.dp(16) + quote, AndroidUtilities.dp(6));
    }
}
