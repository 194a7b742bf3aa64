package app.video;

import com.lanmerex.video.VideoTgFragment;

import org.telegram.ui.ActionBar.Theme;

/**
 * Supplies theme colors from VideoTgFragment's static lookup, so instances carry no state of their
 * own.
 */
public final class VideoThemeProvider implements Theme.ResourcesProvider {
    @Override // org.telegram.ui.ActionBar.Theme.ResourcesProvider
    public final int getColor(int key) {
        return VideoTgFragment.getThemeColor(key);
    }
}
