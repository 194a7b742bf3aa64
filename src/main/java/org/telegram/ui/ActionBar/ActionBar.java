package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;

import java.util.HashMap;

/**
 * The bar at the top of a screen: a back button, a title and a subtitle, a menu of buttons at
 * its end, and action modes (other menus shown over it while items are selected).
 */
public class ActionBar extends FrameLayout {

    /** Told which button of the bar was pressed; the back button reports -1. */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }

        public boolean canOpenMenu() {
            return true;
        }

        /** A long press on the back button (-1). */
        public void onLongClick(int id) {
        }
    }

    private ImageView backButtonImageView;
    private Drawable backButtonDrawable;
    private final FrameLayout titlesContainer;
    private final SimpleTextView titleTextView;
    private final SimpleTextView subtitleTextView;
    private ActionBarMenu menu;
    private final HashMap<String, ActionBarMenu> actionModes = new HashMap<>();
    private ActionBarMenu actionMode;
    private String actionModeTag;
    private boolean actionModeVisible;
    private boolean occupyStatusBar = true;
    private int extraHeight;
    private boolean castShadows = true;
    private boolean addToContainer = true;
    private boolean allowOverlayTitle;
    private boolean searchFieldVisible;
    private int backgroundColor;
    private int actionModeOverrideColor;
    private int popupBackgroundColor;
    private int popupItemsColor;
    private int popupItemsIconColor;
    private int popupItemsSelectorColor;
    int itemsColor;
    int itemsBackgroundColor;
    int itemsActionModeColor;
    int itemsActionModeBackgroundColor;
    public ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    final Theme.ResourcesProvider resourcesProvider;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        itemsColor = Theme.getColor(Theme.key_actionBarDefaultIcon, resourcesProvider);
        itemsBackgroundColor = Theme.getColor(Theme.key_actionBarDefaultSelector, resourcesProvider);
        itemsActionModeColor = Theme.getColor(Theme.key_actionBarActionModeDefaultIcon, resourcesProvider);
        itemsActionModeBackgroundColor = Theme.getColor(Theme.key_actionBarActionModeDefaultSelector, resourcesProvider);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault, resourcesProvider));

        titlesContainer = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                layoutTitles(b - t);
            }
        };
        addView(titlesContainer);
        titleTextView = new SimpleTextView(context);
        titleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle, resourcesProvider));
        titleTextView.setTypeface(AndroidUtilities.bold());
        titleTextView.setTextSize(18);
        titlesContainer.addView(titleTextView);
        subtitleTextView = new SimpleTextView(context);
        subtitleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        subtitleTextView.setTextColor(Theme.getColor(Theme.key_actionBarDefaultSubtitle, resourcesProvider));
        subtitleTextView.setTextSize(14);
        subtitleTextView.setVisibility(GONE);
        titlesContainer.addView(subtitleTextView);
    }

    public static int getCurrentActionBarHeight() {
        if (AndroidUtilities.isTablet()) {
            return AndroidUtilities.dp(64);
        }
        return AndroidUtilities.dp(56);
    }

    private void createBackButtonImage() {
        if (backButtonImageView != null) {
            return;
        }
        backButtonImageView = new ImageView(getContext());
        backButtonImageView.setScaleType(ImageView.ScaleType.CENTER);
        backButtonImageView.setBackground(Theme.createSelectorDrawable(itemsBackgroundColor, 2));
        backButtonImageView.setColorFilter(new PorterDuffColorFilter(itemsColor, PorterDuff.Mode.SRC_IN));
        backButtonImageView.setPadding(AndroidUtilities.dp(1), 0, 0, 0);
        backButtonImageView.setContentDescription("Back");
        backButtonImageView.setOnClickListener(v -> {
            if (searchFieldVisible && menu != null) {
                menu.closeSearchField();
                return;
            }
            if (actionModeVisible) {
                hideActionMode();
                return;
            }
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        backButtonImageView.setOnLongClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onLongClick(-1);
            }
            return actionBarMenuOnItemClick != null;
        });
        addView(backButtonImageView);
    }

    public void setBackButtonImage(int resource) {
        if (resource == 0) {
            if (backButtonImageView != null) {
                backButtonImageView.setVisibility(GONE);
            }
            return;
        }
        createBackButtonImage();
        backButtonImageView.setVisibility(VISIBLE);
        backButtonImageView.setImageResource(resource);
    }

    public void setBackButtonDrawable(Drawable drawable) {
        createBackButtonImage();
        backButtonDrawable = drawable;
        backButtonImageView.setVisibility(drawable == null ? GONE : VISIBLE);
        backButtonImageView.setImageDrawable(drawable);
        if (drawable instanceof BackDrawable) {
            ((BackDrawable) drawable).setColor(itemsColor);
            backButtonImageView.clearColorFilter();
        }
    }

    public ImageView getBackButton() {
        return backButtonImageView;
    }

    public void setBackDrawableColor(int color, boolean actionMode) {
        if (backButtonImageView == null) {
            return;
        }
        if (backButtonDrawable instanceof BackDrawable) {
            ((BackDrawable) backButtonDrawable).setColor(color);
        } else {
            backButtonImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
        titleTextView.setVisibility(value != null && !searchFieldVisible ? VISIBLE : INVISIBLE);
    }

    public String getTitle() {
        return titleTextView.getText().toString();
    }

    public void setSubtitle(CharSequence value) {
        subtitleTextView.setText(value);
        subtitleTextView.setVisibility(!TextUtils.isEmpty(value) && !searchFieldVisible ? VISIBLE : GONE);
        requestLayout();
    }

    public SimpleTextView getTitleTextView() {
        return titleTextView;
    }

    public SimpleTextView getSubtitleTextView() {
        return subtitleTextView;
    }

    public FrameLayout getTitlesContainer() {
        return titlesContainer;
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setSubtitleColor(int color) {
        subtitleTextView.setTextColor(color);
    }

    public ActionBarMenu createMenu() {
        if (menu != null) {
            return menu;
        }
        menu = new ActionBarMenu(getContext(), this, false);
        addView(menu, 0);
        return menu;
    }

    public ActionBarMenu getMenu() {
        return menu;
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenuOnItemClick getActionBarMenuOnItemClick() {
        return actionBarMenuOnItemClick;
    }

    public ActionBarMenu createActionMode() {
        return createActionMode(true, null);
    }

    public boolean actionModeIsExist(String tag) {
        return actionModes.containsKey(tag);
    }

    /** The action mode of a tag, made on first use; the one made last is shown by showActionMode. */
    public ActionBarMenu createActionMode(boolean needTop, String tag) {
        ActionBarMenu mode = actionModes.get(tag);
        if (mode == null) {
            mode = new ActionBarMenu(getContext(), this, true);
            mode.setBackgroundColor(actionModeOverrideColor != 0 ? actionModeOverrideColor : Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));
            mode.setVisibility(INVISIBLE);
            mode.setGravity(Gravity.RIGHT);
            addView(mode, indexOfChild(backButtonImageView));
            actionModes.put(tag, mode);
        }
        boolean swapShown = actionModeVisible && actionMode != mode;
        if (swapShown) {
            hideActionMode();
        }
        actionMode = mode;
        actionModeTag = tag;
        if (swapShown) {
            showActionMode();
        }
        return mode;
    }

    public void showActionMode() {
        if (actionMode == null || actionModeVisible) {
            return;
        }
        actionModeVisible = true;
        actionMode.setVisibility(VISIBLE);
        if (actionMode.getBackground() != null) {
            actionMode.getBackground().setAlpha(actionMode.drawBlur ? 0xe6 : 0xff);
        }
        titlesContainer.setVisibility(INVISIBLE);
        if (menu != null) {
            menu.setVisibility(INVISIBLE);
        }
        if (backButtonDrawable instanceof BackDrawable) {
            ((BackDrawable) backButtonDrawable).setColor(itemsActionModeColor);
        }
    }

    public void hideActionMode() {
        if (actionMode == null || !actionModeVisible) {
            return;
        }
        actionModeVisible = false;
        actionMode.setVisibility(INVISIBLE);
        titlesContainer.setVisibility(VISIBLE);
        if (menu != null) {
            menu.setVisibility(VISIBLE);
        }
        if (backButtonDrawable instanceof BackDrawable) {
            ((BackDrawable) backButtonDrawable).setColor(itemsColor);
        }
    }

    public boolean isActionModeShowed() {
        return actionMode != null && actionModeVisible;
    }

    public boolean isActionModeShowed(String tag) {
        return isActionModeShowed() && TextUtils.equals(actionModeTag, tag);
    }

    public void setActionModeOverrideColor(int color) {
        actionModeOverrideColor = color;
        for (ActionBarMenu mode : actionModes.values()) {
            mode.setBackgroundColor(color);
        }
    }

    void onSearchFieldVisibilityChanged(boolean visible) {
        searchFieldVisible = visible;
        titlesContainer.setVisibility(visible ? INVISIBLE : VISIBLE);
        if (backButtonDrawable instanceof BackDrawable) {
            ((BackDrawable) backButtonDrawable).setRotation(0, true);
        }
    }

    public boolean isSearchFieldVisible() {
        return searchFieldVisible;
    }

    public void closeSearchField() {
        if (menu != null) {
            menu.closeSearchField();
        }
    }

    public void setItemsColor(int color, boolean isActionMode) {
        if (isActionMode) {
            itemsActionModeColor = color;
            for (ActionBarMenu mode : actionModes.values()) {
                mode.updateItemsColor(color);
            }
        } else {
            itemsColor = color;
            if (backButtonImageView != null && !independentBackColor) {
                if (backButtonDrawable instanceof BackDrawable) {
                    ((BackDrawable) backButtonDrawable).setColor(color);
                } else {
                    backButtonImageView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                }
            }
            if (menu != null) {
                menu.updateItemsColor(color);
            }
        }
    }

    public void setItemsBackgroundColor(int color, boolean isActionMode) {
        if (isActionMode) {
            itemsActionModeBackgroundColor = color;
        } else {
            itemsBackgroundColor = color;
            if (backButtonImageView != null) {
                backButtonImageView.setBackground(Theme.createSelectorDrawable(color, 2));
            }
        }
    }

    public void setPopupBackgroundColor(int color, boolean isActionMode) {
        popupBackgroundColor = color;
    }

    public void setPopupItemsColor(int color, boolean icon, boolean isActionMode) {
        if (icon) {
            popupItemsIconColor = color;
        } else {
            popupItemsColor = color;
        }
    }

    public void setPopupItemsSelectorColor(int color, boolean isActionMode) {
        popupItemsSelectorColor = color;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setCastShadows(boolean value) {
        castShadows = value;
        invalidate();
    }

    public boolean getCastShadows() {
        return castShadows;
    }

    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
    }

    public void setOccupyStatusBar(boolean value) {
        occupyStatusBar = value;
        requestLayout();
    }

    public boolean getOccupyStatusBar() {
        return occupyStatusBar;
    }

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    public boolean shouldAddToContainer() {
        return addToContainer;
    }

    public boolean isGlassMode() {
        return false;
    }

    private int topOffset() {
        return (occupyStatusBar ? AndroidUtilities.statusBarHeight : 0) + extraHeight;
    }

    private boolean independentBackColor;

    /** When true, the back button keeps its own colour (setBackDrawableColor) as the items' colour changes. */
    public void setIndependentBackColor(boolean value) {
        independentBackColor = value;
    }

    /** The title and subtitle always sit in a container of their own in this bar; nothing to switch. */
    public void setUseContainerForTitles() {
    }

    /** Gives the title's left edge, in pixels, in place of the bar's own rule. */
    public interface TitleLeftProvider {
        int getTitleLeft();
    }

    private TitleLeftProvider titleLeftProvider;

    public void setTitleLeftProvider(TitleLeftProvider provider) {
        titleLeftProvider = provider;
        requestLayout();
    }

    /** Height added above the bar's content (under the status bar's part), in pixels. */
    public void setExtraHeight(int value) {
        extraHeight = value;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int barHeight = getCurrentActionBarHeight();
        int exactHeight = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        int left = 0;
        if (backButtonImageView != null && backButtonImageView.getVisibility() != GONE) {
            backButtonImageView.measure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(54), MeasureSpec.EXACTLY), exactHeight);
            left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 80 : 72);
        } else {
            left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 26 : 18);
        }
        if (titleLeftProvider != null) {
            left = titleLeftProvider.getTitleLeft();
        }
        int menuWidth = 0;
        if (menu != null && menu.getVisibility() != GONE) {
            menu.measure(MeasureSpec.makeMeasureSpec(width - left, MeasureSpec.AT_MOST), exactHeight);
            menuWidth = menu.getMeasuredWidth();
        }
        int titleWidth = Math.max(0, width - left - menuWidth - AndroidUtilities.dp(8));
        titlesContainer.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY), exactHeight);
        titleTextView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.AT_MOST));
        subtitleTextView.measure(MeasureSpec.makeMeasureSpec(titleWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.AT_MOST));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == backButtonImageView || child == menu || child == titlesContainer || child.getVisibility() == GONE) {
                continue;
            }
            int childLeft = actionModes.containsValue(child) ? (backButtonImageView != null ? AndroidUtilities.dp(54) : 0) : AndroidUtilities.dp(56);
            child.measure(MeasureSpec.makeMeasureSpec(width - childLeft, MeasureSpec.EXACTLY), exactHeight);
        }
        setMeasuredDimension(width, barHeight + topOffset());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = topOffset();
        int width = r - l;
        int barHeight = getCurrentActionBarHeight();
        int left;
        if (backButtonImageView != null && backButtonImageView.getVisibility() != GONE) {
            backButtonImageView.layout(0, top, backButtonImageView.getMeasuredWidth(), top + barHeight);
            left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 80 : 72);
        } else {
            left = AndroidUtilities.dp(AndroidUtilities.isTablet() ? 26 : 18);
        }
        if (titleLeftProvider != null) {
            left = titleLeftProvider.getTitleLeft();
        }
        if (menu != null && menu.getVisibility() != GONE) {
            menu.layout(width - menu.getMeasuredWidth(), top, width, top + barHeight);
        }
        titlesContainer.layout(left, top, left + titlesContainer.getMeasuredWidth(), top + barHeight);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == backButtonImageView || child == menu || child == titlesContainer || child.getVisibility() == GONE) {
                continue;
            }
            int childLeft = width - child.getMeasuredWidth();
            child.layout(childLeft, top, width, top + barHeight);
        }
    }

    /** The title, with the subtitle under it when there is one, centred in the bar's height. */
    private void layoutTitles(int barHeight) {
        int titleHeight = titleTextView.getMeasuredHeight();
        int subtitleHeight = subtitleTextView.getVisibility() != GONE ? subtitleTextView.getMeasuredHeight() : 0;
        int titleTop = (barHeight - titleHeight - subtitleHeight) / 2;
        titleTextView.layout(0, titleTop, titleTextView.getMeasuredWidth(), titleTop + titleHeight);
        if (subtitleHeight > 0) {
            subtitleTextView.layout(0, titleTop + titleHeight, subtitleTextView.getMeasuredWidth(), titleTop + titleHeight + subtitleHeight);
        }
    }
}
