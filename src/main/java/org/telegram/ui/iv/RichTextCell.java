package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.FloatingToolbar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSelectionHelper;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;


/**
 * A text row of the rich editor: a paragraph, heading, code block, footer or quote, as a list item
 * when its row is inside a list (a bullet, a number or a checkbox before it). A quote has a second
 * field for its author. Typing writes the text back into the row's block; Enter, backspace at the
 * start, Tab and the markdown shortcuts go to the editor through the delegate.
 */
public class RichTextCell extends LinearLayout implements TextSelectionHelper.ArticleSelectableView {

    public interface Delegate {
        int getListPaddingBottom(BlockRow row);

        int getListPaddingTop(BlockRow row);

        int getOrderedListMarkerWidth(BlockRow row, Paint paint);

        TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper();

        void onBackspace(BlockRow row);

        boolean onBackspaceAtStart(BlockRow row);

        void onCheckboxToggle(BlockRow row, boolean checked);

        void onCommand(BlockRow row, int command);

        void onEnter(BlockRow row);

        boolean onIndent(BlockRow row, boolean outdent);

        void onLanguageClick(BlockRow row, View anchor);

        void onLockedInsert(CharSequence text);

        boolean onPaste(BlockRow row, RichEditText editText);

        void onQuoteAuthorEnter(BlockRow row);

        void onRequestWindowFocusable(RichEditText editText, boolean focusable);

        boolean onSelectAll(BlockRow row);

        void onSlashSuggest(RichTextCell cell, String query);

        void onSpansChanged(BlockRow row);

        void onTextChanged(BlockRow row);

        void onTextWillChange(BlockRow row, int start, int count);

        void onTransform(BlockRow row, TL_iv.PageBlock newBlock, int level, int num, boolean checkbox, boolean checked);

        default int getLeadingWidth(BlockRow row) {
            return RichTextDelegateHelper.getLeadingWidth(this, row);
        }

        default int getInnerPadding(BlockRow row) {
            return RichTextDelegateHelper.getInnerPadding(this, row);
        }

        default void onViewClicked(BlockRow row, View view) {
            RichTextDelegateHelper.onViewClicked(this, row, view);
        }

        default void onCheckboxToggled(BlockRow row, boolean checked) {
            RichTextDelegateHelper.onCheckboxToggled(this, row, checked);
        }
    }

    /** What a typed shortcut turns the row into. */
    static class Transform {
        final TL_iv.PageBlock block;
        final int level;
        final int num;
        final boolean checkbox;
        final boolean checked;

        Transform(TL_iv.PageBlock block, int level, int num, boolean checkbox, boolean checked) {
            this.block = block;
            this.level = level;
            this.num = num;
            this.checkbox = checkbox;
            this.checked = checked;
        }
    }

    public static class Factory extends UItem.UItemFactory<RichTextCell> {
        public static UItem of(BlockRow row, Delegate delegate, boolean titleHint) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            item.checked = titleHint;
            return item;
        }

