package org.telegram.ui.iv;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Rich-text editor surface. Each block is one row; the adapter dispatches on row type.
 */
public class RichEditorListView extends UniversalRecyclerView {

	/**
	 * Keyed by identity, so each MediaUploadState maps to its own uploader even when two states
	 * would compare equal.
	 */
	private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders;
	private int currentAccount;

	final ArrayList<BlockRow> rows = new ArrayList<>();
	/** Rows indexed by the positions the text-selection helper works with. */
	final ArrayList<BlockRow> itemRows;
	final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

	private void startMediaUpload(BlockRow row, MediaUploadState media, String path, boolean compressVideo, int width, int height, int bitrate) {
		// Only one upload per media state may run; a previous one is cancelled before the new one
		// is registered, so its callbacks stop before they can overwrite the state.
		RichMediaUploader existing = uploaders.remove(media);
		if (existing != null) {
			existing.cancel();
		}
		RichMediaUploader uploader = new RichMediaUploader(currentAccount, path, compressVideo, width, height, bitrate, new RichMediaUploader.Listener() {
			@Override
			public void onProgress(float progress) {
				media.progress = progress;
				invalidateMediaCell(row);
				delegate.onContentChanged();
			}

			@Override
			public void onWidthHeightResolved(int width, int height) {
				// Zero or negative sizes are ignored, so previously known dimensions are kept.
				if (width > 0 && height > 0) {
					media.width = width;
					media.height = height;
				}
				invalidateMediaCell(row);
			}

			@Override
			public void onPhotoUploaded(TLRPC.Photo photo) {
				media.photo = photo;
				media.state = 2;
				TLRPC.PhotoSize sized = FileLoader.getClosestPhotoSizeWithSize(photo.sizes, AndroidUtilities.getPhotoSize());
				// The chosen photo size replaces the dimensions only when both sides are positive.
				if (sized != null && sized.w > 0 && sized.h > 0) {
					media.width = sized.w;
					media.height = sized.h;
				}
				// The id is written into the page block itself, so the saved block points at the
				// uploaded photo and not only the upload state.
				TL_iv.PageBlock item = itemBlockFor(row, media);
				if (item instanceof TL_iv.pageBlockPhoto) {
					((TL_iv.pageBlockPhoto) item).photo_id = photo.id;
				}
				// Removed only after the result is stored, so the map holds only uploads still in
				// progress.
				uploaders.remove(media);
				refreshMediaCell(row);
				delegate.onContentChanged();
			}

			@Override
			public void onVideoUploaded(TLRPC.Document document) {
				media.document = document;
				media.state = 2;
				TL_iv.PageBlock item = itemBlockFor(row, media);
				if (item instanceof TL_iv.pageBlockVideo) {
					((TL_iv.pageBlockVideo) item).video_id = document.id;
				}
				uploaders.remove(media);
				refreshMediaCell(row);
				delegate.onContentChanged();
			}

			@Override
			public void onDocumentUploaded(TLRPC.Document document) {
				RichMediaUploaderHelper.onDocumentFailed(this, document);
			}

			@Override
			public void onAudioUploaded(TLRPC.Document document) {
				RichMediaUploaderHelper.onDocumentUploaded(this, document);
			}

			@Override
			public void onError() {
				// On failure the media is taken out of its row instead of leaving a broken item
				// behind.
				media.state = 3;
				uploaders.remove(media);
				removeMediaFromRow(row, media);
				delegate.onContentChanged();
			}
		});
		// Registered before start so any callback's remove() finds the entry.
		uploaders.put(media, uploader);
		uploader.start();
	}


	RichEditorHistory history;
	Delegate delegate;

	/** The shared text-selection helper. */
	TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;

	/**
	 * Returns the styled text of the given row: the live text of its cell when mounted,
	 * otherwise the styled text read from the row's block.
	 */
	final CharSequence styledTextOf(BlockRow row) {
		View v = findViewByItemObject(row);
		if (v instanceof RichTextCell) {
			return ((RichTextCell) v).getEditText().getText();
		}
		return RichTextCell.readStyledText(row.block);
	}

	private void switchGalleryMode(BlockRow row) {
		// Only galleries can switch mode; a null or non-gallery row is left untouched.
		if (row == null || !isGallery(row.block)) return;
		// flush() before the edit and record() after it bracket the change as one undo step.
		if (history != null) history.flush();
		ArrayList<TL_iv.PageBlock> items = galleryItems(row.block);
		TL_iv.PageCaption caption = row.block.caption;
		TL_iv.PageBlock replacement;
		if (row.block instanceof TL_iv.pageBlockSlideshow) {
			TL_iv.pageBlockCollage collage = new TL_iv.pageBlockCollage();
			// Items and caption move to the new block unchanged; a missing item list becomes empty
			// rather than null.
			collage.items = items != null ? items : new ArrayList<>();
			collage.caption = caption;
			replacement = collage;
		} else {
			TL_iv.pageBlockSlideshow slideshow = new TL_iv.pageBlockSlideshow();
			slideshow.items = items != null ? items : new ArrayList<>();
			slideshow.caption = caption;
			replacement = slideshow;
		}
		row.block = replacement;
		if (history != null) history.record();
		View v = findViewByItemObject(row);
		if (v instanceof RichMediaCell) ((RichMediaCell) v).onModeChanged();
	}

