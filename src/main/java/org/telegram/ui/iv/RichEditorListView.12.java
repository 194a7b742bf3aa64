package org.telegram.ui.iv;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Editor list whose rows are BlockRow entries; keyboard moves, touches and copies can cross from
 * one cell into the next.
 */
public class RichEditorListView extends UniversalRecyclerView {

    private boolean cellSelectionDragActive;
    private TL_iv.pageTableCell cellSelectionDragAnchor;
    private TL_iv.pageTableCell cellSelectionDragEnd;
    private View pressTarget;

    final ArrayList<BlockRow> rows = new ArrayList<>();
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();
    final ArrayList<BlockRow> itemRows;
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    RichEditorHistory history;

    // the table whose cells the active cell-range belongs to
    RichTableCell activeCellSelectionTable;

    /**
     * Move the active selection's live end one step in {@code keyCode}'s direction,
     * crossing into an adjacent cell when the move runs off the end of the selection's
     * current cell. Returns false when the live end's cell is missing, has no layout
     * or is not a selectable cell.
     */
    private boolean tryExtendSelectionAcrossCells(int keyCode, boolean word) {
        // the live end is whichever endpoint is NOT the fixed anchor
        int ac = textSelectionHelper.getAnchorCell();
        int aChild = textSelectionHelper.getAnchorChildPosition();
        int aOff = textSelectionHelper.getAnchorOffset();
        int startCell = textSelectionHelper.getStartCell();
        int startChild = textSelectionHelper.getStartChildPosition();
        int startOff = textSelectionHelper.getStartOffset();
        int endCell = textSelectionHelper.getEndCell();
        int endChild = textSelectionHelper.getEndChildPosition();
        int endOff = textSelectionHelper.getEndOffset();
        int requiredCell;
        int requiredChild;
        int requiredOff;
        // The anchor matches the start endpoint only when cell, child position and offset all
        // match. Any other case treats the start endpoint as the live end, so a selection anchored
        // at its end moves its start.
        if (ac == startCell && aChild == startChild && aOff == startOff) {
            // anchor is at the start → the live end is the end endpoint
            requiredCell = endCell;
            requiredChild = endChild;
            requiredOff = endOff;
        } else {
            // anchor is at the end → the live end is the start endpoint
            requiredCell = startCell;
            requiredChild = startChild;
            requiredOff = startOff;
        }
        View cur = selectableAt(requiredCell);
        if (cur == null) return false;
        int newCell = requiredCell;
        int newChildPos = requiredChild;
        int newOffset = requiredOff;
        // child position an unchanged move is compared against
        int curChild = requiredChild;
        if (cur instanceof RichTableCell) {
            RichTableCell tc = (RichTableCell) cur;
            TableModel mm = tc.getModel();
            if (mm == null || mm.anchors().isEmpty()) return false;
            // Child position 0 is the title and 1..anchors().size() are the body texts, so three
            // anchors give total = 4 and valid child positions 0..3.
            int total = mm.anchors().size() + 1;
            // clamp the child pos into the anchor range
            int childPos = (requiredChild >= 0 && requiredChild < total) ? requiredChild : 0;
            curChild = childPos;
            TextView curTv = tc.editTextForChildPos(childPos);
            Layout cl = curTv != null ? curTv.getLayout() : null;
            if (cl == null) return false;
            CharSequence ct = cl.getText();
            int len = ct.length();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    int next = word ? wordRight(ct, requiredOff) : Math.min(len, requiredOff + 1);
                    // The move crosses into the next child only when the offset is already at the
                    // text end. A word jump that stops short of the end, or a step that lands on
                    // the end, stays inside this child.
                    if (next == requiredOff && requiredOff >= len) {
                        // The next body text is tried before the next row. At the last row with
                        // the last child the selection does not move.
                        if (childPos + 1 < total) { newChildPos = childPos + 1; newOffset = 0; }
                        else if (requiredCell + 1 < rows.size()) { newCell = requiredCell + 1; newChildPos = 0; newOffset = 0; }
                    } else newOffset = next;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    int next = word ? wordLeft(ct, requiredOff) : Math.max(0, requiredOff - 1);
                    if (next == requiredOff && requiredOff <= 0) {
                        if (childPos - 1 >= 0) {
                            newChildPos = childPos - 1;
                            TextView pv = tc.editTextForChildPos(newChildPos);
                            Layout pl = pv != null ? pv.getLayout() : null;
                            // Entering the previous child lands at its end. A child without a
                            // layout gives offset 0.
                            newOffset = pl != null ? pl.getText().length() : 0;
                        } else if (requiredCell - 1 >= 0) {
                            newCell = requiredCell - 1; newChildPos = 0; newOffset = prevTextOffset(newCell);
                        }
                    } else newOffset = next;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    int line = cl.getLineForOffset(requiredOff) + 1;
                    // Keeps the same horizontal position on the line below, as a caret would.
                    if (line < cl.getLineCount()) newOffset = cl.getOffsetForHorizontal(line, cl.getPrimaryHorizontal(requiredOff));
                    else if (childPos == 0) {
                        // from the title, step into the first body text if there is one
                        if (total > 1) { newChildPos = 1; newOffset = 0; }
                        else if (requiredCell + 1 < rows.size()) { newCell = requiredCell + 1; newChildPos = 0; newOffset = 0; }
                        else newOffset = len;
                    } else {
                        // childPos - 1 converts the child position back to an anchor index. The
                        // result is converted forward again with + 1.
                        int anchorIdx = findTableAnchorBelow(mm, childPos - 1);
                        if (anchorIdx >= 0) { newChildPos = anchorIdx + 1; newOffset = 0; }
                        else if (requiredCell + 1 < rows.size()) { newCell = requiredCell + 1; newChildPos = 0; newOffset = 0; }
                        else newOffset = len;
                    }
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    int line = cl.getLineForOffset(requiredOff) - 1;
                    if (line >= 0) newOffset = cl.getOffsetForHorizontal(line, cl.getPrimaryHorizontal(requiredOff));
                    else if (childPos == 0) {
                        if (requiredCell - 1 >= 0) { newCell = requiredCell - 1; newChildPos = 0; newOffset = prevTextOffset(newCell); }
                        else newOffset = 0;
                    } else {
                        // The same child/anchor index shift as the downward case, searching
                        // upward.
                        int anchorIdx = findTableAnchorAbove(mm, childPos - 1);
                        if (anchorIdx >= 0) {
                            newChildPos = anchorIdx + 1;
                            TextView pv = tc.editTextForChildPos(newChildPos);
                            Layout pl = pv != null ? pv.getLayout() : null;
                            newOffset = pl != null ? pl.getText().length() : 0;
                        } else {
                            // no body text above: move into the title
                            newChildPos = 0;
                            // Uses the title edit text length rather than a layout, so this step
                            // works even when the title has no layout yet.
                            newOffset = tc.getTitleEditText().length();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        } else if (cur instanceof RichTextCell) {
            TextView tv = ((RichTextCell) cur).getEditText();
            Layout layout = tv.getLayout();
            if (layout == null) return false;
            CharSequence text = layout.getText();
            int len = text.length();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    int next = word ? wordRight(text, requiredOff) : Math.min(len, requiredOff + 1);
                    // Same rule as in the table cell: cross to the next row only from the text
                    // end. The child position is left as it was.
                    if (next == requiredOff && requiredOff >= len) {
                        if (requiredCell + 1 < rows.size()) { newCell = requiredCell + 1; newOffset = 0; }
                    } else newOffset = next;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    int next = word ? wordLeft(text, requiredOff) : Math.max(0, requiredOff - 1);
                    if (next == requiredOff && requiredOff <= 0) {
                        if (requiredCell - 1 >= 0) { newCell = requiredCell - 1; newOffset = prevTextOffset(newCell); }
                    } else newOffset = next;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    int line = layout.getLineForOffset(requiredOff) + 1;
                    if (line < layout.getLineCount()) newOffset = layout.getOffsetForHorizontal(line, layout.getPrimaryHorizontal(requiredOff));
                    else if (requiredCell + 1 < rows.size()) { newCell = requiredCell + 1; newOffset = 0; }
                    else newOffset = len;
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_UP: {
                    int line = layout.getLineForOffset(requiredOff) - 1;
                    if (line >= 0) newOffset = layout.getOffsetForHorizontal(line, layout.getPrimaryHorizontal(requiredOff));
                    else if (requiredCell - 1 >= 0) { newCell = requiredCell - 1; newOffset = prevTextOffset(newCell); }
                    else newOffset = 0;
                    break;
                }
                default:
                    break;
            }
        } else if (cur instanceof RichDividerCell || cur instanceof RichMediaCell
                || cur instanceof RichAudioCell || cur instanceof RichMapCell
                || cur instanceof RichMathCell) {
            // These cells have no text to walk through, so any arrow jumps straight to the
            // neighbouring row. Going back lands at the end of that row's text.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (requiredCell + 1 < rows.size()) {
                        newCell = requiredCell + 1;
                        newOffset = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (requiredCell - 1 >= 0) {
                        newCell = requiredCell - 1;
                        newOffset = prevTextOffset(newCell);
                    }
                    break;
                default:
                    break;
            }
        } else return false;
        // Nothing moved, for example at the very first or last position. The key still counts as
        // handled so it is not passed on.
        if (newCell == requiredCell && newChildPos == curChild && newOffset == requiredOff)
            return true;
        // Scrolling first lets the target row be laid out. Without it, selectableAt may return
        // null for an off-screen row.
        if (newCell != requiredCell) scrollToPosition(newCell);
        View newV = selectableAt(newCell);
        if (!(newV instanceof TextSelectionHelper.ArticleSelectableView)) {
            // target not laid out yet: extend once it is
            int nc = newCell, nch = newChildPos, no = newOffset;
            // The captured copies keep the computed target for when the post runs. If the row
            // still is not a selectable view then, the extension is silently dropped.
            post(() -> {
                View v = selectableAt(nc);
                if (v instanceof TextSelectionHelper.ArticleSelectableView)
                    textSelectionHelper.extendSelectionTo((TextSelectionHelper.ArticleSelectableView) v, nch, no);
            });
            return true;
        }
        return textSelectionHelper.extendSelectionTo(
                (TextSelectionHelper.ArticleSelectableView) newV, newChildPos, newOffset);
    }

