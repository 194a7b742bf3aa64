package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A sheet that rises from the bottom of the screen over a dimmed background: a rounded panel
 * with an optional title and the caller's view. It may also host a fragment (relateFragment).
 */
public class BottomSheet extends Dialog {

    protected ViewGroup containerView;
    protected int currentAccount = UserConfig.selectedAccount;
    protected final Theme.ResourcesProvider resourcesProvider;
    protected final boolean focusable;
    public BaseFragment relateFragment;
    private View customView;
    private CharSequence title;
    private Runnable onDismissRunnable;

    public BottomSheet(Context context, boolean needFocus) {
        this(context, needFocus, null);
    }

    public BottomSheet(Context context, boolean needFocus, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        focusable = needFocus;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setOnDismissListener(dialog -> {
            if (onDismissRunnable != null) {
                onDismissRunnable.run();
            }
        });
    }

    protected int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }

    public void setCustomView(View view) {
        customView = view;
    }

    public void setTitle(CharSequence value) {
        setTitle(value, false);
    }

    /** The sheet's title; a big one is drawn larger. */
    public void setTitle(CharSequence value, boolean big) {
        title = value;
        bigTitle = big;
    }

    private boolean bigTitle;

    /** Runs when the sheet goes, however it was closed. */
    public void setOnDismissListener(Runnable runnable) {
        onDismissRunnable = runnable;
    }

    private int dimBehindAlpha = 0x4d;
    private Integer backgroundColor;

    /** How dark the screen behind the sheet gets, 0 to 255. */
    public void setDimBehindAlpha(int alpha) {
        dimBehindAlpha = alpha;
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(alpha / 255f);
        }
    }

    /** The colour of the sheet's panel, instead of the theme's dialog background. */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (containerView != null && containerView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) containerView.getBackground()).setColor(color);
        }
    }

    protected boolean canDismissWithSwipe() {
        return true;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimBehindAlpha / 255f);
            if (focusable) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        if (containerView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            float r = AndroidUtilities.dp(12);
            background.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            background.setColor(backgroundColor != null ? backgroundColor : getThemedColor(Theme.key_dialogBackground));
            layout.setBackground(background);
            layout.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
            if (title != null) {
                TextView titleView = new TextView(getContext());
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigTitle ? 20 : 16);
                titleView.setTypeface(AndroidUtilities.bold());
                titleView.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
                layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 0, 21, 0));
                titleView.setGravity(Gravity.CENTER_VERTICAL);
            }
            if (customView != null) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                layout.addView(customView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
            }
            containerView = layout;
        }
        if (containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        FrameLayout root = new FrameLayout(getContext());
        root.addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(true);
    }
}