	private static boolean tableHasText(TL_iv.pageBlockTable t) {
		if (t.title != null && !TextUtils.isEmpty(RichTextStyle.plainOf(t.title))) {
			return true;
		}
		// A table with no rows has text only if its title does.
		if (t.rows == null) return false;
		for (int r = 0; r < t.rows.size(); r++) {
			TL_iv.pageTableRow row = t.rows.get(r);
			for (int c = 0; c < row.cells.size(); c++) {
				if (!TableModel.readPlainText(row.cells.get(c)).isEmpty()) return true;
			}
		}
		return false;
	}


	private View tableMenuAnchor(RichTableCell cell, boolean above) {
		TableModel model = cell.getModel();
		if (model == null) return cell;
		TL_iv.pageTableCell candidate = null;
		// Going above, the largest bottom row wins; going below, the smallest top row wins. Ties
		// go to the leftmost column, so bestC starts at MAX_VALUE in both cases.
		int bestR = above ? -1 : Integer.MAX_VALUE, bestC = Integer.MAX_VALUE;
		for (TL_iv.pageTableCell sc : cell.getSelectedCells()) {
			int c = model.anchorColOf(sc);
			int r = model.anchorRowOf(sc);
			// Going above, a spanning cell is measured by its last row: a cell at row 2 with
			// rowspan 3 counts as row 4.
			int contentR = above ? r + TableModel.spanRow(sc) - 1 : r;
			boolean better = above ? (contentR > bestR || contentR == bestR && c < bestC)
					: (contentR < bestR || contentR == bestR && c < bestC);
			if (better) {
				bestR = contentR;
				bestC = c;
				candidate = sc;
			}
		}
		if (candidate != null) {
			RichTableCellHost anchor = cell.getGrid().hostForAnchor(candidate);
			if (anchor != null) return anchor;
		}
		// Falls back to the whole table cell when no selected cell or host view is found.
		return cell;
	}

	private boolean tableSelectionHasFormattable() {
		int cellPos = textSelectionHelper.getStartCell();
		int from = textSelectionHelper.getStartChildPosition();
		int to = textSelectionHelper.getEndChildPosition();
		int startOff = textSelectionHelper.getStartOffset();
		int endOff = textSelectionHelper.getEndOffset();
		// Walks every child from start to end of the selection and returns true at the first one
		// whose clamped range is non-empty.
		for (int pos = from; pos <= to; pos++) {
			TextView tv = tableEditText(cellPos, pos);
			if (tv == null) continue;
			int len = tv.length();
			int s = pos == from ? startOff : 0;
			int e = pos == to ? endOff : len;
			int start, end;
			// Within a single child the two offsets may come in either order, so they are sorted
			// first.
			if (from == to) {
				start = Math.min(startOff, endOff);
				end = Math.max(startOff, endOff);
			} else {
				start = s;
				end = e;
			}
			// Offsets are clamped to the current text length, so stale offsets past the end give
			// an empty range instead of an error.
			start = Math.max(0, Math.min(start, len));
			end = Math.max(0, Math.min(end, len));
			if (start < end) return true;
		}
		return false;
	}

	private static TL_iv.RichText textOrEmpty(TL_iv.RichText text) {
		return text != null ? text : new TL_iv.textEmpty();
	}

	private void toggleDetails(BlockRow row) {
		if (!isDetailsHeader(row)) return;
		TL_iv.pageBlockDetails d = (TL_iv.pageBlockDetails) row.block;
		if (history != null) history.flush();
		d.open = !d.open;
		// The row list changes, because open details show their children, so the adapter is
		// refreshed between flush and record.
		adapter.update(true);
		if (history != null) history.record();
	}

	private void toggleMediaSpoiler(BlockRow row, MediaUploadState media) {
		if (row == null || media == null) return;
		if (history != null) history.flush();
		media.hasSpoiler = !media.hasSpoiler;
		// The flag is mirrored onto the photo or video block so the saved page keeps it; other
		// block types only keep it in the upload state.
		TL_iv.PageBlock item = itemBlockFor(row, media);
		if (item instanceof TL_iv.pageBlockPhoto) {
			((TL_iv.pageBlockPhoto) item).spoiler = media.hasSpoiler;
		} else if (item instanceof TL_iv.pageBlockVideo) {
			((TL_iv.pageBlockVideo) item).spoiler = media.hasSpoiler;
		}
		refreshMediaCell(row);
		if (history != null) history.record();
		delegate.onContentChanged();
	}

