package org.telegram.ui.Cells;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

/**
 * Text selection across the rows of a list. A selection runs from a start to an end position, each
 * a row (cell), a part of the row (child position, 0 for the row's own text) and a character
 * offset; the anchor is where it began. Rows hand their plain text to the helper (cacheText,
 * cacheChildText), from which the selected text is put together. The overlay shows the actions
 * (copy, cut, paste, select all) while a selection exists.
 */
public abstract class TextSelectionHelper {

    /** A view whose text the helper can select. */
    public interface ArticleSelectableView {
        /** The text blocks of the view, for drawing the selection over them; none by default. */
        default void fillTextLayoutBlocks(ArrayList<TextLayoutBlock> blocks) {
        }
    }

    /** One laid out block of a selectable view's text. */
    public interface TextLayoutBlock {
        Layout getLayout();

        int getX();

        int getY();

        default int getRow() {
            return 0;
        }

        default CharSequence getPrefix() {
            return null;
        }
    }

    /** What the owner of the helper hears about the selection. */
    public static abstract class Callback {
        public void onStateChanged(boolean isSelected) {
        }

        public void onTextCopied() {
        }

        public void invalidate() {
        }

        public void onOverlayItemSelected() {
        }
    }

    protected Callback callback;
    protected ViewGroup parentView;
    protected TextSelectionOverlay overlay;

    protected boolean isSelected;
    protected int startCell = -1, startChild, startOffset;
    protected int endCell = -1, endChild, endOffset;
    protected int anchorCell = -1, anchorChild, anchorOffset;

    protected View maybeView;
    protected int maybeX, maybeY;
    protected boolean oneTouchSelection;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    public boolean isInSelectionMode() {
        return isSelected;
    }

    public int getStartCell() {
        return startCell;
    }