    /**
     * Move the caret off the current focused row across cell boundaries (plain,
     * non-selecting); false when the caret is not on the edge line or there is
     * nothing to move to in that direction.
     */
    private boolean tryPlainArrowAcrossCells(int keyCode) {
        // Any key other than DPAD_DOWN is treated as moving up.
        boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_DOWN;

        RichTableCell table = focusedTitleTable();
        if (table != null) {
            int r = rows.indexOf(table.getRow());
            if (r < 0) return false;
            if (forward) {
                // Moving down from a focused table title enters the table's first cell when there
                // is one.
                if (table.focusFirstCell()) return true;
                // no cell to enter: next nav row below (creating a paragraph if none)
                int step = findNextNavigableRow(r + 1, 1);
                // There is no navigable row below, so a fresh empty paragraph is appended.
                // Focusing waits for a post so the adapter can create its view first.
                if (step < 0) {
                    BlockRow nr = new BlockRow(new TL_iv.pageBlockParagraph());
                    rows.add(nr);
                    adapter.update(false);
                    post(() -> focusRow(nr));
                } else {
                    BlockRow nr = rows.get(step);
                    post(() -> focusNavRow(nr, false));
                }
                return true;
            }
            int prev = findNextNavigableRow(r - 1, -1);
            if (prev < 0) return false;
            BlockRow pr = rows.get(prev);
            post(() -> focusNavRow(pr, true));
            return true;
        }
        // a focused quote author line: leave it only from its top/bottom line
        RichQuoteAuthorCell author = findFocusedAuthorCell();
        if (author != null) {
            // Author rows are looked up in itemRows, not rows, so they are indexed against a
            // different list.
            int ai = itemRows.indexOf(author.getRow());
            if (ai < 0) return false;
            Layout l = author.authorEditText.getLayout();
            // Without a layout, line 0 is assumed and the other layout checks below are skipped,
            // so the move is allowed in both directions.
            int line = l != null ? l.getLineForOffset(author.authorEditText.getSelectionEnd()) : 0;
            if (forward) {
                // Not on the bottom line yet: returning false lets the edit text move the caret
                // within its own lines.
                if (l != null && line < l.getLineCount() - 1) return false;
                // next item row, else a new paragraph
                BlockRow nx = nextNavItemRow(ai + 1, 1);
                if (nx == null) {
                    BlockRow nr = new BlockRow(new TL_iv.pageBlockParagraph());
                    rows.add(nr);
                    adapter.update(false);
                    post(() -> focusRow(nr));
                } else {
                    post(() -> focusItemRow(nx, false));
                }
                return true;
            }
            if (l != null && line > 0) return false;
            BlockRow prev = nextNavItemRow(ai - 1, -1);
            if (prev == null) return false;
            post(() -> focusItemRow(prev, true));
            return true;
        }

        BlockRow cur = findFocusedNavRow();
        if (cur == null) return false;
        int r = rows.indexOf(cur);
        if (r < 0) return false;
        View v = findViewByItemObject(cur);
        // a visible author line of a text cell: step between body and author at the edge lines
        if (v instanceof RichTextCell) {
            RichTextCell tc = (RichTextCell) v;
            // With a visible author line, moving down from the body's last line enters the author
            // first. Moving up from the author's first line returns to the body. Neither case
            // leaves the row.
            if (tc.isAuthorVisible()) {
                if (forward && !tc.isAuthorFocused()) {
                    Layout bl = tc.getEditText().getLayout();
                    // A body with no layout is treated as being on its last line.
                    if (bl == null || bl.getLineForOffset(tc.getEditText().getSelectionEnd())
                            >= bl.getLineCount() - 1) {
                        tc.focusAuthorFromBody();
                        return true;
                    }
                } else if (!forward && tc.isAuthorFocused()) {
                    Layout al = tc.getAuthorEditText().getLayout();
                    if (al == null || al.getLineForOffset(tc.getAuthorEditText().getSelectionEnd()) <= 0) {
                        tc.focusBodyFromAuthor();
                        return true;
                    }
                }
            }
        }
        RichEditText et = focusedNavEditText(v);
        if (et == null) return false;
        Layout l = et.getLayout();
        if (l == null) return false;
        int line = l.getLineForOffset(et.getSelectionEnd());
        if (forward) {
            // Only the bottom line leaves the row. Other lines return false so normal caret
            // movement applies.
            if (line < l.getLineCount() - 1) return false;
            // into an adjacent author row first, else the next nav row
            BlockRow ad = adjacentAuthorRow(cur, 1);
            if (ad != null) {
                post(() -> focusItemRow(ad, true));
                return true;
            }
            int step = findNextNavigableRow(r + 1, 1);
            if (step < 0) {
                BlockRow nr = new BlockRow(new TL_iv.pageBlockParagraph());
                rows.add(nr);
                adapter.update(false);
                post(() -> focusRow(nr));
            } else {
                BlockRow nr = rows.get(step);
                post(() -> focusNavRow(nr, false));
            }
            return true;
        }
        // Only the top line leaves the row when moving up. Unlike moving down, no paragraph is
        // created when there is nothing above.
        if (line > 0) return false;
        BlockRow ad = adjacentAuthorRow(cur, -1);
        if (ad != null) {
            post(() -> focusItemRow(ad, true));
            return true;
        }
        int prev = findNextNavigableRow(r - 1, -1);
        if (prev < 0) return false;
        BlockRow pr = rows.get(prev);
        post(() -> focusNavRow(pr, true));
        return true;
    }

