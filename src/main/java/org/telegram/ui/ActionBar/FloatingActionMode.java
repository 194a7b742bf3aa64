package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

/** An action mode whose menu floats over the selected text in a {@link FloatingToolbar}. */
public class FloatingActionMode extends ActionMode {

    private final Context context;
    private final ActionMode.Callback2 callback;
    private final View originatingView;
    private final FloatingToolbar floatingToolbar;
    private final MenuBuilder menu;
    private final Rect contentRect = new Rect();
    private final int[] viewPosition = new int[2];
    private CharSequence title;
    private CharSequence subtitle;
    private boolean finished;

    public FloatingActionMode(Context context, ActionMode.Callback2 callback, View originatingView, FloatingToolbar floatingToolbar) {
        this.context = context;
        this.callback = callback;
        this.originatingView = originatingView;
        this.floatingToolbar = floatingToolbar;
        menu = new MenuBuilder(context);
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder builder, android.view.MenuItem item) {
                return callback.onActionItemClicked(FloatingActionMode.this, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder builder) {
            }
        });
        floatingToolbar.setMenu(menu);
        floatingToolbar.setOnMenuItemClickListener(item -> menu.performItemAction(item, 0));
        setType(TYPE_FLOATING);
    }

    /** Places the bar over the content rect that the callback gives, in the window's coordinates. */
    public void updateViewLocationInWindow() {
        if (finished) {
            return;
        }
        originatingView.getLocationInWindow(viewPosition);
        callback.onGetContentRect(this, originatingView, contentRect);
        contentRect.offset(viewPosition[0], viewPosition[1]);
        floatingToolbar.setContentRect(contentRect);
        floatingToolbar.updateLayout();
    }

    @Override
    public void setTitle(CharSequence value) {
        title = value;
    }

    @Override
    public void setTitle(int resId) {
        title = context.getString(resId);
    }

    @Override
    public void setSubtitle(CharSequence value) {
        subtitle = value;
    }

    @Override
    public void setSubtitle(int resId) {
        subtitle = context.getString(resId);
    }

    @Override
    public void setCustomView(View view) {
    }

    @Override
    public void invalidate() {
        callback.onPrepareActionMode(this, menu);
        originatingView.getLocationInWindow(viewPosition);
        callback.onGetContentRect(this, originatingView, contentRect);
        contentRect.offset(viewPosition[0], viewPosition[1]);
        floatingToolbar.setContentRect(contentRect).show();
    }

    @Override
    public void invalidateContentRect() {
        updateViewLocationInWindow();
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        floatingToolbar.dismiss();
        callback.onDestroyActionMode(this);
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public MenuInflater getMenuInflater() {
        return new MenuInflater(context);
    }
}
