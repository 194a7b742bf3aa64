/*
 * Replaces the platform text-selection action mode with a FloatingActionMode shown in a
 * FloatingToolbar. This happens on API 23 and above, and only when a window view has been set or
 * the view is attached and has a root view. The two-argument startActionMode first merges the
 * caller's callback with the optional afterCallback through wrapCallback. It then hands the result
 * to the one-argument startActionMode, which builds the toolbar and wraps the callback in
 * ActionCallbackWrapper so that ending the mode tears the toolbar down. floatingToolbar,
 * floatingActionMode and preDrawListener live together and are released together through
 * clearFloatingUi. Below API 23, or with no anchor, the platform action mode is used.
 */
package com.lanmerex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.ui.ActionBar.FloatingActionMode;
import org.telegram.ui.ActionBar.FloatingToolbar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.QuoteSpan;

public class ActionModelCompatTextView extends FakeBoldTextView {
    /**
     * Optional second callback. In every phase it runs after the primary callback, and a true
     * result from either one counts as true.
     */
    private ActionMode.Callback afterCallback;
    private FloatingActionMode floatingActionMode;
    private FloatingToolbar floatingToolbar;
    /**
     * Registered on this view's tree observer only while a floating mode is live, and removed
     * again in clearFloatingUi.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * Captured in onAttachedToWindow and cleared in onDetachedFromWindow; used as the toolbar
     * anchor only when windowView is null.
     */
    private View rootView;
    private Runnable premiumMenuLockClickListener;
    /**
     * Preferred toolbar anchor; when set, it also enables the floating path while the view is
     * detached.
     */
    private View windowView;

    // Forwards to the given callback and tears down the floating toolbar when the mode ends
    private class ActionCallbackWrapper extends ActionMode.Callback2 {
        private final ActionMode.Callback wrappedCallback;

        public ActionCallbackWrapper(ActionMode.Callback callback) {
            this.wrappedCallback = callback;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return wrappedCallback.onActionItemClicked(mode, item);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return wrappedCallback.onCreateActionMode(mode, menu);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            wrappedCallback.onDestroyActionMode(mode);
            // After the caller's callback has run, the toolbar is dismissed and the pre-draw
            // listener is removed. Nulling floatingActionMode turns the pre-draw lambda into a
            // no-op, and the next startActionMode will not try to finish this mode again.
            clearFloatingUi();
            floatingActionMode = null;
        }

        @Override
        public void onGetContentRect(ActionMode mode, View view, Rect rect) {
            // Only a Callback2 can supply a content rect, so a plain Callback falls back to the
            // base Callback2 behaviour.
            if (wrappedCallback instanceof ActionMode.Callback2) {
                ((ActionMode.Callback2) wrappedCallback).onGetContentRect(mode, view, rect);
            } else {
                super.onGetContentRect(mode, view, rect);
            }
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return wrappedCallback.onPrepareActionMode(mode, menu);
        }
    }