    /** start a text selection if {@code pressTarget} is a selectable cell with the touch
     * on its text; else false */
    private boolean tryStartTextSelection(View pressTarget, float rawX, float rawY) {
        // Never restarts while a selection is already active, so an existing selection is not
        // replaced by a new press.
        if (pressTarget == null || textSelectionHelper.isInSelectionMode()) return false;
        // Converts raw coordinates into the pressed cell's local coordinates by subtracting both
        // the child's offset and this list's offset.
        int x = (int) (rawX - pressTarget.getLeft() - getLeft());
        int y = (int) (rawY - pressTarget.getTop() - getTop());
        if (pressTarget instanceof RichTextCell) {
            RichTextCell tc = (RichTextCell) pressTarget;
            if (tc.isPressOnText(x, y)) {
                textSelectionHelper.setMaybeView(x, y, tc);
                textSelectionHelper.trySelect(tc);
                return true;
            }
        } else if (pressTarget instanceof RichTableCell) {
            RichTableCell tc = (RichTableCell) pressTarget;
            // A table accepts presses on either its body text or its title.
            if (tc.isPressOnText(x, y) || tc.isPressOnTitle(x, y)) {
                textSelectionHelper.setMaybeView(x, y, tc);
                textSelectionHelper.trySelect(tc);
                return true;
            }
        } else if (pressTarget instanceof RichCaptionHost) {
            if (((RichCaptionHost) pressTarget).isPressOnCaption(x, y)) {
                textSelectionHelper.setMaybeView(x, y, pressTarget);
                textSelectionHelper.trySelect(pressTarget);
                return true;
            }
        } else if (pressTarget instanceof RichDetailsCell) {
            RichDetailsCell dc = (RichDetailsCell) pressTarget;
            if (dc.isPressOnText(x, y)) {
                textSelectionHelper.setMaybeView(x, y, dc);
                textSelectionHelper.trySelect(dc);
                return true;
            }
        } else if (pressTarget instanceof RichMathCell) {
            if (((RichMathCell) pressTarget).isPressOnMath(x, y)) {
                textSelectionHelper.setMaybeView(x, y, pressTarget);
                textSelectionHelper.trySelect(pressTarget);
                return true;
            }
        }
        return false;
    }

