package org.telegram.ui.iv;

import org.telegram.ui.Cells.TextSelectionHelper;

/** A cell of a block with a caption (media, audio, a document, a map): its caption field. */
public interface RichCaptionHost {

    /** What a caption field tells the editor. */
    interface CaptionDelegate {
        TextSelectionHelper.ArticleTextSelectionHelper getSelectionHelper();

        void onCaptionChanged(BlockRow row);

        void onCaptionEnter(BlockRow row);

        void onCaptionLockedInsert(CharSequence text);

        boolean onCaptionSelectAll(BlockRow row);

        void onCaptionSpansChanged(BlockRow row);

        void onCaptionWillChange(BlockRow row, int start, int count);

        void onRequestWindowFocusable(RichEditText editText, boolean focusable);
    }

    RichEditText getCaptionEditText();

    BlockRow getRow();

    /** Whether a point of the cell is on its caption's text. */
    boolean isPressOnCaption(int x, int y);

    /** Writes the caption field into the row's block. */
    void persistCaption();
}
