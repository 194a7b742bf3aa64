package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A button of the action bar's menu: an icon or a text. It may hold a popup of sub items, or act
 * as a search field that replaces the title while open.
 */
public class ActionBarMenuItem extends FrameLayout {

    /** What a search item tells while it opens, closes and its text changes. */
    public static class ActionBarMenuItemSearchListener {
        public void onSearchExpand() {
        }

        public boolean canCollapseSearch() {
            return true;
        }

        public void onSearchCollapse() {
        }

        public void onTextChanged(EditText editText) {
        }

        public void onSearchPressed(EditText editText) {
        }
    }

    protected final ActionBarMenu parentMenu;
    protected ImageView iconView;
    protected TextView textView;
    private int iconColor;
    private boolean isSearchField;
    private FrameLayout searchContainer;
    private EditTextBoldCursor searchField;
    private ImageView clearButton;
    private ActionBarMenuItemSearchListener listener;
    private ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout;
    private ActionBarPopupWindow popupWindow;
    private boolean searchOpened;

    public ActionBarMenuItem(Context context, ActionBarMenu menu, int backgroundColor, int iconColor) {
        this(context, menu, backgroundColor, iconColor, false);
    }

    public ActionBarMenuItem(Context context, ActionBarMenu menu, int backgroundColor, int iconColor, boolean text) {
        super(context);
        parentMenu = menu;
        this.iconColor = iconColor;
        if (backgroundColor != 0) {
            setBackground(Theme.createSelectorDrawable(backgroundColor, text ? 5 : 1));
        }
        if (text) {
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTypeface(AndroidUtilities.bold());
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
            textView.setTextColor(iconColor);
            addView(textView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        } else {
            iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.CENTER);
            if (iconColor != 0) {
                iconView.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
            }
            addView(iconView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
        setOnClickListener(v -> onClicked());
    }

    private void onClicked() {
        if (popupLayout != null) {
            toggleSubMenu();
        } else if (isSearchField) {
            openSearch(true);
        } else if (parentMenu != null) {
            parentMenu.onItemClick((Integer) getTag());
        }
    }

    public void setIcon(int resId) {
        if (iconView != null) {
            iconView.setImageResource(resId);
        }
    }

    public void setIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setIconColorFilter(android.graphics.ColorFilter filter) {
        if (iconView != null) {
            iconView.setColorFilter(filter);
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setIconColor(int color) {
        iconColor = color;
        if (iconView != null) {
            iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        if (textView != null) {
            textView.setTextColor(color);
        }
        if (clearButton != null) {
            clearButton.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
    }

    public ActionBarMenuItem setIsSearchField(boolean value) {
        if (value && searchContainer == null) {
            Context context = getContext();
            searchContainer = new FrameLayout(context);
            searchContainer.setVisibility(GONE);
            searchField = new EditTextBoldCursor(context);
            searchField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            searchField.setSingleLine(true);
            searchField.setBackground(null);
            searchField.setPadding(0, 0, 0, 0);
            searchField.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
            searchField.setTextColor(Theme.getColor(Theme.key_actionBarDefaultTitle));
            searchField.setHintTextColor(Theme.getColor(Theme.key_actionBarDefaultSubtitle));
            searchField.setOnEditorActionListener((v, actionId, event) -> {
                if (listener != null && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AndroidUtilities.hideKeyboard(searchField);
                    listener.onSearchPressed(searchField);
                }
                return false;
            });
            searchField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (clearButton != null) {
                        clearButton.setAlpha(TextUtils.isEmpty(s) ? 0.5f : 1f);
                    }
                    if (listener != null && searchOpened) {
                        listener.onTextChanged(searchField);
                    }
                }
            });
            searchContainer.addView(searchField, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36, Gravity.CENTER_VERTICAL, 6, 0, 48, 0));
            clearButton = new ImageView(context);
            clearButton.setScaleType(ImageView.ScaleType.CENTER);
            clearButton.setImageDrawable(new BackDrawable(true));
            clearButton.setOnClickListener(v -> {
                if (searchField.length() != 0) {
                    searchField.setText("");
                } else {
                    toggleSearch(false);
                }
            });
            searchContainer.addView(clearButton, LayoutHelper.createFrame(48, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
            if (parentMenu != null) {
                parentMenu.addSearchContainer(searchContainer);
            }
        }
        isSearchField = value;
        return this;
    }

    public ActionBarMenuItem setActionBarMenuItemSearchListener(ActionBarMenuItemSearchListener value) {
        listener = value;
        return this;
    }

    public EditTextBoldCursor getSearchField() {
        return searchField;
    }

    public ImageView getSearchClearButton() {
        return clearButton;
    }

    public FrameLayout getSearchContainer() {
        return searchContainer;
    }

    public void setSearchFieldHint(CharSequence hint) {
        if (searchField != null) {
            searchField.setHint(hint);
        }
    }

    public void setSearchFieldText(CharSequence text, boolean animated) {
        if (searchField != null) {
            searchField.setText(text);
            searchField.setSelection(searchField.length());
        }
    }

    public boolean isSearchFieldVisible() {
        return searchOpened;
    }

    public void openSearch(boolean openKeyboard) {
        if (searchContainer == null || searchOpened) {
            return;
        }
        toggleSearch(openKeyboard);
    }

    public void closeSearchField() {
        if (searchOpened) {
            toggleSearch(false);
        }
    }

    /** Opens the search field in place of the title, or closes it when the listener allows. */
    public boolean toggleSearch(boolean openKeyboard) {
        if (searchContainer == null) {
            return false;
        }
        if (searchOpened) {
            if (listener != null && !listener.canCollapseSearch()) {
                return false;
            }
            searchOpened = false;
            searchContainer.setVisibility(GONE);
            searchField.clearFocus();
            AndroidUtilities.hideKeyboard(searchField);
            if (parentMenu != null) {
                parentMenu.onSearchToggled(this, false);
            }
            if (listener != null) {
                listener.onSearchCollapse();
            }
        } else {
            searchOpened = true;
            searchContainer.setVisibility(VISIBLE);
            if (parentMenu != null) {
                parentMenu.onSearchToggled(this, true);
            }
            if (listener != null) {
                listener.onSearchExpand();
            }
            if (openKeyboard) {
                searchField.requestFocus();
                AndroidUtilities.showKeyboard(searchField);
            }
        }
        return true;
    }

    private ActionBarPopupWindow.ActionBarPopupWindowLayout popupLayout() {
        if (popupLayout == null) {
            popupLayout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(getContext());
        }
        return popupLayout;
    }

    public ActionBarMenuSubItem addSubItem(int id, int icon, CharSequence text) {
        ActionBarMenuSubItem cell = new ActionBarMenuSubItem(getContext(), false, false);
        cell.setTextAndIcon(text, icon);
        cell.setTag(id);
        cell.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (parentMenu != null) {
                parentMenu.onItemClick(id);
            }
        });
        popupLayout().addView(cell, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        return cell;
    }

    public ActionBarMenuSubItem addSubItem(int id, CharSequence text) {
        return addSubItem(id, 0, text);
    }

    public void hideSubItem(int id) {
        setSubItemVisibility(id, GONE);
    }

    public void showSubItem(int id) {
        setSubItemVisibility(id, VISIBLE);
    }

    private void setSubItemVisibility(int id, int visibility) {
        if (popupLayout == null) {
            return;
        }
        for (int i = 0; i < popupLayout.getItemsCount(); i++) {
            View item = popupLayout.getItemAt(i);
            if (item.getTag() instanceof Integer && (Integer) item.getTag() == id) {
                item.setVisibility(visibility);
            }
        }
    }

    public void toggleSubMenu() {
        if (popupLayout == null) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = new ActionBarPopupWindow(popupLayout, LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(this, 0, -getMeasuredHeight());
    }

    public boolean hasSubMenu() {
        return popupLayout != null;
    }
}
