package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** The bar of actions that floats over selected text (copy, quote ...). */
public class FloatingToolbar {

    /** The styles (bold, italic ...) of a text field, which the bar's style actions read and set. */
    public interface StyleDelegate {
        int getCurrentStyle(int start, int end);

        void addStyle(int flags, int start, int end);

        void removeStyle(int flags, int start, int end);
    }

    /** Says whether the quote action is offered now. */
    public interface QuoteVisibility {
        boolean isVisible();
    }

    private final Context context;
    private final View windowView;
    private final Theme.ResourcesProvider resourcesProvider;
    private final LinearLayout contentView;
    private final PopupWindow popupWindow;
    private final Rect contentRect = new Rect();
    private Menu menu;
    private MenuItem.OnMenuItemClickListener menuItemClickListener;
    private Runnable onPremiumLockClick;
    private QuoteVisibility quoteShowVisible;

    public FloatingToolbar(Context context, View windowView, int style, Theme.ResourcesProvider resourcesProvider) {
        this.context = context;
        this.windowView = windowView;
        this.resourcesProvider = resourcesProvider;
        contentView = new LinearLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.dp(6));
        background.setColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuBackground, resourcesProvider));
        contentView.setBackground(background);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setClippingEnabled(false);
    }

    public FloatingToolbar setMenu(Menu value) {
        menu = value;
        return this;
    }

    public FloatingToolbar setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
        return this;
    }

    public void setOnPremiumLockClick(Runnable runnable) {
        onPremiumLockClick = runnable;
    }

    public void setQuoteShowVisible(QuoteVisibility value) {
        quoteShowVisible = value;
    }

    public FloatingToolbar setContentRect(Rect rect) {
        contentRect.set(rect);
        return this;
    }

    /** Lays the menu's visible items out as buttons and shows the bar over the content rect. */
    public FloatingToolbar show() {
        contentView.removeAllViews();
        if (menu != null) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (!item.isVisible()) {
                    continue;
                }
                TextView button = new TextView(context);
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                button.setGravity(Gravity.CENTER);
                button.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
                button.setTextColor(Theme.getColor(Theme.key_actionBarDefaultSubmenuItem, resourcesProvider));
                button.setOnClickListener(v -> {
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(item);
                    }
                });
                contentView.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(44)));
            }
        }
        int x = contentRect.left;
        int y = Math.max(0, contentRect.top - AndroidUtilities.dp(52));
        if (popupWindow.isShowing()) {
            popupWindow.update(x, y, -1, -1);
        } else if (windowView.getWindowToken() != null) {
            popupWindow.showAtLocation(windowView, Gravity.NO_GRAVITY, x, y);
        }
        return this;
    }

    public void updateLayout() {
        if (popupWindow.isShowing()) {
            show();
        }
    }

    public void hide() {
        popupWindow.dismiss();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
