package org.telegram.ui.iv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** One cell of a table in the editor: the field that edits the text of its anchor cell. */
@SuppressLint("ViewConstructor")
public class RichTableCellHost extends FrameLayout {

    public final RichEditText editText;
    public TL_iv.pageTableCell cell;

    public RichTableCellHost(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        editText = new RichEditText(context, resourcesProvider);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        editText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        editText.setBackground(null);
        editText.enterSplits = false;
        addView(editText, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    /** Shows the cell: its text, its alignment, bold where it is a header. */
    void bind(TL_iv.pageTableCell cell, boolean compact) {
        this.cell = cell;
        editText.setTextSilently(cell.text != null ? RichTextStyle.toSpannable(cell.text) : "");
        int h = TableModel.horizontalAlign(cell);
        int v = TableModel.verticalAlign(cell);
        editText.setGravity((h == 2 ? Gravity.RIGHT : h == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT)
                | (v == 2 ? Gravity.BOTTOM : v == 1 ? Gravity.CENTER_VERTICAL : Gravity.TOP));
        editText.setTypeface(null, cell.header ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        int pad = AndroidUtilities.dp(compact ? 4 : 8);
        editText.setPadding(pad, pad, pad, pad);
    }
}