    /** The row a turn-into applies to: the focused row, else the selection's cell when
     * the selection starts and ends in the same cell. */
    private BlockRow turnIntoTarget() {
        BlockRow row = findFocusedRow();
        if (row == null && textSelectionHelper != null && textSelectionHelper.isInSelectionMode()) {
            int start = textSelectionHelper.getStartCell();
            // A selection spanning several cells gives no target, and null is returned.
            if (start == textSelectionHelper.getEndCell()) row = rowForCell(start);
        }
        return row;
    }

    /**
     * Live-extend the active cell-range to the rectangle spanned by the drag anchor
     * and the cell currently under the finger. Only meaningful while a cell-selection
     * drag is active on the pressed table.
     */
    private void updateCellSelectionDrag(float rawX, float rawY) {
        RichTableCell active = activeCellSelectionTable;
        // Presses on another view, or on a different table than the active one, are ignored.
        if (!cellSelectionDragActive || active == null || pressTarget != active) return;
        TL_iv.pageTableCell cell = active.findCellAt((int) (rawX - active.getLeft() - getLeft()), (int) (rawY - active.getTop() - getTop()));
        // The rectangle is only reselected when the finger enters a new cell. Gaps between cells,
        // which give null, keep the last rectangle.
        if (cell == null || cell == cellSelectionDragEnd) return; // unchanged cell → nothing to do
        cellSelectionDragEnd = cell;
        active.selectCellRectangle(cellSelectionDragAnchor, cell);
    }

