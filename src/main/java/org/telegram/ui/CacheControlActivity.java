package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.Cells.TextSettingsCell;

import java.io.File;

/** The storage that cached media take, and a button to clear it. */
public class CacheControlActivity extends BaseFragment {

    private static final int[] CACHE_TYPES = {FileLoader.MEDIA_DIR_IMAGE, FileLoader.MEDIA_DIR_AUDIO, FileLoader.MEDIA_DIR_VIDEO, FileLoader.MEDIA_DIR_DOCUMENT, FileLoader.MEDIA_DIR_CACHE};

    private TextSettingsCell sizeCell;

    /** The bytes of the files in a folder and its subfolders; type 0 counts every file. */
    public static long getDirectorySizePublic(File dir, int documentsMusicType) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirectorySizePublic(file, documentsMusicType) : file.length();
            }
        }
        return size;
    }

    /**
     * Deletes the files of a folder (and its subfolders) and reports the share done, from 0 to 1,
     * after each file. {@code count} may hold a count of deleted files in its first cell.
     */
    public static void cleanDirJava(String path, int docType, int[] count, Utilities.Callback<Float> onProgress) {
        File dir = new File(path);
        File[] files = dir.listFiles();
        if (files == null) {
            if (onProgress != null) {
                onProgress.run(1f);
            }
            return;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()) {
                cleanDirJava(file.getAbsolutePath(), docType, count, null);
                file.delete();
            } else if (file.delete() && count != null && count.length > 0) {
                count[0]++;
            }
            if (onProgress != null) {
                onProgress.run((i + 1f) / files.length);
            }
        }
    }

    private static long cacheSize() {
        long size = 0;
        for (int type : CACHE_TYPES) {
            size += getDirectorySizePublic(FileLoader.checkDirectory(type), 0);
        }
        return size;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Storage Usage");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        sizeCell = new TextSettingsCell(context);
        sizeCell.setTextAndValue("Cache", AndroidUtilities.formatFileSize(cacheSize()), true);
        layout.addView(sizeCell);
        TextCell clear = new TextCell(context);
        clear.setText("Clear cache", false);
        clear.setTextColor(Theme.getColor(Theme.key_text_RedBold));
        clear.setOnClickListener(v -> {
            for (int type : CACHE_TYPES) {
                File dir = FileLoader.checkDirectory(type);
                if (dir != null) {
                    cleanDirJava(dir.getAbsolutePath(), 0, null, null);
                }
            }
            sizeCell.setTextAndValue("Cache", AndroidUtilities.formatFileSize(cacheSize()), true);
        });
        layout.addView(clear);
        fragmentView = layout;
        return layout;
    }
}
