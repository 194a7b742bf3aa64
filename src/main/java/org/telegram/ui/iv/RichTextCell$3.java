/*
 * Handles the cell's second editor, whose edits are saved through persistAuthor and whose Enter
 * goes to onQuoteAuthorEnter. Backspace at its start hands focus back to the cell's main editText.
 * Paste and Tab fall back to RichEditTextListenerHelper, which returns false, and backspace on an
 * empty editor does nothing. Selection handling mirrors the main editor's listener but uses its
 * own guard flag.
 */
package org.telegram.ui.iv;

import android.text.Editable;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;

    class RichTextCell$3 implements RichEditText.Listener {
        final RichTextCell cell;

        RichTextCell$3(RichTextCell cell) {
            this.cell = cell;
        }

        @Override
        public boolean onBackspaceAtStart(RichEditText editText) {
            // Acts on cell.editText, not the editText argument: focus moves to the main editor
            // with the caret at its end, and returning true reports the key as handled.
            cell.editText.requestEditFocus();
            cell.editText.setSelection(cell.editText.length());
            return true;
        }

        @Override
        public void onEnterPressed(RichEditText editText) {
            if (cell.delegate != null && cell.currentRow != null)
                cell.delegate.onQuoteAuthorEnter(cell.currentRow);
        }

        @Override
        public void onLockedInsert(RichEditText editText, CharSequence imageTag) {
            if (cell.delegate != null) cell.delegate.onLockedInsert(imageTag);
        }

        @Override
        public boolean onPaste(RichEditText editText) {
            return RichEditTextListenerHelper.onPaste(this, editText);
        }

        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            if (cell.delegate != null) cell.delegate.onRequestWindowFocusable(editText, focusable);
        }

        @Override
        public boolean onSelectAll(RichEditText editText) {
            return cell.delegate != null && cell.currentRow != null && cell.delegate.onSelectAll(cell.currentRow);
        }

        @Override
        public void onSelectionChanged(RichEditText editText, int selStart, int selEnd) {
            // hijackingAuthorSelection is a separate flag from hijackingSelection, so the two
            // editors' re-entry guards do not interfere with each other.
            if (cell.hijackingAuthorSelection || selStart == selEnd || cell.delegate == null) return;
            TextSelectionHelper.ArticleTextSelectionHelper helper = cell.delegate.getSelectionHelper();
            if (helper == null) return;
            // Posted on this editor and rechecked when it runs, because the text or selection may
            // change in between.
            editText.post(() -> {
                if (editText.length() < selEnd || editText.getSelectionStart() == editText.getSelectionEnd()) return;
                if (helper.isInSelectionMode()) {
                    cell.hijackingAuthorSelection = true;
                    editText.setSelection(selEnd);
                    cell.hijackingAuthorSelection = false;
                } else if (helper.selectRangeOf(cell, 1, selStart, selEnd)) {
                    cell.hijackingAuthorSelection = true;
                    editText.setSelection(selEnd);
                    cell.hijackingAuthorSelection = false;
                }
            });
        }

        @Override
        public boolean onTab(RichEditText editText, boolean shiftTab) {
            return RichEditTextListenerHelper.onTab(this, editText, shiftTab);
        }

        @Override
        public void onBackspaceOnEmpty(RichEditText editText) {}

        @Override
        public void onTextChanged(RichEditText editText, Editable editable) {
            if (cell.currentRow == null) return;
            // The author is persisted before the delegate is notified of the change.
            cell.persistAuthor();
            if (cell.delegate != null) {
                cell.delegate.onTextChanged(cell.currentRow);
            }
            // Both quote kinds redraw; a blockquote also requests layout when
            // collapseButtonExtraHeightChanged reports a change.
            if (cell.currentRow.block instanceof TL_iv.pageBlockPullquote)
                cell.invalidate();
            else if (cell.currentRow.block instanceof TL_iv.pageBlockBlockquote) {
                cell.invalidate();
                if (cell.collapseButtonExtraHeightChanged()) cell.requestLayout();
            }
        }

        @Override
        public void onTextWillChange(RichEditText editText, int start, int count) {
            if (cell.delegate != null && cell.currentRow != null)
                cell.delegate.onTextWillChange(cell.currentRow, start, count);
        }
    }