    public ActionModelCompatTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each step is guarded by a null check and nulls its field afterwards, so calling this twice,
     * or before any mode exists, does nothing.
     */
    private void clearFloatingUi() {
        if (floatingToolbar != null) {
            floatingToolbar.dismiss();
            floatingToolbar = null;
        }
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }
    }

    // True when there is a non-empty selection that contains no quote spans
    private boolean hasNonQuoteSelection() {
        // A negative position means there is no selection, and equal start and end means a bare
        // caret; neither offers the quote option.
        if (!hasSelection() || getSelectionStart() < 0 || getSelectionEnd() < 0 || getSelectionStart() == getSelectionEnd()) {
            return false;
        }
        CharSequence text = getText();
        if (text == null) {
            return false;
        }
        // The text is cast to Spanned and searched over the selected range. For example, selecting
        // 5..10 while a quote span covers 8..20 finds that span, so the method returns false.
        QuoteSpan.QuoteStyleSpan[] quoteSpans = ((Spanned) text).getSpans(getSelectionStart(), getSelectionEnd(), QuoteSpan.QuoteStyleSpan.class);
        return quoteSpans == null || quoteSpans.length == 0;
    }

    /**
     * Hook run once after the callback's onCreateActionMode has filled the menu and before the
     * mode is invalidated, so subclasses can add or change items.
     */
    protected void onFloatingMenuReady(ActionMode mode, Menu menu) {
    }

    // Combines the given callback with afterCallback
    protected ActionMode.Callback wrapCallback(ActionMode.Callback callback) {
        ActionMode.Callback wrappedCallback = new ActionMode.Callback() {

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // Returns false only when neither callback handled the item. An exception from
                // either callback is swallowed and the click is reported as handled.
                try {
                    boolean result = callback.onActionItemClicked(mode, item);
                    // afterCallback still runs when the primary callback has already handled the
                    // item.
                    boolean after = afterCallback != null && afterCallback.onActionItemClicked(mode, item);
                    if (!result && !after) {
                        return false;
                    }
                } catch (Exception ignore) {
                }
                return true;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                boolean result = callback.onCreateActionMode(mode, menu);
                // afterCallback is called whenever it is set, whatever the primary returned; the
                // mode is created if either callback returns true.
                boolean result2 = afterCallback != null && afterCallback.onCreateActionMode(mode, menu);
                return result || result2;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.onDestroyActionMode(mode);
                if (afterCallback != null) {
                    afterCallback.onDestroyActionMode(mode);
                }
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                boolean result = callback.onPrepareActionMode(mode, menu);
                boolean result2 = afterCallback != null && afterCallback.onPrepareActionMode(mode, menu);
                return result || result2;
            }
        };

        // On API 23 and above, the merged callback is wrapped again as a Callback2 so the original
        // callback's onGetContentRect still reaches the mode. The plain anonymous Callback would
        // drop it.
        if (Build.VERSION.SDK_INT >= 23) {
            return new ActionMode.Callback2() {
                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return wrappedCallback.onActionItemClicked(mode, item);
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return wrappedCallback.onCreateActionMode(mode, menu);
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    wrappedCallback.onDestroyActionMode(mode);
                }

                @Override
                public void onGetContentRect(ActionMode mode, View view, Rect rect) {
                    if (callback instanceof ActionMode.Callback2) {
                        ((ActionMode.Callback2) callback).onGetContentRect(mode, view, rect);
                    } else {
                        super.onGetContentRect(mode, view, rect);
                    }
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return wrappedCallback.onPrepareActionMode(mode, menu);
                }
            };
        }
        return wrappedCallback;
    }

    public Runnable getOnPremiumMenuLockClickListener() {
        return premiumMenuLockClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        rootView = getRootView();
    }

    /**
     * Overridden without calling super, so TextView adds none of its own entries to the context
     * menu.
     */
    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rootView = null;
    }

    public void setAfterCallback(ActionMode.Callback callback) {
        afterCallback = callback;
    }

    public void setOnPremiumMenuLockClickListener(Runnable listener) {
        premiumMenuLockClickListener = listener;
    }

    public void setWindowView(View view) {
        windowView = view;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Without a floating-capable API level or an anchor view, the platform action mode is used
        // unchanged.
        if (Build.VERSION.SDK_INT < 23 || (windowView == null && rootView == null)) {
            return super.startActionMode(callback);
        }
        // Only one floating mode is kept at a time. Any earlier mode is finished, and
        // clearFloatingUi then removes any toolbar or listener still left.
        if (floatingActionMode != null) {
            floatingActionMode.finish();
        }
        clearFloatingUi();
        View anchorView = windowView != null ? windowView : rootView;
        floatingToolbar = new FloatingToolbar(getContext(), anchorView, getActionModeStyle(), getResourcesProvider());
        floatingToolbar.setOnPremiumLockClick(premiumMenuLockClickListener);
        // Evaluated against the live selection, so the quote option's visibility follows the
        // selection when the toolbar asks.
        floatingToolbar.setQuoteShowVisible(() -> hasNonQuoteSelection());
        floatingActionMode = new FloatingActionMode(getContext(), new ActionCallbackWrapper(callback), this, floatingToolbar);
        preDrawListener = () -> {
            if (floatingActionMode != null) {
                floatingActionMode.updateViewLocationInWindow();
            }
            return true;
        };
        // The menu is filled by the callback passed in. On the two-argument path this is already
        // the merged callback, so afterCallback can add items too.
        callback.onCreateActionMode(floatingActionMode, floatingActionMode.getMenu());
        onFloatingMenuReady(floatingActionMode, floatingActionMode.getMenu());
        floatingActionMode.invalidate();
        // The listener is added only after the menu is ready; on every frame it refreshes the
        // mode's position in the window.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        invalidate();
        return floatingActionMode;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        if (Build.VERSION.SDK_INT < 23 || (windowView == null && rootView == null)) {
            return super.startActionMode(wrapCallback(callback), type);
        }
        // The merged callback takes the floating path, where ActionCallbackWrapper also routes
        // destroy events to afterCallback.
        return startActionMode(wrapCallback(callback));
    }

    /**
     * Style value handed to FloatingToolbar; subclasses override it to change the toolbar style.
     */
    protected int getActionModeStyle() {
        return 1;
    }

    /**
     * Returns null here; subclasses can supply a provider so the toolbar picks up themed colours.
     */
    protected Theme.ResourcesProvider getResourcesProvider() {
        return null;
    }
}