	/**
	 * Replaces the row's block and list attributes in place. Tables and other non-text blocks
	 * get a text paragraph after them when there is none, and focus moves to the next text row.
	 */
	private void transformRow(BlockRow row, TL_iv.PageBlock newBlock, int newLevel, int newNum, boolean newCheckbox, boolean newChecked) {
		int position = rows.indexOf(row);
		if (position < 0) return;
		if (history != null) history.flush();
		row.block = newBlock;
		row.level = newLevel;
		row.num = newNum;
		row.checkbox = newCheckbox;
		row.checked = newChecked;
		// Changing a row's list level or numbering affects neighbouring list runs, so every run is
		// renumbered.
		renumberAllRuns();
		BlockRow focus = row;
		if (newBlock instanceof TL_iv.pageBlockTable) {
			// A non-text block must always be followed by a text row so the user can keep typing
			// after it. For a table, focus stays on the table's first cell.
			if (position + 1 >= rows.size() || isNonText(rows.get(position + 1).block)) {
				rows.add(position + 1, new BlockRow(new TL_iv.pageBlockParagraph()));
			}
		} else if (isNonText(newBlock)) {
			if (isMedia(newBlock) && row.media == null) {
				row.media = new MediaUploadState();
			}
			if (position + 1 >= rows.size() || isNonText(rows.get(position + 1).block)) {
				focus = new BlockRow(new TL_iv.pageBlockParagraph());
				rows.add(position + 1, focus);
			} else {
				focus = rows.get(position + 1);
			}
		}
		final BlockRow target = focus;
		// If the row stays text and already has an edit focused, it is updated in place, so the
		// keyboard and focus are not lost to a full rebind.
		if (target == row && !(newBlock instanceof TL_iv.pageBlockTable) && !isNonText(newBlock) && hasFocusedEdit()) {
			applyInPlaceUpdateKeepingFocus();
			if (history != null) history.record();
			View v = findViewByItemObject(row);
			if (v instanceof RichTextCell) {
				RichTextCell cell = (RichTextCell) v;
				cell.requestEditFocus();
				cell.getEditText().setSelection(cell.getEditText().length());
			}
			return;
		}
		adapter.update(false);
		if (history != null) history.record();
		// Deferred until the adapter has laid out the rows, so the target view can be found.
		post(() -> {
			View v = findViewByItemObject(target);
			if (v instanceof RichTextCell) {
				RichTextCell cell = (RichTextCell) v;
				cell.requestEditFocus();
				int len = cell.getEditText().length();
				cell.getEditText().setSelection(len);
			} else if (v instanceof RichTableCell) {
				RichTableCell cell = (RichTableCell) v;
				if (cell.getGrid().getChildCount() > 0) {
					View first = cell.getGrid().getChildAt(0);
					if (first instanceof RichTableCellHost) {
						((RichTableCellHost) first).editText.requestEditFocus();
					}
				}
			}
		});
	}

	// ===== Select-all escalation =====

	private boolean tryEscalateSelectAll() {
		// itemRows is indexed below, so an empty editor returns early.
		if (rows.isEmpty()) return false;
		// Each press selects a larger unit: first the current unit, then the whole table when the
		// selection is inside one, then every block.
		if (!textSelectionHelper.isInSelectionMode()) {
			if (selectCurrentUnit()) {
				return true;
			}
		} else if (tryEscalateWithinTable()) {
			return true;
		}
		for (int i = 0; i < itemRows.size(); i++) {
			BlockRow row = itemRows.get(i);
			// Author rows of quotes are cached from quoteAuthors, keyed by the quote id, instead
			// of from their own block.
			if (row.authorQuoteId != 0) {
				textSelectionHelper.cacheText(i, RichTextStyle.plainOf(quoteAuthors.get(row.authorQuoteId)), null);
				continue;
			}
			textSelectionHelper.cacheText(i, RichTextCell.readPlainText(row.block), null);
			if (RichTextCell.isQuoteBlock(row.block)) {
				String author = RichTextCell.readAuthorPlain(row.block);
				if (!author.isEmpty()) {
					// Child 1 of a quote holds its author line, cached separately from the quote
					// body.
					textSelectionHelper.cacheChildText(i, 1, author);
				}
			}
		}
		final int last = itemRows.size() - 1;
		BlockRow lastRow = itemRows.get(last);
		// If the last row is a quote with an author, the selection ends at the end of the author
		// line (child 1) instead of the body.
		String lastAuthor = lastRow.authorQuoteId == 0 && RichTextCell.isQuoteBlock(lastRow.block) ? RichTextCell.readAuthorPlain(lastRow.block) : "";
		if (!lastAuthor.isEmpty()) {
			textSelectionHelper.selectAllBlocksRange(0, last, 1, lastAuthor.length());
		} else {
			textSelectionHelper.selectAllBlocksRange(0, last);
		}
		return true;
	}

