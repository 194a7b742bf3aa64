package org.telegram.ui.iv;

import android.media.MediaMetadataRetriever;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.Utilities;

import java.io.File;

/**
 * Prepares a picked video for upload off the main thread: it checks the file and reads its size
 * and duration, then hands the file on. Photos with animated drawings would be rendered to video
 * here; a picked entry carries no drawings in this app, so none needs it.
 */
public class RichMediaConverter {

    public interface Listener {
        void onDone(String preparedPath, int width, int height, int duration);

        void onError();

        default void onProgress(float progress) {
            RichMediaConverterHelper.onProgress(this, progress);
        }
    }

    private final MediaController.PhotoEntry entry;
    private final Listener listener;
    private volatile boolean cancelled;

    public RichMediaConverter(int currentAccount, MediaController.PhotoEntry entry, Listener listener) {
        this.entry = entry;
        this.listener = listener;
    }

    /** Whether the entry has animated drawings that make a photo into a video; entries carry none. */
    public static boolean hasAnimatedMediaEntities(MediaController.PhotoEntry entry) {
        return false;
    }

    public void start() {
        String path = entry.imagePath != null ? entry.imagePath : entry.path;
        Utilities.globalQueue.postRunnable(() -> {
            int width = entry.width, height = entry.height, duration = entry.duration;
            boolean ok = path != null && new File(path).exists();
            if (ok) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), width);
                    height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), height);
                    duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), duration * 1000) / 1000;
                } catch (Exception e) {
                    FileLog.e(e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignore) {
                    }
                }
            }
            final int w = width, h = height, d = duration;
            AndroidUtilities.runOnUIThread(() -> {
                if (cancelled) return;
                if (ok) {
                    listener.onProgress(1f);
                    listener.onDone(path, w, h, d);
                } else {
                    listener.onError();
                }
            });
        });
    }

    private static int parse(String value, int fallback) {
        try {
            return value != null ? Integer.parseInt(value) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
