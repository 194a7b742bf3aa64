/*
 * Listener for changes to a file list: single additions and removals, share state changes,
 * refreshes and bulk loads, plus attaching a folder action handler.
 */
package app.disk.callback;

import com.lanmerex.mydisk.FileInfo;

import java.util.List;

public interface FileListCallback {
    void onFileAdded(FileInfo fileInfo);
    void onFileRemoved(FileInfo fileInfo);
    void onShareChanged(String shareId, Boolean isCancel);
    void onRefresh();
    void onFilesLoaded(List list);
    void setActionListener(FolderActionCallback folderActionCallback);
}
