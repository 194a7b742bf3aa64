/*
 * Handler that a file list asks for the current path and selection state, and calls to toggle
 * files or confirm a choice.
 */
package app.disk.callback;

import com.lanmerex.mydisk.FileInfo;

public interface FolderActionCallback {
    String getPath();

    boolean hasSelection();

    Boolean getEnabled();

    boolean containsFile(FileInfo fileInfo);

    void toggleFile(FileInfo fileInfo);

    void onConfirm(String path, String title, Boolean selectable, Boolean multiSelection);
}
