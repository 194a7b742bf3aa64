package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

import app.widget.LayoutMargin;

/** The row of buttons at the end of the action bar (or of its action mode). */
public class ActionBarMenu extends LinearLayout {

    /** Makes the items of a menu. */
    public interface ItemFactory {
        ActionBarMenuItem createMenuItem(int id, Context context, ActionBarMenu menu, int width, int height, boolean subMenu, Theme.ResourcesProvider resourcesProvider);
    }

    /** Makes an icon item of the menu's colours, tagged with its id. */
    public static final ItemFactory DEFAULT_ITEM_FACTORY = (id, context, menu, width, height, subMenu, resourcesProvider) -> {
        int background = menu != null ? menu.itemsBackgroundColor() : Theme.getColor(Theme.key_actionBarDefaultSelector, resourcesProvider);
        int color = menu != null ? menu.itemsColor() : Theme.getColor(Theme.key_actionBarDefaultIcon, resourcesProvider);
        ActionBarMenuItem item = new ActionBarMenuItem(context, menu, background, color);
        item.setTag(id);
        item.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return item;
    };

    protected final ActionBar parentActionBar;
    protected final boolean isActionMode;
    private ItemFactory itemFactory = DEFAULT_ITEM_FACTORY;
    /** For an action mode: whether the content under it shows through its background; false keeps it opaque. */
    public boolean drawBlur = true;
    private final ArrayList<View> hiddenForSearch = new ArrayList<>();

    public ActionBarMenu(Context context, ActionBar actionBar, boolean actionMode) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        parentActionBar = actionBar;
        isActionMode = actionMode;
    }

    private int itemsColor() {
        return parentActionBar == null ? Theme.getColor(Theme.key_actionBarDefaultIcon)
                : isActionMode ? parentActionBar.itemsActionModeColor : parentActionBar.itemsColor;
    }

    private int itemsBackgroundColor() {
        return parentActionBar == null ? Theme.getColor(Theme.key_actionBarDefaultSelector)
                : isActionMode ? parentActionBar.itemsActionModeBackgroundColor : parentActionBar.itemsBackgroundColor;
    }

    private ActionBarMenuItem add(int id, ActionBarMenuItem item, LinearLayout.LayoutParams params) {
        item.setTag(id);
        addView(item, params);
        return item;
    }

    public ActionBarMenuItem addItem(int id, int icon) {
        return addItemWithWidth(id, icon, AndroidUtilities.dp(48));
    }

    /** Sets what makes the icon items added from now on. */
    public void setDefaultItemFactory(ItemFactory factory) {
        itemFactory = factory != null ? factory : DEFAULT_ITEM_FACTORY;
    }

    private ActionBarMenuItem newItem(int id, int width) {
        ActionBarMenuItem item = itemFactory.createMenuItem(id, getContext(), this, width, LayoutHelper.MATCH_PARENT, false, parentActionBar != null ? parentActionBar.resourcesProvider : null);
        return add(id, item, new LinearLayout.LayoutParams(width, LayoutHelper.MATCH_PARENT));
    }

    public ActionBarMenuItem addItem(int id, Drawable drawable) {
        ActionBarMenuItem item = newItem(id, AndroidUtilities.dp(48));
        item.setIcon(drawable);
        return item;
    }

    public ActionBarMenuItem addItem(int id, CharSequence text) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext(), this, itemsBackgroundColor(), itemsColor(), true);
        item.setText(text);
        return add(id, item, new LinearLayout.LayoutParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
    }

    public ActionBarMenuItem addItemWithWidth(int id, int icon, int width) {
        return addItemWithWidth(id, icon, width, null);
    }

    public ActionBarMenuItem addItemWithWidth(int id, int icon, int width, CharSequence contentDescription) {
        ActionBarMenuItem item = newItem(id, width);
        if (icon != 0) {
            item.setIcon(icon);
        }
        item.setContentDescription(contentDescription);
        return item;
    }

    public ActionBarMenuItem addItemWithWidthAndMargin(int id, int icon, int width, LayoutMargin margin) {
        ActionBarMenuItem item = addItemWithWidth(id, icon, width);
        applyMargin(item, margin);
        return item;
    }

    public ActionBarMenuItem addItemWithWidthAndMargin(int id, Drawable icon, int width, LayoutMargin margin) {
        ActionBarMenuItem item = newItem(id, width);
        item.setIcon(icon);
        applyMargin(item, margin);
        return item;
    }

    public ActionBarMenuItem addItemWithMargin(int id, CharSequence text, LayoutMargin margin) {
        ActionBarMenuItem item = addItem(id, text);
        applyMargin(item, margin);
        return item;
    }

    private static void applyMargin(View item, LayoutMargin margin) {
        if (margin == null) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
        params.setMargins(margin.getLeft(), margin.getTop(), margin.getRight(), margin.getBottom());
        item.setLayoutParams(params);
    }

    public ActionBarMenuItem getItem(int id) {
        View view = findViewWithTag(id);
        return view instanceof ActionBarMenuItem ? (ActionBarMenuItem) view : null;
    }

    public void setItemVisibility(int id, int visibility) {
        ActionBarMenuItem item = getItem(id);
        if (item != null) {
            item.setVisibility(visibility);
        }
    }

    public void clearItems() {
        removeAllViews();
    }

    void onItemClick(int id) {
        if (parentActionBar != null && parentActionBar.actionBarMenuOnItemClick != null) {
            parentActionBar.actionBarMenuOnItemClick.onItemClick(id);
        }
    }

    void addSearchContainer(FrameLayout container) {
        if (parentActionBar != null) {
            parentActionBar.addView(container, 0, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.BOTTOM | Gravity.LEFT, 56, 0, 0, 0));
        }
    }

    void onSearchToggled(ActionBarMenuItem searchItem, boolean open) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != searchItem) {
                if (open) {
                    if (child.getVisibility() == VISIBLE) {
                        hiddenForSearch.add(child);
                        child.setVisibility(GONE);
                    }
                } else if (hiddenForSearch.contains(child)) {
                    child.setVisibility(VISIBLE);
                }
            }
        }
        if (!open) {
            hiddenForSearch.clear();
        }
        searchItem.setVisibility(open ? GONE : VISIBLE);
        if (parentActionBar != null) {
            parentActionBar.onSearchFieldVisibilityChanged(open);
        }
    }

    /** Opens the search item's field with a text, as if the user had tapped it. */
    public void openSearchField(boolean toggle, boolean showKeyboard, String text, boolean animated) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionBarMenuItem && ((ActionBarMenuItem) child).getSearchField() != null) {
                ActionBarMenuItem item = (ActionBarMenuItem) child;
                if (toggle) {
                    item.openSearch(showKeyboard);
                }
                item.setSearchFieldText(text, animated);
                return;
            }
        }
    }

    public void closeSearchField() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionBarMenuItem) {
                ((ActionBarMenuItem) child).closeSearchField();
            }
        }
    }

    void updateItemsColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ActionBarMenuItem) {
                ((ActionBarMenuItem) child).setIconColor(color);
            }
        }
    }
}