    public int getEndCell() {
        return endCell;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public int getStartChildPosition() {
        return startChild;
    }

    public int getEndChildPosition() {
        return endChild;
    }

    public int getAnchorCell() {
        return anchorCell;
    }

    public int getAnchorChildPosition() {
        return anchorChild;
    }

    public int getAnchorOffset() {
        return anchorOffset;
    }

    /** The overlay that shows the selection's actions; the owner adds it over its list. */
    public TextSelectionOverlay getOverlayView(Context context) {
        if (overlay == null) {
            overlay = new TextSelectionOverlay(context);
        }
        return overlay;
    }

    /** Ends the selection. */
    public void clear() {
        clear(false);
    }

    public void clear(boolean instant) {
        boolean was = isSelected;
        isSelected = false;
        startCell = endCell = anchorCell = -1;
        startChild = endChild = anchorChild = 0;
        startOffset = endOffset = anchorOffset = 0;
        oneTouchSelection = false;
        if (overlay != null) {
            overlay.update();
        }
        if (was && callback != null) {
            callback.onStateChanged(false);
        }
    }

    /** Forgets the view a long press may select. */
    public void resetView() {
        maybeView = null;
    }

    public void invalidate() {
        if (overlay != null) {
            overlay.invalidate();
        }
        if (callback != null) {
            callback.invalidate();
        }
    }

    public void hideActionsMenu() {
        if (overlay != null) {
            overlay.setActionsVisible(false);
        }
    }

    /** The list scrolled: the actions follow on the next change. */
    public void onParentScrolled() {
        invalidate();
    }

    public void stopScrolling() {
    }

    public void finishOneTouchSelection() {
        oneTouchSelection = false;
        if (overlay != null) {
            overlay.update();
        }
    }

    /** Called when the offsets change; subclasses hear of it here. */
    protected void onOffsetChanged() {
        if (overlay != null) {
            overlay.update();
        }
        invalidate();
    }

    protected void setSelection(int sCell, int sChild, int sOffset, int eCell, int eChild, int eOffset) {
        if (compare(sCell, sChild, sOffset, eCell, eChild, eOffset) > 0) {
            int c = sCell, ch = sChild, o = sOffset;
            sCell = eCell;
            sChild = eChild;
            sOffset = eOffset;
            eCell = c;
            eChild = ch;
            eOffset = o;
        }
        boolean was = isSelected;
        startCell = sCell;
        startChild = sChild;
        startOffset = Math.max(0, sOffset);
        endCell = eCell;
        endChild = eChild;
        endOffset = Math.max(0, eOffset);
        isSelected = true;
        if (overlay != null) {
            overlay.actionsVisible = true;
        }
        onOffsetChanged();
        if (!was && callback != null) {
            callback.onStateChanged(true);
        }
    }

    protected static int compare(int cellA, int childA, int offsetA, int cellB, int childB, int offsetB) {
        if (cellA != cellB) {
            return Integer.compare(cellA, cellB);
        }
        if (childA != childB) {
            return Integer.compare(childA, childB);
        }
        return Integer.compare(offsetA, offsetB);
    }

    /** The adapter position of a view of the parent list, or -1. */
    protected int cellOf(View view) {
        if (view == null || parentView == null) {
            return -1;
        }
        View child = view;
        while (child != null && child.getParent() != parentView) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        if (child == null) {
            return -1;
        }
        if (parentView instanceof RecyclerView) {
            return ((RecyclerView) parentView).getChildAdapterPosition(child);
        }
        return parentView.indexOfChild(child);
    }

    /**
     * Text selection over the rows of an article or editor list: the rows hand over their text,
     * and the owner subclasses it for its menu's actions.
     */
    public static class ArticleTextSelectionHelper extends TextSelectionHelper {

        /** The owner's layout manager, through which rows are found by position. */
        public LinearLayoutManager layoutManager;

        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<SparseArray<CharSequence>> childTexts = new SparseArray<>();

        public ArticleTextSelectionHelper() {
        }

        public int getParentTopPadding() {
            return 0;
        }

        public int getParentBottomPadding() {
            return 0;
        }

        /** Whether the menu offers "select all" even when something is selected. */
        protected boolean forceShowSelectAll() {
            return false;
        }

        protected boolean canCut() {
            return false;
        }

        protected boolean canPaste() {
            return false;
        }

        /** The owner's "select all"; true when it handled it. */
        protected boolean onSelectAllOverride() {
            return false;
        }

        /** The owner's "copy"; true when it handled it. */
        protected boolean onCopyOverride() {
            return false;
        }

        protected void onPasteAction() {
        }

        protected void onCutAction() {
        }

        /** A tap outside the selection, in screen coordinates. */
        protected void onTapToDismiss(float rawX, float rawY) {
            clear();
        }

        /** The plain text of a row (child position 0); the third value is not used. */
        public void cacheText(int cell, CharSequence text, Object unused) {
            texts.put(cell, text);
        }

        /** The plain text of a part of a row (child position 1 and up, such as a quote's author). */
        public void cacheChildText(int cell, int child, CharSequence text) {
            if (child == 0) {
                texts.put(cell, text);
                return;
            }
            SparseArray<CharSequence> children = childTexts.get(cell);
            if (children == null) {
                childTexts.put(cell, children = new SparseArray<>());
            }
            children.put(child, text);
        }

        private CharSequence textOf(int cell, int child) {
            if (child == 0) {
                return texts.get(cell);
            }
            SparseArray<CharSequence> children = childTexts.get(cell);
            return children == null ? null : children.get(child);
        }

        private int lengthOf(int cell, int child) {
            CharSequence text = textOf(cell, child);
            return text == null ? 0 : text.length();
        }

        public boolean selectRangeOf(ArticleSelectableView view, int start, int end) {
            return selectRangeOf(view, 0, start, end);
        }

        /** Selects [start, end) of a part of the row that the view shows. */
        public boolean selectRangeOf(ArticleSelectableView view, int child, int start, int end) {
            int cell = cellOf((View) view);
            if (cell < 0) {
                return false;
            }
            anchorCell = cell;
            anchorChild = child;
            anchorOffset = start;
            setSelection(cell, child, start, cell, child, end);
            return true;
        }

        /** Selects from a part of the row to another part of the same row. */
        public boolean selectChildRange(ArticleSelectableView view, int startChild, int startOffset, int endChild, int endOffset) {
            int cell = cellOf((View) view);
            if (cell < 0) {
                return false;
            }
            anchorCell = cell;
            anchorChild = startChild;
            anchorOffset = startOffset;
            setSelection(cell, startChild, startOffset, cell, endChild, endOffset);
            return true;
        }

        public boolean extendSelectionTo(ArticleSelectableView view, int offset) {
            return extendSelectionTo(view, 0, offset);
        }

        /** Moves the end of the selection away from its anchor to a position of another row. */
        public boolean extendSelectionTo(ArticleSelectableView view, int child, int offset) {
            int cell = cellOf((View) view);
            if (cell < 0 || anchorCell < 0) {
                return false;
            }
            setSelection(anchorCell, anchorChild, anchorOffset, cell, child, offset);
            return true;
        }

        public void selectAllBlocksRange(int fromCell, int toCell) {
            selectAllBlocksRange(fromCell, toCell, 0, lengthOf(toCell, 0));
        }

        /** Selects whole rows from fromCell to toCell, the last one up to a position of its part. */
        public void selectAllBlocksRange(int fromCell, int toCell, int lastChild, int lastOffset) {
            anchorCell = fromCell;
            anchorChild = 0;
            anchorOffset = 0;
            setSelection(fromCell, 0, 0, toCell, lastChild, lastOffset);
        }

        /** Widens a selection inside one row to the whole row; true when it changed. */
        public boolean expandSelectionToWholeCurrentBlock() {
            if (!isSelected || startCell != endCell || startChild != endChild) {
                return false;
            }
            int length = lengthOf(startCell, startChild);
            if (startOffset == 0 && endOffset >= length) {
                return false;
            }
            anchorCell = startCell;
            anchorChild = startChild;
            anchorOffset = 0;
            setSelection(startCell, startChild, 0, startCell, startChild, length);
            return true;
        }

        /** Remembers the view under a press, which a following trySelect may select. */
        public void setMaybeView(int x, int y, View view) {
            maybeView = view;
            maybeX = x;
            maybeY = y;
        }

        /** Starts a selection on a pressed row: its whole text. */
        public void trySelect(View view) {
            View target = view != null ? view : maybeView;
            if (!(target instanceof ArticleSelectableView)) {
                return;
            }
            int cell = cellOf(target);
            if (cell < 0) {
                return;
            }
            oneTouchSelection = true;
            anchorCell = cell;
            anchorChild = 0;
            anchorOffset = 0;
            setSelection(cell, 0, 0, cell, 0, lengthOf(cell, 0));
        }

        /** The selected text, rows joined by new lines; empty without a selection. */
        public CharSequence getSelectedTextPublic() {
            SpannableStringBuilder out = new SpannableStringBuilder();
            if (!isSelected) {
                return out;
            }
            for (int cell = startCell; cell <= endCell; cell++) {
                int firstChild = cell == startCell ? startChild : 0;
                int lastChild = cell == endCell ? endChild : maxChild(cell);
                for (int child = firstChild; child <= lastChild; child++) {
                    CharSequence text = textOf(cell, child);
                    if (text == null) {
                        continue;
                    }
                    int from = cell == startCell && child == startChild ? startOffset : 0;
                    int to = cell == endCell && child == endChild ? endOffset : text.length();
                    from = Math.max(0, Math.min(from, text.length()));
                    to = Math.max(from, Math.min(to, text.length()));
                    if (out.length() > 0) {
                        out.append('\n');
                    }
                    out.append(text.subSequence(from, to));
                }
            }
            return out;
        }

        private int maxChild(int cell) {
            SparseArray<CharSequence> children = childTexts.get(cell);
            int max = 0;
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    max = Math.max(max, children.keyAt(i));
                }
            }
            return max;
        }

