package org.telegram.ui.iv;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.UniversalRecyclerView;

public class RichEditorListView extends UniversalRecyclerView {

    private int currentAccount;
    Delegate delegate;
    // Keeps list views attached while focus is inside the list and remembers
    // the last focused RichEditText.
    private final ViewTreeObserver.OnGlobalFocusChangeListener imeFocusListener = (oldFocus, newFocus) -> {
        // Views stay attached only while focus is inside this list, so recycling does not take
        // away a focused edit field; focus that leaves the list allows detaching again.
        doNotDetachViews(isInList(newFocus));
        // Focus moving to a non-RichEditText view leaves the last field in place, so it is still
        // known after focus goes to another control.
        if (newFocus instanceof RichEditText) {
            focusedEditText = (RichEditText) newFocus;
        }
    };
    final ArrayList<BlockRow> rows = new ArrayList<>();
    private Theme.ResourcesProvider resourcesProvider;

    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    TextSelectionHelper.TextSelectionOverlay textSelectionOverlay;
    RichEditorHistory history;

    private RichEditText focusedEditText;

    private boolean allowTapAboveContent = true;

    private final RichButtonRowCell.Delegate buttonRowDelegate = new RichButtonRowCell.Delegate() {
        @Override
        public void onAddButton(BlockRow row, View anchor) {
            hideTextSelectionUi(false);
            delegate.onBlockButtonEditRequested(new BlockButtonEdit(row, -1), anchor);
        }
        @Override
        public void onCycleButtonStyle(BlockRow row, int index) {
            TL_iv.PageBlock block = row.block;
            if (!(block instanceof TL_iv.pageBlockButtonRow))
                return;
            TL_iv.pageBlockButtonRow buttonRow = (TL_iv.pageBlockButtonRow) block;
            // An out-of-range index is ignored, so a stale tap on a button that is gone changes
            // nothing.
            if (index < 0 || index >= buttonRow.buttons.size())
                return;
            // Flushes pending typing into history before the style change and records after it, so
            // the style cycle is its own undo step apart from any text being typed.
            if (history != null) history.flush();
            cycleButtonStyle(buttonRow.buttons.get(index));
            // The row is refreshed before recording so the snapshot and the view match.
            adapter.update(false);
            if (history != null) history.record();
            delegate.onContentChanged();
        }
        @Override
        public void onEditButton(BlockRow row, int index, View anchor) {
            hideTextSelectionUi(false);
            delegate.onBlockButtonEditRequested(new BlockButtonEdit(row, index), anchor);
        }
    };

