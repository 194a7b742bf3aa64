package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/**
 * A row of buttons: one button for each of the block's buttons, coloured by its style, and a "+"
 * that adds one. A tap edits a button, a long press cycles its style.
 */
public class RichButtonRowCell extends LinearLayout implements RichInsetCell {

    public interface Delegate {
        void onAddButton(BlockRow row, View anchor);

        void onCycleButtonStyle(BlockRow row, int index);

        void onEditButton(BlockRow row, int index, View anchor);
    }

    public static class Factory extends UItem.UItemFactory<RichButtonRowCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichButtonRowCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichButtonRowCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichButtonRowCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    private final Theme.ResourcesProvider resourcesProvider;
    private BlockRow row;
    Delegate delegate;

    public RichButtonRowCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(HORIZONTAL);
    }

    void bind(BlockRow row, Delegate delegate) {
        this.row = row;
        this.delegate = delegate;
        removeAllViews();
        if (row.block instanceof TL_iv.pageBlockButtonRow) {
            TL_iv.pageBlockButtonRow block = (TL_iv.pageBlockButtonRow) row.block;
            for (int i = 0; i < block.buttons.size(); i++) {
                final int index = i;
                TL_keyboard.PageButton button = block.buttons.get(i);
                TextView view = makeButton(button.text, colorOf(button.style));
                view.setOnClickListener(v -> {
                    if (this.delegate != null) this.delegate.onEditButton(this.row, index, v);
                });
                view.setOnLongClickListener(v -> {
                    if (this.delegate != null) this.delegate.onCycleButtonStyle(this.row, index);
                    return true;
                });
                addView(view, LayoutHelper.createLinear(0, 40, 1f, 0, 0, 6, 0));
            }
        }
        TextView add = makeButton("+", Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        add.setOnClickListener(v -> {
            if (this.delegate != null) this.delegate.onAddButton(this.row, v);
        });
        addView(add, LayoutHelper.createLinear(40, 40));
        resyncBlockInset(false);
    }

    private int colorOf(TL_keyboard.RichButtonStyle style) {
        if (style != null && style.bg_danger) return 0xffe53935;
        if (style != null && style.bg_success) return 0xff43a047;
        if (style != null && style.bg_primary) return Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider);
        return 0xff78909c;
    }

    private TextView makeButton(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setTextColor(0xffffffff);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(AndroidUtilities.dp(8));
        view.setBackground(background);
        return view;
    }

    public BlockRow getRow() {
        return row;
    }

    /** Whether a point, in the cell's own coordinates, is on one of the buttons. */
    public boolean isPressOnButton(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            if (RichTextCell.isOnView(getChildAt(i), x, y)) return true;
        }
        return false;
    }

    @Override
    public void resyncBlockInset(boolean updateBlocks) {
        if (row == null) {
            return;
        }
        int quote = row.quoteIds.size() * AndroidUtilities.dp(16);
        int level = Math.max(0, row.level) * AndroidUtilities.dp(24);
        setPadding(AndroidUtilities.dp(16) + quote + level, AndroidUtilities.dp(6), AndroidUtilities.dp(16) + quote, AndroidUtilities.dp(6));
    }
}
