package org.telegram.ui.iv;

import org.telegram.tgnet.tl.TL_iv;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The grid of a table block: each slot of the grid names the cell covering it and that cell's
 * anchor (its top-left slot). Cells span rows and columns; rows and columns are inserted, deleted,
 * merged and split here, and the block's rows are written back after each change.
 */
public class TableModel {

    public final TL_iv.pageBlockTable block;
    public int rowCount;
    public int colCount;
    /** The cell covering each slot, [row][column]. */
    public TL_iv.pageTableCell[][] grid;
    /** The anchor row and column of the cell covering each slot. */
    public int[][] anchorR;
    public int[][] anchorC;
    private final ArrayList<TL_iv.pageTableCell> anchors = new ArrayList<>();

    public TableModel(TL_iv.pageBlockTable block) {
        this.block = block;
        rebuild();
    }

    public static int spanRow(TL_iv.pageTableCell cell) {
        return cell == null ? 1 : Math.max(1, cell.rowspan);
    }

    public static int spanCol(TL_iv.pageTableCell cell) {
        return cell == null ? 1 : Math.max(1, cell.colspan);
    }

    public static String readPlainText(TL_iv.pageTableCell cell) {
        return cell == null ? "" : RichTextStyle.plainOf(cell.text);
    }

    public static void applyPlainText(TL_iv.pageTableCell cell, String text) {
        if (cell != null) {
            cell.text = text == null || text.isEmpty() ? null : RichTextStyle.plain(text);
        }
    }

    public static void applyStyledText(TL_iv.pageTableCell cell, CharSequence text) {
        if (cell != null) {
            cell.text = text == null || text.length() == 0 ? null : RichTextStyle.fromSpannable(text);
        }
    }

    public static TL_iv.pageTableCell newCell() {
        return new TL_iv.pageTableCell();
    }

    /** A new table of rows x cols empty cells. */
    public static TL_iv.pageBlockTable newTable(int rows, int cols) {
        TL_iv.pageBlockTable table = new TL_iv.pageBlockTable();
        table.title = new TL_iv.textEmpty();
        table.bordered = true;
        for (int r = 0; r < rows; r++) {
            TL_iv.pageTableRow row = new TL_iv.pageTableRow();
            for (int c = 0; c < cols; c++) {
                row.cells.add(newCell());
            }
            table.rows.add(row);
        }
        return table;
    }

    /** Makes the table whole before it is sent: a title, a full grid, spans inside it. */
    public static void normalizeForSend(TL_iv.pageBlockTable table) {
        if (table == null) {
            return;
        }
        if (table.title == null) {
            table.title = new TL_iv.textEmpty();
        }
        new TableModel(table).writeBack();
    }

    public List<TL_iv.pageTableCell> anchors() {
        return anchors;
    }

    public int anchorRowOf(TL_iv.pageTableCell cell) {
        int[] pos = positionOf(cell);
        return pos == null ? -1 : pos[0];
    }

    public int anchorColOf(TL_iv.pageTableCell cell) {
        int[] pos = positionOf(cell);
        return pos == null ? -1 : pos[1];
    }

    public int flatIndexOfAnchor(TL_iv.pageTableCell cell) {
        return cell == null ? -1 : anchors.indexOf(cell);
    }

