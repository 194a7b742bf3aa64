/*
 * Forwards editing events from a RichTextCell's main editor to the cell's delegate for its current
 * row, and turns typed text into commands and block transforms. On Enter it tries, in order, the
 * first slash-command match, a command id, an Enter-trigger transform, the pullquote case, and
 * finally a plain onEnter; the first hit ends the handler. Text changes first restyle the cell and
 * copy the text into the block, then notify the delegate and post any markdown command or
 * transform.
 */
package org.telegram.ui.iv;

import android.text.Editable;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;

    class RichTextCell$2 implements RichEditText.Listener {
        /**
         * The owning cell; its delegate, currentRow and hijackingSelection are read here and may
         * change before posted work runs.
         */
        final RichTextCell cell;

        RichTextCell$2(RichTextCell cell) {
            this.cell = cell;
        }

        @Override
        public boolean onBackspaceAtStart(RichEditText editText) {
            // Returns false without a delegate or row; otherwise the delegate's answer is
            // returned.
            return cell.delegate != null && cell.currentRow != null && cell.delegate.onBackspaceAtStart(cell.currentRow);
        }

        @Override
        public void onBackspaceOnEmpty(RichEditText editText) {
            if (cell.delegate != null && cell.currentRow != null)
                cell.delegate.onBackspace(cell.currentRow);
        }

        @Override
        public void onEnterPressed(RichEditText editText) {
            if (cell.delegate == null || cell.currentRow == null) return;
            String text = editText.getText().toString();
            // Clears any open slash suggestion with a null query before Enter is interpreted.
            cell.delegate.onSlashSuggest(cell, null);
            String query = RichTextCell.slashQuery(text);
            // A non-null slash query with any matching command selects the first match and ends
            // Enter handling.
            if (query != null) {
                ArrayList<RichCommand> commands = RichCommand.match(query);
                if (!commands.isEmpty()) {
                    cell.selectCommand(commands.get(0));
                    return;
                }
            }
            // Zero means the text names no command; any other id goes to the delegate.
            int commandId = RichTextCell.matchCommand(editText.getText().toString());
            if (commandId != 0) {
                cell.delegate.onCommand(cell.currentRow, commandId);
                return;
            }
            RichTextCell.Transform transform = RichTextCell.matchEnterTrigger(editText.getText().toString(), cell.currentRow);
            if (transform != null) {
                cell.delegate.onTransform(cell.currentRow, transform.block, transform.level, transform.num, transform.checkbox, transform.checked);
                return;
            }
            // A pullquote that has text calls ensureAuthorVisibleAndFocus instead of onEnter; an
            // empty pullquote falls through to onEnter.
            if (cell.currentRow.block instanceof TL_iv.pageBlockPullquote && cell.editText.length() > 0) {
                cell.ensureAuthorVisibleAndFocus();
            } else {
                cell.delegate.onEnter(cell.currentRow);
            }
        }

        @Override
        public void onLockedInsert(RichEditText editText, CharSequence imageTag) {
            if (cell.delegate != null)
                cell.delegate.onLockedInsert(imageTag);
        }

        @Override
        public boolean onPaste(RichEditText editText) {
            return cell.delegate != null && cell.currentRow != null && cell.delegate.onPaste(cell.currentRow, editText);
        }

        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            if (cell.delegate != null) {
                cell.delegate.onRequestWindowFocusable(editText, focusable);
            }
        }

        @Override
        public boolean onSelectAll(RichEditText editText) {
            return cell.delegate != null && cell.currentRow != null && cell.delegate.onSelectAll(cell.currentRow);
        }

        @Override
        public void onSelectionChanged(RichEditText editText, int selStart, int selEnd) {
            // setSelection below fires this callback again, and hijackingSelection makes that
            // nested call return at once; collapsed selections are ignored.
            if (cell.hijackingSelection || selStart == selEnd || cell.delegate == null)
                return;
            TextSelectionHelper.ArticleTextSelectionHelper helper = cell.delegate.getSelectionHelper();
            if (helper == null) return;
            // Posted, so the check repeats on the current state: if the text shrank below selEnd
            // or the selection collapsed meanwhile, nothing happens.
            cell.post(() -> {
                if (editText.length() < selEnd || editText.getSelectionStart() == editText.getSelectionEnd())
                    return;
                // While the helper is already selecting, the editor just collapses to selEnd.
                // Otherwise the range is offered to selectRangeOf, and only if it accepts, say 3
                // to 7, does the editor collapse to a caret at 7.
                if (helper.isInSelectionMode()) {
                    cell.hijackingSelection = true;
                    editText.setSelection(selEnd);
                    cell.hijackingSelection = false;
                } else if (helper.selectRangeOf(cell, selStart, selEnd)) {
                    cell.hijackingSelection = true;
                    editText.setSelection(selEnd);
                    cell.hijackingSelection = false;
                }
            });
        }

        @Override
        public boolean onTab(RichEditText editText, boolean shiftTab) {
            return cell.delegate != null && cell.currentRow != null && cell.delegate.onIndent(cell.currentRow, shiftTab);
        }

        @Override
        public void onTextChanged(RichEditText editText, Editable editable) {
            // Styling runs first, and applyStyledTextToBlock copies the editable into the block
            // before the delegate's onTextChanged, so the delegate sees the new content.
            if (cell.currentRow == null) return;
            cell.sizeHeaderEmojiToText(editable);
            cell.updateListNumberStyle();
            RichTextCell.applyStyledTextToBlock(cell.currentRow.block, editable);
            cell.scheduleHighlight();
            cell.updateAuthorVisibility();
            cell.resetCollapsedIfTooShort();
            cell.updateCollapsedDecoration();
            if (cell.delegate != null) {
                cell.delegate.onTextChanged(cell.currentRow);
            }
            if (cell.delegate != null) {
                // Sent on every change; a null result from slashQuery is passed through.
                cell.delegate.onSlashSuggest(cell, RichTextCell.slashQuery(editable.toString()));
            }
            // A markdown command takes precedence over a markdown transform. Either one is posted
            // rather than applied inside this callback, and row is captured first so the action
            // still targets this row if currentRow changes.
            int commandId = RichTextCell.matchMarkdownCommand(editable.toString(), cell.currentRow);
            if (commandId != 0 && cell.delegate != null) {
                BlockRow row = cell.currentRow;
                cell.post(() -> {
                    if (cell.delegate == null) return;
                    // The block's text is emptied before the delegate handles the command.
                    RichTextCell.applyTextToBlock(row.block, "");
                    cell.delegate.onCommand(row, commandId);
                });
            } else {
                RichTextCell.Transform transform = RichTextCell.matchMarkdownTrigger(editable.toString(), cell.currentRow);
                if (transform != null && cell.delegate != null) {
                    BlockRow row = cell.currentRow;
                    cell.post(() -> {
                        if (cell.delegate != null)
                            cell.delegate.onTransform(row, transform.block, transform.level, transform.num, transform.checkbox, transform.checked);
                    });
                }
            }
            // Cells showing a command background or holding a pullquote redraw after every change.
            if (cell.showCommandBackground || (cell.currentRow != null && cell.currentRow.block instanceof TL_iv.pageBlockPullquote)) {
                cell.invalidate();
            }
        }

        @Override
        public void onTextWillChange(RichEditText editText, int start, int count) {
            if (cell.delegate != null && cell.currentRow != null) {
                cell.delegate.onTextWillChange(cell.currentRow, start, count);
            }
        }
    }
