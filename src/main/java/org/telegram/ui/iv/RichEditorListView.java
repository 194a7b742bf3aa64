package org.telegram.ui.iv;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppGlobalConfig;
import org.telegram.messenger.CodeHighlighting;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarMenuSubItem;
import org.telegram.ui.ActionBar.FloatingToolbar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.EditTextCaption;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ReplyMessageLine;
import org.telegram.ui.Components.TextStyleSpan;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * Rich message editor surface built on {@link UniversalRecyclerView}.
 * Rich-text editor surface. Each block is one row; the adapter dispatches on row type.
 * Editable block list backed by UniversalRecyclerView.
 * RecyclerView that hosts the article editor.
 * RecyclerView for the rich editor. Draws quote background containers around
 * consecutive rows that share the same quote.
 * Editor list whose rows are BlockRow entries; keyboard moves, touches and copies can cross from
 * one cell into the next.
 * Inline-editable article body built on {@link UniversalRecyclerView}.
 * <p>
 * Maintains two parallel lists:
 * <ul>
 *   <li>{@link #rows} — semantic, one entry per logical block, including
 *       the details fence rows.</li>
 *   <li>{@link #itemRows} — render-time, one entry per adapter item.</li>
 * </ul>
 * Block editor list for a rich article. `rows` holds the flattened blocks, and `itemRows` is
 * indexed by selection cell, so `rowForCell` reads cell numbers against `itemRows`, not `rows`.
 */
// A scrolling list of the editable rich message: one BlockRow per row, each rendered by a rich cell.
public class RichEditorListView extends UniversalRecyclerView {

    /** Delivered to the host for wiring that lives inside host-owned views. */
    public interface Delegate {
        void makeEditTextFocusable(RichEditText editText, boolean focusable);

        /** Builds the editor's dropdown anchored at the given view. */
        ItemOptions makeMenu(View anchor);

        void onBlockButtonEditRequested(BlockButtonEdit edit, View anchor);

        void onContentChanged();

        void onHistoryChanged();

        void onInlineButtonEditRequested(InlineButtonEdit edit, View anchor);

        void onListLayoutUpdated();

        // Called on list scroll with the vertical delta.
        void onListScrolled(int dy);

        void onOpenAttachRequest(int index, int mode);

        void onOpenLocationRequest(BlockRow row);

        /** The drag gesture ended. */
        void onReorderEnd();

        /** The dragging finger moved to {@code (scrollX, finalY)}. */
        boolean onReorderMove(float x, float y);

        /** A drag-to-reorder gesture began. */
        void onReorderStart();

        void onSelectionChanged();

        // Slash command suggestions for the given cell and query.
        /**
         * A {@code /} slash-menu query is active in the given cell. Empty/null
         * means the menu was dismissed.
         */
        void onSlashSuggest(RichTextCell cell, String query);
    }

    private static final int DEFAULT_ATTACH_LAYOUTS = 74;
    private static final int INDENT_TEXT_DEPTH_RESERVE = 6;

    private static final ArrayList<Long> EMPTY_QUOTE_IDS = new ArrayList<>();
    /** The table currently in cell-selection mode. */
    /** Table whose cells are currently in cell-selection mode, or null. */
    // the table whose cells the active cell-range belongs to
    RichTableCell activeCellSelectionTable;
    private int bottomInset;
    private boolean cellSelectionDragActive;
    private TL_iv.pageTableCell cellSelectionDragAnchor;
    private TL_iv.pageTableCell cellSelectionDragEnd;
    private boolean clearDraggedMultiCellSelectionOnMenuDismiss;
    private boolean draggingOverTrash;
    // the row currently being dragged; it is left out of the quote container bounds
    private BlockRow draggingRow;
    private int emojiPadding;
    private MessageObject fileRefParentObject;
    private RichEditText focusedEditText;
    private int imeInset;
    private ArrayList<BlockRow> initialSelectionRows;
    private int lastListHeight;
    private long lastTapDownTime;
    private float lastTapDownX;
    private float lastTapDownY;
    // The message being edited; null for a fresh post. Its media backs resolveLoadedMedia().
    /** The loaded message's media → photo/document lookups while editing. */
    TL_iv.RichMessage loadedRichMessage;
    private boolean longPressConsumed;
    private Runnable longPressRunnable;
    /** Row the last insertion landed on. */
    BlockRow pendingInsertRow;
    // Attach: the media row waiting for a picked file, if any.
    /** Row that media picked from the attach menu goes to. */
    BlockRow pendingMediaRow;
    boolean pendingTapDismiss;
    float pendingTapRawX;
    float pendingTapRawY;
    private boolean pressMoved;
    private View pressTarget;
    private float pressX;
    private float pressY;
    // shared line used to draw the quote background containers
    private ReplyMessageLine quoteLine;
    private boolean suppressSpansChanged;
    private ItemOptions tableCellMenu;

    // Passed on to every prepared RichEditText as its adaptiveCreateLinkDialog flag.
    private boolean adaptiveLinkDialogs = true;

    /** Internal mirror of the current document, flattened into rows. */
    // The flat block rows of the document.
    final ArrayList<BlockRow> rows = new ArrayList<>();
    /** Quote authors keyed by id, filled together with {@link #rows} by flattenBlocks. */
    /** Per-quote author captions, keyed by quote id. */
    // Quote author texts keyed by quote id.
    /** Quote group id → author caption. */
    /** Quote author texts keyed by id; an empty author is not stored. */
    final HashMap<Long, TL_iv.RichText> quoteAuthors = new HashMap<>();

    int restoreFocusCell = -1;
    int restoreFocusOffset = -1;
    int restoreFocusChildPosition = 0;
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
    /** Uploaders and converters per media state. */
    //upload lifecycle for media slots, keyed by the MediaUploadState identity
    /**
     * Keyed by identity, so each MediaUploadState maps to its own uploader even when two states
     * would compare equal.
     */
    private final IdentityHashMap<MediaUploadState, RichMediaUploader> uploaders = new IdentityHashMap<>();
    //in-flight video conversions keyed by state (mirrors uploaders)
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

    // Rows as indexed by the text selection helper's cells.
    /** Rows indexed by the positions the text-selection helper works with. */
    final ArrayList<BlockRow> itemRows = new ArrayList<>();
    // Negative ids handed to externally picked media.
    private int lastExternalImageId = -1;
    private int currentAccount;
    private Theme.ResourcesProvider resourcesProvider;
    Delegate delegate;
    /** The shared text-selection helper. */
    TextSelectionHelper.ArticleTextSelectionHelper textSelectionHelper;
    TextSelectionHelper.TextSelectionOverlay textSelectionOverlay;
    /** Undo/redo history; may be null. */
    RichEditorHistory history;

    public RichEditorListView(Context context, int currentAccount, Theme.ResourcesProvider provider, Delegate delegate) {
        this(context, currentAccount, provider, delegate, new RichEditorListView[1]);
    }

    private void addChecklistItem() {
        // The new checklist row is added at level 1, number 0, at the end of rows.
        BlockRow row = new BlockRow(new TL_iv.pageBlockParagraph(), 1, 0);
        row.checkbox = true;
        rows.add(row);
        // The adapter is updated before recording history, so the recorded state includes the new
        // row. Focus is requested in a post because the cell exists only after binding.
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        post(() -> {
            View view = findViewByItemObject(row);
            if (view instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) view;
                cell.requestEditFocus();
                cell.getEditText().setSelection(0);
            }
        });
    }

    private static void addListItemRow(ArrayList<BlockRow> list, TL_iv.RichText text, int level, int num, boolean checkbox,
            boolean checked) {
        TL_iv.PageBlock block = new TL_iv.pageBlockParagraph();
        // A null text becomes textEmpty, so every list row has a non-null text.
        block.text = text == null ? new TL_iv.textEmpty() : text;
        BlockRow row = new BlockRow(block, level, num);
        row.checkbox = checkbox;
        row.checked = checked;
        list.add(row);
    }

    // Returns the neighbouring item row at the given offset if it is a quote author row.
    private BlockRow adjacentAuthorRow(BlockRow row, int offset) {
        // The position is looked up in itemRows, the list the adapter shows, rather than in rows.
        // A row that is not displayed returns null.
        int index = itemRows.indexOf(row);
        if (index < 0) {
            return null;
        }
        int target = index + offset;
        if (target >= 0 && target < itemRows.size()) {
            BlockRow neighbour = itemRows.get(target);
            // A nonzero authorQuoteId marks a quote author row. Any other neighbour, or an offset
            // past either end, gives null.
            if (neighbour.authorQuoteId != 0L) {
                return neighbour;
            }
        }
        return null;
    }

    private static void appendQuoteLines(TL_iv.PageBlock block, ArrayList<TL_iv.RichText> quoteLines) {
        if (block == null) {
            return;
        }
        // Headings are quoted as a single bold line.
        if (isHeading(block)) {
            TL_iv.textBold item = new TL_iv.textBold();
            item.text = textOrEmpty(block.text);
            quoteLines.add(item);
        } else if (block instanceof TL_iv.pageBlockParagraph || block instanceof TL_iv.pageBlockPreformatted || block instanceof TL_iv.pageBlockFooter) {
            quoteLines.add(textOrEmpty(block.text));
        } else if (block instanceof TL_iv.pageBlockList) {
            for (TL_iv.PageListItem item : ((TL_iv.pageBlockList) block).items) {
                // Checklist items are left out of quoted text. In ordered lists the number
                // advances only for lines actually added, so the quoted numbering stays 1, 2, 3
                // with no gaps.
                if (item.checkbox) {
                    continue;
                }
                TL_iv.RichText line = listItemText(item);
                if (line != null) {
                    quoteLines.add(prefixedLine("-  ", line));
                }
            }
        } else if (block instanceof TL_iv.pageBlockOrderedList) {
            int number = 1;
            for (TL_iv.PageListOrderedItem item : ((TL_iv.pageBlockOrderedList) block).items) {
                if (item.checkbox) {
                    continue;
                }
                TL_iv.RichText line = orderedItemText(item);
                if (line != null) {
                    quoteLines.add(prefixedLine(number + ". ", line));
                    number++;
                }
            }
        }
    }

    // Replaces the selected range (which may span several rows) with the given lines.
    private boolean applyEditRange(int start, int startOff, int end, int endOff, String[] lines) {
        int i1 = rows.indexOf(rowForCell(start));
        int i2 = rows.indexOf(rowForCell(end));
        // indexOf returns -1 when the selection's cell no longer maps to a row. The edit is then
        // refused rather than applied to the wrong row.
        if (i1 < 0 || i2 < 0 || i1 >= rows.size() || i2 >= rows.size()) {
            return false;
        }
        BlockRow first = rows.get(i1);
        BlockRow last = rows.get(i2);

        // A selection inside a single Details header row edits only the header's title text.
        if (i1 == i2 && isDetailsHeader(first)) {
            applyEditInsideDetails(first, startOff, endOff, lines);
            return true;
        }
        // A selection that crosses a Details header or end is handled by deleteAcrossDetails.
        for (int k = i1; k <= i2; k++) {
            if (rows.get(k).detailsEnd || isDetailsHeader(rows.get(k))) {
                deleteAcrossDetails(i1, startOff, i2, endOff, lines);
                return true;
            }
        }
        // Flushing before the change and recording after it makes the whole range replacement a
        // single undo step.
        if (history != null) {
            history.flush();
        }
        TL_iv.PageBlock firstBlock = first.block;
        TL_iv.PageBlock lastBlock = last.block;
        boolean tableEdit = firstBlock instanceof TL_iv.pageBlockTable || lastBlock instanceof TL_iv.pageBlockTable;
        boolean captionEdit = hasCaption(firstBlock) || hasCaption(lastBlock);
        // A table can be edited only when both ends fall in the same table row. A selection that
        // crosses from a table into other rows returns false, and nothing is changed.
        if (tableEdit) {
            if (firstBlock instanceof TL_iv.pageBlockTable && lastBlock instanceof TL_iv.pageBlockTable && i1 == i2) {
                applyEditInsideTable(first, textSelectionHelper.getStartChildPosition(), startOff, textSelectionHelper.getEndChildPosition(), endOff, lines);
                return true;
            }
            return false;
        }
        if (captionEdit) {
            // Captions follow the same rule: both ends must be in the same captioned row,
            // otherwise the edit is refused.
            if (!hasCaption(firstBlock) || !hasCaption(lastBlock) || i1 != i2) {
                return false;
            }
            applyEditInsideCaption(first, startOff, endOff, lines);
            return true;
        }

        // For a quote row, child position 1 is the author line. The author is edited only when
        // both ends of the selection lie in it.
        if (i1 == i2 && RichTextCell.isQuoteBlock(first.block) && textSelectionHelper.getStartChildPosition() == 1 && textSelectionHelper.getEndChildPosition() == 1) {
            applyEditInsideAuthor(first, startOff, endOff, lines);
            return true;
        }

        String firstText = RichTextCell.readPlainText(first.block);
        String lastText = i1 == i2 ? firstText : RichTextCell.readPlainText(last.block);
        // The offsets are clamped to the plain text length, so stale selection offsets cannot make
        // substring throw.
        startOff = Math.max(0, Math.min(startOff, firstText.length()));
        endOff = Math.max(0, Math.min(endOff, lastText.length()));
        String prefix = firstText.substring(0, startOff);
        String suffix = lastText.substring(endOff);
        int caret = 0;
        if (lines.length <= 1) {
            String item = lines.length == 0 ? "" : lines[0];
            RichTextCell.applyTextToBlock(first.block, prefix + item + suffix);
            if (i2 > i1) {
                // Rows are removed from the highest index down, so the indices still to be removed
                // stay valid. The first row is kept and reused.
                for (int j = i2; j > i1; j--) {
                    rows.remove(j);
                }
            }
            // The caret goes right after the inserted text. For example, prefix "ab" with item
            // "XY" puts the caret at 4, before the suffix.
            caret = prefix.length() + item.length();
        } else {
            RichTextCell.applyTextToBlock(first.block, prefix + lines[0]);
            if (i2 > i1) {
                for (int j = i2; j > i1; j--) {
                    rows.remove(j);
                }
            }
            for (int k = 1; k < lines.length - 1; k++) {
                TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
                applyPlainText(paragraph, lines[k]);
                // Middle lines become new paragraphs at the first row's level. Numbered rows
                // continue from first.num, so num 3 gives 4, 5, and so on. renumberAllRuns then
                // normalises every run anyway.
                rows.add(i1 + k, new BlockRow(paragraph, first.level, first.num > 0 ? first.num + k : first.num));
            }
            String last1 = lines[lines.length - 1];
            TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
            // Text after the selection is appended to the last pasted line, not to the first row.
            applyPlainText(paragraph, last1 + suffix);
            rows.add(i1 + lines.length - 1, new BlockRow(paragraph, first.level, first.num > 0 ? first.num + lines.length - 1 : first.num));
            caret = last1.length();
            // Focus moves to the last inserted row. The caret sits at the end of the pasted text,
            // before the carried-over suffix.
            i1 = i1 + lines.length - 1;
        }

        // The runs are renumbered before the adapter update, so the rebuilt cells show consistent
        // list numbers.
        renumberAllRuns();
        BlockRow focusRow = i1 >= 0 && i1 < rows.size() ? rows.get(i1) : null;
        textSelectionHelper.clear();
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow finalFocus = focusRow;
        int finalCaret = caret;
        // Focus is restored in a post because the cell views are rebound only after
        // adapter.update. The row is looked up by object, since its index may have changed.
        post(() -> {
            View view = finalFocus == null ? null : findViewByItemObject(finalFocus);
            if (view instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) view;
                cell.requestEditFocus();
                // The caret is clamped to the bound text length in case the cell's text differs
                // from the computed caret.
                int pos = Math.min(finalCaret, cell.getEditText().length());
                cell.getEditText().setSelection(pos);
            }
        });

        return true;
    }

    private void applyEditInsideAuthor(BlockRow row, int start, int end, String[] lines) {
        View view = findViewByItemObject(row);
        if (!(view instanceof RichTextCell)) {
            return;
        }

        RichTextCell cell = (RichTextCell) view;
        RichEditText authorEdit = cell.getAuthorEditText();
        if (history != null) {
            history.flush();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(authorEdit.getText());
        int len = builder2.length();
        // Taking min and max of start and end accepts the selection in either direction. Both
        // values are then clamped to the current text.
        int from = Math.max(0, Math.min(Math.min(start, end), len));
        int to = Math.max(0, Math.min(Math.max(start, end), len));
        builder2.replace(from, to, replacement);
        // The text is set silently so the edit's own change listeners do not record a separate
        // history step. The single record below covers the whole change.
        authorEdit.setTextSilently(builder2);
        authorEdit.invalidateEffects();

        int caret = from + replacement.length();
        // The edited author text is written back to the block through the cell.
        cell.persistAuthor();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        delegate.onContentChanged();
        post(() -> {
            authorEdit.requestEditFocus();
            authorEdit.setSelection(Math.max(0, Math.min(caret, authorEdit.length())));
        });
    }

    private void applyEditInsideCaption(BlockRow row, int start, int end, String[] lines) {
        View view = findViewByItemObject(row);
        if (!(view instanceof RichCaptionHost)) {
            return;
        }

        RichCaptionHost cell = (RichCaptionHost) view;
        RichEditText caption = cell.getCaptionEditText();
        if (history != null) {
            history.flush();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(caption.getText());
        int len = builder2.length();
        int from = Math.max(0, Math.min(Math.min(start, end), len));
        int to = Math.max(0, Math.min(Math.max(start, end), len));
        builder2.replace(from, to, replacement);
        caption.setTextSilently(builder2);
        caption.invalidateEffects();

        int caret = from + replacement.length();
        // Like the author path, the edited caption is persisted through the host view rather than
        // written to the block here.
        cell.persistCaption();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        post(() -> {
            caption.requestEditFocus();
            caption.setSelection(Math.max(0, Math.min(caret, caption.length())));
        });
    }

    // Child position 0 is the table title; cell anchors start at child position 1.
    private void applyEditInsideTable(
            BlockRow first,
            int start,
            int startOff,
            int end,
            int endOff,
            String[] lines
    ) {
        View view = findViewByItemObject(first);
        if (!(view instanceof RichTableCell)) {
            return;
        }

        RichTableCell cell = (RichTableCell) view;
        TableModel model = cell.getModel();
        if (model == null) {
            return;
        }
        // Child position 0 is the table title. The title path runs only when both ends are on the
        // title. A selection running from the title into a cell gives startIndex -1 and is
        // rejected by the bounds check below.
        if (start == 0 && end == 0) {
            applyEditInsideTableTitle(cell, first, startOff, endOff, lines);
            return;
        }

        int startIndex = start - 1;
        int endIndex = end - 1;
        int count = model.anchors().size();
        if (startIndex < 0 || startIndex >= count || endIndex < 0 || endIndex >= count) {
            return;
        }

        if (history != null) {
            history.flush();
        }
        // A backward selection (end before start) is swapped here so that the start anchor always
        // comes first. The multi-cell branch below depends on this order, and so does the caret,
        // which is always placed in the start anchor.
        if (startIndex > endIndex || (startIndex == endIndex && startOff > endOff)) {
            int i = startIndex;
            startIndex = endIndex;
            endIndex = i;
            i = startOff;
            startOff = endOff;
            endOff = i;
        }

        StringBuilder builder = new StringBuilder();
        // Table cells join pasted lines with '\n'. The title, caption, author and Details title
        // are single-line fields and join with a space.
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        TL_iv.pageTableCell startAnchor = (TL_iv.pageTableCell) model.anchors().get(startIndex);
        TL_iv.pageTableCell endAnchor = (TL_iv.pageTableCell) model.anchors().get(endIndex);
        int caret;
        if (startIndex == endIndex) {
            String text = TableModel.readPlainText(startAnchor);
            int from = Math.max(0, Math.min(startOff, text.length()));
            int to = Math.max(0, Math.min(endOff, text.length()));
            String next = text.substring(0, from) + replacement + text.substring(to);
            TableModel.applyPlainText(startAnchor, next);
            // A cell with no host currently bound is still updated in the model. Only the
            // on-screen edit text is skipped.
            RichTableCellHost host = cell.getGrid().hostForAnchor(startAnchor);
            if (host != null) {
                host.editText.setTextSilently(next);
            }
            caret = from + replacement.length();
        } else {
            // A selection spanning several cells does not merge them. The first cell keeps its
            // prefix plus the replacement, the cells in between are emptied, and the last cell
            // keeps only the text after endOff. For example, cells "ab", "cd", "ef" with a
            // selection from offset 1 to offset 1 and replacement "X" become "aX", "", "f".
            String first1 = TableModel.readPlainText(startAnchor);
            int from = Math.max(0, Math.min(startOff, first1.length()));
            String next = first1.substring(0, from) + replacement;
            TableModel.applyPlainText(startAnchor, next);
            RichTableCellHost host = cell.getGrid().hostForAnchor(startAnchor);
            if (host != null) {
                host.editText.setTextSilently(next);
            }
            for (int i = startIndex + 1; i < endIndex; i++) {
                TL_iv.pageTableCell middle = (TL_iv.pageTableCell) model.anchors().get(i);
                TableModel.applyPlainText(middle, "");
                host = cell.getGrid().hostForAnchor(middle);
                if (host != null) {
                    host.editText.setTextSilently("");
                }
            }
            String last = TableModel.readPlainText(endAnchor);
            int to = Math.max(0, Math.min(endOff, last.length()));
            next = last.substring(to);
            TableModel.applyPlainText(endAnchor, next);
            host = cell.getGrid().hostForAnchor(endAnchor);
            if (host != null) {
                host.editText.setTextSilently(next);
            }
            caret = from + replacement.length();
        }

        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        post(() -> {
            // The host is looked up again after posting, because the grid may have rebound its
            // cell hosts in the meantime. If the anchor has no host, focus is left unchanged.
            RichTableCellHost host = cell.getGrid().hostForAnchor(startAnchor);
            if (host == null) {
                return;
            }
            host.editText.requestEditFocus();
            int len = host.editText.length();
            host.editText.setSelection(Math.max(0, Math.min(caret, len)));
        });
    }

    private void applyEditInsideTableTitle(RichTableCell cell, BlockRow first, int start, int end, String[] lines) {
        if (!(first.block instanceof TL_iv.pageBlockTable)) {
            return;
        }

        TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) first.block;
        if (history != null) {
            history.flush();
        }

        // The title is read as plain text, and the result is stored as a new textPlain. Any
        // formatting the title had is not kept.
        String text = RichTextStyle.plainOf(table.title);
        int from = Math.max(0, Math.min(Math.min(start, end), text.length()));
        int to = Math.max(0, Math.min(Math.max(start, end), text.length()));
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        String next = text.substring(0, from) + replacement + text.substring(to);
        TL_iv.textPlain title = new TL_iv.textPlain();
        title.text = next;
        table.title = title;

        RichEditText titleEdit = cell.getTitleEditText();
        titleEdit.setTextSilently(next);
        titleEdit.invalidateEffects();
        int caret = from + replacement.length();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        delegate.onContentChanged();
        post(() -> {
            titleEdit.requestEditFocus();
            titleEdit.setSelection(Math.max(0, Math.min(caret, titleEdit.length())));
        });
    }

    private void applyEditInsideDetails(BlockRow header, int start, int end, String[] lines) {
        View view = findViewByItemObject(header);
        if (!(view instanceof RichDetailsCell)) {
            return;
        }
        if (!(header.block instanceof TL_iv.pageBlockDetails)) {
            return;
        }

        RichDetailsCell cell = (RichDetailsCell) view;
        RichEditText edit = cell.getEditText();
        if (history != null) {
            history.flush();
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(lines[i]);
        }
        String replacement = builder.toString();
        SpannableStringBuilder builder2 = new SpannableStringBuilder(edit.getText());
        int len = builder2.length();
        int from = Math.max(0, Math.min(Math.min(start, end), len));
        int to = Math.max(0, Math.min(Math.max(start, end), len));
        builder2.replace(from, to, replacement);
        edit.setTextSilently(builder2);
        edit.invalidateEffects();

        ((TL_iv.pageBlockDetails) header.block).title = RichTextStyle.fromSpannable(builder2);
        int caret = from + replacement.length();
        textSelectionHelper.clear();
        if (history != null) {
            history.record();
        }
        post(() -> {
            edit.requestEditFocus();
            edit.setSelection(Math.max(0, Math.min(caret, edit.length())));
        });
    }
    /**
     * Refreshes the adapter's data without notifying, then rebinds visible text cells in place, so
     * the focused editor keeps focus and caret.
     */
    private void applyInPlaceUpdateKeepingFocus() {
        adapter.updateWithoutNotify();
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                ((RichTextCell) child).rebindInPlace();
            }
        }
    }

    private boolean applyInitialSelectionInternal(int initialStartOffset, int initialEndOffset) {
        if (initialSelectionRows == null || initialSelectionRows.isEmpty()) {
            return true;
        }
        // Normalizes the pair so start <= end and both are non-negative, e.g. (7, 3) becomes start
        // 3, end 7; (-2, -5) becomes 0, 0.
        final int max  = Math.max(0, Math.max(initialStartOffset, initialEndOffset));
        initialStartOffset = Math.max(0, Math.min(initialStartOffset, initialEndOffset));
        initialEndOffset = max;
        int[] start = mapInitialOffset(initialStartOffset);
        int[] end = mapInitialOffset(initialEndOffset);

        final BlockRow startRow = initialSelectionRows.get(start[0]);

        // A selection inside one row, or a bare caret, uses the editor's own selection rather than
        // the cross-row helper.
        if (start[0] == end[0] || initialStartOffset == initialEndOffset) {
            View startView = findViewByItemObject(startRow);
            if (!(startView instanceof RichTextCell)) {
                // False tells the caller the row is not laid out yet, so the selection can be
                // retried later.
                return false;
            }
            RichTextCell startHost = (RichTextCell) startView;
            startHost.requestEditFocus();
            int startCaretMax = startHost.getEditText().length();
            // Offsets are clamped to the field's length because the mapped offsets can exceed the
            // bound text.
            startHost.getEditText().setSelection(Math.min(start[1], startCaretMax), Math.min(end[1], startCaretMax));
            return true;
        }
        View startView = findViewByItemObject(startRow);
        final BlockRow endRow = initialSelectionRows.get(end[0]);
        View endView = findViewByItemObject(endRow);
        if (!(startView instanceof RichTextCell) || !(endView instanceof RichTextCell)) {
            return false;
        }
        // The helper needs plain text for every row cached before a multi-row range can be
        // selected.
        for (int i = 0; i < rows.size(); i++) {
            textSelectionHelper.cacheText(i, RichTextCell.readPlainText(rows.get(i).block), null);
        }
        RichTextCell startHost = (RichTextCell) startView;
        int startSelectionEnd = startHost.getEditText().length();
        // When the start sits at or past the end of its row, the start is pulled back one
        // character so the helper gets a non-empty range; e.g. length 5 and offset 5 gives end 4.
        if (start[1] >= startSelectionEnd) {
            startSelectionEnd = Math.max(0, startSelectionEnd - 1);
        }
        // If the helper refuses the range, it falls back to just focusing the start row.
        if (!textSelectionHelper.selectRangeOf(startHost, start[1], startSelectionEnd)) {
            startHost.requestEditFocus();
            return true;
        }

        RichTextCell endHost = (RichTextCell) endView;
        textSelectionHelper.extendSelectionTo(endHost, end[1]);
        return true;
    }

    /**
     * Only paragraphs receive the text; other block types are left unchanged.
     */
    private static void applyPlainText(TL_iv.PageBlock block, String text) {
        TL_iv.textPlain rich = new TL_iv.textPlain();
        rich.text = text;
        if (block instanceof TL_iv.pageBlockParagraph) {
            ((TL_iv.pageBlockParagraph) block).text = rich;
        }
    }

    private void beginCellSelection(RichTableCell cell) {
        // Only one table may be in cell-selection mode at a time; the previous one is cleared
        // first.
        if (activeCellSelectionTable != null && activeCellSelectionTable != cell) {
            activeCellSelectionTable.clearCellSelection();
        }
        activeCellSelectionTable = cell;
        clearDraggedMultiCellSelectionOnMenuDismiss = false;
        // -1 means no dot-selected cell yet.
        dotSelectedCol = dotSelectedRow = -1;
        cell.setCellSelectionListener(cellSelectionListener);
        // Cell-selection mode is table-only: take over from any text highlight.
        if (textSelectionHelper != null && textSelectionHelper.isInSelectionMode()) {
            textSelectionHelper.clear();
        }
        // Text fields stay locked while a table's cells are being selected.
        setEditTextsLocked(true);
    }

    /** Resolves the field holding the current selection and its clamped range for inline-button editing. */
    private InlineButtonEdit beginInlineButtonEdit() {
        if (!canCreateInlineButtonOnSelection()) return null;
        final RichEditText host;
        if (isTableSelection()) {
            int cellPos = textSelectionHelper.getStartCell();
            int childPos = textSelectionHelper.getStartChildPosition();
            // A table selection spanning more than one cell has no single host field.
            if (childPos != textSelectionHelper.getEndChildPosition()) return null;
            host = tableEditText(cellPos, childPos);
        } else if (isDetailsSelection()) {
            host = detailsEditText(textSelectionHelper.getStartCell());
        } else if (isCaptionSelection()) {
            host = captionEditText(textSelectionHelper.getStartCell());
        } else if (isQuoteAuthorSelection()) {
            host = quoteAuthorEditText(textSelectionHelper.getStartCell());
        } else {
            RichTextCell cell = singleSelectionCell();
            if (cell == null) return null;
            host = cell.getEditText();
        }
        if (host == null) return null;
        // Offsets are ordered and clamped into [0, length], because the helper's offsets may be
        // reversed or stale.
        int spanStart = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), host.length()));
        int spanEnd   = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), host.length()));
        return new InlineButtonEdit(host, spanStart, spanEnd, null);
    }

    /**
     * Prefers a live details header, then a live text cell, then the model's plain text for rows
     * that are off screen; unknown positions read as length 0.
     */
    private int blockTextLength(int pos) {
        RichEditText details = detailsEditText(pos);
        if (details != null) return details.length();
        RichTextCell cell = cellAt(pos);
        if (cell != null) return cell.getEditText().length();
        BlockRow row = rowForCell(pos);
        if (row == null) return 0;
        return RichTextCell.readPlainText(row.block).length();
    }

    /**
     * Flattens a multi-block quote into one legacy blockquote, joining each child's lines, and
     * keeps the caption or uses empty.
     */
    private static TL_iv.pageBlockBlockquote blockquoteFromBlocks(TL_iv.pageBlockBlockquoteBlocks q) {
        TL_iv.pageBlockBlockquote single = new TL_iv.pageBlockBlockquote();
        ArrayList<TL_iv.RichText> parts = new ArrayList<>();
        if (q.blocks != null) {
            for (int i = 0, n = q.blocks.size(); i < n; ++i) {
                appendQuoteLines(q.blocks.get(i), parts);
            }
        }
        single.text = joinRichLines(parts);
        single.caption = q.caption != null ? q.caption : new TL_iv.textEmpty();
        return single;
    }

    /**
     * Builds one list level from consecutive rows starting at start, recursing for deeper levels;
     * stops at a shallower row, a same-level row of the other kind (numbered vs bulleted), or a
     * row nested deeper in quotes than minQuoteDepth.
     */
    private TL_iv.PageBlock buildListBlock(int start, int level, boolean ordered, int[] endChild, int len, int minQuoteDepth) {
        final TL_iv.pageBlockOrderedList ordList   = ordered  ? new TL_iv.pageBlockOrderedList() : null;
        final TL_iv.pageBlockList unordList        = (!ordered) ? new TL_iv.pageBlockList() : null;

        // Item counter; advances only for emitted items, so skipped rows leave no gaps.
        int n = 1;
        int i = start;
        while (i < len) {
            BlockRow row = rows.get(i);
            if (row.quoteIds.size() > minQuoteDepth) break;

            if (row.level < level) break;
            if (row.level == level && ((row.num > 0) != ordered)) break;
            // A deeper row can only appear here as the first row, since deeper rows after an item
            // are consumed by the inner loop; it ends this level.
            if (row.level > level) break;
            final boolean nonText = isNonText(row.block);
            final TL_iv.RichText txt = nonText ? null : (row.block != null && row.block.text != null ? row.block.text : new TL_iv.textEmpty());
            // Boxed so the recursive call can advance the shared cursor past the rows it consumed.
            int[] j = {++i};
            ArrayList<TL_iv.PageBlock> children = new ArrayList<>();
            if (nonText) emitLeafBlock(row, children);
            while (j[0] < len) {
                BlockRow q = rows.get(j[0]);
                if (q.quoteIds.size() > minQuoteDepth) break;
                if (q.level < level) break;
                // Same-level non-text rows (media and the like) attach to the preceding item
                // instead of starting a new one.
                if (q.level == level) {
                    if (isNonText(q.block)) {
                        emitLeafBlock(q, children);
                        ++j[0];
                        continue;
                    }
                    break;
                }
                boolean childOrdered = q.num > 0;
                int nestedStart = j[0];
                TL_iv.PageBlock nested = buildListBlock(nestedStart, q.level, childOrdered, j, len, minQuoteDepth);
                if (nested != null) children.add(nested);
                // Guards against an endless loop when the nested call consumed nothing.
                if (j[0] <= nestedStart) break;
            }
            i = j[0];

            if (nonText || !children.isEmpty()) {
                ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
                if (!nonText) {
                    TL_iv.pageBlockParagraph p = new TL_iv.pageBlockParagraph();
                    p.text = txt;
                    blocks.add(p);
                }
                blocks.addAll(children);
                // Nothing to show for this row: it takes no number.
                if (blocks.isEmpty()) continue;
                if (ordered) {
                    TL_iv.TL_pageListOrderedItemBlocks it = new TL_iv.TL_pageListOrderedItemBlocks();
                    // Numbers are renumbered from 1 on every build, e.g. the third emitted item
                    // gets "3.", regardless of row.num.
                    it.num = (n) + ".";
                    it.blocks = blocks;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    ordList.items.add(it);
                } else {
                    TL_iv.TL_pageListItemBlocks it = new TL_iv.TL_pageListItemBlocks();
                    it.blocks = blocks;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    unordList.items.add(it);
                }
            } else {
                if (ordered) {
                    TL_iv.TL_pageListOrderedItemText it = new TL_iv.TL_pageListOrderedItemText();
                    it.num = (n) + ".";
                    it.text = txt;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    ordList.items.add(it);
                } else {
                    TL_iv.TL_pageListItemText it = new TL_iv.TL_pageListItemText();
                    it.text = txt;
                    it.checkbox = row.checkbox;
                    it.checked = row.checked;
                    unordList.items.add(it);
                }
            }
            ++n;
        }
        // Reports how far this list consumed so the caller resumes after it; an empty list yields
        // null but still advances.
        endChild[0] = i;
        if (ordered) return ordList.items.isEmpty() ? null : ordList;
        return unordList.items.isEmpty() ? null : unordList;
    }

    private TL_iv.PageBlock buildQuoteBlock(ArrayList<TL_iv.PageBlock> blocks, long quoteId) {
        if (blocks == null || blocks.isEmpty()) return null;
        final TL_iv.RichText caption = quoteAuthor(quoteId);
        // A quote holding just one paragraph is stored in the legacy single-text form; anything
        // else keeps the block list.
        if (blocks.size() == 1 && blocks.get(0) instanceof TL_iv.pageBlockParagraph) {
            TL_iv.pageBlockBlockquote legacy = new TL_iv.pageBlockBlockquote();
            legacy.text = blocks.get(0).text != null ? blocks.get(0).text : new TL_iv.textEmpty();
            legacy.caption = caption;
            return legacy;
        }
        TL_iv.pageBlockBlockquoteBlocks q = new TL_iv.pageBlockBlockquoteBlocks();
        q.blocks = blocks;
        q.caption = caption;
        return q;
    }

    /** Serializes the current selection to HTML and puts its ready media on the clipboard. */
    private String buildSelectionHtml() {
        int a = rows.indexOf(rowForCell(textSelectionHelper.getStartCell()));
        int b = rows.indexOf(rowForCell(textSelectionHelper.getEndCell()));
        int oa = textSelectionHelper.getStartOffset(), ob = textSelectionHelper.getEndOffset();
        if (a < 0 || b < 0 || a >= rows.size() || b >= rows.size()) {
            return null;
        }
        int from, to, offA, offB;
        // Orders the endpoints so from <= to; offsets swap along with rows, and within one row a
        // reversed offset pair is swapped too.
        if (a > b) {
            from = b;
            to = a;
            offA = ob; offB = oa;
        } else if (a == b && oa > ob) {
            from = to = b;
            offA = ob; offB = oa;
        } else {
            from = a;
            to = b;
            offA = oa; offB = ob;
        }
        try {
            String html = RichHtml.serialize(rows, from, to, offA, offB, quoteAuthors);
            if (TextUtils.isEmpty(html)) return null;
            // The clipboard media is set only when serialization produced HTML, so an empty
            // selection leaves it alone.
            RichMediaClipboard.set(collectMediaPhotos(from, to), collectMediaDocuments(from, to));
            return html;
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * A non-text row may join a list only when the row above it is a list item, i.e. level at
     * least 1; row 0 never can.
     */
    private boolean canNonTextJoinList(int pos) {
        return pos > 0 && pos < rows.size()
                && isNonText(rows.get(pos).block)
                && rows.get(pos - 1).level >= 1;
    }

    private void cancelAudioUpload(BlockRow row) {
        RichMediaUploader up = uploaders.remove(row.media);
        if (up != null) up.cancel();
        // The row may already be gone; then only the upload is cancelled and listeners are still
        // told.
        int i = rows.indexOf(row);
        if (i >= 0) {
            // Flushing before the change and recording after it makes the removal one undo step.
            if (history != null) history.flush();
            rows.remove(i);
            adapter.update(true);
            if (history != null) history.record();
        }
        delegate.onContentChanged();
    }

    private void cancelDocumentUpload(BlockRow row) {
        RichMediaUploader up = uploaders.remove(row.media);
        if (up != null) up.cancel();
        if (history != null) history.flush();
        rows.remove(row);
        adapter.update(true);
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    /** Cancels one media item's upload and conversion and removes it from its row. */
    private void cancelMediaUpload(BlockRow row, MediaUploadState media) {
        // A null media falls back to the per-row overload that cancels everything for the row.
        if (media == null) { cancelMediaUpload(row); return; }
        RichMediaUploader up = uploaders.remove(media);
        if (up != null) up.cancel();
        RichMediaConverter cv = converters.remove(media);
        if (cv != null) cv.cancel();
        if (history != null) history.flush();
        removeMediaFromRow(row, media);
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    private boolean captionSelectionHasFormattable() {
        RichEditText h = captionEditText(textSelectionHelper.getStartCell());
        if (h == null) return false;
        int a = textSelectionHelper.getStartOffset(), b = textSelectionHelper.getEndOffset();
        int from = Math.max(0, Math.min(Math.min(a, b), h.length()));
        int to   = Math.max(0, Math.min(Math.max(a, b), h.length()));
        // True only when the clamped caption range covers at least one character.
        return from < to;
    }

    /** Caret position in the row's editor when it is focused, else -1. */
    private int captureCaret(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell && ((RichTextCell) v).getEditText().isFocused()) {
            return ((RichTextCell) v).getEditText().getSelectionEnd();
        }
        return -1;
    }

    /**
     * Captures the editor's current structural focus plus raw selection span.
     *
     * @return {@link RichEditorHistory.FocusState#NONE} when nothing relevant
     * is focused, otherwise the structural cell + caret offsets.
     */
    private RichEditorHistory.FocusState captureFocusState() {
        View focus = findFocus();
        if (!(focus instanceof RichEditText)) {
            return RichEditorHistory.FocusState.NONE;
        }
        RichEditText field = (RichEditText) focus;
        int selStart = field.getSelectionStart();
        int selEnd   = field.getSelectionEnd();
        RichTableCell tableCell = findTableCellAncestor(field);
        // Table fields record the title or the anchor cell's child position so focus can be
        // restored; -1 when no host contains the field.
        if (tableCell != null && tableCell.getRow() != null) {
            if (field == tableCell.getTitleEditText()) {
                return new RichEditorHistory.FocusState(
                        tableCell.getRow().id, tableCell.titleChildPos(),
                        selStart, selEnd);
            }
            RichTableCellHost host = tableCell.findHostContaining(field);
            int childPos = host != null ? tableCell.childPosForAnchor(host.cell) : -1;
            return new RichEditorHistory.FocusState(
                    tableCell.getRow().id, childPos, selStart, selEnd);
        }
        RichCaptionHost caption = findCaptionHostAncestor(field);
        if (caption != null && caption.getRow() != null) {
            return new RichEditorHistory.FocusState(
                    caption.getRow().id, -1, selStart, selEnd);
        }
        // Plain text fields are found by walking up the parents to the owning RichTextCell.
        View host = field;
        while (host != null && !(host instanceof RichTextCell)) {
            ViewParent p = host.getParent();
            host = p instanceof View ? (View) p : null;
        }
        if (host instanceof RichTextCell && ((RichTextCell) host).getRow() != null) {
            return new RichEditorHistory.FocusState(
                    ((RichTextCell) host).getRow().id, -1, selStart, selEnd);
        }
        return RichEditorHistory.FocusState.NONE;
    }

    /**
     * Caret-end offset of a row: the title length for a details header, the styled text length for
     * text blocks, else 0.
     */
    private static int caretEndOf(BlockRow row) {
        if (row == null) return 0;
        if (isDetailsHeader(row)) {
            CharSequence t = RichTextStyle.toSpannable(((TL_iv.pageBlockDetails) row.block).title);
            return t == null ? 0 : t.length();
        }
        if (isTextBearing(row.block)) {
            CharSequence t = RichTextCell.readStyledText(row.block);
            return t == null ? 0 : t.length();
        }
        return 0;
    }

    /**
     * Outdents the row one level and shifts every following deeper row with it, stopping at the
     * first row at or above the original level.
     */
    private void cascadeOutdent(int pos) {
        BlockRow row = rows.get(pos);
        if (row.level <= 0) return;
        final int level = row.level;
        // A row dropping to level 0 leaves the list, so its number and checkbox state are reset.
        if (--row.level == 0) {
            row.num = 0;
            row.checkbox = false;
            row.checked = false;
        }
        for (int j = pos + 1; j < rows.size(); ++j) {
            BlockRow q = rows.get(j);
            // Compared against the level before the decrement, so the former children follow their
            // parent.
            if (q.level <= level) break;
            --q.level;
        }
    }

    /** Live cell at a flat position, or null when off-layout. */
    private RichTextCell cellAt(int pos) {
        if (pos < 0) return null;
        View v = layoutManager.findViewByPosition(pos);
        return v instanceof RichTextCell ? (RichTextCell) v : null;
    }

    private RichTextCell cellForEditText(RichEditText edit) {
        ViewParent parent = edit.getParent();
        while (parent != null) {
            if (parent instanceof RichTextCell) return (RichTextCell) parent;
            parent = parent.getParent();
        }
        return null;
    }

    private void clearRowText(BlockRow row) {
        if (row == null) return;
        // Updates the model first; the visible editor, if any, is cleared silently so no change
        // callbacks fire.
        RichTextCell.applyTextToBlock(row.block, "");
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            ((RichTextCell) v).getEditText().setTextSilently("");
        }
    }

    /**
     * Deep-copies a block by serializing it and reading it back; on any failure or a null source
     * it returns an empty paragraph, so it never returns null.
     */
    private static TL_iv.PageBlock cloneBlock(TL_iv.PageBlock src) {
        try {
            if (src != null) {
                ensureSerializable(src);
                SerializedData out = new SerializedData(src.getObjectSize());
                src.serializeToStream(out);
                SerializedData in = new SerializedData(out.toByteArray());
                TL_iv.PageBlock copy = TL_iv.PageBlock.TLdeserialize(in, in.readInt32(true), true);
                out.cleanup();
                in.cleanup();
                if (copy != null) return copy;
            }
        } catch (Throwable e) { FileLog.e(e); }
        TL_iv.pageBlockParagraph fallback = new TL_iv.pageBlockParagraph();
        fallback.text = new TL_iv.textEmpty();
        return fallback;
    }

    /**
     * Turns each single-paragraph row whose quote id occurs in no other row into a plain
     * blockquote carrying that quote's author; returns whether any row changed.
     */
    private boolean collapseSingleBlockQuotes() {
        HashMap<Long, Integer> counts = new HashMap<>();
        for (int i = 0; i < rows.size(); ++i) {
            BlockRow r = rows.get(i);
            // Closing markers of details rows are not counted toward a quote's size.
            if (r.detailsEnd) continue;
            for (int j = 0; j < r.quoteIds.size(); ++j) counts.merge(r.quoteIds.get(j), 1, Integer::sum);
        }
        boolean changed = false;
        for (int i = 0; i < rows.size(); ++i) {
            BlockRow r = rows.get(i);
            if (r.quoteIds.size() != 1 || !(r.block instanceof TL_iv.pageBlockParagraph)) continue;
            long id = r.quoteIds.get(0);
            Integer count = counts.get(id);
            // Only quotes that occur in exactly one row collapse; the author caption is taken out
            // of the map, since the id no longer exists.
            if (count == null || count != 1) continue;
            TL_iv.pageBlockBlockquote legacy = new TL_iv.pageBlockBlockquote();
            legacy.text = r.block.text != null ? r.block.text : new TL_iv.textEmpty();
            legacy.caption = quoteAuthors.remove(id);
            if (legacy.caption == null) legacy.caption = new TL_iv.textEmpty();
            r.block = legacy;
            r.quoteIds.clear();
            changed = true;
        }
        return changed;
    }

    /** Documents from the model inside the flat span [a..b], order-stable dedup. */
    final ArrayList<TLRPC.Document> collectMediaDocuments(int a, int b) {
        ArrayList<TLRPC.Document> out = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        // The bound is inclusive and clamped to the row count; ids already seen are skipped, so
        // media shared across rows appears once, in first-seen order.
        for (int i = a; i <= b && i < rows.size(); i++) {
            for (MediaUploadState m : mediasOf(rows.get(i))) {
                if (m.isReady() && m.document != null && seen.add(m.document.id)) {
                    out.add(m.document);
                }
            }
        }
        return out;
    }

    /** Photos from the model inside the flat span [a..b], order-stable dedup. */
    final ArrayList<TLRPC.Photo> collectMediaPhotos(int a, int b) {
        ArrayList<TLRPC.Photo> out = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        // Same inclusive, clamped span and id dedup as for documents; only ready uploads are
        // included.
        for (int i = a; i <= b && i < rows.size(); i++) {
            for (MediaUploadState m : mediasOf(rows.get(i))) {
                if (m.isReady() && m.photo != null && seen.add(m.photo.id)) {
                    out.add(m.photo);
                }
            }
        }
        return out;
    }

    private static boolean computeHasSpan(org.telegram.tgnet.tl.TL_iv.pageTableCell cell) {
        return org.telegram.ui.iv.TableModel.spanCol(cell) > 1
            || org.telegram.ui.iv.TableModel.spanRow(cell) > 1;
    }

    // True when the selection holds every cell of a non-empty table
    private static boolean computeAllSelected(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        if (cells.isEmpty() || model.rowCount <= 0 || model.colCount <= 0) {
            return false;
        }
        java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> all = new java.util.HashSet<>();
        for (int r = 0; r < model.rowCount; r++) {
            for (int c = 0; c < model.colCount; c++) {
                all.add(model.grid[r][c]);
            }
        }
        // Comparing sets ignores how many grid slots a spanning cell fills, so a merged table
        // counts as fully selected when all its distinct cells are chosen.
        return all.equals(new java.util.HashSet<>(cells));
    }

    // True when the selected anchors collectively tile the bounding rectangle of their
    // span areas exactly — i.e. their union forms a filled rectangle with no holes or gaps.
    private static boolean computeCanMerge(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        // The bounding box is built from each anchor's full span, so a 2-row cell anchored at row
        // 1 extends maxR to 2.
        int minR = Integer.MAX_VALUE, maxR = -1, minC = Integer.MAX_VALUE, maxC = -1;
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell anchor : cells) {
            int r = model.anchorRowOf(anchor), c = model.anchorColOf(anchor);
            int rs = org.telegram.ui.iv.TableModel.spanRow(anchor), cs = org.telegram.ui.iv.TableModel.spanCol(anchor);
            minR = Math.min(minR, r); minC = Math.min(minC, c);
            maxR = Math.max(maxR, r + rs - 1); maxC = Math.max(maxC, c + cs - 1);
        }
        java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> union = new java.util.HashSet<>();
        for (int r = minR; r <= maxR; r++) {
            for (int c = minC; c <= maxC; c++) {
                // Any cell of the box that falls outside the grid makes the merge impossible. This
                // also covers an empty selection, where minR stays MAX_VALUE and the loops never
                // run.
                if (r < 0 || c < 0 || r >= model.rowCount || c >= model.colCount) {
                    return false;
                }
                union.add(model.grid[r][c]);
            }
        }
        // Merge requires the grid cells under the box to be exactly the selected anchors. Any cell
        // in the box that is not selected, or any selected cell outside it, fails the check.
        return union.equals(new java.util.HashSet<>(cells));
    }

    // True when, for every column holding a selected anchor, each row's cell in that
    // column is anchored in that column and is selected.
    private static boolean computeSpansFullColumns(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> selCols = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell anchor : cells) {
            selCols.add(model.anchorColOf(anchor));
        }
        if (selCols.isEmpty()) {
            return false;
        }
        for (int col : selCols) {
            if (col < 0 || col >= model.colCount) {
                return false;
            }
            for (int r = 0; r < model.rowCount; r++) {
                // a cell spanning in from another column breaks full-column coverage
                if (model.anchorC[r][col] != col) {
                    return false;
                }
                if (!cells.contains(model.grid[r][col])) {
                    return false;
                }
            }
        }
        return true;
    }

    // True when, for every row holding a selected anchor, each column's cell in that
    // row is anchored in that row and is selected.
    private static boolean computeSpansFullRows(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> selRows = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell anchor : cells) {
            selRows.add(model.anchorRowOf(anchor));
        }
        if (selRows.isEmpty()) {
            return false;
        }
        for (int row : selRows) {
            if (row < 0 || row >= model.rowCount) {
                return false;
            }
            for (int c = 0; c < model.colCount; c++) {
                // A row only counts as full when no cell enters it from a row above; anchorR
                // stores each slot's anchor row.
                if (model.anchorR[row][c] != row) {
                    return false;
                }
                if (!cells.contains(model.grid[row][c])) {
                    return false;
                }
            }
        }
        return true;
    }

    private String copyDocumentUriToCache(Uri uri) {
        String realName = null;
        try (Cursor cursor = getContext().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                realName = cursor.getString(0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        if (TextUtils.isEmpty(realName)) {
            // Fallback name when the provider gives no display name or the query fails.
            realName = "document_" + SharedConfig.getLastLocalId();
        }
        realName = realName.replace('/', '_').replace('\\', '_');
        try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
            if (inputStream == null) {
                return null;
            }
            // The uri hash keeps copies of same-named documents from different sources apart.
            // Slashes in the name were already replaced so the name cannot leave the cache
            // directory.
            File outFile = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), "rich_document_" + Math.abs(uri.hashCode()) + "_" + realName);
            try (FileOutputStream out = new FileOutputStream(outFile)) {
                AndroidUtilities.copyFile(inputStream, out);
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    // put the helper-made selection text on the clipboard
    private void copyHelperSelection() {
        java.lang.CharSequence copied = textSelectionHelper.getSelectedTextPublic();
        if (copied != null && copied.length() != 0) {
            writeSelectionToClipboard(copied);
        }
    }

    private String copyUriToCache(Uri uri, boolean isVideo, String mimeType, int idx) {
        Context context = getContext();
        if (context == null) {
            return null;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            String ext = mimeType != null ? android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
            if (TextUtils.isEmpty(ext)) {
                // When there is no mime type or no known extension, the fallback extension follows
                // the media kind.
                ext = isVideo ? "mp4" : "jpg";
            }
            // -idx turns the index into its negation in the name, and getLastLocalId is also
            // added, so repeated copies get distinct files.
            File outFile = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), "rich_external_" + -idx + "_" + SharedConfig.getLastLocalId() + "." + ext);
            outputStream = new FileOutputStream(outFile);
            AndroidUtilities.copyFile(inputStream, outputStream);
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignore) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    // put the helper-made selection text on the clipboard, then delete it
    private void cutHelperSelection() {
        java.lang.CharSequence copied = textSelectionHelper.getSelectedTextPublic();
        // The selection is deleted even when it is empty and nothing was copied.
        if (copied != null && copied.length() > 0) {
            writeSelectionToClipboard(copied);
        }
        deleteHelperSelection();
    }

    private static void cycleButtonStyle(org.telegram.tgnet.tl.TL_keyboard.PageButton button) {
        if (button == null) return;
        int next;
        org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle s = button.style;
        // The style cycles none → primary → danger → success → none. Any other style, including
        // link, restarts at primary.
        if (s != null && s.bg_primary) {
            next = 2;
        } else if (s != null && s.bg_danger) {
            next = 3;
        } else if (s != null && s.bg_success) {
            next = 0;
        } else {
            next = 1;
        }
        if (s == null) {
            s = new org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle();
        }
        // Flags are cleared and link turned off so that only one background bit stays set.
        s.flags = 0;
        s.bg_primary = (next == 1);
        s.bg_danger = (next == 2);
        s.bg_success = (next == 3);
        s.link = false;
        button.style = s;
    }

    private void cycleInlineButtonStyle(RichEditText editText, RichInlineButtonSpan span, int spanStart, int spanEnd) {
        org.telegram.tgnet.tl.TL_iv.textButton button = span.getButton();
        if (button == null) return;
        if (history != null) {
            // Flush before mutating the style so that the change forms its own undo step.
            history.flush();
        }
        int next;
        org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle s = button.style;
        if (s != null && s.bg_primary) {
            next = 2;
        } else if (s != null && s.bg_danger) {
            next = 3;
        } else if (s != null && s.bg_success) {
            next = 0;
        } else {
            next = 1;
        }
        if (s == null) {
            s = new org.telegram.tgnet.tl.TL_keyboard.RichButtonStyle();
        }
        s.flags = 0;
        s.bg_primary = (next == 1);
        s.bg_danger = (next == 2);
        s.bg_success = (next == 3);
        s.link = false;
        button.style = s;
        android.text.Editable text = editText.getText();
        // The style on the button is already changed; the span is only rebuilt if it is still
        // attached to this text.
        if (text == null || text.getSpanStart(span) < 0) return;
        // The span is replaced rather than updated so that the view re-binds it and redraws with
        // the new style.
        span.detach(editText);
        text.removeSpan(span);
        RichInlineButtonSpan newSpan = new RichInlineButtonSpan(button);
        newSpan.bind(editText, currentAccount, resourcesProvider);
        text.setSpan(newSpan, spanStart, spanEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.notifyInlineContentChanged();
        delegate.onContentChanged();
    }

    private void deleteAcrossDetails(int aRow, int aCell, int bRow, int bCell, String[] parts) {
        // widen the range so that it covers whole details blocks at both ends
        int openerIndex = aRow;
        // Walk back until the depth before the row is zero, so openerIndex lands on the outermost
        // details header that contains aRow, or stays at aRow when aRow is outside any details
        // block.
        while (openerIndex > 0 && detailsDepthBefore(openerIndex) > 0) {
            openerIndex--;
        }
        int lastRow = bRow;
        // Scan forward past every row that sits inside an open details block; endRow stops at the
        // first row at depth zero, or at rows.size(), so it is an exclusive bound.
        int endRow;
        while (true) {
            endRow = lastRow + 1;
            if (endRow >= rows.size() || detailsDepthBefore(endRow) <= 0) {
                break;
            }
            lastRow = endRow;
        }
        BlockRow aBlockRow = rows.get(aRow);
        BlockRow bBlockRow = rows.get(bRow);
        // an end is kept when it lies outside any details block
        boolean keepA = openerIndex == aRow && !isDetailsHeader(aBlockRow) && !aBlockRow.detailsEnd;
        boolean keepB = lastRow == bRow && !isDetailsHeader(bBlockRow) && !bBlockRow.detailsEnd;
        StringBuilder paste = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                paste.append(' ');
            }
            paste.append(parts[i]);
        }
        String pasteText = paste.toString();
        if (history != null) {
            history.flush();
        }
        BlockRow focusRow;
        int focusCell;
        if (keepA) {
            String aText = RichTextCell.readPlainText(aBlockRow.block);
            aText = aText.substring(0, Math.max(0, Math.min(aCell, aText.length())));
            String bTail;
            if (keepB) {
                bTail = RichTextCell.readPlainText(bBlockRow.block);
                bTail = bTail.substring(Math.max(0, Math.min(bCell, bTail.length())));
            } else {
                bTail = "";
            }
            String newText = aText + pasteText + bTail;
            RichTextCell.applyTextToBlock(aBlockRow.block, newText);
            // Removal starts after openerIndex, which equals aRow here, and runs up to the
            // exclusive endRow, so rows aRow+1..lastRow go and the tail of bRow, if kept, now
            // lives in aRow.
            rows.subList(openerIndex + 1, endRow).clear();
            focusRow = aBlockRow;
            focusCell = aText.length() + pasteText.length();
        } else if (keepB) {
            String bTail = RichTextCell.readPlainText(bBlockRow.block);
            bTail = bTail.substring(Math.max(0, Math.min(bCell, bTail.length())));
            String newText = pasteText + bTail;
            RichTextCell.applyTextToBlock(bBlockRow.block, newText);
            // Removal stops before lastRow, which equals bRow here, so every row from the widened
            // start up to bRow goes and bRow survives with the pasted prefix.
            rows.subList(openerIndex, lastRow).clear();
            focusRow = bBlockRow;
            focusCell = pasteText.length();
        } else {
            rows.subList(openerIndex, endRow).clear();
            TL_iv.pageBlockParagraph para = new TL_iv.pageBlockParagraph();
            applyPlainText(para, pasteText);
            BlockRow replacement = new BlockRow(para);
            // openerIndex can exceed the shortened list when the cleared range reached the end;
            // clamping to rows.size() appends the replacement instead of throwing.
            rows.add(Math.min(openerIndex, rows.size()), replacement);
            focusRow = replacement;
            focusCell = pasteText.length();
        }
        // The list must never be left empty; an empty paragraph is inserted and focused.
        if (rows.isEmpty()) {
            BlockRow empty = new BlockRow(new TL_iv.pageBlockParagraph());
            rows.add(empty);
            focusRow = empty;
            focusCell = 0;
        }
        renumberAllRuns();
        textSelectionHelper.clear();
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow finalFocusRow = focusRow;
        int finalFocusCell = focusCell;
        // Focus is posted because the holder for the row only exists after the adapter update has
        // laid out; the caret is clamped to the text length the cell actually shows.
        post(() -> {
            View holder = findViewByItemObject(finalFocusRow);
            if (holder instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) holder;
                cell.requestEditFocus();
                int len = cell.getEditText().length();
                cell.getEditText().setSelection(Math.max(0, Math.min(finalFocusCell, len)));
            }
        });
    }

    // delete a whole <details> block: the header row plus every row up to its matching detailsEnd.
    private void deleteDetails(BlockRow header) {
        int start = rows.indexOf(header);
        if (start < 0 || !isDetailsHeader(header)) {
            return;
        }
        int end = matchingDetailsEnd(start);
        // Clamp for an unterminated details block, so deletion then runs to the end of the list.
        if (end >= rows.size()) {
            end = rows.size() - 1;
        }
        if (history != null) {
            history.flush();
        }
        // Rows are removed from the back so that the indices still to be removed stay valid.
        for (int i = end; i >= start; i--) {
            rows.remove(i);
        }
        // focus the text row right before the deleted block
        BlockRow focus = null;
        if (start > 0) {
            focus = rows.get(start - 1);
        }
        // Focus moves only to an ordinary text row; markers, headers and non-text blocks get none.
        if (focus != null && (focus.detailsEnd || isDetailsHeader(focus) || isNonText(focus.block))) {
            focus = null;
        }
        if (rows.isEmpty()) {
            BlockRow empty = new BlockRow(new TL_iv.pageBlockParagraph());
            rows.add(empty);
            focus = empty;
        }
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow finalFocus = focus;
        if (finalFocus != null) {
            post(() -> focusRowAtEnd(finalFocus));
        }
    }

    private void deleteHelperSelection() {
        int aRow = textSelectionHelper.getStartCell();
        int aCell = textSelectionHelper.getStartOffset();
        int bRow = textSelectionHelper.getEndCell();
        int bCell = textSelectionHelper.getEndOffset();
        // An empty replacement deletes the range. When the range edit is refused, whole blocks are
        // removed instead.
        if (!applyEditRange(aRow, aCell, bRow, bCell, new String[]{""})) {
            // fall back to removing the selected blocks
            removeSelectedBlocks(aRow, bRow);
        }
    }

    private static boolean demotesToParagraph(org.telegram.tgnet.tl.TL_iv.PageBlock block) {
        return isHeading(block) || block instanceof org.telegram.tgnet.tl.TL_iv.pageBlockPreformatted || block instanceof org.telegram.tgnet.tl.TL_iv.pageBlockBlockquote;
    }

    private int detailsDepthBefore(int index) {
        int depth = 0;
        // The depth counts headers minus detailsEnd markers strictly before index, so a header
        // itself is at its parent's depth.
        for (int i = 0; i < index && i < rows.size(); i++) {
            if (isDetailsHeader(rows.get(i))) {
                depth++;
            } else if (rows.get(i).detailsEnd) {
                depth--;
            }
        }
        return depth;
    }

    private RichEditText detailsEditText(int position) {
        BlockRow row = rowForCell(position);
        if (!isDetailsHeader(row)) {
            return null;
        }
        View holder = selectableAt(position);
        return holder instanceof RichDetailsCell ? ((RichDetailsCell) holder).getEditText() : null;
    }

    private void dismissTableCellMenu() {
        if (tableCellMenu != null) {
            // The field is cleared before dismiss so that a dismiss callback re-entering here
            // finds it null and does not dismiss twice.
            org.telegram.ui.Components.ItemOptions menu = tableCellMenu;
            tableCellMenu = null;
            menu.dismiss();
        }
    }

    private static int distinctSelectedCols(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> cols = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell c : cells) {
            cols.add(model.anchorColOf(c));
        }
        return cols.size();
    }

    private static int distinctSelectedRows(org.telegram.ui.iv.TableModel model, java.util.Set<org.telegram.tgnet.tl.TL_iv.pageTableCell> cells) {
        java.util.Set<Integer> rowsSet = new java.util.HashSet<>();
        for (org.telegram.tgnet.tl.TL_iv.pageTableCell c : cells) {
            rowsSet.add(model.anchorRowOf(c));
        }
        return rowsSet.size();
    }

    private void drawQuoteBars(Canvas canvas) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // deepest quote nesting among the visible rows
        int maxLevel = 0;
        // Rows nest quotes by list position; level i of every row is compared only with level i of
        // neighbours, so the outermost quote is drawn first.
        for (int i = 0; i < childCount; i++) {
            BlockRow row = rowOfChild(getChildAt(i));
            if (row != null && row.quoteIds.size() > maxLevel) {
                maxLevel = row.quoteIds.size();
            }
        }
        if (maxLevel == 0) {
            return;
        }
        // The line is created lazily on the first draw that has any quote, and is then reused for
        // every container.
        if (quoteLine == null) {
            quoteLine = new ReplyMessageLine(this);
            quoteLine.check(null, null, null, resourcesProvider, 1);
            RichBlockChrome.applyEditorQuoteColor(quoteLine, resourcesProvider);
        }
        for (int level = 0; level < maxLevel; level++) {
            // walk the children top-to-bottom, grouping consecutive rows
            // sharing this level's quote id into one background container
            long runId = 0;
            boolean runOpen = false;
            float runTop = 0;
            float runBottom = 0;
            float runAlpha = 1f;
            BlockRow firstRow = null;
            BlockRow lastRow = null;
            for (int i = 0; i <= childCount; i++) {
                View child;
                BlockRow row;
                Long id;
                if (i < childCount) {
                    child = getChildAt(i);
                    row = rowOfChild(child);
                    id = row != null && level < row.quoteIds.size() ? row.quoteIds.get(level) : null;
                } else {
                    child = null;
                    row = null;
                    id = null;
                }
                // A run closes when the level's id changes or disappears; the extra pass with i ==
                // childCount carries a null id and flushes the last open run. Long is unboxed
                // against the primitive runId here.
                if (runOpen && (id == null || id != runId)) {
                    drawQuoteContainer(canvas, level, runTop, runBottom, runAlpha,
                            quoteBgVinset(level, firstRow, true), quoteBgVinset(level, lastRow, false));
                    runOpen = false;
                }
                if (child != null && id != null) {
                    if (!runOpen) {
                        runId = id;
                        // Bounds start inverted, so the first contributing child sets both top and
                        // bottom. If only the dragged row is in the run, the container is drawn
                        // with these inverted bounds.
                        runTop = Float.MAX_VALUE;
                        runBottom = -Float.MAX_VALUE;
                        firstRow = row;
                        runOpen = true;
                        runAlpha = 1f;
                    }
                    // The dragged row still joins the run, and can end it as lastRow, but adds
                    // nothing to the bounds or alpha, so the container does not follow it as it
                    // moves.
                    if (row == null || row != draggingRow) {
                        float top = child.getY();
                        float bottom = child.getHeight() + top;
                        if (top < runTop) {
                            runTop = top;
                        }
                        if (bottom > runBottom) {
                            runBottom = bottom;
                        }
                        // The container takes the lowest alpha of its rows, so it fades together
                        // with any row that is animating out.
                        runAlpha = Math.min(runAlpha, child.getAlpha());
                    }
                    lastRow = row;
                }
            }
        }
    }

    private void drawQuoteContainer(Canvas canvas, int depth, float top, float bottom, float alpha,
                                    int topInset, int bottomInset) {
        // Containers 4dp tall or shorter, or narrower than 8dp after indenting, are not drawn.
        // Each nesting level adds 16dp of inset on both sides; at depth 2 the box runs from 48dp
        // to width minus 48dp.
        if (bottom - top <= AndroidUtilities.dp(4)) return;
        int indent = depth * AndroidUtilities.dp(16);
        int left = AndroidUtilities.dp(16) + indent;
        int right = getWidth() - AndroidUtilities.dp(16) - indent;
        if (right - left <= AndroidUtilities.dp(8)) return;
        // The corner radius follows a third of the bubble radius, rounded down; a radius of 17
        // gives 5.
        float radius = (float) Math.floor(SharedConfig.bubbleRadius / 3f);
        RectF rect = AndroidUtilities.rectTmp;
        rect.set(left, topInset + top, right, bottom - bottomInset);
        quoteLine.drawBackground(canvas, rect, radius, radius, radius, alpha);
        quoteLine.drawLine(canvas, rect, alpha);
    }

    // Appends the block in its sendable form; media that is not uploaded yet and empty blocks are skipped.
    private void emitLeafBlock(BlockRow row, ArrayList<TL_iv.PageBlock> out) {
        TL_iv.PageBlock b = row.block;
        if (b instanceof TL_iv.pageBlockDivider) {
            out.add(b);
        } else if (b instanceof TL_iv.pageBlockPhoto) {
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockPhoto) b).photo_id != 0) {
                // A missing caption is filled with empty text and credit so the block can be
                // serialized; an existing caption is left as it is.
                if (b.caption == null) {
                    b.caption = new TL_iv.PageCaption();
                    b.caption.text = new TL_iv.textEmpty();
                    b.caption.credit = new TL_iv.textEmpty();
                }
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockVideo) {
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockVideo) b).video_id != 0) {
                if (b.caption == null) {
                    b.caption = new TL_iv.PageCaption();
                    b.caption.text = new TL_iv.textEmpty();
                    b.caption.credit = new TL_iv.textEmpty();
                }
                out.add(b);
            }
        } else if (isGallery(b)) {
            ArrayList<TL_iv.PageBlock> items = galleryItems(b);
            List<MediaUploadState> medias = mediasOf(row);
            ArrayList<TL_iv.PageBlock> ready = new ArrayList<>();
            // Pairs items and upload states by index and stops at the shorter list, so a gallery
            // item with no matching upload state is dropped rather than sent.
            for (int i = 0; items != null && i < items.size() && i < medias.size(); i++) {
                TL_iv.PageBlock item = items.get(i);
                if (medias.get(i).isReady() && mediaIdOf(item) != 0) {
                    RichCaptionController.ensureCaption(item);
                    ready.add(item);
                }
            }
            // A gallery needs at least two ready items; with exactly one it is sent as that plain
            // item, and with none nothing is emitted. For example, a collage of 3 items where 1
            // upload is ready becomes a single photo or video block.
            if (ready.size() >= 2) {
                TL_iv.PageBlock gallery;
                if (b instanceof TL_iv.pageBlockSlideshow) {
                    TL_iv.pageBlockSlideshow slideshow = new TL_iv.pageBlockSlideshow();
                    slideshow.items = ready;
                    gallery = slideshow;
                } else {
                    TL_iv.pageBlockCollage collage = new TL_iv.pageBlockCollage();
                    collage.items = ready;
                    gallery = collage;
                }
                // The rebuilt gallery keeps the original caption, but its item list holds only the
                // ready items, so the source block itself is never emitted.
                gallery.caption = b.caption;
                RichCaptionController.ensureCaption(gallery);
                out.add(gallery);
            } else if (ready.size() == 1) {
                out.add(ready.get(0));
            }
        } else if (b instanceof TL_iv.pageBlockAudio) {
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockAudio) b).audio_id != 0) {
                if (b.caption == null) {
                    b.caption = new TL_iv.PageCaption();
                    b.caption.text = new TL_iv.textEmpty();
                    b.caption.credit = new TL_iv.textEmpty();
                }
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockDocument) {
            TLRPC.Document document = row.media != null ? row.media.document : null;
            if (document != null) {
                ((TL_iv.pageBlockDocument) b).document_id = document.id;
            }
            if (row.media != null && row.media.isReady() && ((TL_iv.pageBlockDocument) b).document_id != 0) {
                RichCaptionController.ensureCaption(b);
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockMap) {
            TL_iv.pageBlockMap map = (TL_iv.pageBlockMap) b;
            if (RichMapCell.hasGeo(map)) {
                if (map.caption == null) {
                    map.caption = new TL_iv.PageCaption();
                    map.caption.text = new TL_iv.textEmpty();
                    map.caption.credit = new TL_iv.textEmpty();
                }
                out.add(map);
            }
        } else if (b instanceof TL_iv.pageBlockMath) {
            if (!TextUtils.isEmpty(((TL_iv.pageBlockMath) b).source)) {
                out.add(b);
            }
        } else if (b instanceof TL_iv.pageBlockTable) {
            TL_iv.pageBlockTable table = (TL_iv.pageBlockTable) b;
            // Normalization runs before the text check, so the emptiness test sees the table in
            // its final form; a table with no text is dropped.
            TableModel.normalizeForSend(table);
            if (tableHasText(table)) {
                out.add(table);
            }
        } else if (b instanceof TL_iv.pageBlockButtonRow) {
            TL_iv.pageBlockButtonRow buttonRow = (TL_iv.pageBlockButtonRow) b;
            ArrayList<TL_keyboard.PageButton> buttons = buttonRow.buttons;
            if (buttons != null && !buttons.isEmpty()) {
                out.add(buttonRow);
            }
        } else {
            out.add(b);
        }
    }

    private static boolean endsWithOwnParagraph(TL_iv.PageBlock b) {
        return b instanceof TL_iv.pageBlockPreformatted || b instanceof TL_iv.pageBlockBlockquote
                || b instanceof TL_iv.pageBlockPullquote;
    }

    // Fills the fields that must not be null when the block is serialized.
    private static void ensureSerializable(TL_iv.PageBlock b) {
        if (b == null) return;
        if (b.text == null) b.text = new TL_iv.textEmpty();
        // Each of these block types returns early after its fix, because a block can be of only
        // one of these types.
        if (b instanceof TL_iv.pageBlockPreformatted && ((TL_iv.pageBlockPreformatted) b).language == null) {
            ((TL_iv.pageBlockPreformatted) b).language = "";
            return;
        }
        if (b instanceof TL_iv.pageBlockBlockquote && ((TL_iv.pageBlockBlockquote) b).caption == null) {
            ((TL_iv.pageBlockBlockquote) b).caption = new TL_iv.textEmpty();
            return;
        }
        if (b instanceof TL_iv.pageBlockPullquote && ((TL_iv.pageBlockPullquote) b).caption == null) {
            ((TL_iv.pageBlockPullquote) b).caption = new TL_iv.textEmpty();
        }
    }

    private void exitCellSelectionMode() {
        // Touch interception is given back only if a drag had taken it.
        if (cellSelectionDragActive) {
            requestDisallowInterceptTouchEvent(false);
        }
        cellSelectionDragActive = false;
        clearDraggedMultiCellSelectionOnMenuDismiss = false;
        cellSelectionDragAnchor = null;
        cellSelectionDragEnd = null;
        dismissTableCellMenu();
        if (activeCellSelectionTable != null) {
            activeCellSelectionTable.clearCellSelection();
            activeCellSelectionTable = null;
        }
        // -1 means no row or column handle dot is selected.
        dotSelectedCol = -1;
        dotSelectedRow = -1;
        setEditTextsLocked(false);
    }

    static void expandBlockquoteBlocks(ArrayList<BlockRow> out, TL_iv.pageBlockBlockquoteBlocks b,
            Map<Long, TL_iv.RichText> quoteCaptions) {
        long id = RichContainer.newId();
        int from = out.size();
        flattenBlocks(out, b.blocks, quoteCaptions);
        // Each row produced inside this quote gets the new id at index 0, so the outermost quote
        // comes first in quoteIds once nested quotes have added theirs.
        for (int i = from; i < out.size(); ++i) out.get(i).quoteIds.add(0, id);
        // Only a non-empty caption is recorded for the container, and only when the caller passes
        // a map to collect captions.
        if (quoteCaptions != null && b.caption != null && !(b.caption instanceof TL_iv.textEmpty))
            quoteCaptions.put(id, b.caption);
    }

    private static void expandListBlock(ArrayList<BlockRow> out, TL_iv.PageBlock list, int level) {
        if (list instanceof TL_iv.pageBlockOrderedList) {
            // Numbering counts only recognised item kinds; unknown items are skipped by continue,
            // so they do not use up a number.
            int number = 1;
            ArrayList<TL_iv.PageListOrderedItem> items = ((TL_iv.pageBlockOrderedList) list).items;
            for (int i = 0, n = items.size(); i < n; ++i) {
                TL_iv.PageListOrderedItem it = items.get(i);
                if (it instanceof TL_iv.TL_pageListOrderedItemText) {
                    addListItemRow(out, ((TL_iv.TL_pageListOrderedItemText) it).text, level, number, it.checkbox, it.checked);
                } else if (it instanceof TL_iv.TL_pageListOrderedItemBlocks) {
                    expandItemBlocks(out, ((TL_iv.TL_pageListOrderedItemBlocks) it).blocks, level, true, number, it.checkbox, it.checked);
                } else {
                    continue;
                }
                number++;
            }
        } else {
            ArrayList<TL_iv.PageListItem> items = ((TL_iv.pageBlockList) list).items;
            for (int i = 0, n = items.size(); i < n; ++i) {
                TL_iv.PageListItem it = items.get(i);
                if (it instanceof TL_iv.TL_pageListItemText) {
                    addListItemRow(out, ((TL_iv.TL_pageListItemText) it).text, level, 0, it.checkbox, it.checked);
                } else if (it instanceof TL_iv.TL_pageListItemBlocks) {
                    expandItemBlocks(out, ((TL_iv.TL_pageListItemBlocks) it).blocks, level, false, 0, it.checkbox, it.checked);
                }
            }
        }
    }

    private static void expandItemBlocks(ArrayList<BlockRow> out, ArrayList<TL_iv.PageBlock> blocks, int level,
                                         boolean ordered, int number, boolean checkbox, boolean checked) {
        boolean first = true;
        if (blocks != null) {
            for (int i = 0, n = blocks.size(); i < n; ++i) {
                TL_iv.PageBlock b = blocks.get(i);
                if (b instanceof TL_iv.pageBlockList || b instanceof TL_iv.pageBlockOrderedList) {
                    // A nested list as the first block still needs a row for the item's own
                    // marker, so an empty-text item row is added before the nested list, one level
                    // deeper.
                    if (first) {
                        addListItemRow(out, null, level, number, checkbox, checked);
                        first = false;
                    }
                    expandListBlock(out, b, level + 1);
                } else if (first) {
                    if (b instanceof TL_iv.pageBlockParagraph) {
                        addListItemRow(out, ((TL_iv.pageBlockParagraph) b).text, level, number, checkbox, checked);
                    } else {
                        BlockRow r = new BlockRow(b, level, number);
                        r.checkbox = checkbox;
                        r.checked = checked;
                        out.add(r);
                    }
                    first = false;
                } else {
                    // Blocks after the first carry no marker of their own; ordered lists pass 1
                    // and unordered lists pass 0 in the number slot.
                    out.add(new BlockRow(b, level, ordered ? 1 : 0));
                }
            }
        }
        // An item with no blocks, or a null block list, still produces one empty item row, so the
        // item stays visible and editable.
        if (first) addListItemRow(out, null, level, number, checkbox, checked);
    }

    private void fillItems(ArrayList<UItem> items, UniversalAdapter adapter) {
        assignContainers();
        itemRows.clear();
        // Number of rows in each quote container.
        HashMap<Long, Integer> rem = new HashMap<>();
        // Counts paragraphs outside details end markers; singleParagraph is set only when the
        // whole document has exactly one paragraph.
        int contentParas = 0;
        for (int r = 0; r < rows.size(); r++) {
            BlockRow br = rows.get(r);
            if (br.detailsEnd) continue;
            for (int j = 0; j < br.quoteIds.size(); j++)
                rem.merge(br.quoteIds.get(j), 1, Integer::sum);
            if (br.block instanceof TL_iv.pageBlockParagraph) contentParas++;
        }
        boolean onlyEmpty = contentParas == 1;
        ArrayList<BlockRow> detailsOpen = new ArrayList<>();
        // closedD holds the detailsOpen depth of the collapsed details block that hides the rows
        // below it; -1 means nothing is hidden.
        int closedD = -1;
        BlockRow lastAuthorRow = null;
        boolean sectionOpen = false;
        for (int i = 0; i < rows.size(); i++) {
            BlockRow br = rows.get(i);
            if (br.detailsEnd) {
                // An end marker removes one open level. The end row is added only if no collapsed
                // block was hiding content. When the end that closes the collapsed block itself
                // arrives, closedD resets and that end row stays hidden with the collapsed
                // contents.
                boolean wasK = closedD != -1;
                if (!detailsOpen.isEmpty()) detailsOpen.remove(detailsOpen.size() - 1);
                if (closedD != -1 && detailsOpen.size() < closedD) closedD = -1;
                else if (!wasK) {
                    if (sectionOpen) {
                        adapter.reorderSectionEnd();
                        sectionOpen = false;
                    }
                    items.add(RichDetailsEndCell.Factory.of(br));
                    itemRows.add(br);
                }
                continue;
            }
            boolean gated = closedD != -1;
            if (isDetailsHeader(br)) {
                if (!gated) {
                    boolean open = ((TL_iv.pageBlockDetails) br.block).open;
                    // Only top-level collapsed headers can join a reorderable section; open
                    // headers and nested headers close it.
                    boolean sectionLevel = detailsOpen.isEmpty() && !open;
                    if (sectionLevel) {
                        if (!sectionOpen) {
                            adapter.reorderSectionStart();
                            sectionOpen = true;
                        }
                    } else if (sectionOpen) {
                        adapter.reorderSectionEnd();
                        sectionOpen = false;
                    }
                    items.add(RichDetailsCell.Factory.of(br, detailsDelegate));
                    itemRows.add(br);
                    // A collapsed header hides everything until its matching end. The depth is
                    // stored before the header is pushed, plus one, so it matches the size of
                    // detailsOpen at that point.
                    if (!open) closedD = detailsOpen.size() + 1;
                }
                // Headers are pushed even when hidden, so end markers inside a collapsed block
                // still pop the right level.
                detailsOpen.add(br);
                continue;
            }
            if (gated) continue;
            // The section is closed before author rows are injected, so injected rows do not fall
            // inside a reorderable section.
            if (lastAuthorRow != null && willInjectAuthors(lastAuthorRow, br.quoteIds, rem) && sectionOpen) {
                adapter.reorderSectionEnd();
                sectionOpen = false;
            }
            if (lastAuthorRow != null) injectClosingQuoteAuthors(lastAuthorRow, br.quoteIds, rem, items);
            // Content inside an open details block is kept out of reorder sections, while
            // top-level content is always in one.
            boolean detailsLevel = !detailsOpen.isEmpty();
            if (detailsLevel) {
                if (sectionOpen) {
                    adapter.reorderSectionEnd();
                    sectionOpen = false;
                }
            } else if (!sectionOpen) {
                adapter.reorderSectionStart();
                sectionOpen = true;
            }
            if (br.block instanceof TL_iv.pageBlockDivider) {
                items.add(RichDividerCell.Factory.of(br, dividerDelegate));
            } else if (isMedia(br.block)) {
                items.add(RichMediaCell.Factory.of(br, mediaDelegate));
            } else if (br.block instanceof TL_iv.pageBlockAudio) {
                items.add(RichAudioCell.Factory.of(br, audioDelegate));
            } else if (br.block instanceof TL_iv.pageBlockDocument) {
                items.add(RichDocumentCell.Factory.of(br, documentDelegate));
            } else if (br.block instanceof TL_iv.pageBlockMap) {
                items.add(RichMapCell.Factory.of(br, mapDelegate));
            } else if (br.block instanceof TL_iv.pageBlockMath) {
                items.add(RichMathCell.Factory.of(br, mathDelegate));
            } else if (br.block instanceof TL_iv.pageBlockTable) {
                items.add(RichTableCell.Factory.of(br, tableDelegate));
            } else if (br.block instanceof TL_iv.pageBlockButtonRow) {
                items.add(RichButtonRowCell.Factory.of(br, buttonRowDelegate));
            } else {
                br.firstBlock = i == 0;
                br.singleParagraph = onlyEmpty && br.block instanceof TL_iv.pageBlockParagraph;
                // This special case applies only to a document of exactly a heading followed by
                // one paragraph.
                boolean h1 = rows.size() == 2 && i == 1
                        && br.block instanceof TL_iv.pageBlockParagraph
                        && rows.get(0).block instanceof TL_iv.pageBlockHeading1;
                items.add(RichTextCell.Factory.of(br, cellDelegate, h1));
            }
            itemRows.add(br);
            lastAuthorRow = br;
        }
        if (sectionOpen) adapter.reorderSectionEnd();
        // Doc tail still inside a container.
        if (lastAuthorRow != null) injectClosingQuoteAuthors(lastAuthorRow, EMPTY_QUOTE_IDS, rem, items);
        markQuoteEdges();
    }

    private RichCaptionHost findCaptionHostAncestor(View view) {
        if (view instanceof RichCaptionHost) return (RichCaptionHost) view;
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p instanceof RichCaptionHost) return (RichCaptionHost) p;
        }
        return null;
    }

    private View findCellUnder(int x, int y) {
        // The y value is moved into the list's own coordinates, while x is used as given.
        y -= getTop();
        // Row and column handles can stick out beyond the table's bounds, so the active or focused
        // table is hit-tested first; otherwise a neighbouring child would take the touch.
        RichTableCell open = activeCellSelectionTable != null ? activeCellSelectionTable : findFocusedTableCell();
        if (open != null && open.getParent() == this) {
            int cx = x - open.getLeft(), cy = y - open.getTop();
            if (open.findRowHandleAt(cx, cy) >= 0 || open.findColHandleAt(cx, cy) >= 0) return open;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (y >= c.getTop() && y < c.getBottom() && x >= c.getLeft() && x < c.getRight()) return c;
        }
        return null;
    }

    // The quote author cell whose editor currently has input focus, else null.
    private RichQuoteAuthorCell findFocusedAuthorCell() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (!(v instanceof RichQuoteAuthorCell)) continue;
            RichQuoteAuthorCell c = (RichQuoteAuthorCell) v;
            if (c.authorEditText.isFocused()) return c;
        }
        return null;
    }

    // The row whose editor currently has input focus, else null.
    private BlockRow findFocusedNavRow() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RichTextCell) {
                RichTextCell c = (RichTextCell) v;
                // A text cell counts as focused when either its body or its visible author field
                // has focus.
                if (c.getEditText().isFocused() || (c.isAuthorVisible() && c.isAuthorFocused()))
                    return c.getRow();
            } else if (v instanceof RichCaptionHost) {
                RichCaptionHost h = (RichCaptionHost) v;
                if (h.getCaptionEditText().isFocused()) return h.getRow();
            } else if (v instanceof RichDetailsCell) {
                RichDetailsCell d = (RichDetailsCell) v;
                if (d.getEditText().isFocused()) return d.getRow();
            }
        }
        return null;
    }

    private static final int MAX_DEPTH_CAP = 6;
    private TLRPC.Document findLoadedDocument(long id) {
        // An id of 0 never matches and returns null without searching.
        if (id == 0) return null;
        for (int i = 0; i < rows.size(); i++) {
            List<MediaUploadState> medias = mediasOf(rows.get(i));
            for (int j = 0; j < medias.size(); j++) {
                MediaUploadState m = medias.get(j);
                if (m != null && m.document != null && m.document.id == id) {
                    return m.document;
                }
            }
        }
        if (loadedRichMessage != null && loadedRichMessage.documents != null) {
            for (TLRPC.Document document : loadedRichMessage.documents) {
                if (document != null && document.id == id) {
                    return document;
                }
            }
        }
        // The lookup order is media held by the current rows, then the documents of the loaded
        // message, then the media clipboard. The first match wins, so a row's own document takes
        // precedence over one with the same id elsewhere.
        return RichMediaClipboard.document(id);
    }

    private TLRPC.Photo findLoadedPhoto(long id) {
        if (id == 0) return null;
        for (int i = 0; i < rows.size(); i++) {
            List<MediaUploadState> medias = mediasOf(rows.get(i));
            for (int j = 0; j < medias.size(); j++) {
                MediaUploadState m = medias.get(j);
                if (m != null && m.photo != null && m.photo.id == id) {
                    return m.photo;
                }
            }
        }
        if (loadedRichMessage != null && loadedRichMessage.photos != null) {
            for (TLRPC.Photo photo : loadedRichMessage.photos) {
                if (photo != null && photo.id == id) {
                    return photo;
                }
            }
        }
        // Same lookup order as findLoadedDocument: current rows, then the loaded message's photos,
        // then the clipboard.
        return RichMediaClipboard.photo(id);
    }

    private int findNextNavigableRow(int from, int dir) {
        int n = rows.size();
        for (int i = from; i >= 0 && i < n; i += dir) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd) continue;
            if (isHiddenByCollapse(i)) continue;
            // Rows are skipped when they close a details block or are hidden by a collapsed
            // details. Text blocks, captioned blocks and tables are stops because the caret can
            // enter them; other non-text blocks are passed over.
            if (!isNonText(row.block) || hasCaption(row.block) || row.block instanceof TL_iv.pageBlockTable) {
                return i;
            }
        }
        return -1;
    }

    private int findTableAnchorAbove(TableModel model, int anchorFlat) {
        if (anchorFlat < 0 || anchorFlat >= model.anchors().size()) return -1;
        TL_iv.pageTableCell cell = model.anchors().get(anchorFlat);
        int row = model.anchorRowOf(cell);
        int col = model.anchorColOf(cell);
        if (row - 1 < 0) return -1;
        // The column is clamped to the last grid column so a stale or wide column index cannot
        // index past the grid row.
        return model.flatIndexOfAnchor(model.grid[row - 1][Math.min(col, model.colCount - 1)]);
    }

    private int findTableAnchorBelow(TableModel model, int anchorFlat) {
        if (anchorFlat < 0 || anchorFlat >= model.anchors().size()) return -1;
        TL_iv.pageTableCell cell = model.anchors().get(anchorFlat);
        int row = model.anchorRowOf(cell);
        int col = model.anchorColOf(cell);
        // Steps below the full row span of the anchor cell, at least one row, so a cell spanning 2
        // rows from row 1 moves to row 3 and not into its own span.
        int nextRow = row + Math.max(1, TableModel.spanRow(cell));
        if (nextRow >= model.rowCount) return -1;
        return model.flatIndexOfAnchor(model.grid[nextRow][Math.min(col, model.colCount - 1)]);
    }

    private RichTableCell findTableCellAncestor(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (parent instanceof RichTableCell) {
                return (RichTableCell) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    private void finishCellSelectionDrag(boolean showMenu) {
        RichTableCell target = activeCellSelectionTable;
        if (cellSelectionDragActive) {
            // Touch interception is handed back to the list only when a drag had claimed it.
            requestDisallowInterceptTouchEvent(false);
        }
        cellSelectionDragActive = false;
        cellSelectionDragAnchor = null;
        cellSelectionDragEnd = null;
        // A drag that ended with more than one cell selected is flagged so the selection can be
        // cleared when the menu closes. A single-cell selection stays.
        clearDraggedMultiCellSelectionOnMenuDismiss = target != null && target.getSelectedCells().size() > 1;
        if (showMenu && target != null && target.hasCellSelection()) {
            showTableCellMenu(target);
        }
    }

    final void finishEditTextActionModes() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                ((RichTextCell) child).finishActionModes();
            } else if (child instanceof RichCaptionHost) {
                ((RichCaptionHost) child).getCaptionEditText().finishActionMode();
            } else if (child instanceof RichDetailsCell) {
                ((RichDetailsCell) child).getEditText().finishActionMode();
            }
        }
    }

    private static TL_iv.RichText firstParagraphText(ArrayList<TL_iv.PageBlock> blocks) {
        if (blocks == null || blocks.isEmpty() || !(blocks.get(0) instanceof TL_iv.pageBlockParagraph)) return null;
        return ((TL_iv.pageBlockParagraph) blocks.get(0)).text;
    }

    static void flattenBlocks(ArrayList<BlockRow> out, ArrayList<TL_iv.PageBlock> blocks) {
        flattenBlocks(out, blocks, null);
    }

    private static void flattenDetails(ArrayList<BlockRow> out, TL_iv.pageBlockDetails details, Map<Long, TL_iv.RichText> quoteAuthors) {
        // A null title is replaced with textEmpty so later code can read details.title without
        // null checks.
        if (details.title == null) details.title = new TL_iv.textEmpty();
        out.add(new BlockRow(details));

        int before = out.size();
        flattenBlocks(out, details.blocks, quoteAuthors);
        // An empty details body gets one empty paragraph, so the block always has at least one
        // editable row between its header and its end row.
        if (out.size() == before) {
            out.add(new BlockRow(new TL_iv.pageBlockParagraph()));
        }

        // The end row marks where the details body stops. Navigation skips it.
        out.add(newDetailsEndRow());
    }

    public static ArrayList<BlockRow> flattenForCopy(TL_iv.RichMessage msg) {
        return flattenForCopy(msg, null);
    }

    final ArrayList<TL_iv.PageBlock> flattenRange(int first, int last, boolean fullRows) {
        return flattenRange(first, last, fullRows, 0);
    }

    private boolean focusForDraftInternal() {
        BlockRow lastRow = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        // A new paragraph is appended when there is no row yet, or when the last row cannot take a
        // caret at its end: non-text blocks, details ends, details headers, and blocks that close
        // their own paragraph.
        if (lastRow == null || isNonText(lastRow.block) || lastRow.detailsEnd || isDetailsHeader(lastRow)
            || endsWithOwnParagraph(lastRow.block)) {
            // The history is flushed before the append and recorded after it, so adding the
            // paragraph is a separate undo step.
            if (history != null) history.flush();
            BlockRow row = new BlockRow(new TL_iv.pageBlockParagraph());
            rows.add(row);
            adapter.update(false);
            if (history != null) history.record();
            // Focus is posted because the new row has no view until the adapter update is laid
            // out.
            post(() -> focusRowAtEnd(row));
            return true;
        }
        // Returns false when the last row's text cell is not currently bound, for example when it
        // is scrolled off screen.
        if (!(findViewByItemObject(lastRow) instanceof RichTextCell)) return false;
        focusRowAtEnd(lastRow);
        return true;
    }

    private void focusFromHistory(RichEditorHistory.FocusState focus) {
        int index = indexOfRowId(focus.rowId);
        // The focused row may have been removed since the state was saved, in which case nothing
        // is focused.
        if (index < 0) {
            return;
        }

        View view = layoutManager.findViewByPosition(index);
        if (view instanceof RichTextCell) {
            RichTextCell cell = (RichTextCell) view;
            cell.requestEditFocus();
            RichEditText editText = cell.getEditText();
            int length = editText.length();
            // Saved selection offsets are clamped into the current text length, because the text
            // may now be shorter than when they were saved.
            editText.setSelection(Math.max(0, Math.min(focus.selStart, length)),
                    Math.max(0, Math.min(focus.selEnd, length)));
        } else if (view instanceof RichTableCell) {
            RichTableCell table = (RichTableCell) view;
            // Falls back to the table title when the saved child position no longer has an edit
            // text.
            RichEditText editText = table.editTextForChildPos(focus.childIndex);
            if (editText == null) {
                editText = table.editTextForChildPos(table.titleChildPos());
            }
            if (editText != null) {
                editText.requestEditFocus();
                int length = editText.length();
                editText.setSelection(Math.max(0, Math.min(focus.selStart, length)),
                        Math.max(0, Math.min(focus.selEnd, length)));
            }
        } else if (view instanceof RichCaptionHost) {
            RichEditText editText = ((RichCaptionHost) view).getCaptionEditText();
            editText.requestEditFocus();
            int length = editText.length();
            editText.setSelection(Math.max(0, Math.min(focus.selStart, length)),
                    Math.max(0, Math.min(focus.selEnd, length)));
        }
    }

    private void focusItemRow(BlockRow row, boolean caretAtEnd) {
        View v = findViewByItemObject(row);
        if (v instanceof RichQuoteAuthorCell) {
            RichEditText et = ((RichQuoteAuthorCell) v).authorEditText;
            et.requestEditFocus();
            et.setSelection(caretAtEnd ? et.length() : 0);
        } else {
            focusNavRow(row, caretAtEnd);
        }
    }

    private void focusNavRow(BlockRow row, boolean fromEnd) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTableCell) {
            ((RichTableCell) v).focusEdgeCell(fromEnd);
            return;
        }
        // Entering a paragraph with a visible author line from the end puts the cursor
        // at the end of the author field.
        if (fromEnd && v instanceof RichTextCell && ((RichTextCell) v).isAuthorVisible()) {
            ((RichTextCell) v).focusAuthorEnd();
            return;
        }
        RichEditText et = navEditTextOf(v);
        // Rows without a navigable edit text fall back to plain row focus, which only applies to
        // text and details cells.
        if (et == null) {
            focusRow(row);
            return;
        }
        et.requestEditFocus();
        if (fromEnd) et.setSelection(et.length());
    }

    private void focusRow(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            ((RichTextCell) v).requestEditFocus();
        } else if (v instanceof RichDetailsCell) {
            ((RichDetailsCell) v).requestEditFocus();
        }
    }

    private void focusRowAtEnd(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            RichTextCell textCell = (RichTextCell) v;
            textCell.requestEditFocus();
            RichEditText et = textCell.getEditText();
            et.setSelection(et.length());
        } else if (v instanceof RichDetailsCell) {
            RichDetailsCell detailsCell = (RichDetailsCell) v;
            detailsCell.requestEditFocus();
            RichEditText et = detailsCell.getEditText();
            et.setSelection(et.length());
        }
    }

    private void focusRowAtStart(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichTextCell) {
            RichTextCell textCell = (RichTextCell) v;
            textCell.requestEditFocus();
            textCell.getEditText().setSelection(0);
        } else if (v instanceof RichDetailsCell) {
            RichDetailsCell detailsCell = (RichDetailsCell) v;
            detailsCell.requestEditFocus();
            detailsCell.getEditText().setSelection(0);
        }
    }

    private RichEditText focusedNavEditText(View view) {
        if (view instanceof RichTextCell) {
            RichTextCell textCell = (RichTextCell) view;
            // The author field counts as the navigation target only while it is both visible and
            // focused.
            return textCell.isAuthorVisible() && textCell.isAuthorFocused()
                    ? textCell.getAuthorEditText()
                    : textCell.getEditText();
        }
        return navEditTextOf(view);
    }

    private RichTableCell focusedTitleTable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTableCell) {
                RichTableCell table = (RichTableCell) child;
                if (table.getTitleEditText().isFocused()) {
                    return table;
                }
            }
        }
        return null;
    }

    static ArrayList<TL_iv.PageBlock> galleryItems(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockCollage) return ((TL_iv.pageBlockCollage) block).items;
        if (block instanceof TL_iv.pageBlockSlideshow) return ((TL_iv.pageBlockSlideshow) block).items;
        return null;
    }

    private void gcQuoteAuthors() {
        if (quoteAuthors.isEmpty()) return;
        Set<Long> live = new HashSet<>();
        // Drops stored quote authors whose quote id no longer appears on any row.
        for (int i = 0; i < rows.size(); i++) live.addAll(rows.get(i).quoteIds);
        quoteAuthors.keySet().retainAll(live);
    }

    private boolean handleTableHandleTap(RichTableCell table, int lx, int ly) {
        int row = table.findRowHandleAt(lx, ly);
        if (row >= 0) {
            int end = table.rowHandleEnd(row);
            // Tapping a row handle whose rows are already wholly selected in the active table
            // opens the menu. Otherwise the tap starts a new selection of those rows.
            if (table == activeCellSelectionTable && table.selectionContainsWholeRows(row, end)) {
                showTableCellMenu(table);
            } else {
                beginCellSelection(table);
                table.selectWholeRows(row, end);
                dotSelectedRow = row;
            }
            return true;
        }
        int col = table.findColHandleAt(lx, ly);
        if (col >= 0) {
            int end = table.colHandleEnd(col);
            // Same toggle as row handles, applied to columns.
            if (table == activeCellSelectionTable && table.selectionContainsWholeColumns(col, end)) {
                showTableCellMenu(table);
            } else {
                beginCellSelection(table);
                table.selectWholeColumns(col, end);
                dotSelectedCol = col;
            }
            return true;
        }
        return false;
    }

    private static boolean hasCaption(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockMap
                || block instanceof TL_iv.pageBlockAudio
                || block instanceof TL_iv.pageBlockDocument
                || isMedia(block);
    }

    /**
     * True when a rich edit text currently holds focus.
     */
    private boolean hasFocusedEdit() {
        return findFocus() instanceof RichEditText;
    }

    private static boolean hasInlineButton(Editable s, int start, int end) {
        if (s == null || start >= end) return false;
        RichInlineButtonSpan[] spans = s.getSpans(start, end, RichInlineButtonSpan.class);
        for (RichInlineButtonSpan span : spans) {
            int spanStart = s.getSpanStart(span);
            int spanEnd = s.getSpanEnd(span);
            // Counts only spans that truly overlap [start, end). A span that merely touches an
            // edge does not count.
            if (spanStart < end && spanEnd > start) {
                return true;
            }
        }
        return false;
    }

    final void hideEditTextActionModes() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                ((RichTextCell) child).hideActionModes();
            } else if (child instanceof RichTableCell) {
                ((RichTableCell) child).hideActionModes();
            } else if (child instanceof RichCaptionHost) {
                ((RichCaptionHost) child).getCaptionEditText().hideActionMode();
            } else if (child instanceof RichDetailsCell) {
                ((RichDetailsCell) child).getEditText().hideActionMode();
            }
        }
    }

    private void hideKeyboardIfFocusScrolledAway() {
        View focus = focusedEditText;
        if (focus == null) return;
        View row = findContainingItemView(focus);
        // The keyboard is dropped only once the focused row is entirely outside the list's visible
        // bounds.
        if (row != null && (row.getBottom() <= 0 || row.getTop() >= getHeight())) {
            focusedEditText = null;
            focus.clearFocus();
            AndroidUtilities.hideKeyboard(this);
        }
    }

    private void hideTextSelectionUi(boolean clearEditSelectionUi) {
        if (textSelectionHelper != null) {
            if (clearEditSelectionUi) {
                textSelectionHelper.clear();
            } else {
                textSelectionHelper.hideActionsMenu();
            }
        }
        if (clearEditSelectionUi) {
            finishEditTextActionModes();
        } else {
            hideEditTextActionModes();
        }
    }

    /** Whether indenting row {@code i} stays within the configured {@code richMessageMaxDepth}. */
    private boolean indentKeepsDepth(int i) {
        AppGlobalConfig cfg = MessagesController.getInstance(currentAccount).config;
        // Indenting is allowed only while the new level stays within the configured maximum depth
        // minus MAX_DEPTH_CAP. For example, with a configured depth of 10, levels up to 4 are
        // reachable, so a row at level 3 can be indented once more and a row at level 4 cannot.
        return rows.get(i).level + 1 <= cfg.richMessageMaxDepth.get() - MAX_DEPTH_CAP;
    }

    private boolean indentRow(int i, boolean outdent, boolean preserveNum) {
        if (i < 0 || i >= rows.size()) return false;
        BlockRow row = rows.get(i);
        if (outdent) {
            if (row.level <= 0) return false;
            cascadeOutdent(i);
            return true;
        }
        if (row.level == 0) {
            boolean listable = isListableText(row.block);
            // A row at level 0 joins a list either as listable text, starting at level 1, or as a
            // non-text block that takes the previous row's level and numbering. Checkbox state is
            // cleared for the non-text case.
            if (!listable && !canNonTextJoinList(i)) return false;
            if (!indentKeepsDepth(i)) return false;
            BlockRow prev = i > 0 ? rows.get(i - 1) : null;
            if (listable) {
                row.level = 1;
                // The row is numbered only when the previous row is a numbered item.
                row.num = (prev != null && prev.num > 0) ? 1 : 0;
            } else {
                // This branch relies on canNonTextJoinList having accepted the row, and then reads
                // prev.
                row.level = prev.level;
                row.num = prev.num > 0 ? 1 : 0;
                row.checkbox = false;
                row.checked = false;
            }
            return true;
        }
        if (!preserveNum) {
            // Unless numbering is preserved, a nested row may go one level deeper only when the
            // previous row is at least as deep. Otherwise the tree would gain a gap in levels.
            if (i == 0) return false;
            BlockRow prev = rows.get(i - 1);
            if (prev.level < row.level) return false;
        }
        if (!indentKeepsDepth(i)) return false;
        ++row.level;
        return true;
    }

    private int indexOfRowId(long rowId) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).id == rowId) return i;
        }
        return -1;
    }

    /** Injects author rows for quotes that close at {@code row} into the render list. */
    private void injectClosingQuoteAuthors(
        BlockRow row, ArrayList<Long> openQuotes, Map<Long, Integer> quoteBlockCounts, ArrayList<UItem> items
    ) {
        // Counts the leading quote ids this row shares with the quotes still open from the
        // previous row. Quotes past that shared prefix end here, so their author rows are emitted
        // innermost first, walking from the deepest level back down to the prefix.
        int prefix = 0;
        while (prefix < row.quoteIds.size() && prefix < openQuotes.size()
                && row.quoteIds.get(prefix).equals(openQuotes.get(prefix))) {
            prefix++;
        }
        for (int level = row.quoteIds.size() - 1; level >= prefix; level--) {
            long quoteId = row.quoteIds.get(level);
            Integer quoteBlocks = quoteBlockCounts.get(quoteId);
            if (quoteBlocks == null) continue;
            // A top-level quote spanning fewer than two blocks gets no author row unless an author
            // was already stored for it. Nested quotes always get one.
            if (quoteBlocks < 2 && level == 0 && !quoteAuthors.containsKey(quoteId)) continue;
            // Author rows are synthetic. They go into itemRows for rendering and are never added
            // to rows, so they are not part of the document.
            BlockRow author = new BlockRow(new TL_iv.pageBlockParagraph());
            author.authorQuoteId = quoteId;
            // The author row takes the quote ids up to and including its own level, so it renders
            // at the same quote depth as the quote it closes.
            for (int j = 0; j <= level; j++) {
                author.quoteIds.add(row.quoteIds.get(j));
            }
            items.add(RichQuoteAuthorCell.Factory.of(author, quoteAuthorDelegate));
            itemRows.add(author);
        }
    }

    private void insertInlineMath(RichEditText edit, int start, int end, Runnable afterInsert) {
        String source = MathSpan.sourceAt(edit.getText(), start, end);
        if (source == null) {
            // Uses the existing math source when the range holds one, otherwise the raw selected
            // text.
            source = edit.getText().subSequence(start, end).toString();
        }
        final float inlineTextSizePx = AndroidUtilities.dp(SharedConfig.fontSize + 4);
        final int inlineMathColor = Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider);
        ChatAttachAlertRichLayout.showEditLatexSheet(
            getContext(),
            source,
            latex -> {
                if (TextUtils.isEmpty(latex)) return;
                MathSpan span = MathSpan.create(latex, inlineMathColor, inlineTextSizePx);
                if (span == null) return;
                if (history != null) history.flush();
                if (textSelectionHelper != null) textSelectionHelper.clear();
                edit.setLocked(false);
                // The formula is inserted as a single-space placeholder carrying the math span.
                SpannableString inserted = new SpannableString(" ");
                inserted.setSpan(span, 0, inserted.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Editable editable = edit.getText();
                // The range is clamped to the current length, because the text may have changed
                // while the sheet was open.
                int replaceStart = Math.max(0, Math.min(start, editable.length()));
                editable.replace(replaceStart, Math.max(replaceStart, Math.min(end, editable.length())), inserted);
                afterInsert.run();
                if (history != null) history.record();
                delegate.onContentChanged();
                int cursor = Math.min(replaceStart + inserted.length(), edit.length());
                edit.requestEditFocus();
                // Focus and caret are set again after the next layout, since the replacement can
                // rebind the view or reset the selection.
                post(() -> {
                    edit.requestEditFocus();
                    edit.setSelection(Math.min(cursor, edit.length()));
                });
            },
            resourcesProvider
        );
    }

    private void invalidateMediaCell(BlockRow row) {
        View view = findViewByItemObject(row);
        if (view instanceof RichMediaCell) {
            view.requestLayout();
            view.invalidate();
        }
    }

    private void invalidateDocumentCell(BlockRow row) {
        View view = findViewByItemObject(row);
        if (view instanceof RichDocumentCell) {
            ((RichDocumentCell) view).refreshUploadState();
        }
    }

    private void invalidateAudioCell(BlockRow row) {
        View view = findViewByItemObject(row);
        if (view instanceof RichAudioCell) {
            ((RichAudioCell) view).updateButtonState(false);
            view.invalidate();
        }
    }

    /**
     * A tap counts as below the content when it is within the list's horizontal bounds and falls
     * between the bottom of the lowest laid-out child and the visible bottom. The visible bottom
     * is the parent height minus 60dp and minus the tallest of the emoji panel, bottom inset and
     * IME inset.
     */
    private boolean isTapBelowContent(float x, float y) {
        View parent = (View) getParent();
        if (parent == null) return false;
        if (x < getLeft() || x > getRight()) return false;
        int listBottom = getTop() + getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            listBottom = Math.max(listBottom, getTop() + child.getBottom());
        }
        int keypadHeight = Math.max(Math.max(emojiPadding, bottomInset), imeInset);
        int viewportBottom = parent.getHeight() - AndroidUtilities.dp(60) - keypadHeight;
        return y >= listBottom && y <= viewportBottom;
    }

    /**
     * Only works while adapter position 0 is laid out. The first 60dp from the top are excluded.
     */
    private boolean isTapAboveContent(float x, float y) {
        if (!allowTapAboveContent) return false;
        if (x < getLeft() || x > getRight()) return false;
        int firstChildTop = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = getChildAdapterPosition(child);
            if (pos == 0) {
                firstChildTop = getTop() + child.getTop();
                break;
            }
        }
        if (firstChildTop == Integer.MAX_VALUE) return false;
        return y >= getTop() + AndroidUtilities.dp(60) && y <= firstChildTop;
    }

    private boolean isInList(View view) {
        return view != null && findContainingItemView(view) != null;
    }

    private boolean isPressOnEmptyEditText(View child, int x, int y) {
        if (child instanceof RichTextCell) {
            return ((RichTextCell) child).isPressOnEmptyEditText(x, y);
        }
        if (child instanceof RichDetailsCell) {
            return ((RichDetailsCell) child).isPressOnEmptyEditText(x, y);
        }
        return false;
    }

    /**
     * Inserts a prepared block after the focused row, or after pendingInsertRow when nothing has
     * focus, or at the end when neither is in rows. The inserted row becomes the new
     * pendingInsertRow, so several inserts in a row chain one after another.
     */
    private void insertPreparedRow(BlockRow row) {
        BlockRow focus = findFocusedRow();
        if (focus == null) focus = pendingInsertRow;
        int index = focus != null ? rows.indexOf(focus) : -1;
        boolean split = false;
        // Inserting into a blockquote block turns that row into a paragraph wrapped in a new quote
        // id. Its caption is kept in quoteAuthors under that id, and only when the caption is
        // non-empty. The inserted row can then share the quote run.
        if (index >= 0 && focus.block instanceof TL_iv.pageBlockBlockquote) {
            long newId = RichContainer.newId();
            TL_iv.RichText authorText = ((TL_iv.pageBlockBlockquote) focus.block).caption;
            if (authorText != null && !(authorText instanceof TL_iv.textEmpty)) {
                quoteAuthors.put(newId, authorText);
            }
            focus.quoteIds.add(newId);
            focus.block = new TL_iv.pageBlockParagraph();
            split = true;
        }
        // Checked after the split above, so a freshly split quote also counts as quoted.
        boolean wasInQuote = index >= 0 && !focus.quoteIds.isEmpty();
        if (wasInQuote) {
            row.quoteIds.clear();
            row.quoteIds.addAll(focus.quoteIds);
        }
        // An empty plain paragraph with no media is replaced rather than kept, so inserting into a
        // blank line leaves no stray empty row.
        if (index >= 0 && focus.block instanceof TL_iv.pageBlockParagraph
                && focus.media == null && RichTextCell.readPlainText(focus.block).isEmpty()) {
            rows.set(index, row);
        } else if (index >= 0) {
            rows.add(index + 1, row);
        } else {
            rows.add(row);
        }
        pendingInsertRow = row;
        int rowIdx = rows.indexOf(row);
        // The row is re-read by index because set and add above put it at different positions.
        boolean hasTextBelow = rowIdx < rows.size() - 1
                && !isNonText(rows.get(rowIdx + 1).block);
        // Media and other non-text blocks always get an editable paragraph after them. A spacer
        // takes the quote ids only when the insert happened inside a quote.
        if (!hasTextBelow) {
            BlockRow spacer = new BlockRow(new TL_iv.pageBlockParagraph());
            if (wasInQuote) spacer.quoteIds.addAll(row.quoteIds);
            rows.add(rowIdx + 1, spacer);
        }
        // A quote split changes the shape of existing rows, so the update is called with false in
        // that case.
        adapter.update(!split);
        int newIdx = rows.indexOf(row) + 1;
        if (newIdx > 0 && newIdx < rows.size() && !isNonText(rows.get(newIdx).block)) {
            BlockRow spacer = rows.get(newIdx);
            // Posted so the spacer's cell has been laid out before it is looked up and given focus
            // with the caret at 0.
            post(() -> {
                View v = findViewByItemObject(spacer);
                if (v instanceof RichTextCell) {
                    RichTextCell cell = (RichTextCell) v;
                    cell.requestEditFocus();
                    cell.getEditText().setSelection(0);
                }
            });
        }
    }

    /**
     * Adds an empty paragraph right after the last row of the quote run named by authorQuoteId.
     * The paragraph is one level shallower than the row, so it sits outside that quote. It does
     * nothing when the id is 0 or no row carries it.
     */
    private void insertParagraphAfterQuote(BlockRow row) {
        long topId = row.authorQuoteId;
        if (topId == 0) return;
        int tail = -1;
        for (int i = 0; i < rows.size(); i++) {
            // No break, so tail ends as the last matching index, even if matching rows are not
            // contiguous.
            if (rows.get(i).quoteIds.contains(topId)) tail = i;
        }
        if (tail < 0) return;
        // Flush before the edit and record after it, so the insertion becomes its own undo step.
        if (history != null) history.flush();
        BlockRow paragraph = new BlockRow(new TL_iv.pageBlockParagraph());
        paragraph.quoteIds.addAll(row.quoteIds);
        if (!paragraph.quoteIds.isEmpty()) {
            paragraph.quoteIds.remove(paragraph.quoteIds.size() - 1);
        }
        rows.add(tail + 1, paragraph);
        renumberAllRuns();
        adapter.update(false);
        if (history != null) history.record();
        post(() -> focusRow(paragraph));
    }

    /**
     * Quotes, details headers and non-text blocks are never treated as empty, even with no text.
     */
    private static boolean isEmptyTextBlock(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockBlockquote
                || block instanceof TL_iv.pageBlockBlockquoteBlocks
                || block instanceof TL_iv.pageBlockPullquote
                || isNonText(block)) return false;
        if (block instanceof TL_iv.pageBlockDetails) return false;
        return RichTextCell.readPlainText(block).isEmpty();
    }

    /**
     * The whole document counts as selected when the selection starts at offset 0 of cell 0 and
     * reaches the end of the last row. If that last row is a quote with an author, the end is the
     * end of the author line (child 1); otherwise it is the end of the main text (child 0).
     */
    private boolean isWholeDocumentSelected() {
        if (rows.isEmpty() || !textSelectionHelper.isInSelectionMode()) return false;
        if (textSelectionHelper.getStartCell() != 0) return false;
        if (textSelectionHelper.getStartChildPosition() != 0) return false;
        if (textSelectionHelper.getStartOffset() > 0) return false;
        int lastRow = rows.size() - 1;
        if (textSelectionHelper.getEndCell() != lastRow) return false;
        BlockRow last = rows.get(lastRow);
        String authorText = RichTextCell.isQuoteBlock(last.block)
                ? RichTextCell.readAuthorPlain(last.block) : "";
        int endChild = authorText.isEmpty() ? 0 : 1;
        if (textSelectionHelper.getEndChildPosition() != endChild) return false;
        int endLen = endChild == 1 ? authorText.length() : RichTextCell.readPlainText(last.block).length();
        return textSelectionHelper.getEndOffset() >= endLen;
    }

    private boolean isWholeTableSelected(RichTableCell cell) {
        int[] end = wholeTableEnd(cell);
        if (end == null) return false;
        if (textSelectionHelper.getStartChildPosition() != 0) return false;
        if (textSelectionHelper.getStartOffset() != 0) return false;
        if (textSelectionHelper.getEndChildPosition() != end[0]) return false;
        if (textSelectionHelper.getEndOffset() != end[1]) return false;
        return true;
    }

    private boolean isDetailsSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int startRow = textSelectionHelper.getStartCell();
        if (startRow != textSelectionHelper.getEndCell()) return false;
        return isDetailsHeader(rowForCell(startRow));
    }

    /**
     * Walks the rows before displayIndex keeping a details nesting depth. hideDepth is the depth
     * of the outermost closed details header still open at that point. Inner headers cannot reset
     * it, because only the end row at that same depth clears it. Example: closed header at depth
     * 1, open header at depth 2, then its end: hideDepth stays 1.
     */
    private boolean isHiddenByCollapse(int displayIndex) {
        int hideDepth = -1;
        int depth = 0;
        for (int i = 0; i < displayIndex; i++) {
            BlockRow row = rows.get(i);
            if (isDetailsHeader(row)) {
                depth++;
                if (hideDepth == -1 && !((TL_iv.pageBlockDetails) row.block).open) hideDepth = depth;
            } else if (row.detailsEnd) {
                if (hideDepth != -1 && depth == hideDepth) hideDepth = -1;
                depth--;
            }
        }
        return hideDepth != -1;
    }

    private boolean isDotSelection() {
        return dotSelectedRow >= 0 || dotSelectedCol >= 0;
    }

    /**
     * Details header and end rows are skipped. A range made only of those returns false, since at
     * least one quoted row is required.
     */
    private boolean isRangeQuoted(int first, int last) {
        if (first < 0 || last >= rows.size() || first > last) return false;
        boolean any = false;
        for (int i = first; i <= last; i++) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd || isDetailsHeader(row)) continue;
            if (row.quoteIds.isEmpty() && !RichTextCell.isQuoteBlock(row.block)) return false;
            any = true;
        }
        return any;
    }

    /**
     * The first row of a run is one whose previous row lacks the same id at this row's deepest
     * level. Index 0 is always first when quoted.
     */
    private boolean isFirstOfInnermostQuote(int index) {
        BlockRow row = rows.get(index);
        if (row.quoteIds.isEmpty()) return false;
        int level = row.quoteIds.size() - 1;
        long id = row.quoteIds.get(level);
        if (index == 0) return true;
        BlockRow prev = rows.get(index - 1);
        // The ids are compared with != as boxed Long values, which is reference equality.
        return prev.quoteIds.size() <= level || prev.quoteIds.get(level) != id;
    }

    private boolean isLastOfInnermostQuote(int index) {
        BlockRow row = rows.get(index);
        if (row.quoteIds.isEmpty()) return false;
        int level = row.quoteIds.size() - 1;
        long id = row.quoteIds.get(level);
        if (index + 1 >= rows.size()) return true;
        BlockRow next = rows.get(index + 1);
        return next.quoteIds.size() <= level || next.quoteIds.get(level) != id;
    }

    static boolean isHeading(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockHeading1
                || block instanceof TL_iv.pageBlockHeading2
                || block instanceof TL_iv.pageBlockHeading3
                || block instanceof TL_iv.pageBlockHeading4
                || block instanceof TL_iv.pageBlockHeading5
                || block instanceof TL_iv.pageBlockHeading6;
    }

    static boolean isDetailsHeader(BlockRow row) {
        return row != null && row.block instanceof TL_iv.pageBlockDetails;
    }

    /**
     * A plain paragraph is level 0, unnumbered, without a checkbox and outside any quote.
     */
    private static boolean isPlainParagraphRow(BlockRow row) {
        if (row == null || row.detailsEnd || isDetailsHeader(row)) return false;
        return row.block instanceof TL_iv.pageBlockParagraph
                && row.level == 0
                && row.num == 0
                && !row.checkbox
                && row.quoteIds.isEmpty();
    }

    private static boolean isInlineFormattable(TL_iv.PageBlock block) {
        return isFormattable(block) && !(block instanceof TL_iv.pageBlockPreformatted);
    }

    private static boolean isListableText(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockParagraph
                || isHeading(block)
                || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockFooter;
    }

    private static boolean isTextBearing(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockParagraph
                || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockBlockquote
                || block instanceof TL_iv.pageBlockPullquote
                || isHeading(block);
    }

    static boolean isFormattable(TL_iv.PageBlock block) {
        return !isNonText(block) && !(block instanceof TL_iv.pageBlockDetails);
    }

    static boolean isGallery(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockCollage
                || block instanceof TL_iv.pageBlockSlideshow;
    }

    private static boolean isMedia(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockPhoto
                || block instanceof TL_iv.pageBlockVideo
                || isGallery(block);
    }

    /**
     * Galleries use the medias list and other blocks use the single media. The result is never
     * null.
     */
    static List<MediaUploadState> mediasOf(BlockRow row) {
        if (row == null) return Collections.emptyList();
        if (isGallery(row.block)) return row.medias != null ? row.medias : Collections.emptyList();
        return row.media != null ? Collections.singletonList(row.media) : Collections.emptyList();
    }

    private static boolean isNonText(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockDivider
                || block instanceof TL_iv.pageBlockPhoto
                || block instanceof TL_iv.pageBlockVideo
                || block instanceof TL_iv.pageBlockCollage
                || block instanceof TL_iv.pageBlockSlideshow
                || block instanceof TL_iv.pageBlockAudio
                || block instanceof TL_iv.pageBlockDocument
                || block instanceof TL_iv.pageBlockMath
                || block instanceof TL_iv.pageBlockMap
                || block instanceof TL_iv.pageBlockTable
                || block instanceof TL_iv.pageBlockButtonRow
                || block instanceof TL_iv.pageBlockList
                || block instanceof TL_iv.pageBlockOrderedList;
    }

    /**
     * The editable text used for navigation. Media and other cells offer their caption through
     * RichCaptionHost.
     */
    private RichEditText navEditTextOf(View child) {
        if (child instanceof RichTextCell) return ((RichTextCell) child).getEditText();
        if (child instanceof RichCaptionHost) return ((RichCaptionHost) child).getCaptionEditText();
        if (child instanceof RichDetailsCell) return ((RichDetailsCell) child).getEditText();
        return null;
    }

    /**
     * Joins lines with "\n" textPlain separators. Example: three lines give five parts. Zero lines
     * give textEmpty and one line is returned as is.
     */
    private static TL_iv.RichText joinRichLines(ArrayList<TL_iv.RichText> lines) {
        if (lines.isEmpty()) return new TL_iv.textEmpty();
        if (lines.size() == 1) return lines.get(0);
        TL_iv.textConcat join = new TL_iv.textConcat();
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                TL_iv.textPlain newline = new TL_iv.textPlain();
                newline.text = "\n";
                join.texts.add(newline);
            }
            join.texts.add(lines.get(i));
        }
        return join;
    }

    private static TL_iv.RichText listItemText(TL_iv.PageListItem item) {
        if (item instanceof TL_iv.TL_pageListItemText) {
            return textOrEmpty(((TL_iv.TL_pageListItemText) item).text);
        }
        if (item instanceof TL_iv.TL_pageListItemBlocks) {
            return textOrEmpty(firstParagraphText(((TL_iv.TL_pageListItemBlocks) item).blocks));
        }
        return null;
    }

    private static BlockRow newDetailsEndRow() {
        BlockRow row = new BlockRow(new TL_iv.pageBlockParagraph());
        row.detailsEnd = true;
        return row;
    }

    /**
     * Returns the index of the end row that closes the details opened at openIdx, counting nested
     * headers. Returns rows.size() when that end row is missing.
     */
    private int matchingDetailsEnd(int openIdx) {
        int depth = 1;
        for (int i = openIdx + 1; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            if (isDetailsHeader(row)) depth++;
            else if (row.detailsEnd && --depth == 0) return i;
        }
        return rows.size();
    }

    /**
     * Maps a flat offset over initialSelectionRows joined by one separator each into a pair of
     * {row, offset}. Example: lengths 3 and 4 with offset 5 give {1, 1}. An offset past the end
     * clamps to the end of the last row.
     */
    private int[] mapInitialOffset(int savedOffset) {
        int cursor = 0;
        for (int i = 0; i < initialSelectionRows.size(); i++) {
            int len = RichTextCell.readPlainText(initialSelectionRows.get(i).block).length();
            // Using <= places an offset at a boundary at the end of the earlier row.
            if (savedOffset <= cursor + len) return new int[]{i, savedOffset - cursor};
            cursor += len + 1;
        }
        return new int[]{initialSelectionRows.size() - 1,
                RichTextCell.readPlainText(initialSelectionRows.get(initialSelectionRows.size() - 1).block).length()};
    }

    // Marks how many quote levels open above and close below each displayed row.
    private void markQuoteEdges() {
        for (int i = 0; i < itemRows.size(); i++) {
            BlockRow row = itemRows.get(i);
            row.quoteFirst = false;
            row.quoteLast = false;
            row.quoteTopEdge = 0;
            row.quoteBottomEdge = 0;
            int depth = row.quoteIds.size();
            if (depth == 0) continue;
            BlockRow prev = i > 0 ? itemRows.get(i - 1) : null;
            BlockRow next = i + 1 < itemRows.size() ? itemRows.get(i + 1) : null;
            // The edge counts are the quote levels this row does not share with its neighbour.
            // Example: ids [a,b] after [a] give a top edge of 1.
            row.quoteTopEdge = depth - quoteCommonPrefixLen(row, prev);
            row.quoteBottomEdge = depth - quoteCommonPrefixLen(row, next);
            row.quoteFirst = row.quoteTopEdge > 0;
            row.quoteLast = row.quoteBottomEdge > 0;
        }
    }

    static TL_iv.pageBlockBlockquote newBlockquote() {
        TL_iv.pageBlockBlockquote quote = new TL_iv.pageBlockBlockquote();
        quote.caption = new TL_iv.textEmpty();
        return quote;
    }

    static TL_iv.pageBlockPullquote newPullquote() {
        TL_iv.pageBlockPullquote quote = new TL_iv.pageBlockPullquote();
        quote.caption = new TL_iv.textEmpty();
        return quote;
    }

    private static TL_iv.PageBlock newSameTypeBlock(TL_iv.PageBlock source) {
        if (source instanceof TL_iv.pageBlockHeading1) {
            return new TL_iv.pageBlockHeading1();
        }
        if (source instanceof TL_iv.pageBlockHeading2) {
            return new TL_iv.pageBlockHeading2();
        }
        if (source instanceof TL_iv.pageBlockHeading3) {
            return new TL_iv.pageBlockHeading3();
        }
        if (source instanceof TL_iv.pageBlockHeading4) {
            return new TL_iv.pageBlockHeading4();
        }
        if (source instanceof TL_iv.pageBlockHeading5) {
            return new TL_iv.pageBlockHeading5();
        }
        if (source instanceof TL_iv.pageBlockHeading6) {
            return new TL_iv.pageBlockHeading6();
        }
        if (source instanceof TL_iv.pageBlockBlockquote) {
            return new TL_iv.pageBlockBlockquote();
        }
        if (source instanceof TL_iv.pageBlockPullquote) {
            return new TL_iv.pageBlockPullquote();
        }
        // The language is carried over to a new preformatted block; text is not copied.
        if (source instanceof TL_iv.pageBlockPreformatted) {
            TL_iv.pageBlockPreformatted preformatted = new TL_iv.pageBlockPreformatted();
            preformatted.language = ((TL_iv.pageBlockPreformatted) source).language;
            return preformatted;
        }
        if (source instanceof TL_iv.pageBlockFooter) {
            return new TL_iv.pageBlockFooter();
        }
        return new TL_iv.pageBlockParagraph();
    }

    /**
     * For galleries, the item at the same index as the media in medias. Returns null when the
     * media is absent or the index is outside the items.
     */
    private static TL_iv.PageBlock itemBlockFor(BlockRow row, MediaUploadState media) {
        if (isGallery(row.block)) {
            ArrayList<TL_iv.PageBlock> items = galleryItems(row.block);
            int index = row.medias != null ? row.medias.indexOf(media) : -1;
            return index >= 0 && items != null && index < items.size() ? items.get(index) : null;
        }
        return row.block;
    }

    private static long mediaIdOf(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockPhoto) return ((TL_iv.pageBlockPhoto) block).photo_id;
        if (block instanceof TL_iv.pageBlockVideo) return ((TL_iv.pageBlockVideo) block).video_id;
        return 0;
    }

    private static MediaUploadState newUploadingMedia(MediaController.PhotoEntry entry, String path) {
        MediaUploadState media = new MediaUploadState();
        media.isVideo = entry.isVideo;
        media.localPath = path;
        media.width = entry.width;
        media.height = entry.height;
        media.duration = entry.duration;
        // When the upload path is the entry's own image, orientation and invert are reset to 0.
        boolean sameImage = entry.imagePath != null && path != null && path.equals(entry.imagePath);
        media.orientation = sameImage ? 0 : entry.orientation;
        media.invert = sameImage ? 0 : entry.invert;
        // New uploads start in state 1 with zero progress.
        media.state = 1;
        media.progress = 0f;
        return media;
    }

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

    /** Text of an ordered-list item; null for unknown item kinds. */
    private static TL_iv.RichText orderedItemText(TL_iv.PageListOrderedItem li) {
        if (li instanceof TL_iv.TL_pageListOrderedItemText) {
            return textOrEmpty(((TL_iv.TL_pageListOrderedItemText) li).text);
        }
        if (li instanceof TL_iv.TL_pageListOrderedItemBlocks) {
            return textOrEmpty(firstParagraphText(((TL_iv.TL_pageListOrderedItemBlocks) li).blocks));
        }
        return null;
    }

    // =================================================================== paste

    /** Paste at the text selection helper's current selection. */
    private void pasteAtHelperSelection() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        ClipData.Item item = clip.getItemAt(0);
        String html = null;
        // The HTML path runs only when the clip declares text/html. A failure while reading it is
        // ignored and falls back to plain text.
        if (clip.getDescription() != null && clip.getDescription().hasMimeType("text/html")) {
            try {
                html = item.getHtmlText();
            } catch (Exception ignored) {
            }
        }
        if (!TextUtils.isEmpty(html)) {
            try {
                HashMap<Long, TL_iv.RichText> pastedQuoteAuthors = new HashMap<>();
                List<BlockRow> pasted = RichHtml.parse(html, pastedQuoteAuthors);
                // Media that can't be resolved to loaded media is dropped; if nothing is left,
                // fall through to plain text.
                List<BlockRow> resolved = resolvePastedMedia(pasted);
                if (resolved != null && !resolved.isEmpty()) {
                    // Quote authors are merged only after a successful splice, so a failed HTML
                    // paste leaves quoteAuthors untouched before falling back to plain text.
                    if (pasteBlocksAtSelection(resolved)) {
                        if (!pastedQuoteAuthors.isEmpty()) {
                            quoteAuthors.putAll(pastedQuoteAuthors);
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
        CharSequence text = item.coerceToText(getContext());
        if (text == null) {
            text = "";
        }
        // Plain text is split with limit -1, so trailing empty lines survive. For example, "a\n"
        // becomes ["a",""], which gives a new empty line after "a".
        applyEditRange(textSelectionHelper.getStartCell(), textSelectionHelper.getStartOffset(), textSelectionHelper.getEndCell(), textSelectionHelper.getEndOffset(), text.toString().split("\n", -1));
    }

    /** One splice covering all pasted blocks, replacing the helper selection. */
    private boolean pasteBlocksAtSelection(List<BlockRow> blocks) {
        int s = rows.indexOf(rowForCell(textSelectionHelper.getStartCell()));
        int e = rows.indexOf(rowForCell(textSelectionHelper.getEndCell()));
        return spliceBlocksInto(s, e, textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset(), blocks);
    }

    private void persistCaption(int position) {
        View view = selectableAt(position);
        if (view instanceof RichCaptionHost) {
            ((RichCaptionHost) view).persistCaption();
        }
    }

    private void persistDetailsTitle(int position) {
        BlockRow row = rowForCell(position);
        RichEditText editText = detailsEditText(position);
        if (isDetailsHeader(row) && editText != null) {
            ((TL_iv.pageBlockDetails) row.block).title = RichTextStyle.fromSpannable(editText.getText());
        }
    }

    private void persistQuoteAuthor(int position) {
        View view = selectableAt(position);
        if (view instanceof RichTextCell) {
            ((RichTextCell) view).persistAuthor();
        }
    }

    private void persistTableCell(int position, int childPos) {
        View view = selectableAt(position);
        if (view instanceof RichTableCell) {
            RichTableCell tableCell = (RichTableCell) view;
            if (childPos == tableCell.titleChildPos()) {
                tableCell.persistTitleFromEditor();
                return;
            }
            TL_iv.pageTableCell cell = tableCell.anchorForChildPos(childPos);
            if (cell != null) {
                RichTableCellHost host = tableCell.getGrid().hostForAnchor(cell);
                if (host != null) {
                    TableModel.applyStyledText(cell, host.editText.getText());
                }
            }
        }
    }

    // Puts the caret at the given screen point if it falls inside the visible edit text.
    private boolean placeCaretAtScreenPoint(RichEditText editText, float rawX, float rawY) {
        if (editText == null || editText.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        float x = rawX - location[0];
        float y = rawY - location[1];
        // The point is tested against the edit text's bounds in view-local coordinates. Points on
        // the edges are accepted.
        if (x < 0f || y < 0f || x > editText.getWidth() || y > editText.getHeight()) {
            return false;
        }
        int offset = editText.getOffsetForPosition(x, y);
        if (offset < 0) {
            offset = 0;
        }
        editText.requestEditFocusRebuild();
        // The offset is clamped to 0..length, because getOffsetForPosition may fall outside that
        // range.
        editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
        return true;
    }

    private static TL_iv.RichText prefixedLine(String prefix, TL_iv.RichText text) {
        TL_iv.RichText result = new TL_iv.textConcat();
        TL_iv.textPlain prefixText = new TL_iv.textPlain();
        prefixText.text = prefix;
        result.texts.add(prefixText);
        result.texts.add(text);
        return result;
    }

    private void prepareEditText(RichEditText editText) {
        if (editText == null) {
            return;
        }
        editText.adaptiveCreateLinkDialog = adaptiveLinkDialogs;
        editText.setInlineButtonContext(currentAccount);
        editText.setInlineButtonClickListener((et, span, openEditor) -> {
            Spanned text = et.getText();
            // The span may be gone from the text by the time of the click. A missing or empty span
            // range makes the click a no-op.
            int start = text == null ? -1 : text.getSpanStart(span);
            int end = text == null ? -1 : text.getSpanEnd(span);
            if (start < 0 || end <= start) {
                return;
            }
            if (!openEditor) {
                // Cycle the button style in place.
                cycleInlineButtonStyle(et, span, start, end);
            } else {
                // Hide the selection UI before handing the button over to the editor.
                hideTextSelectionUi(false);
                delegate.onInlineButtonEditRequested(new InlineButtonEdit(et, start, end, span), et);
            }
        });
    }

    private int prevTextOffset(int position) {
        View view = selectableAt(position);
        if (view instanceof RichTextCell) {
            Layout layout = ((RichTextCell) view).getEditText().getLayout();
            if (layout != null) {
                return layout.getText().length();
            }
        }
        return 0;
    }

    private TL_iv.RichText quoteAuthor(long quoteId) {
        TL_iv.RichText authorText = quoteAuthors.get(quoteId);
        // A quote with no stored author yields a fresh empty text rather than null.
        return authorText != null ? authorText : new TL_iv.textEmpty();
    }

    private boolean quoteAuthorSelectionHasFormattable() {
        TextView target = quoteAuthorEditText(textSelectionHelper.getStartCell());
        if (target == null) {
            return false;
        }
        int start = textSelectionHelper.getStartOffset();
        int end = textSelectionHelper.getEndOffset();
        // Both offsets are clamped to the author text and ordered first. The result is true only
        // for a non-empty range: offsets 5..5 give false, and 7..3 on a 4-char text give 3<4,
        // true.
        return Math.max(0, Math.min(Math.min(start, end), target.length()))
                < Math.max(0, Math.min(Math.max(start, end), target.length()));
    }

    private int quoteBgVinset(int bgDepth, BlockRow row, boolean top) {
        if (row == null) {
            return AndroidUtilities.dp(2);
        }
        int openedAt = top ? row.quoteTopEdge : row.quoteBottomEdge;
        // neighborDepth is the number of quote levels the neighbouring edge shares with this row.
        // Every background level beyond it adds 16dp of inset on top of the base 2dp. For example,
        // bgDepth 3 with neighborDepth 1 gives 2+2*16 = 34dp.
        int neighborDepth = row.quoteIds.size() - openedAt;
        return AndroidUtilities.dp(2) + Math.max(0, bgDepth - neighborDepth) * AndroidUtilities.dp(16);
    }

    private static int quoteCommonPrefixLen(BlockRow a, BlockRow b) {
        if (a == null || b == null) {
            return 0;
        }
        int max = Math.min(a.quoteIds.size(), b.quoteIds.size());
        int i = 0;
        // This counts the shared leading quote ids. Two rows nested as [a,b,c] and [a,b,d] give 2.
        while (i < max && a.quoteIds.get(i).equals(b.quoteIds.get(i))) {
            i++;
        }
        return i;
    }

    // Indents or outdents the rows s..e: one history flush, per-row moves, then one renumber.
    private boolean rangeIndent(int s, int e, boolean out) {
        if (s < 0 || e < s || e >= rows.size()) {
            return false;
        }
        // The pending history is flushed before the first move and recorded after the update, so
        // the whole range undoes as one step.
        if (history != null) {
            history.flush();
        }
        boolean changed = false;
        if (out) {
            // Outdenting walks the range from the bottom up, so the rows below are already moved
            // before the rows above them change level.
            for (int i = e; i >= s; i--) {
                if (indentRow(i, true, true)) {
                    changed = true;
                }
            }
        } else {
            // A nested first row that is the first of its level can't move.
            BlockRow gate = rows.get(s);
            // A nested first row is blocked when it starts the document or when the row above sits
            // at a shallower level. In that case nothing in the range is indented.
            if (gate.level >= 1 && (s == 0 || rows.get(s - 1).level < gate.level)) {
                return false;
            }
            // Indenting walks top-down, so each row sees its predecessor's new level before it
            // moves, and a child follows its parent.
            for (int i = s; i <= e; i++) {
                if (indentRow(i, false, true)) {
                    changed = true;
                }
            }
        }
        // When no row moved, the method returns before renumbering, updating or recording, so no
        // empty history entry is created.
        if (!changed) {
            return false;
        }
        // Per-row moves pass true as their third argument, and numbering is redone once here for
        // the whole document after every row has moved.
        renumberAllRuns();
        if (hasFocusedEdit()) {
            applyInPlaceUpdateKeepingFocus();
        } else {
            adapter.update(false);
        }
        if (history != null) {
            history.record();
        }
        return true;
    }

    private void refreshMediaCell(BlockRow row) {
        View v = findViewByItemObject(row);
        if (v instanceof RichMediaCell) {
            ((RichMediaCell) v).refresh();
        }
    }

    private void refreshSelectionHighlight() {
        // The redraw is posted so it runs after pending layout. The helper is re-read inside the
        // post because it may have changed by then.
        post(() -> {
            TextSelectionHelper helper = textSelectionHelper;
            if (helper != null && helper.isInSelectionMode()) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof RichTextCell || child instanceof RichTableCell
                            || child instanceof RichCaptionHost || child instanceof RichDetailsCell) {
                        child.invalidate();
                    }
                }
                textSelectionHelper.invalidate();
            }
        });
    }

    private void refreshVisibleListPaddingAround(int index) {
        int from = Math.max(0, index - 1);
        int to = Math.min(rows.size() - 1, index + 1);
        for (int i = from; i <= to; i++) {
            BlockRow row = rows.get(i);
            if (row.level > 0) {
                View v = findViewByItemObject(row);
                if (v instanceof RichTextCell) {
                    ((RichTextCell) v).refreshListVerticalPadding();
                }
            }
        }
    }

    private void removeMediaFromRow(BlockRow row, MediaUploadState media) {
        if (row == null) {
            return;
        }
        if (!isGallery(row.block)) {
            removeRow(row);
            return;
        }
        ArrayList<TL_iv.PageBlock> members = galleryItems(row.block);
        int index = row.medias != null ? row.medias.indexOf(media) : -1;
        if (index >= 0) {
            // The media list and the gallery members are removed by the same index, so the two
            // lists stay aligned position by position.
            row.medias.remove(index);
            if (members != null && index < members.size()) {
                members.remove(index);
            }
        }
        // This assumes medias is non-null for a gallery row, which resolveLoadedMedia and
        // resolvePastedMedia always set.
        if (row.medias.isEmpty()) {
            removeRow(row);
            return;
        }
        if (row.medias.size() == 1) {
            // A single remaining item turns the gallery back into a plain media block.
            TL_iv.PageCaption caption = row.block.caption;
            // The caption is carried over from the gallery block to the remaining member, so it
            // survives the unwrap.
            row.block = members.get(0);
            row.block.caption = caption;
            row.media = row.medias.get(0);
            // medias is cleared so later code treats the row as single media through row.media.
            row.medias = null;
        }
        adapter.update(true);
        refreshMediaCell(row);
    }

    private void removeRow(BlockRow row) {
        int index = rows.indexOf(row);
        if (index >= 0) {
            rows.remove(index);
            adapter.update(true);
        }
    }

    private void removeSelectedBlocks(int startCell, int endCell) {
        if (startCell > endCell) {
            int tmp = endCell;
            endCell = startCell;
            startCell = tmp;
        }
        ArrayList<BlockRow> removed = new ArrayList<>();
        for (int i = Math.max(0, startCell); i <= endCell && i < itemRows.size(); i++) {
            BlockRow item = itemRows.get(i);
            // Quote author lines are not rows of their own.
            if (item.authorQuoteId == 0L && rows.indexOf(item) >= 0) {
                removed.add(item);
            }
        }
        if (removed.isEmpty()) {
            return;
        }
        if (history != null) {
            history.flush();
        }
        // This index is taken before removal, so afterwards it points at the row that followed the
        // deleted range, clamped to the end.
        int firstIndex = rows.indexOf(removed.get(0));
        rows.removeAll(removed);
        // The document never becomes empty: an empty paragraph is added so there is always a row
        // to focus.
        if (rows.isEmpty()) {
            rows.add(new BlockRow(new TL_iv.pageBlockParagraph()));
        }
        // The cleanup order matters. Orphaned authors are dropped first, then quotes are collapsed
        // and normalised, and only then are lists renumbered against the final row order.
        gcQuoteAuthors();
        collapseSingleBlockQuotes();
        normalizeNestedQuotes();
        renumberAllRuns();
        if (textSelectionHelper != null) {
            textSelectionHelper.clear();
        }
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        BlockRow focusTarget = rows.get(Math.max(0, Math.min(firstIndex, rows.size() - 1)));
        // Focus is posted so it runs after the adapter has rebound the views.
        post(() -> focusRow(focusTarget));
    }

    // Renumbers every numbered list row by counting its run of siblings on the same level.
    final void renumberAllRuns() {
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            // Only numbered text rows inside a list are renumbered. Media and other non-text rows
            // keep their num and never break a run.
            if (row.level > 0 && row.num > 0 && !isNonText(row.block)) {
                int level = row.level;
                int num = 1;
                // The scan walks back through siblings. A shallower row ends the run, and deeper
                // rows are skipped. Levels 1,2,2,1 give the second level-1 row num 2.
                for (int j = i - 1; j >= 0; j--) {
                    BlockRow prev = rows.get(j);
                    if (prev.level < level) {
                        break;
                    }
                    if (prev.level == level && !isNonText(prev.block)) {
                        // An unnumbered sibling on the same level ends the run, so numbering
                        // restarts at 1 after it.
                        if (prev.num <= 0) {
                            break;
                        }
                        num++;
                    }
                }
                row.num = num;
            }
        }
    }

    private void replaceHelperSelectionWith(String text) {
        applyEditRange(textSelectionHelper.getStartCell(), textSelectionHelper.getStartOffset(), textSelectionHelper.getEndCell(), textSelectionHelper.getEndOffset(), text.split("\n", -1));
    }

    /** Re-selects the block range between two rows, caching each cell's plain text first. */
    private void reselectRowRange(BlockRow restoreStart, BlockRow restoreEnd) {
        if (textSelectionHelper == null || restoreStart == null || restoreEnd == null) {
            return;
        }
        int s = itemRows.indexOf(restoreStart);
        int e = itemRows.indexOf(restoreEnd);
        if (s < 0 || e < 0) {
            return;
        }
        // Every cell's text is cached before the selection, not only the selected range. Author
        // rows read from quoteAuthors, and other rows read from their block.
        for (int i = 0; i < itemRows.size(); i++) {
            BlockRow item = itemRows.get(i);
            if (item.authorQuoteId != 0L) {
                textSelectionHelper.cacheText(i, RichTextStyle.plainOf(quoteAuthors.get(item.authorQuoteId)), null);
            } else {
                textSelectionHelper.cacheText(i, RichTextCell.readPlainText(item.block), null);
            }
        }
        // The two indices are ordered first, so the range is valid even when the end row comes
        // before the start row.
        textSelectionHelper.selectAllBlocksRange(Math.min(s, e), Math.max(s, e));
    }

    /** Builds the upload state for a media block whose document or photo is loaded; null otherwise. */
    private MediaUploadState resolveBlockMedia(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockAudio) {
            TL_iv.pageBlockAudio audio = (TL_iv.pageBlockAudio) block;
            TLRPC.Document document = findLoadedDocument(audio.audio_id);
            if (document == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.isAudio = true;
            // Loaded media is built with state 2, the same value in every branch.
            item.state = 2;
            item.document = document;
            item.audioDisplayDocument = document;
            return item;
        } else if (block instanceof TL_iv.pageBlockDocument) {
            TL_iv.pageBlockDocument document = (TL_iv.pageBlockDocument) block;
            TLRPC.Document resolved = findLoadedDocument(document.document_id);
            if (resolved == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.isDocument = true;
            item.state = 2;
            item.document = resolved;
            return item;
        } else if (block instanceof TL_iv.pageBlockVideo) {
            TL_iv.pageBlockVideo video = (TL_iv.pageBlockVideo) block;
            TLRPC.Document document = findLoadedDocument(video.video_id);
            if (document == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.isVideo = true;
            item.state = 2;
            item.document = document;
            item.hasSpoiler = video.spoiler;
            // Only the first video attribute is used. If the document has none, width, height and
            // duration keep their defaults.
            for (int j = 0; j < document.attributes.size(); j++) {
                if (document.attributes.get(j) instanceof TLRPC.TL_documentAttributeVideo) {
                    TLRPC.TL_documentAttributeVideo attr = (TLRPC.TL_documentAttributeVideo) document.attributes.get(j);
                    item.width = attr.w;
                    item.height = attr.h;
                    item.duration = (int) attr.duration;
                    break;
                }
            }
            return item;
        } else if (block instanceof TL_iv.pageBlockPhoto) {
            TL_iv.pageBlockPhoto photoBlock = (TL_iv.pageBlockPhoto) block;
            TLRPC.Photo photo = findLoadedPhoto(photoBlock.photo_id);
            if (photo == null) return null;
            MediaUploadState item = new MediaUploadState();
            item.state = 2;
            item.photo = photo;
            item.hasSpoiler = photoBlock.spoiler;
            TLRPC.PhotoSize size = FileLoader.getClosestPhotoSizeWithSize(photo.sizes, AndroidUtilities.getPhotoSize());
            if (size != null) {
                item.width = size.w;
                item.height = size.h;
            }
            return item;
        }
        return null;
    }

    /** Attaches loaded media to a row. Gallery members that can't be resolved get an empty
     *  state. No-op without a loaded message or row. */
    final void resolveLoadedMedia(BlockRow row) {
        if (loadedRichMessage == null || row == null || row.block == null) {
            return;
        }
        if (isGallery(row.block)) {
            ArrayList<TL_iv.PageBlock> members = galleryItems(row.block);
            row.medias = new ArrayList<>();
            if (members != null) {
                for (int k = 0; k < members.size(); k++) {
                    MediaUploadState item = resolveBlockMedia(members.get(k));
                    // Every gallery member gets a state, even when it can't be resolved. This
                    // keeps medias index-aligned with the members, which removeMediaFromRow relies
                    // on.
                    row.medias.add(item != null ? item : new MediaUploadState());
                }
            }
            return;
        }
        MediaUploadState item = resolveBlockMedia(row.block);
        if (item != null) {
            row.media = item;
        }
    }

    /** Resolves pasted media blocks to loaded media; media that can't be resolved is dropped,
     *  and galleries left without members are dropped too. */
    private List<BlockRow> resolvePastedMedia(List<BlockRow> parsed) {
        if (parsed == null) {
            return null;
        }
        ArrayList<BlockRow> out = new ArrayList<>(parsed.size());
        for (BlockRow row : parsed) {
            TL_iv.PageBlock block = row.block;
            if (isGallery(block)) {
                ArrayList<TL_iv.PageBlock> members = galleryItems(block);
                ArrayList<TL_iv.PageBlock> kept = new ArrayList<>();
                ArrayList<MediaUploadState> keptMedia = new ArrayList<>();
                if (members != null) {
                    for (TL_iv.PageBlock member : members) {
                        MediaUploadState item = resolveBlockMedia(member);
                        if (item != null) {
                            kept.add(member);
                            keptMedia.add(item);
                        }
                    }
                    // The members list is rewritten in place, so the pasted gallery block itself
                    // keeps only the resolvable members, in the same order as keptMedia.
                    members.clear();
                    members.addAll(kept);
                }
                if (keptMedia.isEmpty()) {
                    continue;
                }
                row.medias = keptMedia;
                out.add(row);
                continue;
            }
            if (block instanceof TL_iv.pageBlockPhoto
                    || block instanceof TL_iv.pageBlockVideo
                    || block instanceof TL_iv.pageBlockAudio
                    || block instanceof TL_iv.pageBlockDocument) {
                MediaUploadState item = resolveBlockMedia(block);
                if (item != null) {
                    row.media = item;
                    out.add(row);
                }
            } else {
                out.add(row);
            }
        }
        return out;
    }

    private void restoreCaret(BlockRow row, int offset) {
        // A negative offset means there is no caret to restore. Otherwise the offset is clamped to
        // the text length once the view exists.
        if (offset < 0) {
            return;
        }
        post(() -> {
            View v = findViewByItemObject(row);
            if (v instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) v;
                cell.requestEditFocus();
                int length = cell.getEditText().length();
                cell.getEditText().setSelection(Math.max(0, Math.min(offset, length)));
            }
        });
    }

    final void restoreFocusAt(int position, int childPos, int offset) {
        if (position < 0) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view instanceof RichTextCell) {
            RichTextCell cell = (RichTextCell) view;
            RichEditText editText;
            // In a text cell, child position 1 means the author field, but only while it is
            // visible. Otherwise the main text is focused.
            if (childPos == 1 && cell.isAuthorVisible()) {
                editText = cell.getAuthorEditText();
            } else {
                editText = cell.getEditText();
            }
            editText.requestEditFocusRebuild();
            editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
        } else if (view instanceof RichTableCell) {
            RichTableCell tableCell = (RichTableCell) view;
            RichEditText editText = tableCell.editTextForChildPos(childPos);
            // A table child position that no longer maps to an editor falls back to the table
            // title.
            if (editText == null) {
                editText = tableCell.editTextForChildPos(tableCell.titleChildPos());
            }
            if (editText != null) {
                editText.requestEditFocusRebuild();
                editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
            }
        } else if (view instanceof RichCaptionHost) {
            RichEditText editText = ((RichCaptionHost) view).getCaptionEditText();
            editText.requestEditFocusRebuild();
            editText.setSelection(Math.max(0, Math.min(offset, editText.length())));
        }
    }

    /**
     * Tries each visible text-bearing child in layout order and stops at the first field that
     * takes the caret. A quote author field is tried only while it is visible.
     */
    final boolean restoreFocusAtScreenPoint(float screenX, float screenY) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) child;
                if (placeCaretAtScreenPoint(cell.getEditText(), screenX, screenY)) {
                    return true;
                }
                if (cell.isAuthorVisible()
                        && placeCaretAtScreenPoint(cell.getAuthorEditText(), screenX, screenY)) {
                    return true;
                }
            } else if (child instanceof RichCaptionHost) {
                if (placeCaretAtScreenPoint(((RichCaptionHost) child).getCaptionEditText(), screenX, screenY)) {
                    return true;
                }
            } else if (child instanceof RichDetailsCell) {
                if (placeCaretAtScreenPoint(((RichDetailsCell) child).getEditText(), screenX, screenY)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces every row with a history snapshot. The selection is cleared first so it never
     * points at rows that no longer exist. Focus is restored in a post, after the adapter has laid
     * out the new rows, and only when a row id is present.
     */
    private void restoreFromHistory(List<BlockRow> restored, RichEditorHistory.FocusState focusState) {
        textSelectionHelper.clear();
        rows.clear();
        rows.addAll(restored);
        renumberAllRuns();
        adapter.update(false);
        if (focusState != null && focusState.rowId >= 0) {
            post(() -> focusFromHistory(focusState));
        }
        delegate.onContentChanged();
    }

    private void resyncInsetCells(boolean updateBlocks) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof RichInsetCell) {
                ((RichInsetCell) child).resyncBlockInset(updateBlocks);
            }
        }
        invalidate();
    }

    /**
     * Returns null for a missing holder, a holder without an adapter position (for example while
     * it is being removed), or an item that is not a BlockRow.
     */
    private BlockRow rowFromHolder(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return null;
        }
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return null;
        }
        UItem item = adapter.getItem(position);
        if (item != null && item.object instanceof BlockRow) {
            return (BlockRow) item.object;
        }
        return null;
    }

    /**
     * Maps an adapter position through itemRows. Positions outside itemRows give null rather than
     * an exception.
     */
    private BlockRow rowOfChild(View child) {
        int position = getChildAdapterPosition(child);
        if (position >= 0 && position < itemRows.size()) {
            return itemRows.get(position);
        }
        return null;
    }

    /**
     * Quote ids are compared in order, so equal ids listed in a different order count as
     * different. A null row is never equal.
     */
    private static boolean sameQuoteIds(BlockRow a, BlockRow b) {
        if (a == null || b == null || a.quoteIds.size() != b.quoteIds.size()) {
            return false;
        }
        for (int i = 0; i < a.quoteIds.size(); i++) {
            if (!a.quoteIds.get(i).equals(b.quoteIds.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike selectionRowRange, this falls back to the focused row when there is no selection.
     * Both indices come back ordered, and null means no usable row.
     */
    private int[] selectedRowRange() {
        //selection mode: the rows spanned by the selection's start and end cells
        if (textSelectionHelper != null && textSelectionHelper.isInSelectionMode()) {
            BlockRow a = rowForCell(textSelectionHelper.getStartCell());
            BlockRow b = rowForCell(textSelectionHelper.getEndCell());
            // A start or end cell whose row is not in rows makes the whole range null.
            int ia = rows.indexOf(a), ib = rows.indexOf(b);
            return (ia < 0 || ib < 0) ? null : new int[]{Math.min(ia, ib), Math.max(ia, ib)};
        }
        //no selection: the focused row only, or nothing without focus
        BlockRow r = findFocusedRow();
        int i = r == null ? -1 : rows.indexOf(r);
        return i < 0 ? null : new int[]{i, i};
    }

    //ordered row range of the current text selection; null when there is none
    private int[] selectionRowRange() {
        if (textSelectionHelper == null) {
            return null;
        }
        int sc = textSelectionHelper.getStartCell(), ec = textSelectionHelper.getEndCell();
        if (sc < 0 || ec < 0) {
            return null;
        }
        BlockRow a = rowForCell(sc), b = rowForCell(ec);
        if (a == null || b == null) {
            return null;
        }
        int ia = rows.indexOf(a), ib = rows.indexOf(b);
        if (ia < 0 || ib < 0) {
            return null;
        }
        if (ia > ib) {
            int t = ia;
            ia = ib;
            ib = t;
        }
        return new int[]{ia, ib};
    }

    /**
     * Selects the whole text of the focused field in its selection host: a table title or cell, a
     * caption, or a text cell body or author. Empty or unfocused fields give false.
     */
    private boolean selectCurrentUnit() {
        RichEditText et = findFocusedEditText();
        if (et == null || et.getText() == null) {
            return false;
        }
        int len = et.getText().length();
        if (len <= 0) {
            return false;
        }
        RichTableCell table = findTableCellAncestor(et);
        if (table != null) {
            int childPos;
            if (et == table.getTitleEditText()) {
                childPos = table.titleChildPos();
            } else {
                RichTableCellHost cellHost = table.findHostContaining(et);
                childPos = cellHost == null ? -1 : table.childPosForAnchor(cellHost.cell);
            }
            // The field is inside a table but no child position matches it, so nothing is
            // selected.
            if (childPos < 0) {
                return false;
            }
            // The caret is collapsed to its end before the range is selected, so the EditText's
            // own selection does not compete with the helper's.
            et.setSelection(et.getSelectionEnd());
            return textSelectionHelper.selectRangeOf(table, childPos, 0, len);
        }
        RichCaptionHost host = findCaptionHostAncestor(et);
        if (host instanceof TextSelectionHelper.ArticleSelectableView) {
            et.setSelection(et.getSelectionEnd());
            return textSelectionHelper.selectRangeOf(
                    (TextSelectionHelper.ArticleSelectableView) host, 0, 0, len);
        }
        RichTextCell cell = cellForEditText(et);
        if (cell != null) {
            //an author field is child 1, the body child 0
            int child = et == cell.getAuthorEditText() ? 1 : 0;
            et.setSelection(et.getSelectionEnd());
            return textSelectionHelper.selectRangeOf(cell, child, 0, len);
        }
        return false;
    }

    private boolean selectWholeTable(RichTableCell table) {
        int[] end = wholeTableEnd(table);
        if (end == null) {
            return false;
        }
        return textSelectionHelper.selectChildRange(table, 0, 0, end[0], end[1]);
    }

    //the view at an adapter position, or null
    private View selectableAt(int position) {
        return position < 0 ? null : layoutManager.findViewByPosition(position);
    }

    /** The text cell holding the whole text selection, or null when it spans cells or is elsewhere. */
    private RichTextCell singleSelectionCell() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()
                || textSelectionHelper.getStartCell() != textSelectionHelper.getEndCell()) {
            return null;
        }
        View view = selectableAt(textSelectionHelper.getStartCell());
        return view instanceof RichTextCell ? (RichTextCell) view : null;
    }

    /** Locks or unlocks every text field shown in the list (the fields of table cells too). */
    private void setEditTextsLocked(boolean locked) {
        ArrayList<View> stack = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            stack.add(getChildAt(i));
        }
        while (!stack.isEmpty()) {
            View view = stack.remove(stack.size() - 1);
            if (view instanceof RichEditText) {
                ((RichEditText) view).setLocked(locked);
            } else if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    stack.add(group.getChildAt(i));
                }
            }
        }
    }

    /**
     * Copies of the rows fromIdx..toIdx with the first row's text cut at startOffset and the last
     * row's at endOffset, so the copy holds just the selected text of those rows.
     */
    private ArrayList<BlockRow> materializeSubRangeWithOffsets(int fromIdx, int toIdx, int startOffset, int endOffset) {
        ArrayList<BlockRow> out = new ArrayList<>();
        if (fromIdx == toIdx && startOffset > endOffset) {
            int tmp = startOffset;
            startOffset = endOffset;
            endOffset = tmp;
        }
        for (int i = fromIdx; i <= toIdx && i < rows.size(); i++) {
            BlockRow copy = rows.get(i).copy();
            CharSequence text = isTextBearing(copy.block) ? RichTextCell.readStyledText(copy.block) : null;
            if (text != null) {
                int end = i == toIdx ? Math.max(0, Math.min(endOffset, text.length())) : text.length();
                int start = i == fromIdx ? Math.max(0, Math.min(startOffset, end)) : 0;
                RichTextCell.applyStyledTextToBlock(copy.block, text.subSequence(start, end));
            }
            out.add(copy);
        }
        return out;
    }

    /** Puts the blocks in place of the selected text of rows fromIdx..toIdx; no blocks just remove it. */
    private void replaceRangeWith(int fromIdx, int toIdx, int startOffset, int endOffset, ArrayList<TL_iv.PageBlock> blocks) {
        ArrayList<BlockRow> replacement = new ArrayList<>();
        if (blocks != null) {
            flattenBlocks(replacement, blocks);
        }
        if (replacement.isEmpty()) {
            replacement.add(new BlockRow(new TL_iv.pageBlockParagraph()));
        }
        spliceBlocksInto(fromIdx, toIdx, startOffset, endOffset, replacement);
    }

    /**
     * The drag starts with anchor and end on the same cell, so the first selected rectangle is
     * that single cell.
     */
    private void startCellSelectionDrag(RichTableCell table, TL_iv.pageTableCell anchor) {
        dismissTableCellMenu();
        beginCellSelection(table);
        stopScroll();
        //keep parents from intercepting the selection drag
        requestDisallowInterceptTouchEvent(true);
        cellSelectionDragActive = true;
        cellSelectionDragAnchor = anchor;
        cellSelectionDragEnd = anchor;
        table.selectCellRectangle(anchor, anchor);
    }

    private void showSelectedUrlDialog(RichEditText editText) {
        editText.adaptiveCreateLinkDialog = adaptiveLinkDialogs;
        editText.makeSelectedUrl(() -> hideTextSelectionUi(true));
    }

    private boolean spliceBlocksInto(
            int startRow,
            int endRow,
            int startCaretOffset,
            int endCaretOffset,
            List<BlockRow> insertBlocks) {
        if (startRow < 0 || endRow < 0
                || startRow >= rows.size()
                || endRow >= rows.size()) {
            return false;
        }

        // Normalise so the start is never after the end: a selection dragged upward arrives with
        // its rows or offsets reversed, and the slicing below assumes start comes first.
        if (startRow > endRow
                || (startRow == endRow && startCaretOffset > endCaretOffset)) {
            int tmpRow = startRow;
            startRow = endRow;
            endRow = tmpRow;

            int tmpCaret = startCaretOffset;
            startCaretOffset = endCaretOffset;
            endCaretOffset = tmpCaret;
        }

        // Only plain text rows can be spliced. Details ends and headers, non-text, captioned and
        // table blocks make the whole splice fail before anything has been changed.
        for (int i = startRow; i <= endRow; i++) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd
                    || isDetailsHeader(row)
                    || isNonText(row.block)
                    || hasCaption(row.block)
                    || row.block instanceof TL_iv.pageBlockTable) {
                return false;
            }
        }

        BlockRow startBlockRow = rows.get(startRow);
        BlockRow endBlockRow = rows.get(endRow);

        CharSequence startText = RichTextCell.readStyledText(startBlockRow.block);
        if (startText == null) {
            startText = "";
        }

        CharSequence endText = startRow == endRow
                ? startText
                : RichTextCell.readStyledText(endBlockRow.block);
        if (endText == null) {
            endText = "";
        }

        // Caret offsets are clamped into the stored text, so an offset past the end (for example
        // 12 on a 10-char block) cuts at 10 instead of throwing from subSequence.
        int safeStartCaret = Math.max(
                0,
                Math.min(startCaretOffset, startText.length())
        );

        int safeEndCaret = Math.max(
                0,
                Math.min(endCaretOffset, endText.length())
        );

        CharSequence startPart = startText.subSequence(0, safeStartCaret);
        CharSequence endPart = endText.subSequence(safeEndCaret, endText.length());

        //flush pending history before the rows are rebuilt
        if (history != null) {
            history.flush();
        }

        final int caretCell;
        final BlockRow caretRow;

        // A single plain paragraph is merged inline: startPart + middle + endPart becomes the text
        // of the start row. With "ab|cd" and middle "XY", the row reads "abXYcd" and the caret
        // lands at 4.
        if (insertBlocks.size() == 1 && isPlainParagraphRow(insertBlocks.get(0))) {
            CharSequence middleText =
                    RichTextCell.readStyledText(insertBlocks.get(0).block);

            if (middleText == null) {
                middleText = "";
            }

            SpannableStringBuilder mergedStartText =
                    new SpannableStringBuilder(startPart);

            mergedStartText.append(middleText);

            // The caret is taken before endPart is appended, so it sits right after the inserted
            // text and not at the end of the row.
            caretCell = mergedStartText.length();
            caretRow = startBlockRow;

            mergedStartText.append(endPart);

            RichTextCell.applyStyledTextToBlock(
                    startBlockRow.block,
                    mergedStartText
            );

            //drop rows endRow..startRow+1 (reverse order)
            for (int i = endRow; i > startRow; i--) {
                rows.remove(i);
            }
        } else {
            ArrayList<BlockRow> replacement =
                    new ArrayList<>(insertBlocks);

            // An empty leading or trailing fragment produces no block, so a splice at offset 0 or
            // at the text end leaves no empty paragraph behind.
            if (startPart.length() > 0) {
                TL_iv.PageBlock startBlock =
                        newSameTypeBlock(startBlockRow.block);

                RichTextCell.applyStyledTextToBlock(
                        startBlock,
                        startPart
                );

                replacement.add(
                        0,
                        new BlockRow(
                                startBlock,
                                startBlockRow.level,
                                startBlockRow.num
                        )
                );
            }

            /*
             * Cursor should be at the end of the last inserted block,
             * before endPart is appended.
             */
            BlockRow lastInsert =
                    insertBlocks.get(insertBlocks.size() - 1);

            caretRow = lastInsert;

            caretCell = caretEndOf(lastInsert);

            if (endPart.length() > 0) {
                TL_iv.PageBlock endBlock =
                        newSameTypeBlock(endBlockRow.block);

                RichTextCell.applyStyledTextToBlock(
                        endBlock,
                        endPart
                );

                replacement.add(
                        new BlockRow(
                                endBlock,
                                endBlockRow.level,
                                endBlockRow.num
                        )
                );
            }

            // The whole original range, start row included, is replaced. The start and end rows
            // are rebuilt as fresh same-type blocks that keep their level and num.
            for (int i = endRow; i >= startRow; i--) {
                rows.remove(i);
            }

            for (int i = 0; i < replacement.size(); i++) {
                rows.add(startRow + i, replacement.get(i));
            }
        }

        // Numbering is recomputed after rows change. The selection is cleared because its cell
        // indices no longer match the rows, and history records the state after the splice.
        renumberAllRuns();
        textSelectionHelper.clear();
        adapter.update(false);

        if (history != null) {
            history.record();
        }

        // Focus is restored after layout, when the view for caretRow can exist. The caret is
        // clamped again against the live EditText length.
        post(() -> {
            View view = caretRow == null
                    ? null
                    : findViewByItemObject(caretRow);

            if (view instanceof RichTextCell) {
                RichTextCell richTextCell = (RichTextCell) view;
                richTextCell.requestEditFocus();

                int safeCaret = Math.min(
                        caretCell,
                        richTextCell.getEditText().length()
                );

                richTextCell.getEditText().setSelection(safeCaret);
            }
        });

        return true;
    }

    /**
     * Returns text only when the selection lies inside one cell and covers at least one character.
     * Details headers and quote authors return their whole field text without that check.
     */
    private CharSequence singleSelectionText(
            int startCell,
            int startOffset,
            int endCell,
            int endOffset) {
        if (startCell != endCell) {
            return null;
        }

        if (isDetailsHeader(rowForCell(startCell))) {
            EditText details = detailsEditText(startCell);
            return details == null ? null : details.getText();
        }

        if (isQuoteAuthorSelection()) {
            EditText author = quoteAuthorEditText(startCell);
            return author == null ? null : author.getText();
        }

        BlockRow row = rowForCell(startCell);
        if (row == null || !isFormattable(row.block)) {
            return null;
        }

        // Offsets are ordered and clamped to the block length. For example, 8 and 3 on a 5-char
        // block give 3..5.
        int textLength = blockTextLength(startCell);

        int start = Math.max(
                0,
                Math.min(Math.min(startOffset, endOffset), textLength)
        );

        int end = Math.max(
                0,
                Math.min(Math.max(startOffset, endOffset), textLength)
        );

        if (start >= end) {
            return null;
        }

        RichTextCell cell = cellAt(startCell);

        if (cell != null) {
            return cell.getEditText().getText();
        }

        return RichTextCell.readStyledText(row.block);
    }

    /**
     * Returns a copy of the block that holds only the text between start and end. An end below 0
     * means up to the end of the text, reversed bounds are swapped, and non-formattable blocks
     * give null.
     */
    final TL_iv.PageBlock sliceClone(BlockRow row, int start, int end) {
        if (!isFormattable(row.block)) {
            return null;
        }

        CharSequence whole = styledTextOf(row);
        int length = whole.length();

        int safeStart = Math.max(0, Math.min(start, length));
        int safeEnd = end < 0 ? length : Math.max(0, Math.min(end, length));

        if (safeEnd < safeStart) {
            int tmp = safeStart;
            safeStart = safeEnd;
            safeEnd = tmp;
        }

        SpannableStringBuilder sliced =
                new SpannableStringBuilder(whole.subSequence(safeStart, safeEnd));

        TL_iv.PageBlock copy = cloneBlock(row.block);
        RichTextCell.applyStyledTextToBlock(copy, sliced);

        return copy;
    }

    /**
     * Any earlier uploader for the same media slot is cancelled first, so only one upload ever
     * reports into it.
     */
    private void startDocumentUpload(BlockRow row, String path, TLRPC.Document document) {
        MediaUploadState media = row.media;
        RichMediaUploader old = uploaders.remove(media);
        if (old != null) {
            old.cancel();
        }
        RichMediaUploader uploader = RichMediaUploader.forDocument(currentAccount, path, document,
                new RichMediaUploader.Listener() {
                    @Override
                    public void onProgress(float progress) {
                        media.progress = progress;
                        invalidateDocumentCell(row);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onDocumentUploaded(TLRPC.Document uploadedDocument) {
                        // The local path is kept on the uploaded document so the file can still be
                        // found locally.
                        uploadedDocument.localPath = path;
                        FileLoader.getInstance(currentAccount).setLocalPathTo(
                                uploadedDocument, path);
                        media.document = uploadedDocument;
                        // State 2 marks a finished upload and state 3 a failed one. A failed
                        // document upload removes its row entirely.
                        media.state = 2;
                        if (row.block instanceof TL_iv.pageBlockDocument) {
                            ((TL_iv.pageBlockDocument) row.block).document_id = uploadedDocument.id;
                        }
                        uploaders.remove(media);
                        adapter.update(false);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onError() {
                        // Here the row is removed by object; the audio variant first checks that
                        // the row is still present.
                        media.state = 3;
                        uploaders.remove(media);
                        rows.remove(row);
                        adapter.update(true);
                        delegate.onContentChanged();
                    }
                });
        uploaders.put(media, uploader);
        uploader.start();
    }

    /**
     * Same lifecycle as the document upload, but the uploaded file also becomes the audio display
     * document.
     */
    private void startAudioUpload(BlockRow row, String path, TLRPC.Document document) {
        MediaUploadState media = row.media;
        RichMediaUploader old = uploaders.remove(media);
        if (old != null) {
            old.cancel();
        }
        RichMediaUploader uploader = RichMediaUploader.forAudio(currentAccount, path, document,
                new RichMediaUploader.Listener() {
                    @Override
                    public void onProgress(float progress) {
                        media.progress = progress;
                        invalidateAudioCell(row);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onAudioUploaded(TLRPC.Document uploadedDocument) {
                        media.document = uploadedDocument;
                        media.audioDisplayDocument = uploadedDocument;
                        media.state = 2;
                        if (row.block instanceof TL_iv.pageBlockAudio) {
                            ((TL_iv.pageBlockAudio) row.block).audio_id = uploadedDocument.id;
                        }
                        uploaders.remove(media);
                        adapter.update(false);
                        delegate.onContentChanged();
                    }

                    @Override
                    public void onError() {
                        media.state = 3;
                        uploaders.remove(media);
                        int idx = rows.indexOf(row);
                        if (idx >= 0) {
                            rows.remove(idx);
                            adapter.update(true);
                        }
                        delegate.onContentChanged();
                    }
                });
        uploaders.put(media, uploader);
        uploader.start();
    }

    //converts the picked video first, then uploads the converted file
    private void startMediaConvertAndUpload(BlockRow row, MediaUploadState media, MediaController.PhotoEntry entry) {
        RichMediaUploader old = uploaders.remove(media);
        if (old != null) {
            old.cancel();
        }
        RichMediaConverter oldConv = converters.remove(media);
        if (oldConv != null) {
            oldConv.cancel();
        }
        media.state = 1;
        media.progress = 0f;
        RichMediaConverter conv = new RichMediaConverter(currentAccount, entry,
                new RichMediaConverter.Listener() {
                    @Override
                    public void onDone(String prepared, int w, int h, int duration) {
                        converters.remove(media);
                        media.isVideo = true;
                        media.localPath = prepared;
                        // A zero or negative size from the converter keeps the old dimensions.
                        // Orientation and invert are reset because the converted file is taken as
                        // already upright.
                        if (w > 0) media.width = w;
                        if (h > 0) media.height = h;
                        media.duration = duration;
                        media.orientation = 0;
                        media.invert = 0;
                        media.progress = 0f;
                        refreshMediaCell(row);
                        startMediaUpload(row, media, prepared, true, media.width, media.height, duration);
                    }
                    @Override
                    public void onProgress(float p) {
                        media.progress = p;
                        invalidateMediaCell(row);
                    }
                    @Override
                    public void onError() {
                        converters.remove(media);
                        media.state = 3;
                        removeMediaFromRow(row, media);
                        delegate.onContentChanged();
                    }
                });
        converters.put(media, conv);
        conv.start();
    }

    /**
     * Does nothing unless reordering is allowed and the adapter marks this position as
     * reorderable.
     */
    private void startBlockDrag(View child) {
        if (child == null || itemTouchHelper == null || !isReorderAllowed()) {
            return;
        }
        RecyclerView.ViewHolder holder = getChildViewHolder(child);
        if (holder == null) {
            return;
        }
        int pos = holder.getAdapterPosition();
        if (pos < 0 || !adapter.isReorderItem(pos)) {
            return;
        }
        //the long press starts the block drag: mark it consumed and drop
        //any active selection
        longPressConsumed = true;
        if (textSelectionHelper.isInSelectionMode()) {
            textSelectionHelper.clear();
        }
        // Haptic feedback is best effort; a failure there must not prevent the drag from starting.
        try {
            child.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        } catch (Exception ignored) {
        }
        itemTouchHelper.startDrag(holder);
    }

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

    void addBlock(TL_iv.PageBlock block) {
        // Flush pending typing so it is recorded apart from the insertion.
        if (history != null) history.flush();
        BlockRow target = findFocusedRow();
        if (target == null) target = pendingInsertRow;
        int anchor = target != null ? rows.indexOf(target) : -1;
        // A blockquote row cannot hold the inserted block directly, so it is first converted. The
        // new group id is pushed onto the row's quote stack, and the caption is remembered only
        // when it has text.
        if (anchor >= 0 && target.block instanceof TL_iv.pageBlockBlockquote) {
            // A blockquote row becomes a paragraph inside a quote group that
            // keeps the blockquote's caption as its author.
            long oldQ = RichContainer.newId();
            TL_iv.RichText capF =
                    ((TL_iv.pageBlockBlockquote) target.block).caption;
            if (capF != null && !(capF instanceof TL_iv.textEmpty)) {
                quoteAuthors.put(oldQ, capF);
            }
            target.quoteIds.add(oldQ);
            target.block = new TL_iv.pageBlockParagraph();
        }
        // Taken after the blockquote conversion above, so a row that was a blockquote counts as
        // being in a quote.
        boolean inQuote = anchor >= 0 && !target.quoteIds.isEmpty();
        // Only a fully empty text paragraph with no media is reused. Otherwise the block goes
        // right after the anchor, or at the end when nothing is focused or the anchor is no longer
        // in the list.
        if (anchor >= 0 && target.block instanceof TL_iv.pageBlockParagraph
                && target.media == null
                && RichTextCell.readPlainText(target.block).isEmpty()) {
            target.block = block; // convert the empty paragraph seat
        } else {
            BlockRow row = new BlockRow(block);
            if (inQuote) row.quoteIds.addAll(target.quoteIds);
            if (anchor >= 0) rows.add(anchor + 1, row); else rows.add(row);
            target = row;
        }
        pendingInsertRow = target;
        // Captioned blocks get a following text row unless the next row is
        // already text; the caret lands there.
        if (hasCaption(block)) {
            // Computed after the insert, so it points just past the inserted or converted row.
            int capIndex = rows.indexOf(target) + 1;
            if (capIndex >= rows.size()
                    || isNonText(rows.get(capIndex).block)) {
                BlockRow caption = new BlockRow(new TL_iv.pageBlockParagraph());
                if (inQuote) caption.quoteIds.addAll(target.quoteIds);
                rows.add(capIndex, caption);
            }
            // When the next row is already text it is reused as the caption row instead of adding
            // a new one.
            target = rows.get(capIndex);
        }
        adapter.update(false);
        if (history != null) history.record();
        BlockRow focusTarget = target;
        // Focus waits for a post because the cell for the row exists only after the adapter lays
        // it out.
        post(() -> {
            View c = findViewByItemObject(focusTarget);
            if (c instanceof RichTextCell) {
                RichTextCell tc = (RichTextCell) c;
                tc.requestEditFocus();
                tc.getEditText().setSelection(0);
            }
        });
    }

    void addMediaToRow(BlockRow row, MediaController.PhotoEntry entry) {
        if (row == null || entry == null || !isMedia(row.block)) return;
        String path = entry.imagePath != null ? entry.imagePath : entry.path;
        if (TextUtils.isEmpty(path)) return;
        if (history != null) history.flush();
        MediaUploadState media = newUploadingMedia(entry, path);
        boolean force = RichMediaConverter.hasAnimatedMediaEntities(entry);
        TL_iv.PageBlock block;
        if (entry.isVideo || force) {
            block = new TL_iv.pageBlockVideo();
        } else {
            block = new TL_iv.pageBlockPhoto();
        }
        if (isGallery(row.block)) {
            galleryItems(row.block).add(block);
            if (row.medias == null) row.medias = new ArrayList<>();
            row.medias.add(media);
        } else if (row.media != null && row.media.state != 0) {
            // The row already holds media: turn it into a collage of both.
            TL_iv.pageBlockCollage collage = new TL_iv.pageBlockCollage();
            // The existing block's caption moves to the collage. The old block and its upload
            // state become item 0 and the new one item 1, so items and medias stay index-aligned.
            collage.caption = row.block.caption;
            RichCaptionController.ensureCaption(collage);
            collage.items = new ArrayList<>();
            collage.items.add(row.block);
            collage.items.add(block);
            row.medias = new ArrayList<>();
            row.medias.add(row.media);
            row.medias.add(media);
            row.media = null;
            row.block = collage;
        } else {
            row.block = block;
            row.media = media;
        }
        adapter.update(false);
        refreshMediaCell(row);
        // Converted entries go through conversion before upload; others upload directly from the
        // resolved path.
        if (force) {
            startMediaConvertAndUpload(row, media, entry);
        } else {
            startMediaUpload(row, media, path, entry.isVideo,
                    entry.width, entry.height, entry.duration);
        }
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    public void addRichMessage(TL_iv.RichMessage message) {
        if (message == null || message.blocks == null || message.blocks.isEmpty()) {
            return;
        }
        if (history != null) history.flush();
        // The first loaded message becomes the lookup pool. Later messages only append their
        // photos and documents, and their blocks are still resolved against that merged pool.
        if (loadedRichMessage == null) {
            loadedRichMessage = message;
        } else {
            // Merge the new message's media into the loaded pools.
            if (message.photos != null) loadedRichMessage.photos.addAll(message.photos);
            if (message.documents != null) loadedRichMessage.documents.addAll(message.documents);
        }

        ArrayList<BlockRow> fragment = new ArrayList<>();
        flattenBlocks(fragment, message.blocks, quoteAuthors);
        // The merge above has already happened even when flattening yields no rows.
        if (fragment.isEmpty()) return;

        for (BlockRow br : fragment) resolveLoadedMedia(br);

        // Insert after the focused row, or at the end.
        int insertAt = rows.size();
        BlockRow anchor = findFocusedRow();
        if (anchor != null) {
            int anchorIndex = rows.indexOf(anchor);
            if (anchorIndex >= 0) {
                // An empty paragraph is replaced by the inserted rows.
                if (anchor.block instanceof TL_iv.pageBlockParagraph
                        && RichTextCell.readPlainText(anchor.block).isEmpty()) {
                    rows.remove(anchorIndex);
                    insertAt = anchorIndex;
                } else {
                    insertAt = anchorIndex + 1;
                }
            }
        }
        rows.addAll(insertAt, fragment);

        // Inserted rows may carry quote and list state that must be reconciled with neighbours
        // before numbering.
        normalizeNestedQuotes();
        renumberAllRuns();
        adapter.update(false);
        if (history != null) history.record();
        if (delegate != null) delegate.onContentChanged();
    }

    public void applyInitialSelection(int start, int end) {
        // If the cells are not laid out yet, selection is retried once after the next frame; a
        // second failure is not retried.
        if (!applyInitialSelectionInternal(start, end)) {
            post(() -> applyInitialSelectionInternal(start, end));
        }
    }

    void applyQuote(BlockRow row) {
        if (row == null) row = turnIntoTarget();
        // Details headers and their closing rows cannot be quoted.
        if (row == null || rows.indexOf(row) < 0 || isDetailsHeader(row) || row.detailsEnd) return;
        if (history != null) history.flush();
        // Wrapping happens only for a plain row: it becomes a blockquote block. Otherwise a quote
        // block is unwrapped into a paragraph inside a quote group, and a row already inside
        // groups gains one more nesting level.
        boolean wrap = row.quoteIds.isEmpty() && !RichTextCell.isQuoteBlock(row.block);
        if (wrap) {
            row.block = newBlockquote();
        } else {
            if (RichTextCell.isQuoteBlock(row.block)) {
                // Keep the quote block's caption as the author of its group.
                long groupId = RichContainer.newId();
                TL_iv.RichText author = RichTextCell.extractCaption(row.block);
                if (author != null && !(author instanceof TL_iv.textEmpty)) {
                    quoteAuthors.put(groupId, author);
                }
                row.quoteIds.add(groupId);
            }
            // Runs after the optional push above, so for a quote block the caption group sits
            // outside the added group.
            row.block = new TL_iv.pageBlockParagraph();
            row.quoteIds.add(RichContainer.newId());
        }
        renumberAllRuns();
        // When an editor has focus, the update is applied in place so the keyboard is not lost. A
        // full adapter update would rebuild cells, so focus must then be restored after layout.
        if (wrap && hasFocusedEdit()) {
            applyInPlaceUpdateKeepingFocus();
            if (history != null) history.record();
            focusRow(row);
            return;
        }
        adapter.update(false);
        if (history != null) history.record();
        BlockRow focusTarget = row;
        post(() -> focusRow(focusTarget));
    }

    void assignContainers() {
        ArrayList<RichContainer> details = new ArrayList<>();
        ArrayList<Long> lists = new ArrayList<>();
        ArrayList<Boolean> listOrdered = new ArrayList<>();
        ArrayList<Integer> listCounters = new ArrayList<>();
        ArrayList<Long> listLastItem = new ArrayList<>();
        // Per-depth list state, kept as parallel stacks indexed by nesting level minus one: list
        // id, ordered flag, item counter and the id of the current item. All four must always be
        // pushed and popped together.
        for (int ri = 0; ri < rows.size(); ri++) {
            BlockRow row = rows.get(ri);
            row.path.clear();
            row.itemStart = false;
            if (row.detailsEnd) { // closes the innermost details container
                if (!details.isEmpty()) details.remove(details.size() - 1);
                // Closing a details container ends every list that was open inside it, so
                // numbering after the block starts fresh.
                lists.clear();
                listOrdered.clear();
                listCounters.clear();
                listLastItem.clear();
                continue;
            }
            for (int qi = 0; qi < row.quoteIds.size(); qi++) {
                row.path.add(RichContainer.quote(row.quoteIds.get(qi)));
            }
            for (RichContainer d : details) row.path.add(d);
            // Negative levels are treated as 0, which also ends any open lists.
            int depth = Math.max(0, row.level);
            if (depth == 0) {
                lists.clear();
                listOrdered.clear();
                listCounters.clear();
                listLastItem.clear();
            } else {
                boolean ordered = row.num > 0;
                // Leaving deeper nesting drops the stacks above the row's depth; a row at depth 1
                // after a depth-3 row keeps only the outermost list.
                while (lists.size() > depth) {
                    lists.remove(lists.size() - 1);
                    listOrdered.remove(listOrdered.size() - 1);
                    listCounters.remove(listCounters.size() - 1);
                    listLastItem.remove(listLastItem.size() - 1);
                }
                for (int l = 1; l <= depth; l++) {
                    int idx = l - 1;
                    boolean last = l == depth;
                    boolean reuse = idx < lists.size();
                    // At the row's own level, switching between ordered and bulleted starts a new
                    // list and resets numbering. Outer levels are reused whatever their ordering.
                    if (reuse && last && listOrdered.get(idx) != ordered) reuse = false;
                    if (!reuse) {
                        while (lists.size() > idx) {
                            lists.remove(lists.size() - 1);
                            listOrdered.remove(listOrdered.size() - 1);
                            listCounters.remove(listCounters.size() - 1);
                            listLastItem.remove(listLastItem.size() - 1);
                        }
                        lists.add(RichContainer.newId());
                        // Intermediate levels created here are unordered placeholders; only the
                        // row's own level carries its ordered flag.
                        listOrdered.add(last ? ordered : false);
                        listCounters.add(0);
                        listLastItem.add(0L);
                    }
                    if (last) {
                        // A non-text row continues the current item; anything
                        // else starts a new, numbered item.
                        int numT;
                        long itemId;
                        // A zero last-item id means the list has no item yet, so even a non-text
                        // row must start one. For example, items 1, 2, then a photo row keep
                        // number 2 and the photo joins item 2's container.
                        boolean nt = listLastItem.get(idx) == 0
                                || !isNonText(row.block);
                        if (nt) {
                            numT = listCounters.get(idx) + 1;
                            listCounters.set(idx, numT);
                            itemId = row.id;
                            listLastItem.set(idx, itemId);
                            row.itemStart = true;
                        } else {
                            numT = listCounters.get(idx);
                            itemId = listLastItem.get(idx);
                        }
                        RichContainer li = RichContainer.list(
                                lists.get(idx), itemId, ordered,
                                row.checkbox, row.checked);
                        li.itemNum = numT;
                        row.path.add(li);
                    } else {
                        row.path.add(RichContainer.list(
                                lists.get(idx), 0L, listOrdered.get(idx),
                                false, false));
                    }
                }
            }
            // A quote-format block gets its own quote container.
            if (RichTextCell.isQuoteBlock(row.block)) {
                row.path.add(RichContainer.quote(RichContainer.newId()));
            }
            // A details header opens a container for the following rows until a detailsEnd row.
            // Lists never continue across the header.
            if (isDetailsHeader(row)) {
                boolean open = ((TL_iv.pageBlockDetails) row.block).open;
                details.add(RichContainer.details(RichContainer.newId(), open));
                lists.clear();
                listOrdered.clear();
                listCounters.clear();
                listLastItem.clear();
            }
        }
    }

    /** Inserts an audio row for the message's document, uploading it first if needed. */
    void attachAudio(MessageObject message) {
        if (message == null) return;
        TLRPC.Document doc = message.getDocument();
        if (doc == null) return;
        if (history != null) history.flush();
        TL_iv.pageBlockAudio audio = new TL_iv.pageBlockAudio();
        BlockRow row = new BlockRow(audio);
        MediaUploadState media = new MediaUploadState();
        row.media = media;
        media.isAudio = true;
        // A document counts as already on the server only when id, dc_id and access_hash are all
        // nonzero; such audio needs no upload and is marked state 2.
        boolean uploaded = doc.id != 0 && doc.dc_id != 0 && doc.access_hash != 0;
        if (uploaded) {
            media.document = doc;
            media.audioDisplayDocument = doc;
            media.state = 2;
            audio.audio_id = doc.id;
        } else {
            // The document isn't on the server yet: upload the local file.
            String path = message.messageOwner != null
                    ? message.messageOwner.attachPath : null;
            // With no local file to upload nothing is inserted, and history was flushed without a
            // matching record.
            if (TextUtils.isEmpty(path)) return;
            media.audioDisplayDocument = doc;
            media.localPath = path;
            media.state = 1;
            media.progress = 0f;
        }
        insertPreparedRow(row);
        // The upload starts after insertion so progress updates have a row in the list to reach.
        if (!uploaded) startAudioUpload(row, media.localPath, doc);
        if (history != null) history.record();
        delegate.onContentChanged();
    }


    void attachDocument(MessageObject message) {
        if (message == null || message.getDocument() == null) return;
        TLRPC.Document doc = message.getDocument();
        TLRPC.Message owner = message.messageOwner;
        attachDocument(doc, owner != null ? owner.attachPath : null);
    }

    /**
     * Inserts media picked by content URI: resolves or copies it to a local
     * file, reads its size (and duration or orientation) off the UI thread,
     * then adds it to the pending media row or inserts it as a new row.
     */
    void attachExternalMedia(Uri uri) {
        if (uri == null) return;
        // The pending row is claimed up front so a second pick cannot target the same row. The
        // check on the UI thread later confirms it is still a media block.
        final BlockRow pendingReplace = pendingMediaRow;
        pendingMediaRow = null;
        final Context context = getContext();
        if (context == null) return;
        String type = null;
        try {
            type = context.getContentResolver().getType(uri);
        } catch (Exception e) {
            FileLog.e(e);
        }
        final String mime = type;
        // Without a resolver MIME type, the URI text is used as a guess at whether the item is a
        // video.
        final boolean isVideo = mime != null ? mime.startsWith("video")
                : uri.toString().contains("video");
        // Each external pick takes a fresh, decreasing id, starting at 0 and going -1, -2, and so
        // on.
        final int imageId = lastExternalImageId--;
        // File resolution, copying and metadata reads can block, so they run on the global queue;
        // the row change goes back to the UI thread.
        Utilities.globalQueue.postRunnable(() -> {
            String imagePath;
            try {
                imagePath = AndroidUtilities.getPath(uri);
            } catch (Exception e) {
                FileLog.e(e);
                imagePath = null;
            }
            // Fall back to a cache copy only when the URI resolves to no
            // readable file.
            if (imagePath == null || !new File(imagePath).exists()) {
                imagePath = copyUriToCache(uri, isVideo, mime, imageId);
            }
            // If neither the resolved path nor the cache copy exists, the pick is dropped
            // silently.
            if (imagePath == null || !new File(imagePath).exists()) return;
            final String path = imagePath;
            int duration = 0;
            int width = 0;
            int height = 0;
            if (isVideo) {
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (w != null) width = Integer.parseInt(w);
                    if (h != null) height = Integer.parseInt(h);
                    // Duration metadata is in milliseconds and is rounded up to whole seconds, so
                    // 1500 ms becomes 2.
                    if (d != null) duration = (int) Math.ceil(Long.parseLong(d) / 1000.0);
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception ex) {
                        }
                    }
                }
            } else {
                try {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Only the bounds are decoded, so the image pixels are never loaded into
                    // memory.
                    opts.inJustDecodeBounds = true;
                    android.graphics.BitmapFactory.decodeFile(path, opts);
                    width = opts.outWidth;
                    height = opts.outHeight;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            int orientation = 0;
            int invert = 0;
            // EXIF orientation applies only to images; videos keep 0 and 0.
            if (!isVideo) {
                try {
                    Pair<Integer, Integer> o = AndroidUtilities.getImageOrientation(path);
                    orientation = o.first;
                    invert = o.second;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            final int durationF = duration;
            final int widthF = width;
            final int heightF = height;
            final int orientF = orientation;
            final int invertF = invert;
            AndroidUtilities.runOnUIThread(() -> {
                MediaController.PhotoEntry entry = new MediaController.PhotoEntry(
                        0, imageId, 0, path, isVideo ? durationF : 0, isVideo, widthF, heightF, 0);
                entry.setOrientation(orientF, invertF);
                // Fill the pending media row if it is still a media block;
                // otherwise insert the pick as a new row.
                if (pendingReplace != null && isMedia(pendingReplace.block)) {
                    addMediaToRow(pendingReplace, entry);
                } else {
                    attachMedia(entry);
                }
            });
        });
    }


    /**
     * Inserts a new photo or video row for the entry and starts its upload.
     */
    void attachMedia(MediaController.PhotoEntry entry) {
        if (entry == null) return;
        String path = entry.imagePath != null ? entry.imagePath : entry.path;
        if (TextUtils.isEmpty(path)) return;
        if (history != null) history.flush();
        // Entries with animated media entities become video after conversion.
        boolean force = org.telegram.ui.iv.RichMediaConverter.hasAnimatedMediaEntities(entry);
        TL_iv.PageBlock block;
        if (entry.isVideo || force) {
            block = new TL_iv.pageBlockVideo();
        } else {
            block = new TL_iv.pageBlockPhoto();
        }
        BlockRow row = new BlockRow(block);
        row.media = newUploadingMedia(entry, path);
        insertPreparedRow(row);
        if (force) {
            startMediaConvertAndUpload(row, row.media, entry);
        } else {
            startMediaUpload(row, row.media, path, entry.isVideo,
                    entry.width, entry.height, entry.duration);
        }
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    /** Edits the rows covered by the current text selection as a rich message. */
    public interface SelectionEdit {
        TL_iv.RichMessage extractRichMessage();
        void replaceWith(TL_iv.RichMessage richMessage);
    }

    public View getOverlayView() {
        return textSelectionOverlay;
    }

    RichMapCell.Delegate getMapDelegate() {
        return mapDelegate;
    }

    public boolean canUndo() {
        return history != null && history.canUndo();
    }

    public boolean canRedo() {
        return history != null && history.canRedo();
    }

    public void destroy() {
        if (textSelectionHelper != null) {
            textSelectionHelper.clear(true);
        }
        // Cell selection mode is exited before uploads are cancelled. The uploader and converter
        // maps are emptied so that later calls start clean.
        exitCellSelectionMode();
        hideEditTextActionModes();
        for (RichMediaUploader uploader : uploaders.values()) {
            uploader.cancel();
        }
        uploaders.clear();
        for (RichMediaConverter converter : converters.values()) {
            converter.cancel();
        }
        converters.clear();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Quote bars are drawn before the children, so the cells paint on top of them.
        drawQuoteBars(canvas);
        super.dispatchDraw(canvas);
    }

    ArrayList<TLRPC.Photo> collectPhotos() {
        ArrayList<TLRPC.Photo> photos = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            for (MediaUploadState state : mediasOf(rows.get(i))) {
                // Photos are de-duplicated by id. Only ready uploads with a photo are included,
                // and the first occurrence wins.
                if (state.isReady() && state.photo != null && seen.add(state.photo.id)) {
                    photos.add(state.photo);
                }
            }
        }
        return photos;
    }

    ArrayList<TLRPC.Document> collectDocuments() {
        ArrayList<TLRPC.Document> docs = new ArrayList<>();
        HashSet<Long> seen = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            // Before collecting, a document block's document_id is synced to its uploaded
            // document, so the flattened blocks refer to the same id being returned.
            if (row.block instanceof TL_iv.pageBlockDocument && row.media != null && row.media.isReady() && row.media.document != null) {
                ((TL_iv.pageBlockDocument) row.block).document_id = row.media.document.id;
            }
            for (MediaUploadState state : mediasOf(row)) {
                // Documents with a zero id or zero access_hash are skipped as not yet usable
                // references.
                if (!state.isReady() || state.document == null || state.document.id == 0 || state.document.access_hash == 0) continue;
                if (seen.add(state.document.id)) docs.add(state.document);
            }
        }
        return docs;
    }

    /** Returns an editor over the rows of the current helper selection, or null when there is none
     * or it touches a quote author or a details header/end. */
    public SelectionEdit beginSelectionEdit() {
        // Both ends must map to rows present in rows. The range is normalised to ascending order
        // because the helper's start can lie after its end.
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return null;
        // The quote author text is kept in quoteAuthors, not as a row, so it cannot be edited as a
        // range of rows.
        if (isQuoteAuthorSelection()) return null;

        BlockRow startRow = rowForCell(textSelectionHelper.getStartCell());
        BlockRow endRow = rowForCell(textSelectionHelper.getEndCell());
        int startIdx = rows.indexOf(startRow);
        int endIdx = rows.indexOf(endRow);
        if (startIdx < 0 || endIdx < 0) return null;
        int fromIdx = Math.min(startIdx, endIdx);
        int toIdx = Math.max(startIdx, endIdx);

        // A range that touches a details header or its closing row returns null, so no edit can
        // split a details block.
        for (int i = fromIdx; i <= toIdx; i++) {
            BlockRow row = rows.get(i);
            if (row.detailsEnd || isDetailsHeader(row)) return null;
        }

        // The offsets are captured now, so the returned edit works on this snapshot even if the
        // helper selection changes later.
        int startOffset = textSelectionHelper.getStartOffset();
        int endOffset = textSelectionHelper.getEndOffset();

        return new SelectionEdit() {
            @Override
            public org.telegram.tgnet.tl.TL_iv.RichMessage extractRichMessage() {
                ArrayList<BlockRow> subList = materializeSubRangeWithOffsets(fromIdx, toIdx, startOffset, endOffset);
                ArrayList<org.telegram.tgnet.tl.TL_iv.PageBlock> out = new ArrayList<>();
                flattenBlocks(subList, out, null);
                // Returns null rather than an empty message when the selection yields no blocks.
                if (out.isEmpty()) return null;
                org.telegram.tgnet.tl.TL_iv.RichMessage msg = new org.telegram.tgnet.tl.TL_iv.RichMessage();
                msg.blocks = out;
                return msg;
            }

            @Override
            public void replaceWith(org.telegram.tgnet.tl.TL_iv.RichMessage rm) {
                // A null message passes null blocks, which lets replaceRangeWith treat it as
                // removing the range.
                ArrayList<org.telegram.tgnet.tl.TL_iv.PageBlock> blocks = rm != null ? rm.blocks : null;
                replaceRangeWith(fromIdx, toIdx, startOffset, endOffset, blocks);
            }
        };
    }

    TL_iv.RichMessage buildDraftRichMessage() {
        // A draft with no text produces no message, even if media rows exist.
        if (!hasAnyText()) return null;
        ArrayList<TL_iv.PageBlock> out = flattenRowsToBlocks();
        if (out.isEmpty()) return null;

        TL_iv.RichMessage article = new TL_iv.RichMessage();
        article.blocks = out;
        article.photos = collectPhotos();
        article.documents = collectDocuments();

        return article;
    }

    ArrayList<TL_iv.PageBlock> flattenRowsToBlocks() {
        return flattenRange(0, rows.size(), false);
    }

    public int findExceededLimit() {
        AppGlobalConfig config = MessagesController.getInstance(currentAccount).config;
        int mediaCount = 0;
        for (int i = 0; i < rows.size(); i++) {
            mediaCount += mediasOf(rows.get(i)).size();
        }
        // The media count includes every media of every row, whether or not it is ready, so limits
        // apply to pending uploads too.
        return RichEditorLimits.measure(flattenRowsToBlocks(), mediaCount).findExceeded(config);
    }

    /** True when the selection is a non-empty range inside a single edit text that has no inline button yet. */
    boolean canCreateInlineButtonOnSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        // Inline buttons are only offered when the selection stays within one cell. Table
        // selections must also stay within one child position.
        if (textSelectionHelper.getStartCell() != textSelectionHelper.getEndCell()) return false;
        RichEditText editText;
        if (isTableSelection()) {
            int startCell = textSelectionHelper.getStartCell();
            int childPosition = textSelectionHelper.getStartChildPosition();
            if (childPosition != textSelectionHelper.getEndChildPosition()) return false;
            editText = tableEditText(startCell, childPosition);
        } else if (isDetailsSelection()) {
            editText = detailsEditText(textSelectionHelper.getStartCell());
        } else if (isCaptionSelection()) {
            editText = captionEditText(textSelectionHelper.getStartCell());
        } else if (isQuoteAuthorSelection()) {
            editText = quoteAuthorEditText(textSelectionHelper.getStartCell());
        } else {
            RichTextCell cell = singleSelectionCell();
            if (cell == null) return false;
            editText = cell.getEditText();
        }
        if (editText == null) return false;
        int length = editText.length();
        // Both ends are clamped into [0, length] because the helper offsets may be stale after an
        // edit. For example, offsets 8 and 3 on a 5-character text give start 3 and end 5.
        int start = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        int end = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        return start < end && !hasInlineButton(editText.getText(), start, end);
    }

    RichEditText captionEditText(int cell) {
        View view = selectableAt(cell);
        if (view instanceof RichCaptionHost) {
            return ((RichCaptionHost) view).getCaptionEditText();
        }
        return null;
    }

    public void clearContent() {
        // destroy runs first so that uploads and conversions for the old content are cancelled
        // before the rows are reseeded.
        destroy();
        loadedRichMessage = null;
        pendingMediaRow = null;
        pendingInsertRow = null;

        // A fresh history is made and its baseline reset after seeding, so the empty article is
        // not undoable.
        history = new RichEditorHistory(historyDelegate);
        seedEmptyArticle();
        history.resetBaseline();
        if (delegate != null) delegate.onHistoryChanged();
    }

    public void convertToSimple() {
        // Recording before and after the conversion makes it a single undoable step.
        if (history != null) history.record();
        // The text is extracted before destroy and clear, because it is built from the current
        // rows.
        CharSequence bodyAsText = RichMessageConvert.rowsToSimpleMessage(rows);
        destroy();
        rows.clear();
        quoteAuthors.clear();
        loadedRichMessage = null;
        flattenBlocks(rows, RichMessageConvert.blocksFromCharSequence(bodyAsText), quoteAuthors);
        adapter.update(false);
        if (history != null) history.record();
        if (delegate != null) {
            delegate.onContentChanged();
            delegate.onHistoryChanged();
        }
    }

    /** Returns true if there was something to deselect — caller can then consume the event. */
    public boolean deselectIfAny() {
        // A text selection is cleared in preference to a table cell selection. Only one of the two
        // is cleared per call.
        if (textSelectionHelper != null && textSelectionHelper.isInSelectionMode()) {
            textSelectionHelper.clear();
            return true;
        }
        if (activeCellSelectionTable != null) {
            exitCellSelectionMode();
            return true;
        }
        return false;
    }

    void enterCellSelectionMode(RichTableCell table, TL_iv.pageTableCell cell) {
        beginCellSelection(table);
        table.addCellToSelection(cell);
    }

    /** Focused row, falling back to the row of the selection start. */
    BlockRow currentBlockRow() {
        // The focused row takes precedence over the selection start.
        BlockRow focused = findFocusedRow();
        if (focused != null) return focused;
        if (textSelectionHelper != null) {
            int startCell = textSelectionHelper.getStartCell();
            if (startCell >= 0) {
                BlockRow row = rowForCell(startCell);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** Focused edit text, otherwise the edit text of the first attached text cell. */
    RichEditText findFocusedEditText() {
        View focused = findFocus();
        if (focused instanceof RichEditText) {
            return (RichEditText) focused;
        }
        // The fallback returns the first attached RichTextCell child in layout order, not the
        // focused one.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                return ((RichTextCell) child).getEditText();
            }
        }
        return null;
    }

    BlockRow findFocusedRow() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RichTextCell) {
                RichTextCell cell = (RichTextCell) child;
                // A row also counts as focused when its visible author field holds focus.
                if (cell.getEditText().isFocused() || (cell.isAuthorVisible() && cell.isAuthorFocused())) {
                    return cell.getRow();
                }
            }
        }
        return null;
    }

    RichTableCell findFocusedTableCell() {
        View focused = findFocus();
        if (focused instanceof RichEditText) {
            return findTableCellAncestor(focused);
        }
        return null;
    }

    TL_iv.pageTableCell focusedCellOf(RichTableCell table) {
        View focused = findFocus();
        if (!(focused instanceof RichEditText)) return null;
        RichTableCellHost host = table.findHostContaining(focused);
        return host != null ? host.cell : null;
    }

    RichEditText getFocusedEditTextOrNull() {
        View focused = findFocus();
        if (focused instanceof RichEditText) {
            return (RichEditText) focused;
        }
        return null;
    }

    /** Focuses the draft now, or retries once after the next layout pass. */
    public void focusForDraft() {
        if (!focusForDraftInternal()) {
            // The retry is a single posted attempt. Its result is ignored, so a second failure
            // leaves focus unchanged.
            post(() -> focusForDraftInternal());
        }
    }

    boolean canIndentTarget(BlockRow row) {
        if (row == null) return false;
        int idx = rows.indexOf(row);
        return idx >= 0 && canIndentRow(idx);
    }

    boolean canOutdentTarget(BlockRow row) {
        if (row == null) return false;
        int idx = rows.indexOf(row);
        // A row at level 0 can never be outdented.
        return idx >= 0 && row.level > 0 && canOutdentRow(idx);
    }

    boolean canIndentSelection() {
        int[] r = selectionRowRange();
        if (r == null) return canIndentTarget(currentBlockRow());
        // An indent is possible if at least one row in the selection can be indented.
        for (int i = r[0]; i <= r[1]; i++) if (canIndentTarget(rows.get(i))) return true;
        return false;
    }

    boolean canOutdentSelection() {
        int[] r = selectionRowRange();
        if (r == null) return canOutdentTarget(currentBlockRow());
        for (int i = r[0]; i <= r[1]; i++) if (canOutdentTarget(rows.get(i))) return true;
        return false;
    }

    boolean canIndentRow(int idx) {
        if (idx < 0 || idx >= rows.size()) return false;
        BlockRow row = rows.get(idx);
        // A top-level row may join a list only if it is listable text or allowed to join. A nested
        // row needs a previous row at the same level or deeper, and the indent must also keep
        // depth limits.
        boolean canJoin = row.level == 0
            ? (isListableText(row.block) || canNonTextJoinList(idx))
            : (idx > 0 && rows.get(idx - 1).level >= row.level);
        return canJoin && indentKeepsDepth(idx);
    }

    boolean canOutdentRow(int idx) {
        if (idx < 0 || idx >= rows.size()) return false;
        BlockRow row = rows.get(idx);
        return row.level > 0;
    }

    public TextSelectionHelper.ArticleTextSelectionHelper getTextSelectionHelper() {
        return textSelectionHelper;
    }

    /** Editor-scope keyboard shortcuts. Returns true if the event was consumed; only ACTION_DOWN is handled. */
    public boolean handleKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is handled, so auto-repeat fires the shortcut again while ACTION_UP and
        // ACTION_MULTIPLE fall through unconsumed to the caller.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        final int keyCode = event.getKeyCode();
        final boolean isShift = event.isShiftPressed();
        final boolean isCtrl = event.isCtrlPressed();
        final boolean isAlt = event.isAltPressed();
        // textSelectionHelper is dereferenced without a null check here, unlike the other methods,
        // so this method assumes the helper has been created before key events arrive.
        boolean inSel = textSelectionHelper.isInSelectionMode();

        // Undo/redo is checked before formatting so that Ctrl+Shift+Z reaches redo. Alt is
        // excluded so that Ctrl+Alt combinations reach other handlers.
        if (isCtrl && !isAlt && history != null) {
            if (keyCode == KeyEvent.KEYCODE_Z && !isShift) {
                history.undo();
                return true;
            }
            // Redo is bound to both Ctrl+Shift+Z and Ctrl+Y.
            if ((keyCode == KeyEvent.KEYCODE_Z && isShift) || keyCode == KeyEvent.KEYCODE_Y) {
                history.redo();
                return true;
            }
        }

        // Formatting / link shortcuts:
        //   Ctrl+B/I/U    → Bold/Italic/Underline
        //   Ctrl+E        → Mono
        //   Ctrl+K        → Link
        //   Ctrl+Shift+M  → Mono
        //   Ctrl+Shift+P  → Spoiler
        //   Ctrl+Shift+S/X → Strike
        if (isCtrl && !isAlt) {
            boolean isLink = false;
            int style = 0;
            if (!isShift) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_B: style = TextStyleSpan.FLAG_STYLE_BOLD; break;
                    case KeyEvent.KEYCODE_E: style = TextStyleSpan.FLAG_STYLE_MONO; break;
                    case KeyEvent.KEYCODE_I: style = TextStyleSpan.FLAG_STYLE_ITALIC; break;
                    case KeyEvent.KEYCODE_K: isLink = true; break;
                    case KeyEvent.KEYCODE_U: style = TextStyleSpan.FLAG_STYLE_UNDERLINE; break;
                }
            } else {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_M:
                        style = TextStyleSpan.FLAG_STYLE_MONO;
                        break;
                    case KeyEvent.KEYCODE_P:
                        style = TextStyleSpan.FLAG_STYLE_SPOILER;
                        break;
                    case KeyEvent.KEYCODE_S:
                    case KeyEvent.KEYCODE_X:
                        style = TextStyleSpan.FLAG_STYLE_STRIKE;
                        break;
                }
            }
            if (isLink) {
                onLinkClicked();
                return true;
            }
            // A style of 0 means no formatting key matched. Control falls through, so Ctrl+Shift+C
            // and the other selection shortcuts below still get a chance.
            if (style != 0) {
                onFormattingClicked(style);
                return true;
            }
        }

        // ESC clears an open helper selection.
        if (keyCode == KeyEvent.KEYCODE_ESCAPE && inSel) {
            textSelectionHelper.clear();
            return true;
        }

        if (inSel) {
            // Copy and cut require no Shift. Without a selection, Ctrl+Shift+X has already been
            // taken as strike above, so the Shift check keeps the two bindings apart.
            if (isCtrl && !isShift && keyCode == KeyEvent.KEYCODE_C) { copyHelperSelection(); return true; }
            if (isCtrl && !isShift && keyCode == KeyEvent.KEYCODE_X) { cutHelperSelection(); return true; }
            if (isCtrl && keyCode == KeyEvent.KEYCODE_V) { pasteAtHelperSelection(); return true; }
            // Both backspace and forward delete remove the whole helper selection. Direction does
            // not matter once a range is selected.
            if (keyCode == KeyEvent.KEYCODE_DEL || keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
                deleteHelperSelection();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                replaceHelperSelectionWith("\n");
                return true;
            }
            if (!isCtrl && !isAlt) {
                // The meta state is passed so the character reflects Shift and the keyboard
                // layout. Values below 32 are control characters and are not typed over the
                // selection.
                int unicodeChar = event.getUnicodeChar(event.getMetaState());
                if (unicodeChar >= 32) {
                    // The cast to char keeps only the low 16 bits of the code point. This is
                    // enough for BMP characters typed on a hardware keyboard.
                    replaceHelperSelectionWith(String.valueOf((char) unicodeChar));
                    return true;
                }
            }
        }

        // No selection yet and Shift+Arrow: escalate the caret to a helper selection.
        if (!inSel && isShift && isArrowKey(keyCode) && tryEscalateSelectionFromCaret(keyCode)) return true;
        // Shift+arrow / Ctrl+Shift+arrow — extend selection even across cell borders.
        if (inSel && isShift && isArrowKey(keyCode) && tryExtendSelectionAcrossCells(keyCode, isCtrl || isAlt)) return true;

        // Plain arrow while helper-selection is open: remember the END (right/down) or START (left/up) as the caret
        // position to restore and clear the selection.
        if (inSel && !isShift && !isCtrl && !isAlt && isArrowKey(keyCode)) {
            // Right and Down collapse to the selection end, while Left and Up collapse to the
            // start. Focus is restored later from restoreFocusCell and restoreFocusOffset rather
            // than here.
            boolean forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
            restoreFocusCell = forward ? textSelectionHelper.getEndCell() : textSelectionHelper.getStartCell();
            restoreFocusOffset = forward ? textSelectionHelper.getEndOffset() : textSelectionHelper.getStartOffset();
            restoreFocusChildPosition = forward ? textSelectionHelper.getEndChildPosition() : textSelectionHelper.getStartChildPosition();
            textSelectionHelper.clear();
            return true;
        }

        // Ctrl+A: first expand to the whole current block, then to every block.
        if (isCtrl && keyCode == KeyEvent.KEYCODE_A) {
            // On the first Ctrl+A the selection grows to the current block. Only when that changes
            // nothing does a second press select every block.
            if (textSelectionHelper.expandSelectionToWholeCurrentBlock()) return true;
            if (tryEscalateSelectAll()) return true;
        }

        // Plain Up/Down: try moving the caret across cells.
        if (!inSel && !isShift && !isCtrl && !isAlt
            && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            // When the caret cannot leave its cell, the event is not consumed and the edit text
            // handles it.
            if (tryPlainArrowAcrossCells(keyCode)) return true;
        }

        // Tab / Shift+Tab without a selection walks the cells of the focused table.
        if (!inSel && !isCtrl && !isAlt && keyCode == KeyEvent.KEYCODE_TAB) {
            View fv = findFocus();
            if (fv instanceof RichEditText) {
                RichTableCell table = findTableCellAncestor(fv);
                if (table != null) {
                    // Tab from the table title jumps into the first cell. Shift+Tab from the title
                    // is left unconsumed.
                    if (fv == table.getTitleEditText()) {
                        if (!isShift && table.focusFirstCell()) return true;
                    } else {
                        RichTableCellHost hostView = table.findHostContaining(fv);
                        if (hostView != null && table.moveFocusByTab(hostView, isShift)) return true;
                    }
                }
            }
        }

        // Tab / Shift+Tab with a selection indents / outdents the selected rows.
        if (keyCode == KeyEvent.KEYCODE_TAB && inSel) {
            int startCell = textSelectionHelper.getStartCell();
            int endCell = textSelectionHelper.getEndCell();
            // endCell must be at or after startCell. A selection whose end lies before its start
            // is ignored, yet Tab is still consumed below.
            if (startCell >= 0 && endCell >= startCell) {
                if (startCell == endCell) {
                    BlockRow target = rowForCell(startCell);
                    if (target != null) onCellIndent(target, isShift);
                } else {
                    int fromIdx = rows.indexOf(rowForCell(startCell));
                    int toIdx = rows.indexOf(rowForCell(endCell));
                    if (fromIdx >= 0 && toIdx >= fromIdx) rangeIndent(fromIdx, toIdx, isShift);
                }
            }
            // Tab is always consumed while a selection exists, even when no row could be indented.
            return true;   // consume — never insert tab characters
        }
        return false;
    }

    /**
     * Routes one touch stream for the editor list. Returns true only when the event is fully
     * consumed here (double-tap selection, cell-selection drag); every other path returns false so
     * normal list handling still runs.
     */
    public boolean handleSelectionTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressX = ev.getX();
                pressY = ev.getY();
                pressMoved = false;
                longPressConsumed = false;
                pressTarget = findCellUnder((int) ev.getX(), (int) ev.getY());
                long now = ev.getEventTime();
                // A second down counts as a double tap only within the system double-tap timeout
                // and within 24dp of the previous down on both axes, and never while text
                // selection is already active.
                boolean doubleTap = !textSelectionHelper.isInSelectionMode() && (now - lastTapDownTime) <= ViewConfiguration.getDoubleTapTimeout()
                        && Math.abs(pressX - lastTapDownX) <= AndroidUtilities.dp(24)
                        && Math.abs(pressY - lastTapDownY) <= AndroidUtilities.dp(24);
                // The previous down is overwritten before the double-tap branch runs, so each down
                // is compared only with the one right before it.
                lastTapDownTime = now;
                lastTapDownX = pressX;
                lastTapDownY = pressY;
                if (doubleTap && tryStartTextSelection(pressTarget, pressX, pressY)) {
                    longPressConsumed = true;
                    // Zeroing the timestamp stops a third quick tap from counting as another
                    // double tap against this one.
                    lastTapDownTime = 0;
                    textSelectionHelper.finishOneTouchSelection();
                    return true;
                }
                if (pressTarget != null) {
                    // Only one long-press check may be pending; a new down drops the old one so a
                    // stale target is never acted on.
                    if (longPressRunnable != null) {
                        removeCallbacks(longPressRunnable);
                    }
                    // The runnable reads pressTarget, pressX and pressY when it fires, not when it
                    // is posted, so those fields must not change between down and timeout except
                    // through the cancel paths below.
                    postDelayed(longPressRunnable = () -> {
                        if (pressTarget != null && !textSelectionHelper.isInSelectionMode()) {
                            if (tryStartTextSelection(pressTarget, pressX, pressY)) {
                                longPressConsumed = true;
                                return;
                            }
                            // Converts from list coordinates to the cell's own coordinates by
                            // subtracting both the cell's and this view's left edge; the table and
                            // button hit tests expect cell-local pixels.
                            int px = (int) (pressX - pressTarget.getLeft() - getLeft());
                            int py = (int) (pressY - pressTarget.getTop() - getTop());
                            // A long press on a button is absorbed and does nothing more, so
                            // holding a button never starts a block drag.
                            if (pressTarget instanceof RichButtonRowCell && ((RichButtonRowCell) pressTarget).isPressOnButton(px, py)) {
                                longPressConsumed = true;
                                return;
                            }
                            if (pressTarget instanceof RichTableCell) {
                                RichTableCell tc = (RichTableCell) pressTarget;
                                // Table order is fixed: row/column handles come first, then a cell
                                // starts a cell-range drag, and only a press on neither drags the
                                // whole table block.
                                if (handleTableHandleTap(tc, px, py)) {
                                    // Haptic feedback can throw on some devices; the gesture must
                                    // still be consumed either way.
                                    try {
                                        tc.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                                    } catch (Exception ignore) {
                                    }
                                    longPressConsumed = true;
                                    return;
                                }
                                TL_iv.pageTableCell startCell = tc.findCellAt(px, py);
                                if (startCell != null) {
                                    startCellSelectionDrag(tc, startCell);
                                    try {
                                        tc.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                                    } catch (Exception ignore) {
                                    }
                                    longPressConsumed = true;
                                    return;
                                }
                                startBlockDrag(pressTarget);
                                return;
                            }
                            // Holding inside an empty text field is absorbed rather than turned
                            // into a block drag.
                            if (isPressOnEmptyEditText(pressTarget, px, py)) {
                                longPressConsumed = true;
                                return;
                            }
                            startBlockDrag(pressTarget);
                        }
                    }, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // While a cell-range drag is active, every move extends the selection and the
                // event is consumed; the 8dp slop test below does not apply.
                if (cellSelectionDragActive && pressTarget == activeCellSelectionTable) {
                    updateCellSelectionDrag(ev.getX(), ev.getY());
                    pressMoved = true;
                    return true;
                }
                float dx = ev.getX() - pressX;
                float dy = ev.getY() - pressY;
                // Compares squared distances to avoid a square root: with dp(8) = 16px, a move of
                // 10px right and 13px down gives 269 > 256, so it counts as a move and cancels the
                // pending long press.
                if (dx * dx + dy * dy > AndroidUtilities.dp(8) * AndroidUtilities.dp(8)) {
                    pressMoved = true;
                    if (longPressRunnable != null) {
                        removeCallbacks(longPressRunnable);
                        longPressRunnable = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting before the timeout cancels the long press, so a short tap never starts
                // selection or a drag.
                if (longPressRunnable != null) {
                    removeCallbacks(longPressRunnable);
                    longPressRunnable = null;
                }
                if (cellSelectionDragActive) {
                    // The final pointer position is applied before finishing so the last cell
                    // under the finger is included in the range.
                    updateCellSelectionDrag(ev.getX(), ev.getY());
                    finishCellSelectionDrag(true);
                    pressTarget = null;
                    longPressConsumed = false;
                    return true;
                }
                // A plain tap on a table handle acts immediately; this only runs when no long
                // press already handled the same handle.
                if (!pressMoved && !longPressConsumed && pressTarget instanceof RichTableCell) {
                    RichTableCell tc = (RichTableCell) pressTarget;
                    int px = (int) (ev.getX() - tc.getLeft() - getLeft());
                    int py = (int) (ev.getY() - tc.getTop() - getTop());
                    if (handleTableHandleTap(tc, px, py)) {
                        pressTarget = null;
                        longPressConsumed = false;
                        return false;
                    }
                }
                // With a cell selection open, a tap on a cell of that table toggles the cell, or
                // closes the mode if isDotSelection() is true; a tap on any other cell closes it.
                // A tap that hits no cell leaves it as is.
                if (!pressMoved && !longPressConsumed && activeCellSelectionTable != null) {
                    if (pressTarget == activeCellSelectionTable) {
                        RichTableCell tc = (RichTableCell) pressTarget;
                        int tx = (int) (ev.getX() - tc.getLeft() - getLeft());
                        int ty = (int) (ev.getY() - tc.getTop() - getTop());
                        TL_iv.pageTableCell cell = tc.findCellAt(tx, ty);
                        if (cell != null) {
                            if (isDotSelection()) {
                                exitCellSelectionMode();
                            } else {
                                tc.toggleCellSelection(cell);
                            }
                        }
                    } else if (pressTarget != null) {
                        exitCellSelectionMode();
                    }
                }
                // Taps in empty space above or below the blocks are handled only when nothing else
                // is in progress: no movement, no consumed long press, no cell under the finger,
                // no text or cell selection.
                if (!pressMoved && !longPressConsumed && pressTarget == null
                        && !textSelectionHelper.isInSelectionMode()
                        && activeCellSelectionTable == null
                        && isTapBelowContent(ev.getX(), ev.getY())) {
                    onTapBelowContent();
                }
                if (!pressMoved && !longPressConsumed && pressTarget == null
                        && !textSelectionHelper.isInSelectionMode()
                        && activeCellSelectionTable == null
                        && isTapAboveContent(ev.getX(), ev.getY())) {
                    onTapAboveContent();
                }
                // A plain tap on a math block opens its editor instead of placing a caret.
                if (!pressMoved && !longPressConsumed
                        && pressTarget instanceof RichMathCell
                        && !textSelectionHelper.isInSelectionMode()
                        && activeCellSelectionTable == null) {
                    openMathEditor(((RichMathCell) pressTarget).getRow());
                }
                // The press state is reset on every up so the next gesture starts clean.
                pressTarget = null;
                longPressConsumed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (longPressRunnable != null) {
                    removeCallbacks(longPressRunnable);
                    longPressRunnable = null;
                }
                // A cancelled gesture throws away a cell-range drag instead of committing it,
                // unlike ACTION_UP.
                if (cellSelectionDragActive) {
                    exitCellSelectionMode();
                }
                pressTarget = null;
                longPressConsumed = false;
                break;
        }
        return false;
    }

    boolean hasPendingUploads() {
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            for (MediaUploadState s : mediasOf(row)) {
                if (s.isPending()) return true;
            }
        }
        return false;
    }

    boolean hasAnyText() {
        for (int i = 0; i < rows.size(); i++) {
            BlockRow row = rows.get(i);
            // The document counts as non-empty on the first row that has plain text, media that is
            // ready or uploading, math source, a map location, table text, or at least one button.
            if (!RichTextCell.readPlainText(row.block).isEmpty()) return true;
            if (isMedia(row.block) || row.block instanceof TL_iv.pageBlockAudio || row.block instanceof TL_iv.pageBlockDocument) {
                for (MediaUploadState s : mediasOf(row)) {
                    if (s.isReady() || s.isPending()) return true;
                }
            }
            if (row.block instanceof TL_iv.pageBlockMath && !android.text.TextUtils.isEmpty(((TL_iv.pageBlockMath) row.block).source)) return true;
            if (row.block instanceof TL_iv.pageBlockMap && RichMapCell.hasGeo((TL_iv.pageBlockMap) row.block)) return true;
            if (row.block instanceof TL_iv.pageBlockTable && tableHasText((TL_iv.pageBlockTable) row.block)) return true;
            if (row.block instanceof TL_iv.pageBlockButtonRow && !((TL_iv.pageBlockButtonRow) row.block).buttons.isEmpty()) return true;
        }
        return false;
    }

    public boolean isSimpleConvertible() {
        // Conversion to a simple message needs some content and must lose no formatting; an empty
        // document is never counted as convertible.
        return hasAnyText() && !RichMessageConvert.isLossy(rows, quoteAuthors);
    }

    public boolean isLossy() {
        return RichMessageConvert.isLossy(rows, quoteAuthors);
    }

    void handleSlashCommand(BlockRow row, int action) {
        // Action 7 turns the row into a button row on the spot, keeping its history handling
        // inside transformRow; it also skips the pending-row setup below.
        if (action == 7) {
            transformRow(row, new TL_iv.pageBlockButtonRow(), 0, 0, false, false);
            return;
        }
        // The current row is remembered as the target for the media or block that the attach sheet
        // or editor will insert later; any earlier pending media target is dropped.
        pendingMediaRow = null;
        pendingInsertRow = row;
        // flush before and record after the text clearing so the cleared slash command becomes one
        // undo step.
        if (history != null) history.flush();
        clearRowText(row);
        if (history != null) history.record();
        switch (action) {
            case 1:
                delegate.onOpenAttachRequest(74, 3);
                break;
            case 2:
                delegate.onOpenAttachRequest(74, 6);
                break;
            case 3:
                openLatexEditorAndAdd();
                break;
            case 4:
            case 5:
                delegate.onOpenAttachRequest(74, 1);
                break;
            case 6:
                insertDetails();
                break;
        }
    }

    /**
     * Inserts a details block as three rows: header, one body paragraph, and an end marker.
     */
    void insertDetails() {
        if (history != null) history.flush();
        TL_iv.pageBlockDetails d = new TL_iv.pageBlockDetails();
        d.open = true;
        d.title = new TL_iv.textEmpty();
        BlockRow detailsRow = new BlockRow(d);
        BlockRow bodyRow = new BlockRow(new TL_iv.pageBlockParagraph());
        BlockRow endRow = newDetailsEndRow();

        BlockRow current = findFocusedRow();
        int idx = current != null ? rows.indexOf(current) : -1;
        // An empty plain paragraph with focus is replaced by the block; in any other case the
        // block goes after the focused row, or at the end when nothing has focus.
        if (current != null && current.block instanceof TL_iv.pageBlockParagraph && current.media == null
                && !current.detailsEnd && RichTextCell.readPlainText(current.block).isEmpty()) {
            rows.remove(idx);
        } else {
            idx = idx >= 0 ? idx + 1 : rows.size();
        }
        // Adding all three at the same index in reverse order leaves them as header, body, end.
        rows.add(idx, endRow);
        rows.add(idx, bodyRow);
        rows.add(idx, detailsRow);

        adapter.update(false);
        if (history != null) history.record();
        // Focus is requested after the next layout, because the header view does not exist until
        // the adapter has bound it.
        post(() -> {
            View v = findViewByItemObject(detailsRow);
            if (v instanceof RichDetailsCell) {
                ((RichDetailsCell) v).requestEditFocus();
            }
        });
    }

    boolean onCellIndent(BlockRow source, boolean outdent) {
        int index = rows.indexOf(source);
        if (index < 0) return false;
        // The caret is captured before re-indenting because the row may be rebound, and it is
        // restored only after history is recorded.
        int caretHint = captureCaret(source);
        if (history != null) history.flush();
        if (!indentRow(index, outdent, false)) return false;
        renumberAllRuns();
        // When an edit field has focus, an in-place update keeps the keyboard open instead of
        // rebinding all rows.
        if (hasFocusedEdit()) {
            applyInPlaceUpdateKeepingFocus();
        } else {
            adapter.update(false);
        }
        if (history != null) history.record();
        restoreCaret(source, caretHint);
        return true;
    }

    boolean indentSelection(boolean outdent) {
        int[] range = selectionRowRange();
        // A selection spanning several rows indents them together; a single-row selection, or no
        // selection at all, falls back to that row or the row with the caret.
        if (range != null && range[0] != range[1])
            return rangeIndent(range[0], range[1], outdent);
        BlockRow single = range != null ? rows.get(range[0]) : currentBlockRow();
        return single != null && onCellIndent(single, outdent);
    }

    public boolean isWithinLimits() {
        return findExceededLimit() == 0;
    }

    public boolean isSelectionQuoted() {
        int[] range = selectedRowRange();
        return range != null && isRangeQuoted(range[0], range[1]);
    }

    public void loadHtml(String html) {
        loadHtml(null, html, null);
    }

    @Override
    protected boolean isReorderRemoving() {
        return draggingOverTrash;
    }

    public void loadRichMessage(TL_iv.RichMessage message) {
        if (message == null) return;
        loadedRichMessage = message;
        // Nested blocks are flattened into rows first, then quotes are normalized, before media is
        // resolved against the final rows.
        flattenBlocks(rows, message.blocks, quoteAuthors);
        normalizeNestedQuotes();
        for (int i = 0; i < rows.size(); i++) {
            resolveLoadedMedia(rows.get(i));
        }
        adapter.update(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(imeFocusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(imeFocusListener);
        // Disables the flag that keeps child views attached, since the list is off the window.
        doNotDetachViews(false);
    }

    public boolean isInSelectionMode() {
        return textSelectionHelper != null && textSelectionHelper.isInSelectionMode();
    }

    boolean isTableSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        int end = textSelectionHelper.getEndCell();
        BlockRow startRow = rowForCell(start);
        return start == end && startRow != null && (startRow.block instanceof TL_iv.pageBlockTable);
    }

    boolean isCaptionSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        // Checks the bounds before indexing so a stale selection index returns false instead of
        // throwing.
        if (start != textSelectionHelper.getEndCell() || start < 0 || start >= itemRows.size()) return false;
        return selectableAt(start) instanceof RichCaptionHost;
    }

    boolean isQuoteAuthorSelection() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        if (start != textSelectionHelper.getEndCell() || start < 0 || start >= itemRows.size()) return false;
        // child position 1 of a quote cell is its author line
        if (textSelectionHelper.getStartChildPosition() != 1 || textSelectionHelper.getEndChildPosition() != 1) return false;
        BlockRow startRow = rowForCell(start);
        return startRow != null && RichTextCell.isQuoteBlock(startRow.block);
    }

    boolean isSelectionAllHeadings() {
        if (textSelectionHelper == null || !textSelectionHelper.isInSelectionMode()) return false;
        int start = textSelectionHelper.getStartCell();
        int end = textSelectionHelper.getEndCell();
        // A reversed or negative range is rejected; rows with no block are skipped, and at least
        // one heading must be present.
        if (start < 0 || end < 0 || end < start) return false;
        boolean any = false;
        for (int i = start; i <= end; i++) {
            BlockRow row = rowForCell(i);
            if (row == null) continue;
            if (!isHeading(row.block)) return false;
            any = true;
        }
        return any;
    }

    boolean isLinkApplied(int startCell, int startOffset, int endCell, int endOffset) {
        CharSequence text = singleSelectionText(startCell, startOffset, endCell, endOffset);
        if (text == null) return false;
        // Offsets may come in either order; the lower one is clamped at zero.
        return RichTextStyle.hasLink(text, Math.max(0, Math.min(startOffset, endOffset)), Math.max(startOffset, endOffset));
    }

    boolean isDateApplied(int startCell, int startOffset, int endCell, int endOffset) {
        CharSequence text = singleSelectionText(startCell, startOffset, endCell, endOffset);
        if (text == null) return false;
        return RichTextStyle.hasDate(text, Math.max(0, Math.min(startOffset, endOffset)), Math.max(startOffset, endOffset));
    }

    boolean isStyleFullyApplied(int style, int startCell, int startOffset, int endCell, int endOffset) {
        if (isDetailsSelection()) {
            RichEditText edit = detailsEditText(startCell);
            if (edit == null) return false;
            // Both ends are clamped to the text length, so offsets from an older, longer text
            // cannot go past the end.
            int from = Math.max(0, Math.min(Math.min(startOffset, endOffset), edit.length()));
            int to = Math.max(0, Math.min(Math.max(startOffset, endOffset), edit.length()));
            return from < to && (style & edit.getCurrentStyle(from, to)) != 0;
        }
        if (isQuoteAuthorSelection()) {
            RichEditText edit = quoteAuthorEditText(startCell);
            if (edit == null) return false;
            int length = edit.length();
            int from = Math.max(0, Math.min(Math.min(startOffset, endOffset), length));
            int to = Math.max(0, Math.min(Math.max(startOffset, endOffset), length));
            return from < to && (style & edit.getCurrentStyle(from, to)) != 0;
        }
        boolean any = false;
        // Only text rows that accept inline styles are checked. For bound cells the live editor
        // style is read, otherwise the stored block text; one unstyled row makes the whole result
        // false.
        for (int i = startCell; i <= endCell; i++) {
            BlockRow row = rowForCell(i);
            if (row == null || !isInlineFormattable(row.block)) continue;
            int length = blockTextLength(i);
            int end = i == endCell ? endOffset : length;
            int from = Math.max(0, Math.min(i == startCell ? startOffset : 0, length));
            int to = Math.max(0, Math.min(end, length));
            if (from >= to) continue;
            RichTextCell cell = cellAt(i);
            boolean applied = cell != null
                    ? (cell.getStyleDelegate().getCurrentStyle(from, to) & style) != 0
                    : RichTextStyle.hasStyle(RichTextCell.readStyledText(rowForCell(i).block), from, to, style);
            if (!applied) return false;
            any = true;
        }
        return any;
    }

    boolean isStyleFullyAppliedTable(int style, int cell, int startIndex, int startOffset, int endIndex, int endOffset) {
        boolean any = false;
        for (int i = startIndex; i <= endIndex; i++) {
            RichEditText edit = tableEditText(cell, i);
            if (edit == null) continue;
            int length = edit.length();
            int start = i == startIndex ? startOffset : 0;
            int end = i == endIndex ? endOffset : length;
            // Within a single table cell the selection may run backwards, so start and end are put
            // back in order.
            if (startIndex == endIndex) {
                start = Math.min(startOffset, endOffset);
                end = Math.max(startOffset, endOffset);
            }
            int from = Math.max(0, Math.min(start, length));
            int to = Math.max(0, Math.min(end, length));
            if (from >= to) continue;
            if ((edit.getCurrentStyle(from, to) & style) == 0) return false;
            any = true;
        }
        return any;
    }

    void onDateClicked() {
        if (isTableSelection()) {
            onDateClickedTable();
            return;
        }
        if (isDetailsSelection()) {
            onDateClickedDetails();
            return;
        }
        if (isCaptionSelection()) {
            onDateClickedCaption();
            return;
        }
        if (isQuoteAuthorSelection()) {
            onDateClickedAuthor();
            return;
        }
        RichTextCell cell = singleSelectionCell();
        if (cell == null) return;
        int length = cell.getEditText().length();
        // The selection may run backwards, so both ends are ordered and clamped to the text
        // length; an empty range does nothing.
        int from = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        int to = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        if (from >= to) return;
        if (history != null) history.flush();
        // a date replaces any link on the same range
        if (RichTextStyle.hasLink(cell.getEditText().getText(), from, to)) {
            RichTextStyle.removeLink(cell.getEditText().getText(), from, to);
            cell.getEditText().invalidateEffects();
            cell.persistStyle();
            if (history != null) history.record();
            refreshSelectionHighlight();
        }
        cell.getEditText().setSelectionOverride(from, to);
        cell.getEditText().makeSelectedDate();
    }


    public void setAdaptiveLinkDialogs(boolean value) {
        adaptiveLinkDialogs = value;
    }

    public void seedEmptyArticle() {
        rows.clear();
        rows.add(new BlockRow(new TL_iv.pageBlockHeading1()));
        rows.add(new BlockRow(new TL_iv.pageBlockParagraph()));
        adapter.update(false);
    }

    public void setInitialText(CharSequence text) {
        if (text == null) {
            return;
        }
        // Only rows appended by this call are remembered, from the row count before conversion to
        // the end, so existing rows are never part of the initial selection.
        initialSelectionRows = new ArrayList<>();
        int startIndex = rows.size();
        ArrayList<TL_iv.PageBlock> converted = RichMessageConvert.blocksFromCharSequence(text);
        flattenBlocks(rows, converted, quoteAuthors);
        for (int i = startIndex; i < rows.size(); i++) {
            initialSelectionRows.add(rows.get(i));
        }
        adapter.update(false);
    }

    /**
     * A null or empty message is ignored, leaving current content untouched. Otherwise history is
     * flushed before the rows are cleared, and one `record` after the rebuild makes the load a
     * single undo step.
     */
    public void replaceAllWith(TL_iv.RichMessage richMessage) {
        if (richMessage == null || richMessage.blocks == null || richMessage.blocks.isEmpty()) {
            return;
        }
        if (history != null) {
            history.flush();
        }
        if (textSelectionHelper != null) {
            textSelectionHelper.clear();
        }
        // Focus is dropped before the rows are cleared so no EditText keeps editing a block that
        // is being replaced.
        View editText = findFocusedEditText();
        if (editText != null) {
            editText.clearFocus();
        }
        rows.clear();
        quoteAuthors.clear();
        loadedRichMessage = richMessage;
        flattenBlocks(rows, richMessage.blocks, quoteAuthors);
        // Nested quotes are normalized before media resolution and before the adapter refresh, so
        // cells bind only the final row list.
        normalizeNestedQuotes();
        for (int i = 0; i < rows.size(); i++) {
            resolveLoadedMedia(rows.get(i));
        }
        adapter.update(false);
        if (history != null) {
            history.record();
        }
        if (delegate != null) {
            delegate.onContentChanged();
            delegate.onHistoryChanged();
            delegate.onSelectionChanged();
        }
    }

    public void resetHistoryBaseline() {
        if (history != null) {
            history.resetBaseline();
        }
    }

    BlockRow rowForCell(int cell) {
        if (cell >= 0 && cell < itemRows.size()) {
            return itemRows.get(cell);
        }
        return null;
    }

    RichEditText quoteAuthorEditText(int cell) {
        View child = selectableAt(cell);
        if (child instanceof RichTextCell) {
            return ((RichTextCell) child).getAuthorEditText();
        }
        return null;
    }

    void onFormattingClicked(int mask) {
        TextSelectionHelper.ArticleTextSelectionHelper helper = this.textSelectionHelper;
        if (helper == null || !helper.isInSelectionMode()) {
            return;
        }
        if (isTableSelection()) {
            onFormattingClickedTable(mask);
            return;
        }
        if (isDetailsSelection()) {
            onFormattingClickedDetails(mask);
            return;
        }
        if (isCaptionSelection()) {
            onFormattingClickedCaption(mask);
            return;
        }
        if (isQuoteAuthorSelection()) {
            onFormattingClickedAuthor(mask);
            return;
        }
        int startCell = helper.getStartCell();
        int endCell = helper.getEndCell();
        int startOffset = helper.getStartOffset();
        int endOffset = helper.getEndOffset();

        // A selection whose cell range is reversed or past the end of `itemRows` is ignored, so
        // only a forward range of existing cells is styled.
        if (startCell < 0 || endCell < 0 || endCell < startCell || endCell >= itemRows.size()) {
            return;
        }
        // Toggle: remove the style if the whole selection already has it, otherwise apply it
        boolean apply = !isStyleFullyApplied(mask, startCell, startOffset, endCell, endOffset);

        // Styles that conflict with the one being applied are cleared first
        int clearMask = apply ? clearMaskFor(mask) : 0;

        // Pending typing is flushed before the edit so the edit becomes its own undo step,
        // recorded after the loop only if some cell changed.
        if (history != null) {
            history.flush();
        }
        // Per-cell span edits would otherwise report changes one by one while the loop runs. The
        // flag is cleared after the loop, so an exception inside it would leave it set.
        suppressSpansChanged = true;
        boolean changed = false;
        for (int c = startCell; c <= endCell; c++) {
            BlockRow row = rowForCell(c);
            if (row == null || !isInlineFormattable(row.block)) {
                continue;
            }
            int len = blockTextLength(c);
            int from = 0;
            int to = len;
            // Only the first and last cells use the selection offsets; middle cells are styled
            // whole. With startOffset 3 in a 10-char first cell, the range is [3,10).
            if (c == startCell) {
                from = startOffset;
            }
            if (c == endCell) {
                to = endOffset;
            }
            // Offsets are clamped to [0, len], so a stale selection past the text end cannot index
            // out of bounds. Empty ranges are skipped.
            from = Math.max(0, Math.min(from, len));
            to = Math.max(0, Math.min(to, len));
            if (from >= to) {
                continue;
            }
            RichTextCell cell = cellAt(c);
            changed = true;
            // A bound cell edits its live EditText and persists it back to the block. An
            // off-screen row is styled directly on a copy of its stored text, which is then
            // written back into the block.
            if (cell != null) {
                final FloatingToolbar.StyleDelegate sd = cell.getStyleDelegate();
                if (apply) {
                    if (clearMask != 0) {
                        sd.removeStyle(clearMask, from, to);
                    }
                    sd.addStyle(mask, from, to);
                } else {
                    sd.removeStyle(mask, from, to);
                }
                cell.getEditText().invalidateEffects();
                cell.getEditText().requestLayout();
                cell.persistStyle();
            } else {
                SpannableStringBuilder editable = new SpannableStringBuilder(RichTextCell.readStyledText(row.block));
                if (apply && clearMask != 0) {
                    RichTextStyle.setStyle(editable, from, to, clearMask, false);
                }
                RichTextStyle.setStyle(editable, from, to, mask, apply);
                RichTextCell.applyStyledTextToBlock(row.block, editable);
            }
        }
        suppressSpansChanged = false;
        if (changed && history != null) {
            history.record();
        }
        // `delegate` is called here without a null check, so formatting requires a delegate to be
        // set.
        delegate.onSelectionChanged();
        if (changed) {
            refreshSelectionHighlight();
        }
    }

    boolean selectionHasInlineFormattable() {
        TextSelectionHelper.ArticleTextSelectionHelper helper = this.textSelectionHelper;
        if (helper == null || !helper.isInSelectionMode()) {
            return false;
        }
        if (isTableSelection()) {
            return tableSelectionHasFormattable();
        }
        if (isDetailsSelection()) {
            TextView text = detailsEditText(helper.getStartCell());
            if (text == null) {
                return false;
            }
            int length = text.length();
            // Start and end offsets may come in either order, so min and max are taken before
            // clamping to the text length.
            int from = Math.max(0, Math.min(Math.min(helper.getStartOffset(), helper.getEndOffset()), length));
            int to = Math.max(0, Math.min(Math.max(helper.getStartOffset(), helper.getEndOffset()), length));
            return from < to;
        }
        if (isCaptionSelection()) {
            return captionSelectionHasFormattable();
        }
        if (isQuoteAuthorSelection()) {
            return quoteAuthorSelectionHasFormattable();
        }
        int startCell = helper.getStartCell();
        int endCell = helper.getEndCell();
        int startOffset = helper.getStartOffset();
        int endOffset = helper.getEndOffset();
        if (startCell < 0 || endCell < 0 || endCell < startCell || endCell >= itemRows.size()) {
            return false;
        }
        for (int c = startCell; c <= endCell; c++) {
            BlockRow row = rowForCell(c);
            // Quote-author rows count even when their block type is not inline-formattable, unlike
            // in `onFormattingClicked`.
            if (row == null || (row.authorQuoteId == 0 && !isInlineFormattable(row.block))) {
                continue;
            }
            int len = blockTextLength(c);
            int from = c == startCell ? startOffset : 0;
            int to = c == endCell ? endOffset : len;
            if (Math.max(0, Math.min(from, len)) < Math.max(0, Math.min(to, len))) {
                return true;
            }
        }
        return false;
    }

    void onLinkClicked() {
        if (isTableSelection()) {
            onLinkClickedTable();
            return;
        }
        if (isDetailsSelection()) {
            onLinkClickedDetails();
            return;
        }
        if (isCaptionSelection()) {
            onLinkClickedCaption();
            return;
        }
        if (isQuoteAuthorSelection()) {
            onLinkClickedAuthor();
            return;
        }
        RichTextCell cell = singleSelectionCell();
        if (cell == null) {
            return;
        }
        int length = cell.getEditText().length();
        int from = Math.max(0, Math.min(Math.min(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        int to = Math.max(0, Math.min(Math.max(textSelectionHelper.getStartOffset(), textSelectionHelper.getEndOffset()), length));
        if (from >= to) {
            return;
        }
        // An existing link in the selection is removed; otherwise the link dialog is opened
        if (RichTextStyle.hasLink(cell.getEditText().getText(), from, to)) {
            if (history != null) {
                history.flush();
            }
            RichTextStyle.removeLink(cell.getEditText().getText(), from, to);
            cell.getEditText().invalidateEffects();
            cell.persistStyle();
            if (history != null) {
                history.record();
            }
            delegate.onSelectionChanged();
            refreshSelectionHighlight();
            return;
        }
        if (history != null) {
            history.flush();
        }
        // A date span in the range is removed before the link dialog opens, so a link and a date
        // do not overlap. That removal is recorded as its own undo step.
        if (RichTextStyle.hasDate(cell.getEditText().getText(), from, to)) {
            RichTextStyle.removeDate(cell.getEditText().getText(), from, to);
            cell.getEditText().invalidateEffects();
            cell.persistStyle();
            if (history != null) {
                history.record();
            }
            refreshSelectionHighlight();
        }
        // The range is pinned on the EditText before the selection UI is hidden, so the dialog
        // still knows which text to link.
        cell.getEditText().setSelectionOverride(from, to);
        hideTextSelectionUi(false);
        showSelectedUrlDialog(cell.getEditText());
    }

    void onMathClicked() {
        TextSelectionHelper.ArticleTextSelectionHelper helper = this.textSelectionHelper;
        if (helper == null || !helper.isInSelectionMode()) {
            return;
        }
        RichEditText text;
        Runnable persist;
        if (isTableSelection()) {
            int cell = helper.getStartCell();
            int child = helper.getStartChildPosition();
            // Math insertion in a table needs start and end in the same table cell; a range
            // spanning several cells is ignored.
            if (child != helper.getEndChildPosition()) {
                return;
            }
            text = tableEditText(cell, child);
            persist = () -> persistTableCell(cell, child);
        } else if (isDetailsSelection()) {
            int cell = helper.getStartCell();
            text = detailsEditText(cell);
            persist = () -> persistDetailsTitle(cell);
        } else if (isCaptionSelection()) {
            int cell = helper.getStartCell();
            text = captionEditText(cell);
            persist = () -> persistCaption(cell);
        } else if (isQuoteAuthorSelection()) {
            int cell = helper.getStartCell();
            text = quoteAuthorEditText(cell);
            persist = () -> persistQuoteAuthor(cell);
        } else {
            RichTextCell cell = singleSelectionCell();
            if (cell == null) {
                return;
            }
            text = cell.getEditText();
            persist = () -> cell.persistStyle();
        }
        if (text == null) {
            return;
        }
        int length = text.length();
        int from = Math.max(0, Math.min(Math.min(helper.getStartOffset(), helper.getEndOffset()), length));
        int to = Math.max(0, Math.min(Math.max(helper.getStartOffset(), helper.getEndOffset()), length));
        // Unlike formatting, an empty range (from == to) is allowed here, so math can be inserted
        // at a caret position.
        if (from <= to) {
            insertInlineMath(text, from, to, persist);
        }
    }

    public void setInsets(int bottom, int ime, int emoji) {
        bottomInset = bottom;
        imeInset = ime;
        emojiPadding = emoji;
    }

    public void onInlineButtonClicked(View anchor) {
        InlineButtonEdit edit = beginInlineButtonEdit();
        if (edit != null) {
            hideTextSelectionUi(false);
            delegate.onInlineButtonEditRequested(edit, anchor);
        }
    }

    public void redo() {
        if (history != null) {
            history.redo();
        }
    }

    public void setFileRefParentObject(MessageObject parentObject) {
        fileRefParentObject = parentObject;
    }

    public void setAllowTapAboveContent(boolean allow) {
        allowTapAboveContent = allow;
    }

    @Override
    protected void onReorderStart(RecyclerView.ViewHolder holder) {
        draggingRow = rowFromHolder(holder);
        draggingOverTrash = false;
        if (delegate != null) {
            delegate.onReorderStart();
        }
    }

    @Override
    protected void onReorderMoved(RecyclerView.ViewHolder holder) {
        if (delegate == null || holder == null) {
            return;
        }
        View child = holder.itemView;

        int[] xy = new int[2];
        child.getLocationOnScreen(xy);
        float x = xy[0] + child.getWidth() / 2f;
        // The drop point is the bottom centre of the dragged item in screen coordinates, as passed
        // to the trash hit test.
        float y = xy[1] + child.getHeight();
        boolean overTrash = delegate.onReorderMove(x, y);
        if (overTrash != draggingOverTrash) {
            draggingOverTrash = overTrash;
        }
    }

    @Override
    protected void onReorderRemove(RecyclerView.ViewHolder holder) {
        // `draggingRow` is cleared before removal so a later callback cannot remove the same row
        // twice. If no row was captured, the view's drag translation is reset instead.
        BlockRow row = draggingRow;
        draggingRow = null;
        draggingOverTrash = false;
        if (row != null) {
            if (history != null) {
                history.flush();
            }
            removeRow(row);
            if (history != null) {
                history.record();
            }
            if (delegate != null) {
                delegate.onContentChanged();
            }
        } else if (holder != null) {
            holder.itemView.setTranslationX(0);
            holder.itemView.setTranslationY(0);
        }
    }

    @Override
    protected void onReorderEnd(RecyclerView.ViewHolder holder) {
        if (delegate != null) {
            delegate.onReorderEnd();
        }
        resyncInsetCells(true);
    }

    @Override
    protected void onLayoutUpdate() {
        super.onLayoutUpdate();
        if (delegate != null) {
            delegate.onListLayoutUpdated();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // A shrink is detected against the previous height before layout runs. The first layout
        // (lastListHeight 0) never counts as shrinking.
        boolean shrinking = lastListHeight > 0 && height < lastListHeight;
        super.onLayout(changed, l, t, r, b);
        if (shrinking) {
            // Keep the focused item visible when the list gets shorter (e.g. keyboard opens)
            View focused = findFocus();
            View anchor = focused == null ? null : findContainingItemView(focused);
            if (anchor != null) {
                // Overlap is measured against the visible bottom minus padding, with an 8dp
                // margin. An item bottom at 612 with height 700 and padding 100 gives 612+8-600 =
                // 20px to scroll, posted so it runs after this layout pass.
                int overlap = (anchor.getBottom() + AndroidUtilities.dp(8)) - (height - getPaddingBottom());
                if (overlap > 0) {
                    post(() -> scrollBy(0, overlap));
                }
            }
        }
        lastListHeight = height;
    }

    /** Shows the table-editor options menu for the cell's current cell-selection
     *  (single cell = cell-scoped, multi = selection-scoped). */
    void showTableCellMenu(RichTableCell cell) {
        TableModel model = cell.getModel();
        if (model == null) return;
        Set<TL_iv.pageTableCell> cells = cell.getSelectedCells();
        if (cells.isEmpty()) return;
        int n = cells.size();
        // Merging needs at least two cells. Splitting is offered only for one cell, and only if it
        // has a span.
        boolean canMerge = n >= 2 && computeCanMerge(model, cells);
        boolean canSplit = n == 1 && computeHasSpan(cells.iterator().next());
        boolean fullRows = computeSpansFullRows(model, cells);
        boolean fullCols = computeSpansFullColumns(model, cells);
        boolean allCells = computeAllSelected(model, cells);
        // Inserting is offered for a partial selection, or for a whole table of a single cell.
        boolean fullTable = allCells && (model.rowCount != 1 || model.colCount != 1);
        // Never delete every row or every column: that would leave an empty table.
        boolean canDelRow = fullRows && !allCells && distinctSelectedRows(model, cells) < model.rowCount;
        boolean canDelCol = fullCols && !allCells && distinctSelectedCols(model, cells) < model.colCount;
        // Column insertion stops at the per-account limit from the server config. Rows have no
        // such cap here.
        boolean canInsColumns = !fullTable && fullCols && model.colCount < MessagesController.getInstance(currentAccount).config.richMessageMaxTableCols.get();
        boolean canInsRows = !fullTable && fullRows;

        // Any open table menu is closed first, so at most one is tracked in tableCellMenu.
        dismissTableCellMenu();
        // Estimated menu height, used to decide whether the menu fits above the anchor.
        int itemCount = 1 + (canMerge ? 1 : 0) + (canSplit ? 1 : 0)
                + (canInsColumns ? 2 : 0) + (canInsRows ? 2 : 0)
                + (canDelCol ? 1 : 0) + (canDelRow ? 1 : 0)
                + (allCells ? 3 : 0); // + Delete Table, + border/compact checkboxes (one section)
        // For example, a single-cell selection with no other options has itemCount 1, giving dp(48
        // + 68) = dp(116). A whole-table selection with nothing else adds 3 items and 8dp, giving
        // dp(4 * 48 + 68 + 8) = dp(268).
        int estimatedH = AndroidUtilities.dp(itemCount * 48 + 68 + (allCells ? 8 : 0));
        // Anchor on the selected-row band when the menu fits above it; otherwise use the
        // alternative anchor so the menu stays on screen.
        View anchorView = tableMenuAnchor(cell, false);
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        // The menu counts as fitting above when the anchor's top, minus the estimated height and
        // an 8dp margin, stays below the status bar plus 8dp.
        View popAnchor = (anchorLoc[1] - estimatedH - AndroidUtilities.dp(8)
                < AndroidUtilities.statusBarHeight + AndroidUtilities.dp(8))
                ? tableMenuAnchor(cell, true)
                : anchorView;
        // The checkbox items are created only by addChecked, so their views are captured
        // afterwards through getLast. The click lambdas read this array lazily, after both slots
        // are filled.
        final ActionBarMenuSubItem[] stateRefs = new ActionBarMenuSubItem[2];
        ItemOptions o = delegate.makeMenu(popAnchor);
        o.setDimAlpha(0);
        o.setDrawScrim(false);
        o.allowShowingOnTopOfKeyboard();

        LinearLayout alignHolder = new LinearLayout(getContext());
        alignHolder.setMinimumWidth(AndroidUtilities.dp(208));
        alignHolder.setOrientation(LinearLayout.VERTICAL);
        TextView alignLabel = new TextView(getContext());
        alignLabel.setText(LocaleController.getString(R.string.ArticleAlignment));
        alignLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        alignLabel.setGravity(Gravity.CENTER);
        alignLabel.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteGrayText));
        alignHolder.addView(alignLabel, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 5, 0, 4));
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(AndroidUtilities.dp(4), AndroidUtilities.dp(4), AndroidUtilities.dp(4), AndroidUtilities.dp(4));
        row.setOrientation(LinearLayout.HORIZONTAL);
        alignHolder.addView(row, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        int[] vIcons = {R.drawable.iv_align_vert_top, R.drawable.iv_align_vert_middle, R.drawable.iv_align_vert_bottom};
        int[] hIcons = {R.drawable.iv_align_horiz_left, R.drawable.iv_align_horiz_middle, R.drawable.iv_align_horiz_right};
        RichEditor.Button[] hBtns = new RichEditor.Button[3];
        RichEditor.Button[] vBtns = new RichEditor.Button[3];
        // The row holds the horizontal buttons first, then an 8dp spacer, then the vertical
        // buttons, all indexed 0..2 like the icon arrays.
        for (int i = 0; i < 3; i++) {
            RichEditor.Button b = new RichEditor.Button(getContext(), hIcons[i], resourcesProvider).setRoundRadius(4).setAccent(false).setBackgroundColorKey(Theme.key_actionBarDefaultSubmenuBackground);
            hBtns[i] = b;
            row.addView(b, LayoutHelper.createLinear(32, 32));
        }
        row.addView(new Space(getContext()), LayoutHelper.createLinear(8, 0));
        for (int i = 0; i < 3; i++) {
            RichEditor.Button b = new RichEditor.Button(getContext(), vIcons[i], resourcesProvider).setRoundRadius(4).setAccent(false).setBackgroundColorKey(Theme.key_actionBarDefaultSubmenuBackground);
            vBtns[i] = b;
            row.addView(b, LayoutHelper.createLinear(32, 32));
        }
        o.addView(alignHolder);
        int alignH = cell.commonHorizontalAlign();
        int alignV = cell.commonVerticalAlign();
        // A common alignment outside 0..2 leaves no button selected in that group.
        for (int i = 0; i < 3; i++) hBtns[i].setSelected(i == alignH);
        for (int i = 0; i < 3; i++) vBtns[i].setSelected(i == alignV);
        for (int i = 0; i < 3; i++) {
            final int h = i;
            hBtns[i].setOnClickListener(v -> {
                cell.applyHorizontalAlign(h);
                for (int j = 0; j < 3; j++) hBtns[j].setSelected(j == h);
            });
        }
        for (int i = 0; i < 3; i++) {
            final int v = i;
            vBtns[i].setOnClickListener(v2 -> {
                cell.applyVerticalAlign(v);
                for (int j = 0; j < 3; j++) vBtns[j].setSelected(j == v);
            });
        }
        o.addSpaceGap();
        o.setMinWidth(208);
        boolean allHeader = cell.allSelectedHeader();
        // The header label names the unit being highlighted: a column or row when the selection
        // spans whole ones, a single cell, or "cells" for any other multi-cell or whole-table
        // selection.
        String headerLabel = allHeader
                ? LocaleController.getString(R.string.ArticleRemoveHighlight)
                : (!allCells && (n <= 1 || fullCols || fullRows))
                ? LocaleController.getString(fullCols
                ? R.string.ArticleHighlightColumn
                : (fullRows ? R.string.ArticleHighlightRow : R.string.ArticleHighlightCell))
                : LocaleController.getString(R.string.ArticleHighlightCells);
        o.add(allHeader ? R.drawable.iv_table_highlight_remove : R.drawable.iv_table_highlight, headerLabel, () -> {
            cell.applyHeaderToggle(!allHeader);
            exitCellSelectionMode();
        });
        if (canMerge) o.add(R.drawable.iv_table_merge, LocaleController.getString(R.string.ArticleMergeCells), () -> {
            cell.applyMergeFromSelection();
            exitCellSelectionMode();
        });
        if (canSplit) o.add(R.drawable.iv_table_unmerge, LocaleController.getString(R.string.ArticleSplitCells), () -> {
            cell.applyUnmergeFromSelection();
            exitCellSelectionMode();
        });
        if (canInsColumns) {
            o.add(R.drawable.iv_table_insert_left, LocaleController.getString(R.string.ArticleInsertLeft), () -> {
                cell.applyInsertColumnFromSelection(true);
                exitCellSelectionMode();
            });
            o.add(R.drawable.iv_table_insert_right, LocaleController.getString(R.string.ArticleInsertRight), () -> {
                cell.applyInsertColumnFromSelection(false);
                exitCellSelectionMode();
            });
        }
        if (canInsRows) {
            o.add(R.drawable.iv_table_insert_top, LocaleController.getString(R.string.ArticleInsertAbove), () -> {
                cell.applyInsertRowFromSelection(true);
                exitCellSelectionMode();
            });
            o.add(R.drawable.iv_table_insert_bottom, LocaleController.getString(R.string.ArticleInsertBelow), () -> {
                cell.applyInsertRowFromSelection(false);
                exitCellSelectionMode();
            });
        }
        if (canDelCol) o.add(R.drawable.iv_table_remove, LocaleController.getString(R.string.ArticleDeleteColumn), true, () -> {
            cell.applyDeleteColumnsFromSelection();
            exitCellSelectionMode();
        });
        if (canDelRow) o.add(R.drawable.iv_table_remove, LocaleController.getString(R.string.ArticleDeleteRow), true, () -> {
            cell.applyDeleteRowsFromSelection();
            exitCellSelectionMode();
        });
        if (allCells) {
            o.add(R.drawable.iv_table_remove, LocaleController.getString(R.string.ArticleDeleteTable), true, () -> {
                // The table row is looked up before leaving selection mode. The removal is wrapped
                // in flush/record so it forms one undo step.
                BlockRow tableRow = cell.getRow();
                exitCellSelectionMode();
                if (tableRow != null) {
                    if (history != null) history.flush();
                    removeRow(tableRow);
                    if (history != null) history.record();
                    if (delegate != null) delegate.onContentChanged();
                }
            });
            o.addSpaceGap();
            o.addChecked(model.block.bordered, LocaleController.getString(R.string.ArticleTableBordered), () -> {
                // This keeps the menu open so both table checkboxes can be toggled in one visit.
                // The item's checked state is then updated by hand through stateRefs.
                o.dontDismiss();
                boolean bordered = !model.block.bordered;
                cell.applyBordered(bordered);
                stateRefs[0].setChecked(bordered);
            });
            stateRefs[0] = o.getLast();
            o.addChecked(model.block.compact, LocaleController.getString(R.string.ArticleTableCompact), () -> {
                o.dontDismiss();
                boolean compact = !model.block.compact;
                cell.applyCompact(compact);
                stateRefs[1].setChecked(compact);
            });
            stateRefs[1] = o.getLast();
        }
        o.setOnDismiss(() -> {
            // Dismissing the previous menu at the start of a new call also runs that menu's
            // dismiss callback. This check stops an old menu from clearing the field once a newer
            // menu owns it.
            if (this.tableCellMenu != o) return;
            this.tableCellMenu = null;
            // A multi-cell selection made by dragging is cleared when the menu closes, but only if
            // this table still owns the active cell selection.
            if (clearDraggedMultiCellSelectionOnMenuDismiss
                    && activeCellSelectionTable == cell
                    && cell.hasCellSelection()) {
                exitCellSelectionMode();
            }
        });
        tableCellMenu = o;
        o.show();
    }

    /** Cell EditText at table-relative (tableIndex, childPos), or null if no table cell
     *  view is bound at that position. */
    RichEditText tableEditText(int tableIndex, int childPos) {
        View view = selectableAt(tableIndex);
        // This returns null when no view is bound at that position or the bound view is not a
        // table cell.
        return view instanceof RichTableCell ? ((RichTableCell) view).editTextForChildPos(childPos) : null;
    }

    public CharSequence toSimpleMessage() {
        return RichMessageConvert.rowsToSimpleMessage(rows);
    }

    /**
     * Toggles the quote around the selected rows. If the whole range is quoted, quote
     * blocks become paragraphs and other rows drop their innermost quote id; otherwise
     * every row gets a new outer quote id, and existing quote blocks become paragraphs
     * whose caption is kept as the author of an inner quote id.
     */
    public void toggleQuoteOnSelection() {
        int[] range = selectedRowRange();
        if (range == null) return;
        int from = range[0], to = range[1];
        if (from < 0 || to >= rows.size() || from > to) return;
        // Flushing here and recording after the update makes the whole toggle a single undo step.
        if (history != null) history.flush();
        if (isRangeQuoted(from, to)) {
            for (int i = from; i <= to; i++) {
                BlockRow row = rows.get(i);
                // Details header and end rows never take part in quoting.
                if (row.detailsEnd || isDetailsHeader(row)) continue;
                if (RichTextCell.isQuoteBlock(row.block)) {
                    // Turn the quote block back into a paragraph.
                    TL_iv.PageBlock para = new TL_iv.pageBlockParagraph();
                    para.text = row.block.text;
                    row.block = para;
                } else if (!row.quoteIds.isEmpty()) {
                    // The innermost quote id is the last element of quoteIds.
                    row.quoteIds.remove(row.quoteIds.size() - 1);
                }
            }
        } else {
            long newQid = RichContainer.newId();
            for (int i = from; i <= to; i++) {
                BlockRow row = rows.get(i);
                if (row.detailsEnd || isDetailsHeader(row)) continue;
                if (RichTextCell.isQuoteBlock(row.block)) {
                    // Existing quote block: convert it to a paragraph and keep its caption
                    // as the author of a new inner quote id.
                    long caId = RichContainer.newId();
                    TL_iv.RichText caption = RichTextCell.extractCaption(row.block);
                    // An empty or missing caption stores no author, but the inner quote id is
                    // still added.
                    if (caption != null && !(caption instanceof TL_iv.textEmpty)) {
                        quoteAuthors.put(caId, caption);
                    }
                    // caId is appended before newQid is prepended, giving the order [newQid, ...,
                    // caId], with the innermost id last.
                    row.quoteIds.add(caId);
                    TL_iv.PageBlock para = new TL_iv.pageBlockParagraph();
                    para.text = row.block.text;
                    row.block = para;
                }
                // Always prepend the brand-new outer quote id.
                row.quoteIds.add(0, newQid);
            }
        }
        // These passes run after every row is edited, so they see the final quote ids of the whole
        // range.
        collapseSingleBlockQuotes();
        normalizeNestedQuotes();
        renumberAllRuns();
        boolean reselect = textSelectionHelper != null && textSelectionHelper.isInSelectionMode();
        // The rows are picked before the adapter update, with indexes clamped to the current list
        // size.
        BlockRow firstRow = rows.get(Math.max(0, Math.min(from, rows.size() - 1)));
        BlockRow lastRow = rows.get(Math.max(0, Math.min(to, rows.size() - 1)));
        adapter.update(false);
        if (history != null) history.record();
        if (reselect) {
            // Posting runs the selection or focus after the adapter update has been applied to the
            // views.
            post(() -> reselectRowRange(firstRow, lastRow));
        } else {
            post(() -> focusRow(firstRow));
        }
    }

    /**
     * Changes a row's block type and list state together, carrying its styled text and
     * caption over to the new block when both blocks are formattable. Does nothing for a
     * missing or detached row or a details header/end row.
     */
    void turnInto(BlockRow row, TL_iv.PageBlock newBlock, int level, int num,
                  boolean checkbox, boolean checked) {
        BlockRow target = row != null ? row : turnIntoTarget();
        // A row that is no longer in rows counts as detached and is ignored.
        if (target == null || newBlock == null || rows.indexOf(target) < 0
            || isDetailsHeader(target) || target.detailsEnd) return;
        // When newBlock is the same instance as the current block, as turnIntoList does when the
        // block is already a paragraph, the text is left untouched. Otherwise the live EditText
        // text is preferred over the stored block text when a cell is bound.
        if (newBlock != target.block && isFormattable(target.block) && isFormattable(newBlock)) {
            RichTextCell cell = cellAt(rows.indexOf(target));
            CharSequence text = cell != null ? cell.getEditText().getText() : RichTextCell.readStyledText(target.block);
            RichTextCell.applyStyledTextToBlock(newBlock, text);
            TL_iv.RichText caption = RichTextCell.extractCaption(target.block);
            // The caption is carried over only when the new block type also has a caption.
            if (caption != null && RichTextCell.extractCaption(newBlock) != null) {
                RichTextCell.setCaption(newBlock, caption);
            }
        }
        transformRow(target, newBlock, level, num, checkbox, checked);
    }

    /** Convert text while keeping the current list state. */
    void turnIntoKeepList(BlockRow row, TL_iv.PageBlock newBlock) {
        BlockRow target = row != null ? row : turnIntoTarget();
        if (target == null) return;
        // The list state is read from the resolved target, so a null row still uses the fallback
        // row's level, number and checkbox.
        turnInto(target, newBlock, target.level, target.num, target.checkbox, target.checked);
    }

    /**
     * Changes only the row's list state: kind 0 removes it, 2 makes a numbered item,
     * 3 a checklist item, any other kind an unnumbered item.
     */
    void turnIntoList(BlockRow row, int kind) {
        BlockRow target = row != null ? row : turnIntoTarget();
        if (target == null) return;
        if (kind == 0) {
            turnInto(target, target.block, 0, 0, false, false);
            return;
        }
        // List items are at least level 1. A numbered item keeps its number, or starts at 1.
        int level = Math.max(1, target.level);
        int num = kind == 2 ? Math.max(1, target.num) : 0;
        boolean checkbox = kind == 3;
        // A non-paragraph block is replaced by a new paragraph. turnInto then copies the text only
        // if both blocks are formattable.
        TL_iv.PageBlock block = target.block instanceof TL_iv.pageBlockParagraph
                ? target.block : new TL_iv.pageBlockParagraph();
        // The checked state survives only when the item stays a checklist item.
        turnInto(target, block, level, num, checkbox, checkbox && target.checked);
    }

    public void undo() {
        if (history != null) history.undo();
    }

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
    /**
     * Turns a block tree into editor rows: lists, details and block quotes are expanded into
     * several rows, every other block becomes one row. A null list adds nothing.
     */
    static void flattenBlocks(ArrayList<BlockRow> out, ArrayList<TL_iv.PageBlock> blocks, Map<Long, TL_iv.RichText> quoteIdToAuthorText) {
        if (blocks == null) return;
        for (TL_iv.PageBlock block : blocks) {
            if (block instanceof TL_iv.pageBlockList || block instanceof TL_iv.pageBlockOrderedList) {
                expandListBlock(out, block, 1);
            } else if (block instanceof TL_iv.pageBlockDetails) {
                flattenDetails(out, (TL_iv.pageBlockDetails) block, quoteIdToAuthorText);
            } else if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
                expandBlockquoteBlocks(out, (TL_iv.pageBlockBlockquoteBlocks) block, quoteIdToAuthorText);
            } else {
                out.add(new BlockRow(block));
            }
        }
    }

    /**
     * Always returns a list; a null message gives an empty one.
     */
    public static ArrayList<BlockRow> flattenForCopy(TL_iv.RichMessage msg, Map<Long, TL_iv.RichText> quoteAuthors) {
        ArrayList<BlockRow> rows = new ArrayList<>();
        if (msg != null) flattenBlocks(rows, msg.blocks, quoteAuthors);
        return rows;
    }

    /**
     * Cancels every upload and conversion tied to the row's media before the row is dropped, so no
     * callback later targets a removed row. History is flushed before and recorded after the
     * removal so it forms one undo step; if the row is already gone only the content change is
     * reported.
     */
    private void cancelMediaUpload(BlockRow r) {
        for (MediaUploadState s : mediasOf(r)) {
            RichMediaUploader up = uploaders.remove(s);
            if (up != null) up.cancel();
            RichMediaConverter cv = converters.remove(s);
            if (cv != null) cv.cancel();
        }
        int idx = rows.indexOf(r);
        if (idx >= 0) {
            if (history != null) history.flush();
            rows.remove(idx);
            adapter.update(true);
            if (history != null) history.record();
        }
        delegate.onContentChanged();
    }

    /**
     * Rebuilds page blocks from rows in [start, end). depth is the quote nesting level currently
     * being built; nested marks a recursive call for a quote or details body.
     */
    private ArrayList<TL_iv.PageBlock> flattenRange(int start, int end, boolean nested, int depth) {
        ArrayList<TL_iv.PageBlock> list = new ArrayList<>();
        int index = start;
        while (index < end) {
            BlockRow row = rows.get(index);
            // Details end markers only close a details block; they carry no content of their own
            // and are skipped here because isDetailsHeader handling already consumed them.
            if (row.detailsEnd) {
                index++;
                continue;
            }
            // A row deeper in quote nesting than the current depth starts a quote run; every
            // following row sharing the same quote id at this depth joins it, and the run is
            // rebuilt recursively one level deeper.
            if (row.quoteIds.size() > depth) {
                long qid = row.quoteIds.get(depth);
                int rs = index + 1;
                while (rs < end) {
                    BlockRow next = rows.get(rs);
                    if (next.quoteIds.size() <= depth || next.quoteIds.get(depth) != qid) break;
                    rs++;
                }
                TL_iv.PageBlock quote = buildQuoteBlock(flattenRange(index, rs, true, depth + 1), qid);
                if (quote != null) list.add(quote);
                index = rs;
            } else if (isDetailsHeader(row)) {
                TL_iv.pageBlockDetails details = (TL_iv.pageBlockDetails) row.block;
                // A details block is always emitted with a title; a missing one becomes an empty
                // text node.
                if (details.title == null) {
                    details.title = new TL_iv.textEmpty();
                }
                int de = matchingDetailsEnd(index);
                // The inner range is capped at end so a details block opened inside a quote or
                // list never swallows rows past that range; index then skips past the matching end
                // marker.
                details.blocks = flattenRange(index + 1, Math.min(de, end), true, depth);
                list.add(details);
                index = de + 1;
            } else if (row.level > 0) {
                int[] delta = {index};
                TL_iv.PageBlock listBlock = buildListBlock(index, row.level, row.num > 0, delta, end, depth);
                if (listBlock != null) list.add(listBlock);
                // buildListBlock reports where the list stopped through delta[0]; a non-positive
                // value means it consumed the rest of the range, so scanning resumes at end.
                index = delta[0] > 0 ? delta[0] : end;
            } else {
                emitLeafBlock(row, list);
                index++;
            }
        }
        // Leading and trailing empty text blocks are trimmed only at the top level, so blank
        // paragraphs inside quotes, details or lists are preserved.
        if (!nested) {
            while (!list.isEmpty() && RichEditorListView.isEmptyTextBlock(list.get(0))) list.remove(0);
            while (!list.isEmpty() && RichEditorListView.isEmptyTextBlock(list.get(list.size() - 1)))
                list.remove(list.size() - 1);
        }
        return list;
    }

    /**
     * Text before and after the HTML is converted with the same quote author map so quote ids stay
     * consistent across all three parts. Nested quotes are normalized only after all rows are in
     * place.
     */
    public void loadHtml(CharSequence before, String html, CharSequence after) {
        if (html == null) return;
        if (!TextUtils.isEmpty(before)) {
            flattenBlocks(rows, RichMessageConvert.blocksFromCharSequence(before), quoteAuthors);
        }
        List<BlockRow> parsed = RichHtml.parse(html, quoteAuthors);
        parsed = resolvePastedMedia(parsed);
        if (parsed != null) rows.addAll(parsed);
        if (!TextUtils.isEmpty(after)) {
            flattenBlocks(rows, RichMessageConvert.blocksFromCharSequence(after), quoteAuthors);
        }
        normalizeNestedQuotes();
        adapter.update(false);
    }

    // Builds a local document for a file on disk and attaches it.
    void attachDocument(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        TLRPC.Document document = new TLRPC.TL_document();
        // Zero id and dc_id mark the document as local, which makes the private attachDocument
        // upload it from the file.
        document.id = 0L;
        document.dc_id = 0;
        document.size = file.length();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = null;
        // A name ending in a dot, or without one, yields no extension and falls back to the
        // generic binary type below.
        if (dot >= 0 && dot + 1 < name.length()) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        }
        document.mime_type = TextUtils.isEmpty(mime) ? "application/octet-stream" : mime;
        TLRPC.DocumentAttribute attribute = new TLRPC.TL_documentAttributeFilename();
        attribute.file_name = name;
        document.attributes.add(attribute);
        attachDocument(document, path);
    }

    private void attachDocument(TLRPC.Document document, String localPath) {
        if (document == null) return;
        if (history != null) history.flush();
        TL_iv.pageBlockDocument block = new TL_iv.pageBlockDocument();
        BlockRow row = new BlockRow(block);
        MediaUploadState media = new MediaUploadState();
        row.media = media;
        media.isDocument = true;
        // a document that is not known to the server yet has to be uploaded from the local file
        boolean needsUpload = document.id == 0L || document.dc_id == 0 || document.access_hash == 0L;
        if (needsUpload) {
            // An upload without a readable local file is dropped before any row is inserted;
            // history was already flushed, but nothing is recorded.
            if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) return;
            media.document = document;
            media.localPath = localPath;
            // State 1 is an upload in progress; state 2 below is a document already on the server,
            // referenced by its id.
            media.state = 1;
            media.progress = 0.0F;
        } else {
            media.document = document;
            media.state = 2;
            block.document_id = document.id;
        }
        insertPreparedRow(row);
        // The row is inserted first so the upload starts against a row that is already in the
        // list.
        if (needsUpload) {
            startDocumentUpload(row, localPath, document);
        }
        if (history != null) history.record();
        delegate.onContentChanged();
    }

    void attachDocument(Uri uri) {
        if (uri == null || getContext() == null) return;
        // Resolving the URI and possibly copying it into the cache touches the disk, so it runs on
        // a background queue; attaching returns to the UI thread.
        Utilities.globalQueue.postRunnable(() -> {
            String path;
            try {
                path = AndroidUtilities.getPath(uri);
            } catch (Exception e) {
                FileLog.e(e);
                path = null;
            }
            // When the URI has no usable direct path, the content is copied into the cache
            // instead; if that also fails nothing is attached.
            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                path = copyDocumentUriToCache(uri);
            }
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                String finalPath = path;
                AndroidUtilities.runOnUIThread(() -> attachDocument(finalPath));
            }
        });
    }

    private static int clearMaskFor(int leftChar) {
        if (leftChar == 4) return 114971;
        if (leftChar == 16384) return 32772;
        if (leftChar == 32768) return 16388;
        return 4;
    }

    private static boolean isArrowKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_UP
                || keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public class InlineButtonEdit {
        private final RichEditText editText;
        private final int from, to;
        private final TL_iv.RichText label;
        private final RichInlineButtonSpan existingSpan;

        public String getLabel() {
            return RichTextStyle.plainOf(label);
        }

        public TL_keyboard.InlineButtonType getType() {
            return existingSpan != null && existingSpan.getButton() != null ? existingSpan.getButton().type : null;
        }

        /**
         * Unsupported types are ignored. The range is checked against the current text because it
         * may have changed since this edit was created.
         */
        public void apply(TL_keyboard.InlineButtonType type) {
            if (!RichInlineButtonSpan.isSupported(type)) {
                return;
            }
            Editable text = editText.getText();
            if (text == null || from < 0 || to > text.length() || from >= to) return;
            if (history != null) history.flush();
            if (textSelectionHelper != null) textSelectionHelper.clear();
            editText.setLocked(false);
            // Any button, link or date spans overlapping the range are removed so the new button
            // is the only interactive span there.
            RichInlineButtonSpan[] overlapping = text.getSpans(from, to, RichInlineButtonSpan.class);
            for (RichInlineButtonSpan existing : overlapping) {
                text.removeSpan(existing);
            }
            RichTextStyle.removeLink(text, from, to);
            RichTextStyle.removeDate(text, from, to);
            // An existing button object is reused so its style survives; only the label and type
            // are replaced.
            TL_iv.textButton button = existingSpan != null && existingSpan.getButton() != null ? existingSpan.getButton() : new TL_iv.textButton();
            button.text = label;
            button.type = type;
            if (button.style == null) {
                button.style = new TL_keyboard.RichButtonStyle();
            }
            RichInlineButtonSpan span = new RichInlineButtonSpan(button);
            span.bind(editText, currentAccount, resourcesProvider);
            text.setSpan(span, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.removeNestedReplacementSpans(text);
            editText.setSelection(Math.min(to, editText.length()));
            // The flag keeps the span change notification from being handled as an ordinary span
            // change while the inline content refreshes; finally clears it even if that throws.
            suppressSpansChanged = true;
            try {
                editText.notifyInlineContentChanged();
            } finally {
                suppressSpansChanged = false;
            }
            if (history != null) history.record();
            delegate.onContentChanged();
        }

        public void showInputDialog(String title, String message, String initText, boolean isSecret, EditTextCaption.InputDialogCallback callback) {
            editText.showInputDialog(title, message, initText, isSecret, callback);
        }

        public void showInputDialog(String title, String message, String initText, boolean isSecret, boolean hasAttach, EditTextCaption.InputDialogCallback callback) {
            editText.showInputDialog(title, message, initText, isSecret, hasAttach, callback);
        }

        public void hideSelectionUi() {
            hideTextSelectionUi(false);
        }

        public void dismissSelectionUi() {
            hideTextSelectionUi(true);
        }

        private InlineButtonEdit(RichEditText editText, int from, int to, RichInlineButtonSpan existingSpan) {
            this.editText = editText;
            this.from = from;
            this.to = to;
            this.existingSpan = existingSpan;
            if (existingSpan != null && existingSpan.getButton() != null) {
                this.label = existingSpan.getButton().text;
            } else {
                // Without an existing button the label is taken from the selected text, keeping
                // its formatting spans.
                SpannableStringBuilder labelText = new SpannableStringBuilder(editText.getText().subSequence(from, to));
                this.label = RichTextStyle.fromSpannable(labelText);
            }
        }
    }

    public class BlockButtonEdit {
        private final BlockRow row;
        private final int index;

        public boolean exists() {
            TL_iv.pageBlockButtonRow row = getRowBlock();
            return row != null && index >= 0 && index < row.buttons.size();
        }

        public String getLabel() {
            TL_keyboard.PageButton button = getButton();
            return button == null ? "" : RichTextStyle.plainOf(button.text);
        }

        public TL_keyboard.InlineButtonType getType() {
            TL_keyboard.PageButton button = getButton();
            return button == null ? null : button.type;
        }

        /**
         * Returns 0 when the button is missing or not a user profile button.
         */
        public long getUserId() {
            TL_keyboard.InlineButtonType type = getType();
            if (type instanceof TL_keyboard.TL_inlineButtonTypeUserProfile) {
                return ((TL_keyboard.TL_inlineButtonTypeUserProfile) type).user_id;
            }
            return 0;
        }

        public void apply(String label, TL_keyboard.InlineButtonType type) {
            if (TextUtils.isEmpty(label) || !RichInlineButtonSpan.isSupported(type)) return;
            TL_iv.pageBlockButtonRow row = getRowBlock();
            if (row == null) return;
            boolean edit = index >= 0 && index < row.buttons.size();
            // A new button is only added while the row holds fewer than 8; editing an existing one
            // is always allowed.
            if (!edit && row.buttons.size() >= 8) return;
            if (history != null) history.flush();
            TL_keyboard.PageButton button = edit ? row.buttons.get(index) : new TL_keyboard.PageButton();
            button.text = RichTextStyle.fromSpannable(label);
            button.type = type;
            if (button.style == null)
                button.style = new TL_keyboard.RichButtonStyle();
            if (!edit) row.buttons.add(button);
            adapter.update(false);
            if (history != null) history.record();
            delegate.onContentChanged();
        }

        public void delete() {
            TL_iv.pageBlockButtonRow row = getRowBlock();
            if (row == null || index < 0 || index >= row.buttons.size()) return;
            if (history != null) history.flush();
            row.buttons.remove(index);
            adapter.update(false);
            if (history != null) history.record();
            delegate.onContentChanged();
        }

        private TL_iv.pageBlockButtonRow getRowBlock() {
            return row != null && row.block instanceof TL_iv.pageBlockButtonRow ? (TL_iv.pageBlockButtonRow) row.block : null;
        }

        private TL_keyboard.PageButton getButton() {
            TL_iv.pageBlockButtonRow row = getRowBlock();
            return row == null || index < 0 || index >= row.buttons.size() ? null : row.buttons.get(index);
        }

        private BlockButtonEdit(BlockRow row, int index) {
            this.row = row;
            this.index = index;
        }
    }
}
