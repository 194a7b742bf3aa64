package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.SlideChooseView;

/**
 * Edits an invite link's limits: how long it lasts and how many may join by it. "Save" hands them
 * to the callback as an expiry date (0: never) and a usage limit (0: no limit).
 */
public class LinkEditActivity extends BaseFragment {

    public static final int CREATE_TYPE = 0;
    public static final int EDIT_TYPE = 1;

    public interface Callback {
        void onLinkSaved(int expireDate, int usageLimit);
    }

    static final int[] EXPIRE_SECONDS = {3600, 86400, 604800, 0};
    static final String[] EXPIRE_OPTIONS = {"1 hour", "1 day", "1 week", "No limit"};
    static final int[] USAGE_LIMITS = {1, 10, 100, 0};
    static final String[] USAGE_OPTIONS = {"1", "10", "100", "No limit"};

    private static final int DONE = 1;

    private final int type;
    private final long chatId;
    private int expireIndex = EXPIRE_SECONDS.length - 1;
    private int usageIndex = USAGE_LIMITS.length - 1;
    private Callback callback;
    private LinearLayout layout;

    public LinkEditActivity(int type, long chatId) {
        this.type = type;
        this.chatId = chatId;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(type == CREATE_TYPE ? "New Link" : "Edit Link");
        actionBar.createMenu().addItem(DONE, "Save");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE) {
                    if (callback != null) {
                        int seconds = EXPIRE_SECONDS[expireIndex];
                        callback.onLinkSaved(seconds == 0 ? 0 : ConnectionsManager.getInstance(currentAccount).getCurrentTime() + seconds, USAGE_LIMITS[usageIndex]);
                    }
                    finishFragment();
                }
            }
        });
        ScrollView scrollView = new ScrollView(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        HeaderCell expireHeader = new HeaderCell(context);
        expireHeader.setText("Limit by time period");
        layout.addView(expireHeader);
        SlideChooseView expireView = new SlideChooseView(context);
        expireView.setOptions(expireIndex, EXPIRE_OPTIONS);
        expireView.setCallback(new LinkEditSlideCallbackOne(this));
        layout.addView(expireView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        HeaderCell usesHeader = new HeaderCell(context);
        usesHeader.setText("Limit number of uses");
        layout.addView(usesHeader);
        SlideChooseView usesView = new SlideChooseView(context);
        usesView.setOptions(usageIndex, USAGE_OPTIONS);
        usesView.setCallback(new LinkEditSlideCallbackTwo(this));
        layout.addView(usesView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        TextInfoPrivacyCell info = new TextInfoPrivacyCell(context);
        info.setText("The link stops working after this time or this many uses.");
        layout.addView(info);
        scrollView.addView(layout);
        fragmentView = scrollView;
        updateThemeColors(this);
        return scrollView;
    }

    public int getExpireIndex() {
        return expireIndex;
    }

    public int getUsageIndex() {
        return usageIndex;
    }

    /** The time period slider's choice. */
    public static void setSlideOptionOne(LinkEditActivity activity, int index) {
        activity.expireIndex = Math.max(0, Math.min(EXPIRE_SECONDS.length - 1, index));
    }

    /** The number of uses slider's choice. */
    public static void setSlideOptionTwo(LinkEditActivity activity, int index) {
        activity.usageIndex = Math.max(0, Math.min(USAGE_LIMITS.length - 1, index));
    }

    /** The theme changed: the screen takes its colours again. */
    public static void updateThemeColors(LinkEditActivity activity) {
        if (activity.layout != null) {
            activity.fragmentView.setBackgroundColor(activity.getThemedColor(Theme.key_windowBackgroundWhite));
        }
    }
}
