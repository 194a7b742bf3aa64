package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * The bar over a screen that tells of what goes on in the background (the audio being played, a
 * live location). It is shown only while there is something to tell; a tap opens it.
 */
public class FragmentContextView extends FrameLayout {

    protected final BaseFragment fragment;
    protected final boolean isLocation;
    private final TextView titleTextView;
    private final Theme.ResourcesProvider resourcesProvider;
    private int showType;
    private int hitsType;

    public FragmentContextView(Context context, BaseFragment parentFragment, boolean location) {
        this(context, parentFragment, null, location, null);
    }

    public FragmentContextView(Context context, BaseFragment parentFragment, View paddingView, boolean location, Theme.ResourcesProvider resourcesProvider) {
        super(context);
        fragment = parentFragment;
        isLocation = location;
        this.resourcesProvider = resourcesProvider;
        titleTextView = new TextView(context);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleTextView.setSingleLine(true);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36, Gravity.LEFT | Gravity.TOP, 16, 0, 16, 0));
        updateColors();
        post(() -> setVisibility(GONE));
    }

    public void setShowType(int type) {
        showType = type;
    }

    public void setHitsType(int type) {
        hitsType = type;
    }

    public void setTitle(CharSequence title) {
        titleTextView.setText(title);
    }

    public void updateColors() {
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));
        titleTextView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
    }
}