	/**
	 * Turns an arrow key pressed at the edge of the focused text row into a selection that
	 * reaches into the neighbouring row. Returns {@code false} when the caret is not at the
	 * edge in that direction or there is no neighbouring row.
	 */
	private boolean tryEscalateSelectionFromCaret(int keyCode) {
		BlockRow focusedRow = findFocusedRow();
		if (focusedRow == null) return false;
		int idx = rows.indexOf(focusedRow);
		if (idx < 0) return false;
		View startView = findViewByItemObject(focusedRow);
		if (!(startView instanceof RichTextCell)) return false;
		RichTextCell cell = (RichTextCell) startView;
		TextView tv = cell.getEditText();
		if (tv.getLayout() == null) return false;
		int offset = tv.getSelectionEnd();
		int length = tv.length();
		boolean forward;
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				forward = true;
				if (offset < length) return false;
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				forward = false;
				if (offset > 0) return false;
				break;
			default:
				return false;
		}
		int otherIdx = forward ? idx + 1 : idx - 1;
		// There is no row beyond the first or last, so the key is not handled here.
		if (otherIdx < 0 || otherIdx >= rows.size()) return false;
		BlockRow target = rows.get(otherIdx);
		for (int i = 0; i < rows.size(); i++) {
			textSelectionHelper.cacheText(i, RichTextCell.readPlainText(rows.get(i).block), null);
		}
		final int start;
		// An empty row gives no character to anchor a selection on.
		if (length == 0) return false;
		int caret = Math.max(0, Math.min(tv.getSelectionStart(), length));
		if (forward) {
			// The anchor range must not be empty. A caret at the end going forward anchors on the
			// last character, for example caret 5 with length 5 selects 5 back to 4.
			start = caret >= length ? length - 1 : length;
			boolean anchored = textSelectionHelper.selectRangeOf(cell, caret, start);
			if (!anchored) return false;
			View targetView = findViewByItemObject(target);
			if (targetView instanceof TextSelectionHelper.ArticleSelectableView) {
				textSelectionHelper.extendSelectionTo((TextSelectionHelper.ArticleSelectableView) targetView, 0);
			} else {
				// The target row is not laid out yet, so it is scrolled into view and the
				// selection is extended after layout.
				scrollToPosition(otherIdx);
				post(() -> {
					View v = findViewByItemObject(target);
					if (v instanceof TextSelectionHelper.ArticleSelectableView) {
						textSelectionHelper.extendSelectionTo((TextSelectionHelper.ArticleSelectableView) v, 0);
					}
				});
			}
		} else {
			// A caret at offset 0 going backward anchors on the first character, 0 to 1.
			start = caret > 0 ? 0 : 1;
			boolean anchored = textSelectionHelper.selectRangeOf(cell, caret, start);
			if (!anchored) return false;
			View targetView = findViewByItemObject(target);
			if (targetView instanceof TextSelectionHelper.ArticleSelectableView) {
				// Going backward, the selection covers the whole previous row by ending at its
				// text length; non-text views use 0.
				int endEnd = targetView instanceof RichTextCell ? ((RichTextCell) targetView).getEditText().length() : 0;
				textSelectionHelper.extendSelectionTo((TextSelectionHelper.ArticleSelectableView) targetView, endEnd);
			} else {
				scrollToPosition(otherIdx);
				post(() -> {
					View v = findViewByItemObject(target);
					if (v instanceof TextSelectionHelper.ArticleSelectableView) {
						int endEnd = v instanceof RichTextCell ? ((RichTextCell) v).getEditText().length() : 0;
						textSelectionHelper.extendSelectionTo((TextSelectionHelper.ArticleSelectableView) v, endEnd);
					}
				});
			}
		}
		return true;
	}

	private boolean tryEscalateWithinTable() {
		int cellPos = textSelectionHelper.getStartCell();
		// Only a selection that starts and ends in the same table cell can grow to the whole
		// table.
		if (cellPos != textSelectionHelper.getEndCell()) return false;
		View view = selectableAt(cellPos);
		if (!(view instanceof RichTableCell)) return false;
		RichTableCell tableCell = (RichTableCell) view;
		// Returns false when the whole table is already selected, so the caller moves on to
		// selecting all blocks.
		if (isWholeTableSelected(tableCell)) return false;
		return selectWholeTable(tableCell);
	}
}
