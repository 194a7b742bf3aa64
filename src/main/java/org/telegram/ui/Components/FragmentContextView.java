package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * The bar over a screen that tells of what goes on in the background (the audio being played, a
 * live location). It is shown only while there is something to tell; a tap opens it: the playing
 * music's bar opens the player's sleep timer.
 */
public class FragmentContextView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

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
        if (!location) {
            setOnClickListener(v -> {
                if (fragment != null && fragment.getParentActivity() != null) {
                    fragment.showDialog(new app.sleeptimer.SleepTimerSheet(fragment.getParentActivity()));
                }
            });
        }
        post(this::checkPlayer);
    }

    /** Shows the music that MediaController plays (playing or paused); hides the bar when none. */
    private void checkPlayer() {
        MessageObject playing = isLocation ? null : MediaController.getInstance().getPlayingMessageObject();
        if (playing != null && playing.isMusic()) {
            setTitle(playing.getMusicTitle() + " - " + playing.getMusicAuthor());
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isLocation && fragment != null) {
            NotificationCenter center = NotificationCenter.getInstance(fragment.getCurrentAccount());
            center.addObserver(this, NotificationCenter.messagePlayingDidStart);
            center.addObserver(this, NotificationCenter.messagePlayingDidReset);
            checkPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!isLocation && fragment != null) {
            NotificationCenter center = NotificationCenter.getInstance(fragment.getCurrentAccount());
            center.removeObserver(this, NotificationCenter.messagePlayingDidStart);
            center.removeObserver(this, NotificationCenter.messagePlayingDidReset);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        checkPlayer();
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
