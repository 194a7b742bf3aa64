package org.telegram.ui.iv;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Inline-editable article body built on {@link UniversalRecyclerView}.
 * <p>
 * Maintains two parallel lists:
 * <ul>
 *   <li>{@link #rows} — semantic, one entry per logical block, including
 *       the details fence rows.</li>
 *   <li>{@link #itemRows} — render-time, one entry per adapter item.</li>
 * </ul>
 */
public class RichEditorListView extends UniversalRecyclerView {

	final ArrayList<BlockRow> rows = new ArrayList<>();
	final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

	final ArrayList<BlockRow> itemRows;

	Delegate delegate;

	TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;

	RichEditorHistory history;

	private boolean suppressSpansChanged;

	/**
	 * Internal handler for cell spans-changed events.
	 * <ul>
	 *   <li>{@link #suppressSpansChanged} makes the call a no-op.</li>
	 *   <li>{@link RichEditorHistory#record} checkpoints the current rows
	 *       state.</li>
	 *   <li>{@link Delegate#onSelectionChanged} fires synchronously.</li>
	 *   <li>{@link #refreshSelectionHighlight}{@code ()} refreshes the
	 *       selection highlight.</li>
	 * </ul>
	 */
	private void onCellSpansChanged() {
		if (suppressSpansChanged) return;
		if (history != null) history.record();
		delegate.onSelectionChanged();
		refreshSelectionHighlight();
	}

	/**
	 * Per-cell {@code onEnterPressed} handler. ENTER inside a cell:
	 * <ol>
	 *   <li>Empty row with non-empty {@link BlockRow#quoteIds} → pop the last
	 *       quote, record and return.</li>
	 *   <li>Empty row with {@link BlockRow#level} {@code > 0} →
	 *       {@link #cascadeOutdent}, record, return.</li>
	 *   <li>Otherwise: split the cell's text at the cursor, apply the head
	 *       to the current row's block, insert a fresh paragraph row with
	 *       the tail, preserving {@link BlockRow#quoteIds}, renumber,
	 *       update the adapter and record.</li>
	 * </ol>
	 */
	private void onCellEnter(BlockRow row) {
		int idx = rows.indexOf(row);
		if (idx < 0) return;
		// Pending typing is flushed first so the text before ENTER becomes its own undo step,
		// separate from the split.
		if (history != null) history.flush();

		View v = findViewByItemObject(row);
		CharSequence text;
		int cursor;
		boolean cellHasCaret = v instanceof RichTextCell;
		if (cellHasCaret) {
			RichEditText et = ((RichTextCell) v).getEditText();
			text = et.getText();
			cursor = et.getSelectionEnd();
		} else {
			// No bound cell: read the block's text and split at its end.
			text = RichTextCell.readStyledText(row.block);
			cursor = text.length();
		}
		// A caret outside the text (for example -1 when the edit text has no selection) falls back
		// to splitting at the end.
		if (cursor < 0 || cursor > text.length()) cursor = text.length();

		// Empty row inside a quote: pop one quote level instead of splitting.
		if (text.length() == 0 && !row.quoteIds.isEmpty()) {
			row.quoteIds.remove(row.quoteIds.size() - 1);
			// Popping a quote level can change list runs, so numbering is recomputed before the
			// adapter sees the new rows.
			renumberAllRuns();
			adapter.update(false);
			if (history != null) history.record();
			// Focus is restored after the adapter update has rebound the cells, so it is posted
			// rather than run inline.
			post(() -> focusRow(row));
			return;
		}

		// Empty row at level > 0 → cascade-outdent instead of splitting.
		if (text.length() == 0 && row.level > 0) {
			cascadeOutdent(idx);
			renumberAllRuns();
			adapter.update(false);
			if (history != null) history.record();
			post(() -> focusRow(row));
			return;
		}

		CharSequence head = text.subSequence(0, cursor);
		CharSequence tail = text.subSequence(cursor, text.length());

		boolean rowBlockReplaced = false;
		// A blockquote block becomes a paragraph inside a new quote: mint a
		// new quoteId carrying the original caption as the quote author.
		if (row.block instanceof TL_iv.pageBlockBlockquote) {
			long newQid = RichContainer.newId();
			TL_iv.RichText innerCap = ((TL_iv.pageBlockBlockquote) row.block).caption;
			if (innerCap != null && !(innerCap instanceof TL_iv.textEmpty)) {
				quoteAuthors.put(newQid, innerCap);
			}
			row.quoteIds.add(newQid);
			TL_iv.PageBlock fresh = new TL_iv.pageBlockParagraph();
			row.block = fresh;
			rowBlockReplaced = true;
		}

		RichTextCell.applyStyledTextToBlock(row.block, head);

		// The new row continues the numbering of the current one.
		TL_iv.PageBlock newBlock = new TL_iv.pageBlockParagraph();
		RichTextCell.applyStyledTextToBlock(newBlock, tail);
		// Numbered rows continue the run: a row numbered 3 gives the new row 4; unnumbered rows
		// (num 0) stay at 0.
		int newNum = row.num > 0 ? row.num + 1 : row.num;
		BlockRow newRow = new BlockRow(newBlock, row.level, newNum);
		// The tail row inherits the checkbox flag but not the checked state, so a split item
		// starts unchecked.
		newRow.checkbox = row.checkbox;
		// The new row copies the quote stack, including any quoteId just pushed for a replaced
		// blockquote.
		newRow.quoteIds.addAll(row.quoteIds);
		rows.add(idx + 1, newRow);

		// Renumbering runs before either adapter path so the item list built from rows already has
		// final numbers.
		renumberAllRuns();

		// A replaced blockquote changes the layout too much for a partial
		// update, so use the full adapter update.
		if (rowBlockReplaced) {
			adapter.update(false);
			if (history != null) history.record();
			post(() -> focusRow(newRow));
			return;
		}

		// Fast path: apply the cell mutation directly and notify only the
		// inserted item instead of rebinding the whole list.
		if (cellHasCaret) {
			RichEditText curEt = ((RichTextCell) v).getEditText();
			// The bound cell still shows the full text; removing the tail from the caret onward
			// makes it match the head already written to the block, without firing a spans-changed
			// record.
			curEt.deleteToEndSilently(cursor);
		}
		// Rebuilds itemRows without notifying, so the inserted item index can be looked up and
		// notified on its own.
		adapter.updateWithoutNotify();
		refreshVisibleListPaddingAround(idx + 1);
		// If the new row has no render item (for example inside a collapsed container) a targeted
		// notify is impossible, so everything is rebound.
		int newRowItemIndex = itemRows.indexOf(newRow);
		if (newRowItemIndex < 0) {
			adapter.notifyDataSetChanged();
		} else {
			final RecyclerView.ItemAnimator oldAnimator = getItemAnimator();
			// The animator is removed so the insertion does not animate against the caret cell; it
			// is put back on the next frame.
			setItemAnimator(null);
			adapter.notifyItemInserted(newRowItemIndex);
			// Only numbered runs need the rows below rebound, because their displayed numbers
			// shifted by one.
			if (row.num > 0 && newRowItemIndex + 1 < itemRows.size()) {
				adapter.notifyItemRangeChanged(newRowItemIndex + 1, itemRows.size() - newRowItemIndex - 1);
			}
			post(() -> setItemAnimator(oldAnimator));
		}
		if (history != null) history.record();

		// The new cell is bound only after layout, so focus and caret 0 are applied in a posted
		// callback.
		post(() -> {
			View bound = findViewByItemObject(newRow);
			if (bound instanceof RichTextCell) {
				RichTextCell c = (RichTextCell) bound;
				c.requestEditFocus();
				c.getEditText().setSelection(0);
			}
		});
	}

	/**
	 * Per-cell {@code onBackspaceAtStart} handler. Behaviour:
	 * <ul>
	 *   <li>Block-type demotion → turn into {@code pageBlockParagraph},
	 *       return {@code true}.</li>
	 *   <li>{@code level > 0} → {@link #cascadeOutdent}, return {@code true}.</li>
	 *   <li>Row inside a quote at the first or a non-last position of its
	 *       innermost quote (with {@code cellToTheLeftExists}) → remove the
	 *       last quoteId, return {@code true}.</li>
	 *   <li>No previous row → return {@code false}.</li>
	 *   <li>Non-text block above → remove that block, return {@code true}.</li>
	 *   <li>Details boundary above → remove the current row when
	 *       {@code cellToTheLeftExists}, return {@code true}.</li>
	 *   <li>Otherwise: append the current row's text to the previous row,
	 *       remove this row, renumber, update, record. Returns {@code true}.</li>
	 * </ul>
	 */
	private boolean onCellBackspaceAtStart(BlockRow row, boolean cellToTheLeftExists) {
		int idx = rows.indexOf(row);
		if (idx < 0) return false;

		// Demotion first.
		if (demotesToParagraph(row.block)) {
			// Demotion takes priority over outdent and merge: a special block first becomes a
			// plain paragraph, keeping the row.
			turnInto(row, new TL_iv.pageBlockParagraph(), 0, 0, false, false);
			return true;
		}

		// Cascade-outdent.
		if (row.level > 0) {
			if (history != null) history.flush();
			// The caret is captured before outdenting so an in-place update can put it back at the
			// same offset.
			int cursor = captureCaret(row);
			cascadeOutdent(idx);
			renumberAllRuns();
			// With a focused edit the cells are updated in place to keep the keyboard up;
			// otherwise a full update and a posted refocus are used.
			if (hasFocusedEdit()) {
				applyInPlaceUpdateKeepingFocus();
				if (history != null) history.record();
				restoreCaret(row, cursor);
			} else {
				adapter.update(false);
				if (history != null) history.record();
				post(() -> focusRow(row));
			}
			return true;
		}

		// Row that still owns a quoteId: pop the last quote.
		if (!row.quoteIds.isEmpty() && cellToTheLeftExists
				&& (isFirstOfInnermostQuote(idx) || !isLastOfInnermostQuote(idx))) {
			if (history != null) history.flush();
			row.quoteIds.remove(row.quoteIds.size() - 1);
			// Removing a quoteId may leave a quote with a single row, which is collapsed before
			// renumbering.
			collapseSingleBlockQuotes();
			renumberAllRuns();
			adapter.update(false);
			if (history != null) history.record();
			post(() -> focusRow(row));
			return true;
		}

		// No previous row at all?
		if (idx <= 0) return false;
		BlockRow prev = rows.get(idx - 1);

		// Details boundary above.
		if (isDetailsHeader(prev) || prev.detailsEnd) {
			// With nothing to the left of the caret the key is consumed but does nothing, so no
			// text leaks across the boundary.
			if (!cellToTheLeftExists) return true;
			// Do NOT merge content across the details boundary. Instead, remove
			// the current row and focus the end of the previous one. When the
			// previous row is the details title and this is the only body row,
			// the removal is refused.
			if (isDetailsHeader(prev)) {
				int nextIdx = idx + 1;
				// The only body row of a details block is never removed, so the block always keeps
				// at least one body row.
				if (nextIdx >= rows.size() || rows.get(nextIdx).detailsEnd) {
					return true;
				}
			}
			if (history != null) history.flush();
			rows.remove(idx);
			renumberAllRuns();
			adapter.update(false);
			if (history != null) history.record();
			// After removal the caret goes to the end of the previous row, as if the empty line
			// was deleted.
			post(() -> focusRowAtEnd(prev));
			return true;
		}

		// Non-text block above (image / hr / table): remove it instead of
		// merging, keeping focus on the current row.
		if (isNonText(prev.block)) {
			if (history != null) history.flush();
			// The non-text block is removed and the current row keeps its text and focus.
			rows.remove(idx - 1);
			renumberAllRuns();
			adapter.update(false);
			if (history != null) history.record();
			post(() -> focusRow(row));
			return true;
		}

		// Merge into the previous text row.
		if (history != null) history.flush();
		View prevView = findViewByItemObject(prev);
		// The merge fast path needs both the previous cell on screen and the current row's render
		// index.
		int idx2 = itemRows.indexOf(row);
		if (prevView instanceof RichTextCell && idx2 >= 0) {
			RichTextCell prevCell = (RichTextCell) prevView;
			RichEditText prevEt = prevCell.getEditText();
			int mergeStart = prevEt.length();
			// Text is appended silently, then written back to the previous block, so the model
			// holds the merged text before the row is removed.
			prevEt.appendSilently(RichTextCell.readStyledText(row.block));
			RichTextCell.applyStyledTextToBlock(prev.block, prevEt.getText());
			// The current cell's text now lives in the previous row; clear it.
			View curView = findViewByItemObject(row);
			if (curView instanceof RichTextCell) {
				RichEditText curEt = ((RichTextCell) curView).getEditText();
				// The current cell is cleared silently so the removal animation does not show
				// duplicated text.
				curEt.deleteToEndSilently(0);
			}
			prevCell.requestEditFocus();
			// The caret sits at the join point, clamped to the merged length.
			prevEt.setSelection(Math.max(0, Math.min(mergeStart, prevEt.length())));
			rows.remove(idx);
			// Merging can leave a quote with one row; a collapse changes the structure, so the
			// fast path is skipped.
			boolean collapsedQuote = collapseSingleBlockQuotes();
			renumberAllRuns();
			// A collapsed quote changes the structure, so use the full update.
			if (collapsedQuote) {
				adapter.update(false);
				if (history != null) history.record();
				final int caretAfterMerge = Math.max(0, mergeStart);
				post(() -> {
					View bound = findViewByItemObject(prev);
					if (bound instanceof RichTextCell) {
						RichTextCell c = (RichTextCell) bound;
						c.requestEditFocus();
						c.getEditText().setSelection(Math.max(0, Math.min(caretAfterMerge, c.getEditText().length())));
					}
				});
				return true;
			}
			// Same fast path as onCellEnter.
			adapter.updateWithoutNotify();
			refreshVisibleListPaddingAround(idx);
			final RecyclerView.ItemAnimator oldAnimator = getItemAnimator();
			setItemAnimator(null);
			// idx2 was read before the row was removed, so it still names the removed item.
			adapter.notifyItemRemoved(idx2);
			// If either row was numbered, every later item is rebound because the numbers below
			// shifted.
			if ((prev.num > 0 || row.num > 0) && idx2 < itemRows.size()) {
				adapter.notifyItemRangeChanged(idx2, itemRows.size() - idx2);
			}
			post(() -> setItemAnimator(oldAnimator));
			if (history != null) history.record();
			return true;
		} else {
			// Fall back to model-only merge (no visible row).
			SpannableStringBuilder merged = new SpannableStringBuilder(RichTextCell.readStyledText(prev.block));
			// The join offset in the model-only path, for example 5 when the previous text is
			// "Hello"; it is used for the caret once the cell is bound.
			int mergeStart = merged.length();
			merged.append(RichTextCell.readStyledText(row.block));
			RichTextCell.applyStyledTextToBlock(prev.block, merged);
			rows.remove(idx);
			collapseSingleBlockQuotes();
			renumberAllRuns();
			adapter.update(false);
			if (history != null) history.record();
			final int caretAfterMerge = mergeStart;
			post(() -> {
				View bound = findViewByItemObject(prev);
				if (bound instanceof RichTextCell) {
					RichTextCell c = (RichTextCell) bound;
					c.requestEditFocus();
					int caret = c.getEditText().length();
					c.getEditText().setSelection(Math.max(0, Math.min(caretAfterMerge, caret)));
				}
			});
			return true;
		}
	}

	/**
	 * Per-cell {@code onPaste} handler for clipboard HTML ({@code text/html}).
	 * <ol>
	 *   <li>Clipboard empty / no HTML → return {@code false} so the cell's
	 *       default paste runs.</li>
	 *   <li>HTML empty / parse failure / empty result → return {@code false}.</li>
	 *   <li>Single plain paragraph → return {@code false}.</li>
	 *   <li>Otherwise → {@link #spliceBlocksInto} at the selection; on success
	 *       the parsed quote authors are added to {@link #quoteAuthors}.</li>
	 * </ol>
	 */
	private boolean onCellPaste(BlockRow row, RichEditText et) {
		if (row == null || et == null) return false;
		ClipboardManager cm = (ClipboardManager) getContext()
				.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		if (cm == null || !cm.hasPrimaryClip()) return false;
		ClipData cd = cm.getPrimaryClip();
		if (cd == null || cd.getItemCount() == 0) return false;
		String html = null;
		// Only clips that declare HTML are handled here; plain text keeps the cell's default
		// paste.
		if (cd.getDescription() != null && cd.getDescription().hasMimeType(android.content.ClipDescription.MIMETYPE_TEXT_HTML)) {
			try {
				// Reading the HTML may throw; the exception is ignored and the clip is treated as
				// having no HTML.
				html = cd.getItemAt(0).getHtmlText();
			} catch (Exception ignore) {}
		}
		if (TextUtils.isEmpty(html)) return false;
		HashMap<Long, TL_iv.RichText> parsedAuthors = new HashMap<>();
		List<BlockRow> parsed;
		try {
			// Authors parsed from the HTML are kept in a separate map and added only when the
			// splice succeeds.
			parsed = resolvePastedMedia(RichHtml.parse(html, parsedAuthors));
		} catch (Exception e) {
			FileLog.e(e);
			return false;
		}
		if (parsed == null || parsed.isEmpty()) return false;

		// A one-row plain paragraph goes through the default insert path.
		if (parsed.size() == 1 && isPlainParagraphRow(parsed.get(0))) {
			return false;
		}

		int idx = rows.indexOf(row);
		if (idx < 0) return false;
		// Selection ends may be in either order or -1; the range is sorted and kept at 0 or above,
		// so from is never more than to.
		int from = Math.max(0, Math.min(et.getSelectionStart(), et.getSelectionEnd()));
		int to = Math.max(from, Math.max(et.getSelectionStart(), et.getSelectionEnd()));
		boolean spliced = spliceBlocksInto(idx, idx, from, to, parsed);
		if (spliced && !parsedAuthors.isEmpty()) quoteAuthors.putAll(parsedAuthors);
		return spliced;
	}

	/**
	 * Per-cell {@code onChecklistToggle} handler — set the row checked
	 * state, flush pending edits, record one snapshot.
	 */
	private void onChecklistToggle(BlockRow row, boolean checked) {
		if (row == null) return;
		// The checked state is set before recording, so the snapshot holds the toggled value as
		// one undo step.
		row.checked = checked;
		if (history != null) {
			history.flush();
			history.record();
		}
	}

	/**
	 * ENTER in a caption cell: inserts an empty paragraph row after the
	 * given row with the same {@link BlockRow#quoteIds}, renumbers, updates
	 * the adapter, records history and focuses the new row at cursor 0.
	 */
	private void onCaptionEnter(BlockRow row) {
		int idx = rows.indexOf(row);
		if (idx < 0) return;
		if (history != null) history.flush();
		TL_iv.PageBlock newBlock = new TL_iv.pageBlockParagraph();
		// The new row has default level and number; only the quote stack is carried over from the
		// caption's row.
		BlockRow newRow = new BlockRow(newBlock);
		newRow.quoteIds.addAll(row.quoteIds);
		rows.add(idx + 1, newRow);
		renumberAllRuns();
		adapter.update(false);
		if (history != null) history.record();
		post(() -> {
			View v = findViewByItemObject(newRow);
			if (v instanceof RichTextCell) {
				RichTextCell cell = (RichTextCell) v;
				cell.requestEditFocus();
				cell.getEditText().setSelection(0);
			}
		});
	}

	/**
	 * Date-link handler for a quote-author cell. Resolves the cell from the
	 * selection helper's start cell, clamps the selection offsets to the
	 * text, and for a non-empty range removes an existing link (persisting
	 * and recording the change) before marking the range as a date.
	 */
	private void onDateClickedAuthor() {
		int cellIdx = textSelectionHelper.getStartCell();
		RichEditText et = quoteAuthorEditText(cellIdx);
		if (et == null) return;
		int cellLen = et.length();
		// Offsets from the selection helper may be reversed or past the text; both ends are sorted
		// and clamped into 0..length.
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		// A collapsed or empty range gives nothing to mark.
		if (start >= end) return;
		if (history != null) history.flush();

		// An existing link is removed and saved as its own history step before the date mark is
		// applied, so the two do not overlap.
		if (RichTextStyle.hasLink(et.getText(), start, end)) {
			RichTextStyle.removeLink(et.getText(), start, end);
			et.invalidateEffects();
			persistQuoteAuthor(cellIdx);
			if (history != null) history.record();
			refreshSelectionHighlight();
			et.setSelectionOverride(start, end);
			et.makeSelectedDate();
			return;
		}
		et.setSelectionOverride(start, end);
		et.makeSelectedDate();
	}

	/**
	 * Date-link handler for the caption cell. Mirrors
	 * {@link #onDateClickedAuthor} but routes through
	 * {@link #captionEditText} + {@link #persistCaption}.
	 */
	private void onDateClickedCaption() {
		int cellIdx = textSelectionHelper.getStartCell();
		RichEditText et = captionEditText(cellIdx);
		if (et == null) return;
		int cellLen = et.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		if (start >= end) return;
		if (history != null) history.flush();
		if (RichTextStyle.hasLink(et.getText(), start, end)) {
			RichTextStyle.removeLink(et.getText(), start, end);
			et.invalidateEffects();
			persistCaption(cellIdx);
			if (history != null) history.record();
			refreshSelectionHighlight();
			et.setSelectionOverride(start, end);
			et.makeSelectedDate();
			return;
		}
		et.setSelectionOverride(start, end);
		et.makeSelectedDate();
	}

	/**
	 * Date-link handler for the details-title cell. Same shape
	 * as {@link #onDateClickedCaption}, but routes through
	 * {@link #detailsEditText} + {@link #persistDetailsTitle}.
	 */
	private void onDateClickedDetails() {
		int cellIdx = textSelectionHelper.getStartCell();
		RichEditText et = detailsEditText(cellIdx);
		if (et == null) return;
		int cellLen = et.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		if (start >= end) return;
		if (history != null) history.flush();
		if (RichTextStyle.hasLink(et.getText(), start, end)) {
			RichTextStyle.removeLink(et.getText(), start, end);
			et.invalidateEffects();
			persistDetailsTitle(cellIdx);
			if (history != null) history.record();
			refreshSelectionHighlight();
			et.setSelectionOverride(start, end);
			et.makeSelectedDate();
			return;
		}
		et.setSelectionOverride(start, end);
		et.makeSelectedDate();
	}

	/**
	 * Date-link handler for a table cell. Only acts when the selection
	 * starts and ends in the same child cell.
	 */
	private void onDateClickedTable() {
		int cellIdx = textSelectionHelper.getStartCell();
		int childPos = textSelectionHelper.getStartChildPosition();
		// A selection spanning two table cells cannot be marked as one range.
		if (childPos != textSelectionHelper.getEndChildPosition()) return;
		RichEditText et = tableEditText(cellIdx, childPos);
		if (et == null) return;
		int cellLen = et.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), cellLen));
		if (start >= end) return;
		if (history != null) history.flush();
		if (RichTextStyle.hasLink(et.getText(), start, end)) {
			RichTextStyle.removeLink(et.getText(), start, end);
			et.invalidateEffects();
			persistTableCell(cellIdx, childPos);
			if (history != null) history.record();
			refreshSelectionHighlight();
			et.setSelectionOverride(start, end);
			et.makeSelectedDate();
			return;
		}
		et.setSelectionOverride(start, end);
		et.makeSelectedDate();
	}

	/**
	 * Returns the next nav-eligible item row walking {@link #itemRows}
	 * starting at {@code startIdx} in direction {@code dir} (+1 forward,
	 * -1 backward). Skips:
	 * <ul>
	 *   <li>{@link BlockRow#detailsEnd} fence rows.</li>
	 *   <li>Non-text blocks without a caption, except tables.</li>
	 * </ul>
	 * Quote-author rows are always returned.
	 * Returns {@code null} when falling off either end of {@link #itemRows}.
	 */
	private BlockRow nextNavItemRow(int startIdx, int dir) {
		// The loop stops at either end of itemRows, which makes it return null.
		for (int k = startIdx; k >= 0 && k < itemRows.size(); k += dir) {
			BlockRow cand = itemRows.get(k);
			if (cand.detailsEnd) continue;
			// A row with a non-zero authorQuoteId is a quote-author row and is always returned
			// without the block checks.
			if (cand.authorQuoteId == 0L) {
				TL_iv.PageBlock cb = cand.block;
				if (isNonText(cb) && !hasCaption(cb)
						&& !(cb instanceof TL_iv.pageBlockTable)) continue;
			}
			return cand;
		}
		return null;
	}

	/**
	 * Clamps {@link BlockRow#level} so it never exceeds the previous row's
	 * level by more than 1. Non-text rows take the previous row's level.
	 * Rows at level 0 lose their number and checkbox.
	 */
	private void normalizeLevels() {
		for (int i = 0; i < rows.size(); i++) {
			BlockRow r = rows.get(i);
			if (r.detailsEnd || isDetailsHeader(r)) continue;
			BlockRow prev = i > 0 ? rows.get(i - 1) : null;
			// A negative level on the previous row counts as 0.
			int prevVisualLevel = prev != null ? Math.max(0, prev.level) : 0;
			if (isNonText(r.block)) {
				// Non-text rows (table, image, divider) render at the
				// indentation of the previous row.
				r.level = prevVisualLevel;
				if (prevVisualLevel > 0) {
					// A non-text row inside a numbered run takes num 1, which marks it as
					// numbered; it never carries a checkbox.
					r.num = prev.num > 0 ? 1 : 0;
					r.checkbox = false;
					r.checked = false;
				}
			} else {
				// Levels rise by at most one per row: after a level-1 row, a level-4 row becomes
				// 2.
				if (r.level > prevVisualLevel + 1) {
					r.level = prevVisualLevel + 1;
				}
			}
			// This also covers non-text rows whose previous row was at level 0.
			if (r.level <= 0) {
				r.level = 0;
				r.num = 0;
				r.checkbox = false;
				r.checked = false;
			}
		}
	}

	/**
	 * Flattens quote blocks that already sit inside a quote: the block becomes
	 * a {@code pageBlockParagraph} with the same text, and a new quoteId is
	 * pushed whose author is the block's caption (when present). Returns
	 * true if anything changed.
	 */
	private boolean normalizeNestedQuotes() {
		boolean changed = false;
		for (int i = 0; i < rows.size(); i++) {
			BlockRow row = rows.get(i);
			if (row.quoteIds.isEmpty()) continue;
			if (!RichTextCell.isQuoteBlock(row.block)) continue;
			// Each nested quote block gets a fresh quoteId, so existing quotes are not merged into
			// it.
			long innerQid = RichContainer.newId();
			TL_iv.RichText caption = RichTextCell.extractCaption(row.block);
			if (caption != null && !(caption instanceof TL_iv.textEmpty)) {
				quoteAuthors.put(innerQid, caption);
			}
			row.quoteIds.add(innerQid);
			TL_iv.PageBlock flattened = new TL_iv.pageBlockParagraph();
			// Only the text is carried over; other fields of the quote block apart from the
			// caption, which becomes the author, are dropped.
			flattened.text = row.block.text;
			row.block = flattened;
			changed = true;
		}
		return changed;
	}

	/**
	 * Realigns a row's {@code quoteIds} with the deeper of its neighbours'
	 * stacks (previous row, or next row when that one is deeper). Returns
	 * true if anything changed.
	 */
	private boolean normalizeQuoteMembership(BlockRow row) {
		if (row == null) return false;
		int idx = rows.indexOf(row);
		if (idx < 0) return false;

		// A row with no neighbour above starts from the shared empty list; it is only read and
		// copied, never changed.
		ArrayList<Long> qids = idx > 0 ? rows.get(idx - 1).quoteIds : EMPTY_QUOTE_IDS;
		if (idx + 1 < rows.size()) {
			ArrayList<Long> nextQids = rows.get(idx + 1).quoteIds;
			// The next row wins only when its stack is strictly deeper; on a tie the previous
			// row's stack is used.
			if (qids.size() < nextQids.size()) qids = nextQids;
		}

		// The stacks are compared by value, so an equal copy counts as no change.
		if (row.quoteIds.equals(qids)) return false;
		row.quoteIds.clear();
		row.quoteIds.addAll(qids);
		return true;
	}

	private static final ArrayList<Long> EMPTY_QUOTE_IDS = new ArrayList<>();
}