    private int[] positionOf(TL_iv.pageTableCell cell) {
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < colCount; c++) {
                if (grid[r][c] == cell) {
                    return new int[]{r, c};
                }
            }
        }
        return null;
    }

    /** Lays the block's rows out on the grid: each cell takes the next free slot of its row. */
    public void rebuild() {
        ArrayList<TL_iv.pageTableRow> rows = block.rows;
        int rowsNeeded = rows.size();
        int cols = 0;
        ArrayList<boolean[]> taken = new ArrayList<>();
        ArrayList<int[]> placed = new ArrayList<>();
        ArrayList<TL_iv.pageTableCell> cells = new ArrayList<>();
        for (int r = 0; r < rows.size(); r++) {
            int c = 0;
            for (TL_iv.pageTableCell cell : rows.get(r).cells) {
                while (isTaken(taken, r, c)) {
                    c++;
                }
                int rs = spanRow(cell), cs = spanCol(cell);
                for (int i = r; i < r + rs; i++) {
                    for (int j = c; j < c + cs; j++) {
                        take(taken, i, j);
                    }
                }
                placed.add(new int[]{r, c});
                cells.add(cell);
                rowsNeeded = Math.max(rowsNeeded, r + rs);
                cols = Math.max(cols, c + cs);
                c += cs;
            }
        }
        rowCount = rowsNeeded;
        colCount = cols;
        grid = new TL_iv.pageTableCell[rowCount][colCount];
        anchorR = new int[rowCount][colCount];
        anchorC = new int[rowCount][colCount];
        for (int k = 0; k < cells.size(); k++) {
            TL_iv.pageTableCell cell = cells.get(k);
            int r0 = placed.get(k)[0], c0 = placed.get(k)[1];
            for (int i = r0; i < r0 + spanRow(cell); i++) {
                for (int j = c0; j < c0 + spanCol(cell); j++) {
                    if (grid[i][j] == null) {
                        grid[i][j] = cell;
                        anchorR[i][j] = r0;
                        anchorC[i][j] = c0;
                    }
                }
            }
        }
        // Slots no cell reaches (a short row) get an empty cell of their own.
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < colCount; c++) {
                if (grid[r][c] == null) {
                    grid[r][c] = newCell();
                    anchorR[r][c] = r;
                    anchorC[r][c] = c;
                }
            }
        }
        collectAnchors();
    }

    private void collectAnchors() {
        anchors.clear();
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < colCount; c++) {
                if (anchorR[r][c] == r && anchorC[r][c] == c) {
                    anchors.add(grid[r][c]);
                }
            }
        }
    }

    private static boolean isTaken(ArrayList<boolean[]> taken, int r, int c) {
        return r < taken.size() && c < taken.get(r).length && taken.get(r)[c];
    }

    private static void take(ArrayList<boolean[]> taken, int r, int c) {
        while (taken.size() <= r) {
            taken.add(new boolean[0]);
        }
        boolean[] row = taken.get(r);
        if (row.length <= c) {
            boolean[] grown = new boolean[c + 8];
            System.arraycopy(row, 0, grown, 0, row.length);
            taken.set(r, row = grown);
        }
        row[c] = true;
    }

    /** Writes the grid back into the block's rows: each row lists the cells anchored in it. */
    public void writeBack() {
        setGrid(grid, rowCount, colCount);
    }

    /** Inserts an empty row before index at; cells spanning across that line grow instead. */
    public void insertRow(int at) {
        at = Math.max(0, Math.min(at, rowCount));
        TL_iv.pageTableCell[][] g = new TL_iv.pageTableCell[rowCount + 1][colCount];
        for (int r = 0, src = 0; r <= rowCount; r++) {
            if (r == at) {
                for (int c = 0; c < colCount; c++) {
                    boolean spans = at > 0 && at < rowCount && grid[at - 1][c] == grid[at][c];
                    g[r][c] = spans ? grid[at][c] : newCell();
                }
                continue;
            }
            g[r] = grid[src++].clone();
        }
        setGrid(g, rowCount + 1, colCount);
    }

    /** Inserts an empty column before index at; cells spanning across that line grow instead. */
    public void insertColumn(int at) {
        at = Math.max(0, Math.min(at, colCount));
        TL_iv.pageTableCell[][] g = new TL_iv.pageTableCell[rowCount][colCount + 1];
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0, src = 0; c <= colCount; c++) {
                if (c == at) {
                    boolean spans = at > 0 && at < colCount && grid[r][at - 1] == grid[r][at];
                    g[r][c] = spans ? grid[r][at] : newCell();
                    continue;
                }
                g[r][c] = grid[r][src++];
            }
        }
        setGrid(g, rowCount, colCount + 1);
    }

    /** Deletes the given rows; a cell keeps the part of its span outside them. */
    public void deleteRows(Collection<Integer> rows) {
        int keep = rowCount;
        for (int r : new HashSet<>(rows)) {
            if (r >= 0 && r < rowCount) keep--;
        }
        if (keep <= 0) {
            return;
        }
        TL_iv.pageTableCell[][] g = new TL_iv.pageTableCell[keep][];
        for (int r = 0, k = 0; r < rowCount; r++) {
            if (!rows.contains(r)) g[k++] = grid[r].clone();
        }
        setGrid(g, keep, colCount);
    }

    /** Deletes the given columns; a cell keeps the part of its span outside them. */
    public void deleteColumns(Collection<Integer> cols) {
        int keep = colCount;
        for (int c : new HashSet<>(cols)) {
            if (c >= 0 && c < colCount) keep--;
        }
        if (keep <= 0) {
            return;
        }
        TL_iv.pageTableCell[][] g = new TL_iv.pageTableCell[rowCount][keep];
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0, k = 0; c < colCount; c++) {
                if (!cols.contains(c)) g[r][k++] = grid[r][c];
            }
        }
        setGrid(g, rowCount, keep);
    }

    /**
     * Merges the cells into the top-left one, which then covers their bounding box; the texts of
     * the others are joined to its text on new lines. False when they don't fill a rectangle.
     */
    public boolean merge(Set<TL_iv.pageTableCell> cells) {
        int minR = Integer.MAX_VALUE, minC = Integer.MAX_VALUE, maxR = -1, maxC = -1;
        for (TL_iv.pageTableCell cell : cells) {
            int r = anchorRowOf(cell), c = anchorColOf(cell);
            if (r < 0) return false;
            minR = Math.min(minR, r);
            minC = Math.min(minC, c);
            maxR = Math.max(maxR, r + spanRow(cell) - 1);
            maxC = Math.max(maxC, c + spanCol(cell) - 1);
        }
        if (cells.size() < 2 || maxR < 0) {
            return false;
        }
        HashSet<TL_iv.pageTableCell> box = new HashSet<>();
        for (int r = minR; r <= maxR; r++) {
            for (int c = minC; c <= maxC; c++) {
                box.add(grid[r][c]);
            }
        }
        if (!box.equals(new HashSet<>(cells))) {
            return false;
        }
        TL_iv.pageTableCell target = grid[minR][minC];
        StringBuilder text = new StringBuilder(readPlainText(target));
        for (TL_iv.pageTableCell cell : anchors) {
            if (cell != target && cells.contains(cell)) {
                String other = readPlainText(cell);
                if (!other.isEmpty()) {
                    if (text.length() > 0) text.append('\n');
                    text.append(other);
                }
            }
        }
        if (!text.toString().equals(readPlainText(target))) {
            applyPlainText(target, text.toString());
        }
        for (int r = minR; r <= maxR; r++) {
            for (int c = minC; c <= maxC; c++) {
                grid[r][c] = target;
            }
        }
        setGrid(grid, rowCount, colCount);
        return true;
    }

    /** Splits a spanning cell: it keeps its top-left slot, the others get empty cells. */
    public void unmerge(TL_iv.pageTableCell cell) {
        int r0 = anchorRowOf(cell), c0 = anchorColOf(cell);
        if (r0 < 0) {
            return;
        }
        for (int r = r0; r < rowCount; r++) {
            for (int c = c0; c < colCount; c++) {
                if (grid[r][c] == cell && (r != r0 || c != c0)) {
                    TL_iv.pageTableCell fresh = newCell();
                    fresh.header = cell.header;
                    grid[r][c] = fresh;
                }
            }
        }
        setGrid(grid, rowCount, colCount);
    }

    private void setGrid(TL_iv.pageTableCell[][] g, int rows, int cols) {
        // The block is rebuilt from the slots: anchors are the first slot of each cell.
        HashSet<TL_iv.pageTableCell> seen = new HashSet<>();
        block.rows.clear();
        for (int r = 0; r < rows; r++) {
            TL_iv.pageTableRow row = new TL_iv.pageTableRow();
            for (int c = 0; c < cols; c++) {
                TL_iv.pageTableCell cell = g[r][c];
                if (seen.add(cell)) {
                    int rs = 1, cs = 1;
                    while (r + rs < rows && g[r + rs][c] == cell) rs++;
                    while (c + cs < cols && g[r][c + cs] == cell) cs++;
                    cell.rowspan = rs > 1 ? rs : 0;
                    cell.colspan = cs > 1 ? cs : 0;
                    row.cells.add(cell);
                }
            }
            block.rows.add(row);
        }
        rebuild();
    }

    /** 0 left, 1 centre, 2 right. */
    public static int horizontalAlign(TL_iv.pageTableCell cell) {
        return cell.align_right ? 2 : cell.align_center ? 1 : 0;
    }

    /** 0 top, 1 middle, 2 bottom. */
    public static int verticalAlign(TL_iv.pageTableCell cell) {
        return cell.valign_bottom ? 2 : cell.valign_middle ? 1 : 0;
    }

    public static void setHorizontalAlign(TL_iv.pageTableCell cell, int align) {
        cell.align_center = align == 1;
        cell.align_right = align == 2;
    }

    public static void setVerticalAlign(TL_iv.pageTableCell cell, int align) {
        cell.valign_middle = align == 1;
        cell.valign_bottom = align == 2;
    }
}
