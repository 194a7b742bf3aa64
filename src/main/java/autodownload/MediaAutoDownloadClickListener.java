package autodownload;

import android.view.View;

import com.lanmerex.TmExApp.ui.security.MediaAutoDownloadActivity;

import org.telegram.ui.Components.RecyclerListView;

/**
 * Hands a tap on the auto-download list, with where it landed, to the screen.
 */
public final class MediaAutoDownloadClickListener implements RecyclerListView.OnItemClickListenerExtended {
    public final MediaAutoDownloadActivity activity;

    public MediaAutoDownloadClickListener(MediaAutoDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, float x, float y) {
        MediaAutoDownloadActivity.handleItemClick(activity, view, position, x, y);
    }
}