    /** Set the language of the preformatted {@code row} and refresh its cell; no-op off a
     * preformatted row or for an unchanged language. The change is recorded in history. */
    private void updateLanguageOf(BlockRow row, String language) {
        if (row == null || !(row.block instanceof TL_iv.pageBlockPreformatted)) return;
        TL_iv.pageBlockPreformatted pre = (TL_iv.pageBlockPreformatted) row.block;
        if (TextUtils.equals(pre.language, language)) return;
        // Flushing before the change and recording after it gives the language change its own
        // history step, separate from earlier pending edits.
        if (history != null) history.flush();
        pre.language = language;
        RichTextCell tc = cellAt(rows.indexOf(row));
        if (tc != null) tc.updateLanguage();
        if (history != null) history.record();
    }

    /** Last child of a table cell that has text, with its length; null when all are empty. */
    private int[] wholeTableEnd(RichTableCell tc) {
        // Scans from the last child backwards. For example, children of length 5, 0, 0 give {0,
        // 5}.
        for (int cp = tc.childCount() - 1; cp >= 0; cp--) {
            int n = tc.childTextLength(cp);
            if (n > 0) return new int[]{cp, n};
        }
        return null;
    }

    /**
     * Would injecting these quote ids change this text cell's bar set? Checks the
     * row's quote ids past the prefix shared with {@code idsForCell}.
     */
    private boolean willInjectAuthors(BlockRow b, ArrayList<Long> idsForCell, Map<Long, Integer> qIds) {
        int e = b.quoteIds.size(), c = 0;
        while (c < e && c < idsForCell.size() && b.quoteIds.get(c).equals(idsForCell.get(c))) c++;
        for (int t = e - 1; t >= c; t--) {
            long id = b.quoteIds.get(t);
            Integer qq = qIds.get(id);
            // An id counts only when qIds knows it and one of three holds: its count is at least
            // 2, it is not the first id, or it already has an author.
            if (qq == null || (!(qq >= 2 || t > 0 || quoteAuthors.containsKey(id)))) continue;
            return true;
        }
        return false;
    }

    /** Word boundary before {@code offset}, or 0 when there is none. */
    private static int wordLeft(CharSequence text, int offset) {
        BreakIterator it = BreakIterator.getWordInstance();
        it.setText(text.toString());
        // The offset is clamped into 0..length because preceding rejects out-of-range offsets.
        int b = it.preceding(Math.max(0, Math.min(offset, text.length())));
        return b == BreakIterator.DONE ? 0 : b;
    }

    /** Word boundary after {@code offset} (symmetric to {@link #wordLeft}), or the text
     * length when there is none. */
    private static int wordRight(CharSequence text, int offset) {
        BreakIterator it = BreakIterator.getWordInstance();
        it.setText(text.toString());
        // Only the upper bound is clamped here. Callers pass offsets that are not negative.
        int b = it.following(Math.min(offset, text.length()));
        return b == BreakIterator.DONE ? text.length() : b;
    }

    /** Put {@code text} on the system clipboard together with its HTML form; without
     * HTML it is copied as plain text. */
    private void writeSelectionToClipboard(CharSequence text) {
        String html = buildSelectionHtml();
        try {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label is a fixed string. The HTML form is offered only when buildSelectionHtml
            // returns non-null.
            if (cm != null) cm.setPrimaryClip(html != null
                    ? ClipData.newHtmlText("label", text, html)
                    : ClipData.newPlainText("label", text));
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

}
