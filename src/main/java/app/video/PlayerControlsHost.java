/*
 * Declares what player controls need from their host: the fragment, the playlist with its current
 * index, the play configuration, playback and visibility flags, and callbacks for play state,
 * speed, volume, autoplay and playing a chosen message.
 */
package app.video;

import com.lanmerex.TmExApp.adapter.DomainContext;
import com.lanmerex.player.IPlayConfigProvider;

import java.util.List;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

public interface PlayerControlsHost extends DomainContext {
    BaseFragment getBaseFragment();

    int getCurrentIndex();

    IPlayConfigProvider getPlayConfigProvider();

    List<MessageObject> getPlaylist();

    int getPlayMode();

    boolean hasNextMessage();

    boolean isAutoPlayEnabled();

    boolean isMuted();

    boolean isPlaybackActive();

    boolean isPlayerVisible();

    void onPlayStateChange(boolean playing);

    void onSpeedSelected(int speedType);

    void onVolumeSelected(int volume);

    void playMessage(MessageObject message);

    void setAutoPlay(boolean autoPlay);

    void stopPlayback();

    boolean canPlay(MessageObject message);
}
