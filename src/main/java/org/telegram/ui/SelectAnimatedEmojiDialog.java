package org.telegram.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedEmojiDrawable;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Picks an emoji status: a grid of custom emoji and a row to clear the status. The choice goes
 * to onEmojiSelected (a null id clears the status).
 */
public class SelectAnimatedEmojiDialog extends FrameLayout {

    public static final int TYPE_EMOJI_STATUS = 0;

    private static final int EMOJI_COUNT = 8;

    /** The popup that holds the dialog. */
    public static class SelectAnimatedEmojiDialogWindow extends PopupWindow {

        public SelectAnimatedEmojiDialogWindow(View anchor, int width, int height) {
            super(anchor, width, height);
            setOutsideTouchable(true);
            setFocusable(true);
        }

        /** Dims the screen behind the popup once it is shown. */
        public void dimBehind() {
            View container = getContentView().getRootView();
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) params;
                p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                p.dimAmount = 0.2f;
                ((WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(container, p);
            }
        }
    }

    protected final BaseFragment baseFragment;
    private final int type;
    private Long selectedDocumentId;
    private int expireDateHint;
    private int saveState;

    public SelectAnimatedEmojiDialog(BaseFragment baseFragment, Context context, boolean includeEmpty, Integer emojiX, int type, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.baseFragment = baseFragment;
        this.type = type;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.dp(12));
        background.setColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuBackground, resourcesProvider));
        setBackground(background);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8), AndroidUtilities.dp(8));
        if (includeEmpty) {
            TextView clear = new TextView(context);
            clear.setText("No status");
            clear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            clear.setGravity(Gravity.CENTER_VERTICAL);
            clear.setTextColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuItem, resourcesProvider));
            clear.setPadding(AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8), 0);
            clear.setOnClickListener(v -> onEmojiSelected(v, null, null, null, null));
            layout.addView(clear, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 40));
        }
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        for (int i = 0; i < EMOJI_COUNT; i++) {
            long documentId = i + 1;
            ImageView item = new ImageView(context);
            AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable drawable = new AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable(item, AndroidUtilities.dp(28));
            drawable.set(documentId, false);
            drawable.setColor(Theme.getColor(i % 2 == 0 ? Theme.key_profile_verifiedBackground : Theme.key_chats_verifiedBackground, resourcesProvider));
            item.setImageDrawable(drawable);
            item.setScaleType(ImageView.ScaleType.CENTER);
            item.setOnClickListener(v -> onEmojiSelected(v, documentId, null, null, null));
            grid.addView(item, new ViewGroup.LayoutParams(AndroidUtilities.dp(44), AndroidUtilities.dp(44)));
        }
        layout.addView(grid);
        addView(layout);
    }

    /** The user picked an emoji (or, with a null id, no status). */
    protected void onEmojiSelected(View view, Long documentId, TLRPC.Document document, TL_stars.TL_starGiftUnique gift, Integer until) {
    }

    public void setSelected(Long documentId) {
        selectedDocumentId = documentId;
    }

    public void setExpireDateHint(int date) {
        expireDateHint = date;
    }

    public void setSaveState(int state) {
        saveState = state;
    }

    /** The drawable (and the view it is in) that the picked emoji flies to. */
    public void setScrimDrawable(AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable scrimDrawable, View drawableParent) {
    }
}