        @Override
        public RichTextCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichTextCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichTextCell) view).bind((BlockRow) item.object, (Delegate) item.object2, item.checked);
        }
    }

    /** Lines a collapsed quote shows while it is not being edited. */
    private static final int COLLAPSED_LINES = 3;

    final RichEditText editText;
    private final RichEditText authorEditText;
    private final TextView languageView;
    private final Theme.ResourcesProvider resourcesProvider;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    Delegate delegate;
    BlockRow currentRow;
    boolean hijackingSelection;
    boolean hijackingAuthorSelection;
    boolean showCommandBackground;
    private int markerWidth;
    private int lastCollapseExtra;

    public RichTextCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        markerPaint.setTextSize(AndroidUtilities.dp(16));
        markerPaint.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        barPaint.setColor(Theme.getColor(Theme.key_chat_messageLinkIn, resourcesProvider));

        languageView = new TextView(context);
        languageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        languageView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        languageView.setPadding(0, AndroidUtilities.dp(4), 0, AndroidUtilities.dp(2));
        languageView.setOnClickListener(v -> {
            if (delegate != null && currentRow != null) {
                delegate.onLanguageClick(currentRow, languageView);
            }
        });
        addView(languageView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));

        editText = new RichEditText(context, resourcesProvider);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        addView(editText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        authorEditText = new RichEditText(context, resourcesProvider);
        authorEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        authorEditText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        authorEditText.setHint("Author");
        authorEditText.setVisibility(GONE);
        addView(authorEditText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 4, 0, 0));

        editText.setSpansChangedListener(() -> {
            persistStyle();
            if (delegate != null && currentRow != null) {
                delegate.onSpansChanged(currentRow);
            }
        });
        authorEditText.setSpansChangedListener(() -> {
            persistAuthor();
            if (delegate != null && currentRow != null) {
                delegate.onSpansChanged(currentRow);
            }
        });
        editText.setOnFocusChangeListener((v, focused) -> updateCollapsedDecoration());
        authorEditText.setOnFocusChangeListener((v, focused) -> {
            if (!focused) {
                updateAuthorVisibility();
            }
        });
    }

    void bind(BlockRow row, Delegate delegate, boolean titleHint) {
        this.delegate = delegate;
        this.currentRow = row;
        editText.setListener(null);
        authorEditText.setListener(null);
        editText.setTextSilently(readStyledText(row.block));
        authorEditText.setTextSilently(isQuoteBlock(row.block) ? RichTextStyle.toSpannable(extractCaption(row.block)) : "");
        CharSequence hint = null;
        if (RichEditorListView.isHeading(row.block)) {
            hint = "Heading";
        } else if (row.singleParagraph || titleHint) {
            hint = "Start writing…";
        }
        editText.setHint(hint);
        applyBlockStyle();
        editText.setListener(new RichTextCell$2(this));
        authorEditText.setListener(new RichTextCell$3(this));
        updateAuthorVisibility();
        updateCollapsedDecoration();
        cacheSelectionText();
    }

    /** The row's block or list state changed but the cell keeps its field (and focus). */
    void rebindInPlace() {
        if (currentRow == null) {
            return;
        }
        CharSequence blockText = readStyledText(currentRow.block);
        if (!TextUtils.equals(blockText.toString(), editText.getText().toString())) {
            int selection = Math.min(editText.getSelectionEnd(), blockText.length());
            editText.setTextSilently(blockText);
            editText.setSelection(Math.max(0, selection));
        }
        applyBlockStyle();
        updateAuthorVisibility();
        invalidate();
    }

    private void applyBlockStyle() {
        TL_iv.PageBlock block = currentRow.block;
        float size = 16;
        int style = Typeface.NORMAL;
        Typeface face = Typeface.DEFAULT;
        int color = Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider);
        int gravity = Gravity.LEFT;
        if (block instanceof TL_iv.pageBlockHeading1) {
            size = 24;
            style = Typeface.BOLD;
        } else if (block instanceof TL_iv.pageBlockHeading2) {
            size = 21;
            style = Typeface.BOLD;
        } else if (block instanceof TL_iv.pageBlockHeading3) {
            size = 19;
            style = Typeface.BOLD;
        } else if (RichEditorListView.isHeading(block)) {
            size = 17;
            style = Typeface.BOLD;
        } else if (block instanceof TL_iv.pageBlockPreformatted) {
            size = 14;
            face = Typeface.MONOSPACE;
        } else if (block instanceof TL_iv.pageBlockFooter) {
            size = 13;
            color = Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider);
        } else if (block instanceof TL_iv.pageBlockPullquote) {
            size = 18;
            style = Typeface.ITALIC;
            gravity = Gravity.CENTER_HORIZONTAL;
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        editText.setTypeface(Typeface.create(face, style));
        editText.setTextColor(color);
        editText.setGravity(Gravity.TOP | gravity);
        editText.enterSplits = !(block instanceof TL_iv.pageBlockPreformatted);
        editText.setAlpha(currentRow.checkbox && currentRow.checked ? 0.5f : 1f);
        boolean code = block instanceof TL_iv.pageBlockPreformatted;
        languageView.setVisibility(code ? VISIBLE : GONE);
        if (code) {
            updateLanguage();
        }
        markerPaint.setTextSize(AndroidUtilities.dp(size));
        refreshListVerticalPadding();
    }

    /** Paddings from the list position: indent by level and quote depth, room for the marker. */
    void refreshListVerticalPadding() {
        if (currentRow == null || delegate == null) {
            return;
        }
        int left = AndroidUtilities.dp(16) + currentRow.quoteIds.size() * AndroidUtilities.dp(16);
        markerWidth = 0;
        if (currentRow.level > 0) {
            left += (currentRow.level - 1) * AndroidUtilities.dp(24);
            markerWidth = currentRow.checkbox ? AndroidUtilities.dp(28)
                    : currentRow.num > 0 ? delegate.getOrderedListMarkerWidth(currentRow, markerPaint)
                    : delegate.getLeadingWidth(currentRow) + AndroidUtilities.dp(12);
        }
        if (isQuoteBlock(currentRow.block)) {
            left += delegate.getInnerPadding(currentRow);
        }
        int right = AndroidUtilities.dp(16) + currentRow.quoteIds.size() * AndroidUtilities.dp(16);
        setPadding(left + markerWidth, delegate.getListPaddingTop(currentRow), right, delegate.getListPaddingBottom(currentRow));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentRow == null) {
            return;
        }
        TL_iv.PageBlock block = currentRow.block;
        if (block instanceof TL_iv.pageBlockBlockquote || block instanceof TL_iv.pageBlockPullquote) {
            float x = getPaddingLeft() - markerWidth - AndroidUtilities.dp(6);
            rect.set(x - AndroidUtilities.dp(3), getPaddingTop(), x, getHeight() - getPaddingBottom());
            canvas.drawRoundRect(rect, AndroidUtilities.dp(1.5f), AndroidUtilities.dp(1.5f), barPaint);
        }
        if (block instanceof TL_iv.pageBlockPreformatted || showCommandBackground) {
            int bg = Theme.multAlpha(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider), 0.06f);
            markerPaint.setColor(bg);
            rect.set(getPaddingLeft() - AndroidUtilities.dp(6), getPaddingTop(), getWidth() - getPaddingRight() + AndroidUtilities.dp(6), getHeight() - getPaddingBottom());
            canvas.drawRoundRect(rect, AndroidUtilities.dp(6), AndroidUtilities.dp(6), markerPaint);
        }
        if (currentRow.level <= 0 || editText.getLayout() == null) {
            return;
        }
        markerPaint.setColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        float baseline = editText.getTop() + editText.getPaddingTop() + editText.getLayout().getLineBaseline(0);
        float left = getPaddingLeft() - markerWidth;
        if (currentRow.checkbox) {
            float side = AndroidUtilities.dp(16);
            float top = baseline - side + AndroidUtilities.dp(2);
            rect.set(left, top, left + side, top + side);
            markerPaint.setStyle(currentRow.checked ? Paint.Style.FILL : Paint.Style.STROKE);
            markerPaint.setStrokeWidth(AndroidUtilities.dp(1.5f));
            canvas.drawRoundRect(rect, AndroidUtilities.dp(3), AndroidUtilities.dp(3), markerPaint);
            markerPaint.setStyle(Paint.Style.FILL);
        } else if (currentRow.num > 0) {
            Typeface old = markerPaint.getTypeface();
            markerPaint.setTypeface(AndroidUtilities.bold());
            canvas.drawText(currentRow.num + ".", left, baseline, markerPaint);
            markerPaint.setTypeface(old);
        } else {
            float radius = AndroidUtilities.dp(currentRow.level % 2 == 1 ? 3 : 2.5f);
            canvas.drawCircle(left + radius + AndroidUtilities.dp(2), baseline - markerPaint.getTextSize() / 3f, radius, markerPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        if (currentRow != null && currentRow.checkbox && ev.getAction() == android.view.MotionEvent.ACTION_DOWN
                && ev.getX() < getPaddingLeft() && ev.getX() >= getPaddingLeft() - markerWidth) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent ev) {
        if (currentRow != null && currentRow.checkbox && ev.getX() < getPaddingLeft()) {
            if (ev.getAction() == android.view.MotionEvent.ACTION_UP) {
                currentRow.checked = !currentRow.checked;
                editText.setAlpha(currentRow.checked ? 0.5f : 1f);
                invalidate();
                if (delegate != null) {
                    delegate.onCheckboxToggle(currentRow, currentRow.checked);
                }
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    // ---------------------------------------------------------------- fields and focus

    public RichEditText getEditText() {
        return editText;
    }

    public RichEditText getAuthorEditText() {
        return authorEditText;
    }

    public BlockRow getRow() {
        return currentRow;
    }

    public FloatingToolbar.StyleDelegate getStyleDelegate() {
        return editText;
    }

    public void requestEditFocus() {
        editText.requestEditFocus();
    }

    boolean isAuthorVisible() {
        return authorEditText.getVisibility() == VISIBLE;
    }

    boolean isAuthorFocused() {
        return authorEditText.isFocused();
    }

    void focusAuthorFromBody() {
        authorEditText.requestEditFocus();
        authorEditText.setSelection(0);
    }

    void focusBodyFromAuthor() {
        editText.requestEditFocus();
        editText.setSelection(editText.length());
    }

    void focusAuthorEnd() {
        authorEditText.requestEditFocus();
        authorEditText.setSelection(authorEditText.length());
    }

    /** Shows the author line of a quote and moves the caret to its end. */
    void ensureAuthorVisibleAndFocus() {
        authorEditText.setVisibility(VISIBLE);
        focusAuthorEnd();
    }

    /** A quote shows its author line while it has an author or the line is being edited. */
    void updateAuthorVisibility() {
        boolean quote = currentRow != null && isQuoteBlock(currentRow.block);
        boolean visible = quote && (authorEditText.length() > 0 || authorEditText.isFocused());
        authorEditText.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Writes the field's styled text into the row's block. */
    void persistStyle() {
        if (currentRow != null) {
            applyStyledTextToBlock(currentRow.block, editText.getText());
        }
    }

    /** Writes the author line into the quote block's caption. */
    void persistAuthor() {
        if (currentRow != null && isQuoteBlock(currentRow.block)) {
            setCaption(currentRow.block, RichTextStyle.fromSpannable(authorEditText.getText()));
        }
    }

    void updateLanguage() {
        if (currentRow != null && currentRow.block instanceof TL_iv.pageBlockPreformatted) {
            String language = currentRow.block.language;
            languageView.setText(TextUtils.isEmpty(language) ? "code" : language);
        }
    }

    /** The numbers of an ordered list moved: the marker is drawn again. */
    void updateListNumberStyle() {
        if (currentRow != null && currentRow.level > 0) {
            refreshListVerticalPadding();
            invalidate();
        }
    }

    /** Emoji are drawn by the system font at the text's own size, so a heading needs no resizing. */
    void sizeHeaderEmojiToText(Editable text) {
    }

    /** There is no code highlighter in the app: a code block keeps its one text colour. */
    void scheduleHighlight() {
    }

    /** A collapsed quote that fits in its collapsed lines is collapsed no more. */
    void resetCollapsedIfTooShort() {
        if (currentRow != null && currentRow.block instanceof TL_iv.pageBlockBlockquote && currentRow.block.collapsed) {
            Layout layout = editText.getLayout();
            if (layout != null && layout.getLineCount() <= COLLAPSED_LINES) {
                currentRow.block.collapsed = false;
            }
        }
    }

    /** A collapsed quote shows its first lines only while it is not being edited. */
    void updateCollapsedDecoration() {
        boolean collapsed = currentRow != null && currentRow.block instanceof TL_iv.pageBlockBlockquote
                && currentRow.block.collapsed && !editText.isFocused();
        editText.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        editText.setEllipsize(collapsed ? TextUtils.TruncateAt.END : null);
    }

    /** Whether the author line changed the room a collapsed quote needs below its text. */
    boolean collapseButtonExtraHeightChanged() {
        int extra = currentRow != null && currentRow.block.collapsed && isAuthorVisible() ? authorEditText.getHeight() : 0;
        boolean changed = extra != lastCollapseExtra;
        lastCollapseExtra = extra;
        return changed;
    }

    /** Runs a command picked from the slash menu. */
    void selectCommand(RichCommand command) {
        if (delegate == null || currentRow == null) {
            return;
        }
        delegate.onSlashSuggest(this, null);
        delegate.onCommand(currentRow, command.id);
    }

    boolean isPressOnText(int x, int y) {
        return editText.length() > 0 && isOnView(editText, x, y);
    }

    boolean isPressOnEmptyEditText(int x, int y) {
        return editText.length() == 0 && isOnView(editText, x, y);
    }

    static boolean isOnView(View view, int x, int y) {
        return view.getVisibility() == VISIBLE && x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    void finishActionModes() {
        editText.finishActionMode();
        authorEditText.finishActionMode();
    }

    void hideActionModes() {
        editText.hideActionMode();
        authorEditText.hideActionMode();
    }

    /** Gives the selection helper the plain text of the row (and of its author line). */
    void cacheSelectionText() {
        if (delegate == null) {
            return;
        }
        TextSelectionHelper.ArticleTextSelectionHelper helper = delegate.getSelectionHelper();
        int position = adapterPosition(this);
        if (helper != null && position >= 0) {
            helper.cacheText(position, editText.getText().toString(), null);
            if (isAuthorVisible()) {
                helper.cacheChildText(position, 1, authorEditText.getText().toString());
            }
        }
    }

    static int adapterPosition(View view) {
        ViewParent parent = view.getParent();
        return parent instanceof RecyclerView ? ((RecyclerView) parent).getChildAdapterPosition(view) : -1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        cacheSelectionText();
    }

    // ---------------------------------------------------------------- block text

    /** Blocks whose editable text is block.text. */
    static boolean hasText(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockParagraph || block instanceof TL_iv.pageBlockPreformatted
                || block instanceof TL_iv.pageBlockFooter || block instanceof TL_iv.pageBlockBlockquote
                || block instanceof TL_iv.pageBlockPullquote || RichEditorListView.isHeading(block)
                || block instanceof TL_iv.pageBlockTitle || block instanceof TL_iv.pageBlockSubtitle
                || block instanceof TL_iv.pageBlockHeader || block instanceof TL_iv.pageBlockSubheader
                || block instanceof TL_iv.pageBlockKicker;
    }

    public static String readPlainText(TL_iv.PageBlock block) {
        return readStyledText(block).toString();
    }

    public static CharSequence readStyledText(TL_iv.PageBlock block) {
        if (block == null || !hasText(block)) {
            return "";
        }
        return RichTextStyle.toSpannable(block.text);
    }

    public static void applyTextToBlock(TL_iv.PageBlock block, String text) {
        if (block != null) {
            block.text = RichTextStyle.plain(text);
        }
    }

    public static void applyStyledTextToBlock(TL_iv.PageBlock block, CharSequence text) {
        if (block != null) {
            block.text = RichTextStyle.fromSpannable(text);
        }
    }

    public static boolean isQuoteBlock(TL_iv.PageBlock block) {
        return block instanceof TL_iv.pageBlockBlockquote || block instanceof TL_iv.pageBlockPullquote;
    }

    /** The caption (author) of a quote block, null for other blocks. */
    public static TL_iv.RichText extractCaption(TL_iv.PageBlock block) {
        if (block instanceof TL_iv.pageBlockBlockquote) {
            TL_iv.RichText caption = ((TL_iv.pageBlockBlockquote) block).caption;
            return caption != null ? caption : new TL_iv.textEmpty();
        }
        if (block instanceof TL_iv.pageBlockPullquote) {
            TL_iv.RichText caption = ((TL_iv.pageBlockPullquote) block).caption;
            return caption != null ? caption : new TL_iv.textEmpty();
        }
        if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
            TL_iv.RichText caption = ((TL_iv.pageBlockBlockquoteBlocks) block).caption;
            return caption != null ? caption : new TL_iv.textEmpty();
        }
        return null;
    }

    public static void setCaption(TL_iv.PageBlock block, TL_iv.RichText caption) {
        if (block instanceof TL_iv.pageBlockBlockquote) {
            ((TL_iv.pageBlockBlockquote) block).caption = caption;
        } else if (block instanceof TL_iv.pageBlockPullquote) {
            ((TL_iv.pageBlockPullquote) block).caption = caption;
        } else if (block instanceof TL_iv.pageBlockBlockquoteBlocks) {
            ((TL_iv.pageBlockBlockquoteBlocks) block).caption = caption;
        }
    }

    public static String readAuthorPlain(TL_iv.PageBlock block) {
        return RichTextStyle.plainOf(extractCaption(block));
    }

    // ---------------------------------------------------------------- shortcuts

    /** The query of a slash command being typed ("/ma" gives "ma"), or null. */
    static String slashQuery(String text) {
        if (text == null || !text.startsWith("/") || text.length() > 32) {
            return null;
        }
        for (int i = 1; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                return null;
            }
        }
        return text.substring(1);
    }

    /** The command a whole typed "/name" stands for, or 0. */
    static int matchCommand(String text) {
        String query = slashQuery(text);
        RichCommand command = query == null ? null : RichCommand.byName(query);
        return command == null ? 0 : command.id;
    }

    /** "$$ " typed into an empty paragraph inserts a formula block. */
    static int matchMarkdownCommand(String text, BlockRow row) {
        if (row == null || !(row.block instanceof TL_iv.pageBlockParagraph) || !row.quoteIds.isEmpty()) {
            return 0;
        }
        return "$$ ".equals(text) ? RichCommand.MATH : 0;
    }

    /**
     * A markdown shortcut typed at the start of a paragraph: "# " to "### " make headings, "- " and
     * "* " a bulleted item, "1. " a numbered one, "[] " or "[x] " a checklist item and "> " (on its
     * own) a quote; the text after the shortcut stays.
     */
    static Transform matchMarkdownTrigger(String text, BlockRow row) {
        if (text == null || row == null || !(row.block instanceof TL_iv.pageBlockParagraph)) {
            return null;
        }
        int level = Math.max(1, row.level);
        if (text.equals("> ")) {
            return new Transform(RichEditorListView.newBlockquote(), row.level, row.num, row.checkbox, row.checked);
        }
        String[] prefixes = {"### ", "## ", "# ", "- ", "* ", "1. ", "[] ", "[ ] ", "[x] "};
        for (String prefix : prefixes) {
            if (!text.startsWith(prefix)) {
                continue;
            }
            TL_iv.PageBlock block;
            Transform transform;
            switch (prefix) {
                case "# ":
                    block = new TL_iv.pageBlockHeading1();
                    transform = new Transform(block, row.level, row.num, row.checkbox, row.checked);
                    break;
                case "## ":
                    block = new TL_iv.pageBlockHeading2();
                    transform = new Transform(block, row.level, row.num, row.checkbox, row.checked);
                    break;
                case "### ":
                    block = new TL_iv.pageBlockHeading3();
                    transform = new Transform(block, row.level, row.num, row.checkbox, row.checked);
                    break;
                case "1. ":
                    block = new TL_iv.pageBlockParagraph();
                    transform = new Transform(block, level, 1, false, false);
                    break;
                case "[] ":
                case "[ ] ":
                case "[x] ":
                    block = new TL_iv.pageBlockParagraph();
                    transform = new Transform(block, level, 0, true, prefix.equals("[x] "));
                    break;
                default:
                    block = new TL_iv.pageBlockParagraph();
                    transform = new Transform(block, level, 0, false, false);
                    break;
            }
            applyTextToBlock(block, text.substring(prefix.length()));
            return transform;
        }
        return null;
    }

    /** On Enter: "```" (with a language after it) makes a code block, "---" a divider. */
    static Transform matchEnterTrigger(String text, BlockRow row) {
        if (text == null || row == null || !(row.block instanceof TL_iv.pageBlockParagraph)) {
            return null;
        }
        if (text.startsWith("```") && text.indexOf(' ') < 0) {
            TL_iv.pageBlockPreformatted code = new TL_iv.pageBlockPreformatted();
            code.language = text.substring(3);
            code.text = new TL_iv.textEmpty();
            return new Transform(code, row.level, row.num, row.checkbox, row.checked);
        }
        if (text.equals("---")) {
            return new Transform(new TL_iv.pageBlockDivider(), row.level, row.num, false, false);
        }
        return null;
    }
}