        /** Copies the selection to the clipboard, unless the owner does it. */
        public void copyText() {
            if (onCopyOverride()) {
                return;
            }
            CharSequence text = getSelectedTextPublic();
            if (text.length() == 0 || parentView == null) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager) parentView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
            }
            if (callback != null) {
                callback.onTextCopied();
            }
            clear();
        }

        /** Selects everything the owner allows, or the whole current row. */
        public void selectAll() {
            if (!onSelectAllOverride()) {
                expandSelectionToWholeCurrentBlock();
            }
        }

        void onAction(int action) {
            if (callback != null) {
                callback.onOverlayItemSelected();
            }
            switch (action) {
                case 0:
                    copyText();
                    break;
                case 1:
                    onCutAction();
                    break;
                case 2:
                    onPasteAction();
                    break;
                case 3:
                    selectAll();
                    break;
            }
        }

        boolean showsAction(int action) {
            switch (action) {
                case 1:
                    return canCut();
                case 2:
                    return canPaste();
                case 3:
                    return forceShowSelectAll();
                default:
                    return true;
            }
        }
    }

    /**
     * Laid over the owner's list: while a selection exists it shows a bar of the selection's
     * actions at its top.
     */
    public class TextSelectionOverlay extends FrameLayout {

        private final LinearLayout actions;
        private final TextView[] buttons = new TextView[4];
        private boolean actionsVisible = true;

        public TextSelectionOverlay(Context context) {
            super(context);
            actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(AndroidUtilities.dp(6));
            background.setColor(Theme.getColor(Theme.key_dialogBackground));
            actions.setBackground(background);
            actions.setElevation(AndroidUtilities.dp(4));
            int[] labels = {android.R.string.copy, android.R.string.cut, android.R.string.paste, android.R.string.selectAll};
            for (int i = 0; i < buttons.length; i++) {
                TextView button = new TextView(context);
                button.setText(labels[i]);
                button.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
                button.setTextSize(14);
                button.setGravity(Gravity.CENTER);
                button.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
                button.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector), 2));
                final int action = i;
                button.setOnClickListener(v -> {
                    if (TextSelectionHelper.this instanceof ArticleTextSelectionHelper) {
                        ((ArticleTextSelectionHelper) TextSelectionHelper.this).onAction(action);
                    }
                });
                buttons[i] = button;
                actions.addView(button, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 40));
            }
            addView(actions, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 40, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 8, 0, 0));
            update();
        }

        /** Hides all actions, as before any selection. */
        public void resetItems() {
            actionsVisible = true;
            actions.setVisibility(GONE);
        }

        void setActionsVisible(boolean visible) {
            actionsVisible = visible;
            update();
        }

        void update() {
            boolean show = isSelected && actionsVisible;
            actions.setVisibility(show ? VISIBLE : GONE);
            if (show && TextSelectionHelper.this instanceof ArticleTextSelectionHelper) {
                ArticleTextSelectionHelper helper = (ArticleTextSelectionHelper) TextSelectionHelper.this;
                for (int i = 0; i < buttons.length; i++) {
                    buttons[i].setVisibility(helper.showsAction(i) ? VISIBLE : GONE);
                }
            }
        }

        public boolean isTouchInsideActions(float x, float y) {
            return actions.getVisibility() == VISIBLE && x >= actions.getLeft() && x <= actions.getRight() && y >= actions.getTop() && y <= actions.getBottom();
        }
    }
}
