package org.telegram.ui.iv;
import android.text.TextUtils;
import android.view.View;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.CodeHighlighting;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

	RichEditorHistory history;

	final ArrayList<BlockRow> rows = new ArrayList<>();

	Delegate delegate;

	private BlockRow draggingRow;

	TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
	private Theme.ResourcesProvider resourcesProvider;

	private void onDetailsTitleEnter(BlockRow row) {
		int pos = rows.indexOf(row);
		if (pos < 0) return;
		TL_iv.pageBlockDetails block = (TL_iv.pageBlockDetails) row.block;
		// Pressing enter on a collapsed details title opens it first so the body rows exist before
		// focus moves.
		if (!block.open) {
			block.open = true;
			adapter.update(true);
		}
		int next = pos + 1;
		// Focus moves into the body only when the next row is an ordinary body row, not the end
		// marker or another details header.
		if (next < rows.size() && !rows.get(next).detailsEnd && !isDetailsHeader(rows.get(next))) {
			BlockRow first = rows.get(next);
			// Focus is posted so it runs after the adapter update has bound the rows.
			post(() -> focusRow(first));
		}
	}

	private void onFormattingClickedDetails(int mask) {
		int adapterPos = textSelectionHelper.getStartCell();
		RichEditText editText = detailsEditText(adapterPos);
		if (editText == null) return;
		int len = editText.length();
		// Offsets may come in either order and beyond the current text, so they are sorted and
		// clamped to 0..len; an empty or inverted range does nothing.
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		if (start >= end) return;
		// Toggle rule: the style is added unless every character in the range already carries it,
		// in which case it is removed.
		boolean add = (editText.getCurrentStyle(start, end) & mask) == 0;
		// Flushing before the edit and recording after it makes the whole formatting change one
		// undo step.
		if (history != null) history.flush();
		// Span-change callbacks are muted while styles are rewritten so that the intermediate
		// remove/add steps are not handled as separate edits.
		suppressSpansChanged = true;
		if (add) {
			// Styles that exclude the new one are removed from the range before it is applied.
			int replaces = clearMaskFor(mask);
			if (replaces != 0) editText.removeStyle(replaces, start, end);
			editText.addStyle(mask, start, end);
		} else {
			editText.removeStyle(mask, start, end);
		}
		suppressSpansChanged = false;
		persistDetailsTitle(adapterPos);
		editText.invalidateEffects();
		editText.requestLayout();
		if (history != null) history.record();
		delegate.onSelectionChanged();
		refreshSelectionHighlight();
	}

	private boolean suppressSpansChanged;

	private void onFormattingClickedTable(int mask) {
		int adapterPos = textSelectionHelper.getStartCell();
		int childStart = textSelectionHelper.getStartChildPosition();
		int childEnd = textSelectionHelper.getEndChildPosition();
		int startOffset = textSelectionHelper.getStartOffset();
		int endOffset = textSelectionHelper.getEndOffset();
		// For a table selection, add versus remove is decided once for the whole multi-cell range
		// so every cell toggles the same way.
		boolean add = !isStyleFullyAppliedTable(mask, adapterPos, childStart, startOffset, childEnd, endOffset);
		int replaces = add ? clearMaskFor(mask) : 0;
		if (history != null) history.flush();
		suppressSpansChanged = true;
		boolean changed = false;
		for (int childIndex = childStart; childIndex <= childEnd; childIndex++) {
			RichEditText editText = tableEditText(adapterPos, childIndex);
			if (editText == null) continue;
			int len = editText.length();
			// Middle cells take their full text; only the first and last cells use the selection
			// offsets.
			int start = childIndex == childStart ? startOffset : 0;
			int end = childIndex == childEnd ? endOffset : len;
			// Within a single cell the two offsets may be reversed, so they are ordered here.
			if (childStart == childEnd) {
				start = Math.min(startOffset, endOffset);
				end = Math.max(startOffset, endOffset);
			}
			start = Math.max(0, Math.min(start, len));
			end = Math.max(0, Math.min(end, len));
			if (start >= end) continue;
			if (add) {
				if (replaces != 0) editText.removeStyle(replaces, start, end);
				editText.addStyle(mask, start, end);
			} else {
				editText.removeStyle(mask, start, end);
			}
			editText.invalidateEffects();
			editText.requestLayout();
			persistTableCell(adapterPos, childIndex);
			changed = true;
		}
		suppressSpansChanged = false;
		// History is recorded and the highlight refreshed only if at least one cell actually
		// changed.
		if (changed && history != null) history.record();
		delegate.onSelectionChanged();
		if (changed) refreshSelectionHighlight();
	}

	private void onFormattingClickedCaption(int mask) {
		int adapterPos = textSelectionHelper.getStartCell();
		RichEditText editText = captionEditText(adapterPos);
		if (editText == null) return;
		int len = editText.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		if (start >= end) return;
		boolean add = (editText.getCurrentStyle(start, end) & mask) == 0;
		if (history != null) history.flush();
		suppressSpansChanged = true;
		if (add) {
			int replaces = clearMaskFor(mask);
			if (replaces != 0) editText.removeStyle(replaces, start, end);
			editText.addStyle(mask, start, end);
		} else {
			editText.removeStyle(mask, start, end);
		}
		editText.invalidateEffects();
		editText.requestLayout();
		persistCaption(adapterPos);
		suppressSpansChanged = false;
		if (history != null) history.record();
		delegate.onSelectionChanged();
		refreshSelectionHighlight();
	}

	private void onFormattingClickedAuthor(int mask) {
		int adapterPos = textSelectionHelper.getStartCell();
		RichEditText editText = quoteAuthorEditText(adapterPos);
		if (editText == null) return;
		int len = editText.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		if (start >= end) return;
		boolean add = (editText.getCurrentStyle(start, end) & mask) == 0;
		if (history != null) history.flush();
		suppressSpansChanged = true;
		if (add) {
			int replaces = clearMaskFor(mask);
			if (replaces != 0) editText.removeStyle(replaces, start, end);
			editText.addStyle(mask, start, end);
		} else {
			editText.removeStyle(mask, start, end);
		}
		editText.invalidateEffects();
		editText.requestLayout();
		persistQuoteAuthor(adapterPos);
		suppressSpansChanged = false;
		if (history != null) history.record();
		delegate.onSelectionChanged();
		refreshSelectionHighlight();
	}

	private void onLanguageClick(BlockRow row, View anchorView) {
		if (row == null || !(row.block instanceof TL_iv.pageBlockPreformatted)) return;

		Set<String> languages = CodeHighlighting.getLanguages();
		if (languages == null) return;
		ArrayList<String> langs = new ArrayList<>(languages);
		Collections.sort(langs);

		final TL_iv.pageBlockPreformatted block = (TL_iv.pageBlockPreformatted) row.block;

		ItemOptions o = delegate.makeMenu(anchorView);
		o.setScrimViewBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(3), Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider)));
		o.allowShowingOnTopOfKeyboard();
		o.setMaxHeight(AndroidUtilities.dp(350));
		// The "none" entry maps to an empty language string.
		o.addChecked(TextUtils.isEmpty(block.language), LocaleController.getString(R.string.ArticleNone), () -> updateLanguageOf(row, ""));
		// A language that is set is also shown as a checked entry above the gap, even when it is
		// not in the sorted list.
		if (!TextUtils.isEmpty(block.language)) {
			o.addChecked(true, MessageObject.TextLayoutBlock.capitalizeLanguage(block.language), null);
		}
		o.addGap();
		for (int i = 0, langsSize = langs.size(); i < langsSize; i++) {
			String lang = langs.get(i);
			o.addChecked(TextUtils.equals(lang, block.language),
					MessageObject.TextLayoutBlock.capitalizeLanguage(lang),
					() -> updateLanguageOf(row, lang));
		}
		o.show();
	}

	private void onLinkClickedDetails() {
		int adapterPos = textSelectionHelper.getStartCell();
		RichEditText editText = detailsEditText(adapterPos);
		if (editText == null) return;
		int len = editText.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		if (start >= end) return;
		// An existing link in the range is removed instead of opening the link dialog, so the
		// button toggles links off.
		if (RichTextStyle.hasLink(editText.getText(), start, end)) {
			if (history != null) history.flush();
			RichTextStyle.removeLink(editText.getText(), start, end);
			editText.invalidateEffects();
			persistDetailsTitle(adapterPos);
			if (history != null) history.record();
			delegate.onSelectionChanged();
			refreshSelectionHighlight();
			return;
		}
		if (history != null) history.flush();
		// A date span in the range is cleared before the URL dialog opens, so the new link does
		// not overlap it.
		if (RichTextStyle.hasDate(editText.getText(), start, end)) {
			RichTextStyle.removeDate(editText.getText(), start, end);
			editText.invalidateEffects();
			persistDetailsTitle(adapterPos);
			if (history != null) history.record();
			refreshSelectionHighlight();
		}
		// The range is pinned on the field because hiding the selection UI would otherwise lose it
		// before the dialog applies the link.
		editText.setSelectionOverride(start, end);
		hideTextSelectionUi(false);
		showSelectedUrlDialog(editText);
	}

	private void onLinkClickedTable() {
		int adapterPos = textSelectionHelper.getStartCell();
		int childStart = textSelectionHelper.getStartChildPosition();
		int childEnd = textSelectionHelper.getEndChildPosition();
		// Links can only be set inside one table cell; a selection across cells is ignored.
		if (childStart != childEnd) return;
		RichEditText editText = tableEditText(adapterPos, childStart);
		if (editText == null) return;
		int len = editText.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		if (start >= end) return;
		if (RichTextStyle.hasLink(editText.getText(), start, end)) {
			if (history != null) history.flush();
			RichTextStyle.removeLink(editText.getText(), start, end);
			editText.invalidateEffects();
			persistTableCell(adapterPos, childStart);
			if (history != null) history.record();
			delegate.onSelectionChanged();
			refreshSelectionHighlight();
			return;
		}
		if (history != null) history.flush();
		if (RichTextStyle.hasDate(editText.getText(), start, end)) {
			RichTextStyle.removeDate(editText.getText(), start, end);
			editText.invalidateEffects();
			persistTableCell(adapterPos, childStart);
			if (history != null) history.record();
			refreshSelectionHighlight();
		}
		editText.setSelectionOverride(start, end);
		hideTextSelectionUi(false);
		showSelectedUrlDialog(editText);
	}

	private void onLinkClickedCaption() {
		int adapterPos = textSelectionHelper.getStartCell();
		RichEditText editText = captionEditText(adapterPos);
		if (editText == null) return;
		int len = editText.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		if (start >= end) return;
		if (RichTextStyle.hasLink(editText.getText(), start, end)) {
			if (history != null) history.flush();
			RichTextStyle.removeLink(editText.getText(), start, end);
			editText.invalidateEffects();
			persistCaption(adapterPos);
			if (history != null) history.record();
			delegate.onSelectionChanged();
			refreshSelectionHighlight();
			return;
		}
		if (history != null) history.flush();
		if (RichTextStyle.hasDate(editText.getText(), start, end)) {
			RichTextStyle.removeDate(editText.getText(), start, end);
			editText.invalidateEffects();
			persistCaption(adapterPos);
			if (history != null) history.record();
			refreshSelectionHighlight();
		}
		editText.setSelectionOverride(start, end);
		hideTextSelectionUi(false);
		showSelectedUrlDialog(editText);
	}

	private void onLinkClickedAuthor() {
		int adapterPos = textSelectionHelper.getStartCell();
		RichEditText editText = quoteAuthorEditText(adapterPos);
		if (editText == null) return;
		int len = editText.length();
		int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), len));
		if (start >= end) return;
		if (RichTextStyle.hasLink(editText.getText(), start, end)) {
			if (history != null) history.flush();
			RichTextStyle.removeLink(editText.getText(), start, end);
			editText.invalidateEffects();
			persistQuoteAuthor(adapterPos);
			if (history != null) history.record();
			delegate.onSelectionChanged();
			refreshSelectionHighlight();
			return;
		}
		if (history != null) history.flush();
		if (RichTextStyle.hasDate(editText.getText(), start, end)) {
			RichTextStyle.removeDate(editText.getText(), start, end);
			editText.invalidateEffects();
			persistQuoteAuthor(adapterPos);
			if (history != null) history.record();
			refreshSelectionHighlight();
		}
		editText.setSelectionOverride(start, end);
		hideTextSelectionUi(false);
		showSelectedUrlDialog(editText);
	}

	private void onRowsReordered(int reason, ArrayList<UItem> items) {
		final ArrayList<BlockRow> dragged = new ArrayList<>(items.size());
		for (UItem it : items) {
			if (it.object instanceof BlockRow) dragged.add((BlockRow) it.object);
		}
		if (dragged.size() < 2) return;

		// each dragged[k] run in CURRENT list order (its whole details bundle if folded)
		final ArrayList<ArrayList<BlockRow>> runs = new ArrayList<>();
		int min = Integer.MAX_VALUE;
		int max = -1;
		int sumSpan = 0;
		for (BlockRow d : dragged) {
			final int head = rows.indexOf(d);
			// A dragged row that is no longer in rows aborts the whole reorder rather than
			// applying a partial one.
			if (head < 0) return;
			int end = head + 1;
			if (isDetailsHeader(d) && !((TL_iv.pageBlockDetails) d.block).open) {
				// An unopened details header drags its whole body with it: the run ends one past
				// the matching end marker, or at the list end when none is found.
				int close = matchingDetailsEnd(head);
				end = close >= rows.size() ? rows.size() : close + 1;
			}
			runs.add(new ArrayList<>(rows.subList(head, end)));
			min = Math.min(min, head);
			max = Math.max(max, end);
			sumSpan += end - head;
		}
		// the runs must cover one contiguous span
		if (sumSpan != max - min) return;

		// The new order is the runs concatenated in dragged order, written back over the same span
		// starting at min, so rows outside that span never move.
		final ArrayList<BlockRow> next = new ArrayList<>(sumSpan);
		for (ArrayList<BlockRow> run : runs) next.addAll(run);

		// If the rows already sit in this order nothing is flushed or recorded, which keeps a
		// no-op drag out of the undo history.
		boolean same = true;
		for (int k = 0; k < next.size(); k++) {
			if (rows.get(min + k) != next.get(k)) {
				same = false;
				break;
			}
		}
		if (same) return;

		if (history != null) history.flush();
		for (int k = 0; k < next.size(); k++) rows.set(min + k, next.get(k));
		// Quote membership is settled first, then lone quotes are collapsed, then levels,
		// numbering and containers are recomputed; only membership or collapse changes alter the
		// row set enough to need a full adapter update.
		final boolean memberChange = normalizeQuoteMembership(draggingRow);
		final boolean collapsed = collapseSingleBlockQuotes();
		normalizeLevels();
		renumberAllRuns();
		assignContainers();
		if (memberChange || collapsed) {
			adapter.update(true);
			resyncInsetCells(true);
		} else {
			resyncInsetCells(true);
		}
		if (history != null) history.record();
	}

	private void onTapAboveContent() {
		BlockRow first = rows.isEmpty() ? null : rows.get(0);
		// A new leading paragraph is inserted when the first row cannot take the caret directly:
		// no rows, a non-text block, a details marker or header, or a block that ends with its own
		// paragraph.
		if (first == null || isNonText(first.block) || first.detailsEnd || isDetailsHeader(first) || endsWithOwnParagraph(first.block)) {
			if (history != null) history.flush();
			final BlockRow newRow = new BlockRow(new TL_iv.pageBlockParagraph());
			rows.add(0, newRow);
			adapter.update(false);
			if (history != null) history.record();
			// Focus is posted because the new row has no bound view until the adapter update is
			// laid out.
			post(() -> focusRowAtStart(newRow));
			return;
		}
		focusRowAtStart(first);
	}

	private void onTapBelowContent() {
		BlockRow last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
		// The last row is reused only if it is a plain text row outside any quote; otherwise an
		// empty paragraph is appended.
		if (last != null && last.quoteIds.isEmpty() && !isNonText(last.block) && !last.detailsEnd && !isDetailsHeader(last) && !endsWithOwnParagraph(last.block)) {
			focusRowAtEnd(last);
			return;
		}
		if (history != null) history.flush();
		final BlockRow newRow = new BlockRow(new TL_iv.pageBlockParagraph());
		rows.add(newRow);
		adapter.update(false);
		if (history != null) history.record();
		post(() -> focusRowAtEnd(newRow));
	}

	private void onItemClick(UItem item, View view, int position, float x, float y) {
		if (view instanceof RichTextCell) {
			((RichTextCell) view).requestEditFocus();
		}
	}


	private void openLatexEditorAndAdd() {
		ChatAttachAlertRichLayout.showEditLatexSheet(getContext(), "", source -> {
			// An empty result from the sheet adds no block.
			if (TextUtils.isEmpty(source)) return;
			TL_iv.pageBlockMath math = new TL_iv.pageBlockMath();
			math.source = source;
			addBlock(math);
		}, resourcesProvider);
	}

	private void openMathEditor(BlockRow row) {
		if (!(row != null && row.block instanceof TL_iv.pageBlockMath)) return;
		final TL_iv.pageBlockMath math = (TL_iv.pageBlockMath) row.block;
		ChatAttachAlertRichLayout.showEditLatexSheet(getContext(), TextUtils.isEmpty(math.source) ? "" : math.source, source -> {
			// An unchanged source skips the history entry and the content-changed callback.
			if (TextUtils.equals(source, math.source)) return;
			if (history != null) history.flush();
			math.source = source;
			adapter.update(false);
			if (history != null) history.record();
			delegate.onContentChanged();
		}, resourcesProvider);
	}

}
