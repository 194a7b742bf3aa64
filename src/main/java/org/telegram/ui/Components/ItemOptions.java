package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarMenuSubItem;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * A popup menu next to a view: rows of an icon and a text that run an action (and close the
 * menu), rows with a check, gaps and views of the caller.
 */
public class ItemOptions {

    private final ViewGroup container;
    private final View scrimView;
    private final ActionBarPopupWindow.ActionBarPopupWindowLayout layout;
    private final Theme.ResourcesProvider resourcesProvider;
    private ActionBarPopupWindow popupWindow;
    private View lastItem;
    private Runnable onDismiss;
    private boolean dismissOnClick = true;
    private int minWidth;
    private int maxHeight;
    private Drawable scrimViewBackground;
    private float dimAlpha = 0.2f;
    private boolean drawScrim = true;

    public static ItemOptions makeOptions(ViewGroup container, View scrimView) {
        return new ItemOptions(container, scrimView, null);
    }

    public static ItemOptions makeOptions(ViewGroup container, Theme.ResourcesProvider resourcesProvider, View scrimView) {
        return new ItemOptions(container, scrimView, resourcesProvider);
    }

    public static ItemOptions makeOptions(BaseFragment fragment, View scrimView) {
        View view = fragment.getFragmentView();
        return new ItemOptions(view instanceof ViewGroup ? (ViewGroup) view : null, scrimView, fragment.getResourceProvider());
    }

    private ItemOptions(ViewGroup container, View scrimView, Theme.ResourcesProvider resourcesProvider) {
        this.container = container;
        this.scrimView = scrimView;
        this.resourcesProvider = resourcesProvider;
        Context context = scrimView != null ? scrimView.getContext() : container.getContext();
        layout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(context, resourcesProvider);
    }

    public ItemOptions add(int iconResId, CharSequence text, Runnable onClick) {
        ActionBarMenuSubItem item = new ActionBarMenuSubItem(layout.getContext(), false, false, resourcesProvider);
        item.setTextAndIcon(text, iconResId);
        item.setOnClickListener(v -> {
            if (onClick != null) {
                onClick.run();
            }
            if (dismissOnClick) {
                dismiss();
            }
        });
        if (minWidth > 0) {
            item.setMinimumWidth(AndroidUtilities.dp(minWidth));
        }
        layout.addView(item);
        lastItem = item;
        return this;
    }

    public ItemOptions add(CharSequence text, Runnable onClick) {
        return add(0, text, onClick);
    }

    /** A row in red where {@code red} (a destructive action such as delete). */
    public ItemOptions add(int iconResId, CharSequence text, boolean red, Runnable onClick) {
        add(iconResId, text, onClick);
        if (red) {
            int color = Theme.getColor(Theme.key_text_RedBold, resourcesProvider);
            ((ActionBarMenuSubItem) lastItem).setColors(color, color);
        }
        return this;
    }

    /** A row with a tick while {@code checked}. */
    public ItemOptions addChecked(boolean checked, CharSequence text, Runnable onClick) {
        add(0, text, onClick);
        ((ActionBarMenuSubItem) lastItem).setChecked(checked);
        return this;
    }

    public ItemOptions addGap() {
        View gap = new View(layout.getContext());
        gap.setBackgroundColor(Theme.getColor(Theme.key_divider, resourcesProvider));
        layout.addView(gap, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(8)));
        return this;
    }

    public ItemOptions addSpaceGap() {
        View gap = new View(layout.getContext());
        layout.addView(gap, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(8)));
        return this;
    }

    public ItemOptions addView(View view) {
        layout.addView(view);
        lastItem = view;
        return this;
    }

    /** The row added last (to change it later). */
    public ActionBarMenuSubItem getLast() {
        return lastItem instanceof ActionBarMenuSubItem ? (ActionBarMenuSubItem) lastItem : null;
    }

    public ItemOptions dontDismiss() {
        dismissOnClick = false;
        return this;
    }

    public ItemOptions allowShowingOnTopOfKeyboard() {
        return this;
    }

    public ItemOptions setMinWidth(int widthDp) {
        minWidth = widthDp;
        return this;
    }

    public ItemOptions setMaxHeight(int height) {
        maxHeight = height;
        return this;
    }

    public ItemOptions setScrimViewBackground(Drawable drawable) {
        scrimViewBackground = drawable;
        return this;
    }

    public ItemOptions setDimAlpha(int alpha) {
        dimAlpha = alpha / 255f;
        return this;
    }

    public ItemOptions setDrawScrim(boolean value) {
        drawScrim = value;
        return this;
    }

    public ItemOptions setOnDismiss(Runnable runnable) {
        onDismiss = runnable;
        return this;
    }

    public ItemOptions show() {
        popupWindow = new ActionBarPopupWindow(layout, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> {
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        View anchor = scrimView != null ? scrimView : container;
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.LEFT);
        return this;
    }

    public boolean isShown() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
