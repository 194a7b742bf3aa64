package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmerex.music.MusicListProvider;
import com.lanmerex.mydisk.FileInfo;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

import java.util.Collections;

import app.disk.sync.MusicListManager;
import app.disk.sync.PlayListHelper;

/**
 * The bar over a screen that tells of what goes on in the background (the audio being played, a
 * live location). It is shown only while there is something to tell; a tap opens it: the playing
 * music's bar opens the player's sleep timer, and its heart adds the music to the liked list or
 * takes it out.
 */
public class FragmentContextView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    protected final BaseFragment fragment;
    protected final boolean isLocation;
    private final TextView titleTextView;
    private final ImageView likeView;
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
        addView(titleTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 36, Gravity.LEFT | Gravity.TOP, 16, 0, 52, 0));
        likeView = new ImageView(context);
        likeView.setScaleType(ImageView.ScaleType.CENTER);
        likeView.setOnClickListener(v -> toggleLike());
        addView(likeView, LayoutHelper.createFrame(36, 36, Gravity.RIGHT | Gravity.TOP, 0, 0, 8, 0));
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
            MusicListProvider liked = MusicListManager.Companion.getCurrent().getDefaultProvider();
            likeView.setImageResource(liked != null && liked.getMusicInfoOf(playing) != null ? R.drawable.ic_like : R.drawable.ic_unlike);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /** The liked list's entry of the playing music is taken out; else the music (a chat's too) is added, and the tip offers the other playlists. */
    private void toggleLike() {
        MessageObject playing = MediaController.getInstance().getPlayingMessageObject();
        MusicListProvider liked = MusicListManager.Companion.getCurrent().getDefaultProvider();
        if (playing == null || liked == null) {
            return;
        }
        FileInfo entry = liked.getMusicInfoOf(playing);
        FileInfo music = entry != null ? entry : liked.getMusicInfo(playing);
        liked.updateMusicState(null, music, entry != null, result -> {
            if ("like_music".equals(result)) {
                PlayListHelper.INSTANCE.showAddLikeMusic(null, Collections.singletonList(music), folder -> {});
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isLocation && fragment != null) {
            NotificationCenter center = NotificationCenter.getInstance(fragment.getCurrentAccount());
            center.addObserver(this, NotificationCenter.messagePlayingDidStart);
            center.addObserver(this, NotificationCenter.messagePlayingDidReset);
            center.addObserver(this, NotificationCenter.musicListProviderLightUpdate);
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
            center.removeObserver(this, NotificationCenter.musicListProviderLightUpdate);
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