    private final RichDividerCell.Delegate dividerDelegate = new RichDividerCell.Delegate() {
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return getTextSelectionHelper();
        }
    };

    private final RichMediaCell.Delegate mediaDelegate = new RichMediaCell.Delegate() {
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public ItemOptions makeMenu(View anchor) {
            return delegate.makeMenu(anchor);
        }
        @Override
        public void onAddMedia(BlockRow row) {
            // The attach result is matched to this row later; a second pick overwrites it, so only
            // the latest request gets the media.
            pendingMediaRow = row;
            delegate.onOpenAttachRequest(74, 0);
        }
        @Override
        public void onCancelUpload(BlockRow row, MediaUploadState state) {
            RichEditorListView.this.cancelMediaUpload(row, state);
        }
        @Override
        public void onCaptionChanged(BlockRow row) {
            // Captions on every cell type report typing to history first, so undo groups
            // keystrokes the same way as body text.
            if (history != null) history.onTyping();
            delegate.onContentChanged();
        }
        @Override
        public void onCaptionEnter(BlockRow row) {
            RichEditorListView.this.onCaptionEnter(row);
        }
        @Override
        public void onCaptionLockedInsert(CharSequence text) {
            // Empty or null inserts are dropped, so a no-op paste does not replace the current
            // selection with nothing.
            if (text != null && text.length() > 0) {
                replaceHelperSelectionWith(text.toString());
            }
        }
        @Override
        public boolean onCaptionSelectAll(BlockRow row) {
            return tryEscalateSelectAll();
        }
        @Override
        public void onCaptionSpansChanged(BlockRow row) {
            RichEditorListView.this.onCellSpansChanged();
        }
        @Override
        public void onCaptionWillChange(BlockRow row, int start, int count) {
            if (history != null) {
                // The range is passed before the edit so history can save the text that is about
                // to change.
                history.onBeforeChange(start, count);
            }
        }
        @Override
        public void onDeleteMedia(BlockRow row, MediaUploadState state) {
            RichEditorListView.this.cancelMediaUpload(row, state);
        }
        @Override
        public void onMediaPick(BlockRow row) {
            pendingMediaRow = row;
            delegate.onOpenAttachRequest(74, 0);
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            // The field is set up before its focusability changes, so it is ready when it gets
            // focus.
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
        @Override
        public void onSwitchMode(BlockRow row) {
            switchGalleryMode(row);
        }
        @Override
        public void onToggleSpoiler(BlockRow row, MediaUploadState state) {
            toggleMediaSpoiler(row, state);
        }
    };

    private final RichAudioCell.Delegate audioDelegate = new RichAudioCell.Delegate() {
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public void onCancelUpload(BlockRow row) {
            RichEditorListView.this.cancelAudioUpload(row);
        }
        @Override
        public void onCaptionChanged(BlockRow row) {
            if (history != null) history.onTyping();
            delegate.onContentChanged();
        }
        @Override
        public void onCaptionEnter(BlockRow row) {
            RichEditorListView.this.onCaptionEnter(row);
        }
        @Override
        public void onCaptionLockedInsert(CharSequence text) {
            if (text != null && text.length() > 0) {
                replaceHelperSelectionWith(text.toString());
            }
        }
        @Override
        public boolean onCaptionSelectAll(BlockRow row) {
            return tryEscalateSelectAll();
        }
        @Override
        public void onCaptionSpansChanged(BlockRow row) {
            RichEditorListView.this.onCellSpansChanged();
        }
        @Override
        public void onCaptionWillChange(BlockRow row, int start, int count) {
            if (history != null) {
                history.onBeforeChange(start, count);
            }
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
    };

    private final RichDocumentCell.Delegate documentDelegate = new RichDocumentCell.Delegate() {
        @Override
        public MessageObject getFileRefParentObject() {
            return fileRefParentObject;
        }
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public void onCancelUpload(BlockRow row) {
            RichEditorListView.this.cancelDocumentUpload(row);
        }
        @Override
        public void onCaptionChanged(BlockRow row) {
            if (history != null) history.onTyping();
            delegate.onContentChanged();
        }
        @Override
        public void onCaptionEnter(BlockRow row) {
            RichEditorListView.this.onCaptionEnter(row);
        }
        @Override
        public void onCaptionLockedInsert(CharSequence text) {
            if (text != null && text.length() > 0) {
                replaceHelperSelectionWith(text.toString());
            }
        }
        @Override
        public boolean onCaptionSelectAll(BlockRow row) {
            return tryEscalateSelectAll();
        }
        @Override
        public void onCaptionSpansChanged(BlockRow row) {
            RichEditorListView.this.onCellSpansChanged();
        }
        @Override
        public void onCaptionWillChange(BlockRow row, int start, int count) {
            if (history != null) {
                history.onBeforeChange(start, count);
            }
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
    };

    private MessageObject fileRefParentObject;
    /** Row that media picked from the attach menu goes to. */
    BlockRow pendingMediaRow;
    boolean pendingTapDismiss;
    float pendingTapRawX;
    float pendingTapRawY;
    /** Uploaders and converters per media state. */
    private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders = new IdentityHashMap<>();
    private final IdentityHashMap<MediaUploadState, RichMediaConverter> converters = new IdentityHashMap<>();

    private final RichMapCell.Delegate mapDelegate = new RichMapCell.Delegate() {
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public void onCaptionChanged(BlockRow row) {
            if (history != null) history.onTyping();
            delegate.onContentChanged();
        }
        @Override
        public void onCaptionEnter(BlockRow row) {
            RichEditorListView.this.onCaptionEnter(row);
        }
        @Override
        public void onCaptionLockedInsert(CharSequence text) {
            if (text != null && text.length() > 0) {
                replaceHelperSelectionWith(text.toString());
            }
        }
        @Override
        public boolean onCaptionSelectAll(BlockRow row) {
            return tryEscalateSelectAll();
        }
        @Override
        public void onCaptionSpansChanged(BlockRow row) {
            RichEditorListView.this.onCellSpansChanged();
        }
        @Override
        public void onCaptionWillChange(BlockRow row, int start, int count) {
            if (history != null) {
                history.onBeforeChange(start, count);
            }
        }
        @Override
        public void onPickLocation(BlockRow row) {
            delegate.onOpenLocationRequest(row);
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
    };

    private final RichMathCell.Delegate mathDelegate = new RichMathCell.Delegate() {
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
    };

    /** Quote author texts keyed by id; an empty author is not stored. */
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    private final RichQuoteAuthorCell.Delegate quoteAuthorDelegate = new RichQuoteAuthorCell.Delegate() {
        @Override
        public TL_iv.RichText getQuoteAuthor(long stableId) {
            return quoteAuthors.get(stableId);
        }
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public void onQuoteAuthorEnter(BlockRow row) {
            RichEditorListView.this.insertParagraphAfterQuote(row);
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
        @Override
        public void setQuoteAuthor(long stableId, TL_iv.RichText richText) {
            // textEmpty is treated like null and removes the entry, so the map never holds an
            // empty author.
            if (richText != null && !(richText instanceof TL_iv.textEmpty)) {
                quoteAuthors.put(stableId, richText);
            } else {
                quoteAuthors.remove(stableId);
            }
        }
    };

    private final RichTableCell.Delegate tableDelegate = new RichTableCell.Delegate() {
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public void onLockedInsert(CharSequence text) {
            if (text != null && text.length() > 0) {
                replaceHelperSelectionWith(text.toString());
            }
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
        @Override
        public boolean onSelectAll(BlockRow row) {
            return tryEscalateSelectAll();
        }
        @Override
        public void onSpansChanged(BlockRow row) {
            RichEditorListView.this.onCellSpansChanged();
        }
        @Override
        public void onTextChanged(BlockRow row) {
            if (history != null) history.onTyping();
            delegate.onContentChanged();
        }
        @Override
        public void onTextWillChange(BlockRow row, int start, int count) {
            if (history != null) {
                history.onBeforeChange(start, count);
            }
        }
    };

    private final RichDetailsCell.Delegate detailsDelegate = new RichDetailsCell.Delegate() {
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public void onLockedInsert(CharSequence text) {
            if (text != null && text.length() > 0) {
                replaceHelperSelectionWith(text.toString());
            }
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
        @Override
        public boolean onSelectAll(BlockRow row) {
            return tryEscalateSelectAll();
        }
        @Override
        public void onSpansChanged(BlockRow row) {
            RichEditorListView.this.onCellSpansChanged();
        }
        @Override
        public void onTitleBackspace(BlockRow row) {
            RichEditorListView.this.deleteDetails(row);
        }
        @Override
        public void onTitleChanged(BlockRow row) {
            if (history != null) history.onTyping();
            delegate.onContentChanged();
        }
        @Override
        public void onTitleEnter(BlockRow row) {
            RichEditorListView.this.onDetailsTitleEnter(row);
        }
        @Override
        public void onToggle(BlockRow row) {
            RichEditorListView.this.toggleDetails(row);
        }
    };

    // Row and column of the selected table cell, -1 if none.
    private int dotSelectedRow = -1;
    private int dotSelectedCol = -1;
    RichTableCell activeCellSelectionTable;
    private boolean cellSelectionDragActive;
    private final RichTableCell.CellSelectionListener cellSelectionListener = cell -> {
        // Events from any table other than the active one are ignored.
        if (cell != activeCellSelectionTable) return;
        // A table losing its cell selection ends cell-selection mode rather than showing an empty
        // menu.
        if (!cell.hasCellSelection()) {
            exitCellSelectionMode();
            return;
        }
        // The menu waits until a drag finishes so it does not pop up and move on every step of the
        // drag.
        if (!cellSelectionDragActive) {
            showTableCellMenu(cell);
        }
    };

    private final RichTextCell.Delegate cellDelegate = new RichTextCell.Delegate() {
        @Override
        public int getListPaddingBottom(BlockRow row) {
            // Less bottom padding when the next row is a list item.
            int idx = rows.indexOf(row);
            // A row that is not in the list (index -1) counts as having no following item and gets
            // the larger padding.
            boolean nextIsItem = idx >= 0 && idx + 1 < rows.size()
                    && rows.get(idx + 1).level > 0;
            return AndroidUtilities.dp(nextIsItem ? 5 : 11);
        }
        @Override
        public int getListPaddingTop(BlockRow row) {
            // Less top padding when the previous row is a list item.
            int idx = rows.indexOf(row);
            // Values are in dp: 8 by default, 2 after a list item; the first row (index 0) or an
            // absent row keeps 8.
            int top = 8;
            if (idx > 0 && rows.get(idx - 1).level > 0) {
                top = 2;
            }
            return AndroidUtilities.dp(top);
        }
        @Override
        public int getOrderedListMarkerWidth(BlockRow row, Paint paint) {
            // Within a numbered list run, every marker gets the width of the
            // widest one so their text starts on one column.
            int idx = rows.indexOf(row);
            // Only numbered list items (level above 0, num above 0) line up with their run; other
            // rows use the shared helper.
            if (idx >= 0 && row.level > 0 && row.num > 0) {
                final int lvl = row.level;
                int s = idx, e = idx + 1;
                while (s > 0) {
                    BlockRow br = rows.get(s - 1);
                    // The run ends at a shallower row, or at an unnumbered row on this level;
                    // deeper rows belong to nested lists and are stepped over, so a nested list
                    // does not split its parent's numbering run.
                    if (br.level < lvl || (br.level == lvl && br.num <= 0)) break;
                    s--;
                }
                while (e < rows.size()) {
                    BlockRow br = rows.get(e);
                    // Same bounds as the backward scan, so s..e covers the whole numbered run on
                    // this level around the row.
                    if (br.level < lvl || (br.level == lvl && br.num <= 0)) break;
                    e++;
                }
                // Copies the paint before making it bold so the cell's own paint keeps its
                // typeface.
                Paint bold = new Paint(paint);
                bold.setTypeface(AndroidUtilities.bold());
                float max = 0;
                for (int j = s; j < e; j++) {
                    BlockRow br = rows.get(j);
                    if (br.level == lvl && br.num > 0)
                        max = Math.max(max, bold.measureText(br.num + "."));
                }
                // Widest marker plus 10dp, never under 28dp. Example: if "12." measures 20.3px
                // bold, the width is 21px plus dp(10), or dp(28) if that is larger.
                return Math.max(AndroidUtilities.dp(28), (int) Math.ceil(max) + AndroidUtilities.dp(10));
            }
            return RichTextDelegateHelper.measureNumberWidth(this, row, paint);
        }
        @Override
        public TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper() {
            return RichEditorListView.this.getTextSelectionHelper();
        }
        @Override
        public void onBackspace(BlockRow row) {
            RichEditorListView.this.onCellBackspaceAtStart(row, true);
        }
        @Override
        public boolean onBackspaceAtStart(BlockRow row) {
            return RichEditorListView.this.onCellBackspaceAtStart(row, false);
        }
        @Override
        public void onCheckboxToggle(BlockRow row, boolean checked) {
            RichEditorListView.this.onChecklistToggle(row, checked);
        }
        @Override
        public void onCommand(BlockRow row, int command) {
            RichEditorListView.this.handleSlashCommand(row, command);
        }
        @Override
        public void onEnter(BlockRow row) {
            RichEditorListView.this.onCellEnter(row);
        }
        @Override
        public boolean onIndent(BlockRow row, boolean outdent) {
            return RichEditorListView.this.onCellIndent(row, outdent);
        }
        @Override
        public void onLanguageClick(BlockRow row, View anchor) {
            RichEditorListView.this.onLanguageClick(row, anchor);
        }
        @Override
        public void onLockedInsert(CharSequence text) {
            if (text != null && text.length() > 0) {
                replaceHelperSelectionWith(text.toString());
            }
        }
        @Override
        public boolean onPaste(BlockRow row, RichEditText cell) {
            return RichEditorListView.this.onCellPaste(row, cell);
        }
        @Override
        public void onQuoteAuthorEnter(BlockRow row) {
            RichEditorListView.this.onCaptionEnter(row);
        }
        @Override
        public void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            prepareEditText(editText);
            delegate.makeEditTextFocusable(editText, focusable);
        }
        @Override
        public boolean onSelectAll(BlockRow row) {
            return tryEscalateSelectAll();
        }
        @Override
        public void onSlashSuggest(RichTextCell cell, String query) {
            delegate.onSlashSuggest(cell, query);
        }
        @Override
        public void onSpansChanged(BlockRow row) {
            RichEditorListView.this.onCellSpansChanged();
        }
        @Override
        public void onTextChanged(BlockRow row) {
            if (history != null) history.onTyping();
            delegate.onContentChanged();
        }
        @Override
        public void onTextWillChange(BlockRow row, int start, int count) {
            if (history != null) {
                history.onBeforeChange(start, count);
            }
        }
        @Override
        public void onTransform(BlockRow row, TL_iv.PageBlock newBlock, int rawStart, int rawEnd, boolean flattenBlockquote, boolean preserveQuoteReference) {
            // Quote transforms are handled by applyQuote.
            if (newBlock instanceof TL_iv.pageBlockBlockquote) {
                RichEditorListView.this.applyQuote(row);
                return;
            }
            RichEditorListView.this.transformRow(row, newBlock, rawStart, rawEnd, flattenBlockquote, preserveQuoteReference);
        }
    };

    private final RichEditorHistory.Delegate historyDelegate = new RichEditorHistory.Delegate() {
        @Override
        public RichEditorHistory.FocusState captureFocus() {
            return RichEditorListView.this.captureFocusState();
        }
        @Override
        public ArrayList<BlockRow> getRows() {
            return rows;
        }
        @Override
        public void onHistoryChanged() {
            delegate.onHistoryChanged();
        }
        @Override
        public void restoreRows(List<BlockRow> snapshot, RichEditorHistory.FocusState focus) {
            RichEditorListView.this.restoreFromHistory(snapshot, focus);
        }
    };

    final ArrayList<BlockRow> itemRows = new ArrayList<>();
    private int lastExternalImageId = -1;

    /**
     * Private constructor that gets a one-element array so the lambdas given to the superclass can
     * reach this instance; the lambdas run before the field is set and do nothing while it is
     * still null.
     */
    private RichEditorListView(Context context, int currentAccount, Theme.ResourcesProvider resourcesProvider, Delegate delegate, RichEditorListView[] thisRef) {
        super(context, currentAccount, 0, false, (items, adapter) -> {
            RichEditorListView self = thisRef[0];
            if (self != null) self.fillItems(items, adapter);
        }, (item, view, position, x, y) -> {
            RichEditorListView self = thisRef[0];
            if (self != null) self.onItemClick(item, view, position, x, y);
        }, null, resourcesProvider);
        // Stash the reference so the callbacks passed to super resolve to this instance.
        thisRef[0] = this;
        this.currentAccount = currentAccount;
        this.resourcesProvider = resourcesProvider;
        this.delegate = delegate;

        adapter.setApplyBackground(false);
        setClipToPadding(false);
        setClipChildren(false);

        // Long-press reorder is off, so reordering is started in code rather than by touch.
        listenReorder((position, list) -> onRowsReordered(position, list));
        setReorderLongPressEnabled(false);
        allowReorder(true);
        textSelectionHelper = new TextSelectionHelper.ArticleTextSelectionHelper() {
            @Override
            public int getParentBottomPadding() {
                return RichEditorListView.this.getPaddingBottom();
            }
            @Override
            public int getParentTopPadding() {
                return RichEditorListView.this.getPaddingTop();
            }
            @Override
            protected boolean forceShowSelectAll() {
                // Select All stays on the menu until the whole document is selected.
                return !isWholeDocumentSelected();
            }
            @Override
            protected boolean canCut() {
                return true;
            }
            @Override
            protected boolean canPaste() {
                // Cut and paste are always offered, because this view is an editor and not
                // read-only article text.
                return true;
            }
            @Override
            protected boolean onSelectAllOverride() {
                // First widen the selection to the current block, then try
                // to select the whole document.
                if (expandSelectionToWholeCurrentBlock()) {
                    return true;
                }
                return tryEscalateSelectAll();
            }
            @Override
                protected void onPasteAction() {
                RichEditorListView.this.pasteAtHelperSelection();
            }
            @Override
                protected boolean onCopyOverride() {
                RichEditorListView.this.copyHelperSelection();
                return true;
            }
            @Override
                protected void onCutAction() {
                RichEditorListView.this.cutHelperSelection();
            }

            @Override
                protected void onOffsetChanged() {
                // The superclass update runs first so the delegate sees the new offsets.
                super.onOffsetChanged();
                delegate.onSelectionChanged();
            }

            @Override
            protected void onTapToDismiss(float rawX, float rawY) {
                // Remember the tap; it is handled later.
                pendingTapDismiss = true;
                pendingTapRawX = rawX;
                pendingTapRawY = rawY;
            }
        };
        textSelectionHelper.setParentView(this);
        // The helper uses the list's layout manager to map selection positions to child views.
        textSelectionHelper.layoutManager = layoutManager;
        // Take the helper's overlay view out of any parent it has.
        textSelectionOverlay = textSelectionHelper.getOverlayView(context);
        // The overlay may already have a parent from earlier use; it is detached here and added
        // only while a selection is shown.
        AndroidUtilities.removeFromParent(textSelectionOverlay);
        textSelectionHelper.setCallback(new TextSelectionHelper.Callback() {
            @Override public void onStateChanged(boolean isSelected) {
                delegate.onSelectionChanged();
                if (!isSelected) {
                    // Selection cleared: drop the helper's bindings.
                    textSelectionHelper.resetView();
                    // Move the overlay off screen and detach it.
                    if (textSelectionOverlay != null
                            && textSelectionOverlay.getParent() != null) {
                        textSelectionOverlay.animate().cancel();
                        ((View) textSelectionOverlay.getParent()).invalidate();
                        // The overlay is cleared, pushed far below the screen and detached so no
                        // stale handle or menu stays visible if it is attached again before a
                        // relayout.
                        textSelectionOverlay.resetItems();
                        textSelectionOverlay.setTranslationY(Integer.MAX_VALUE / 4f);
                        AndroidUtilities.removeFromParent(textSelectionOverlay);
                    }
                }
            }
            @Override public void onTextCopied() {}
            @Override public void invalidate() {
                RichEditorListView.this.invalidate();
            }
            @Override
            public void onOverlayItemSelected() {
                stopScroll();
            }
        });
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Any drag-scroll the helper started ends once the list stops.
                    textSelectionHelper.stopScrolling();
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll events can come in while the delegate is null, so it is checked here,
                // unlike the other delegate calls.
                if (delegate != null) {
                    delegate.onListScrolled(dy);
                }
                // The helper moves its handles with the content on each scroll step.
                textSelectionHelper.onParentScrolled();
                // Hide the keyboard once the focused field scrolls out of view.
                hideKeyboardIfFocusScrolledAway();
            }
        });

        // History is made last, once the fields its delegate reads are set.
        history = new RichEditorHistory(historyDelegate);
    }

    public interface Delegate {
        ItemOptions makeMenu(View anchor);
        void makeEditTextFocusable(RichEditText editText, boolean focus);
        boolean onReorderMove(float dx, float dy);
        void onContentChanged();
        void onHistoryChanged();
        void onSelectionChanged();
        void onListLayoutUpdated();
        // Called on list scroll with the vertical delta.
        void onListScrolled(int dy);
        void onBlockButtonEditRequested(BlockButtonEdit edit, View anchor);
        void onInlineButtonEditRequested(InlineButtonEdit edit, View anchor);
        void onOpenAttachRequest(int photoTab, int audioTab);
        void onOpenLocationRequest(BlockRow pendingRow);
        void onReorderStart();
        void onReorderEnd();
        // Slash command suggestions for the given cell and query.
        void onSlashSuggest(RichTextCell forCell, String query);
    }
}
