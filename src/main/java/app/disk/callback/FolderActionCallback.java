package app.disk.callback;

import com.lanmerex.mydisk.FileInfo;

public interface FolderActionCallback {
    String getTitle();

    boolean isSelectable();

    Boolean getSelectionState();

    boolean canHandle(FileInfo fileInfo);

    void handleFile(FileInfo fileInfo);

    /**
     * The two Boolean flags are boxed, so implementations may receive null as well as true or
     * false.
     */
    void onConfirm(String select_type, String share_id, Boolean all, Boolean select);
}
