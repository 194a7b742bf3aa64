package dialog;

import android.app.Activity;

/**
 * Stands for the outside dialog library's builder (not served): create names the activity, the
 * setters say how the dialog may be closed, and show opens a {@link FlowDialog} and hands it to the
 * callback, which may fill or keep it.
 */
public class TextItem {

    public interface DialogCallback {
        void onDialog(FlowDialog dialog);
    }

    private final Activity activity;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private DialogCallback callback;

    private TextItem(Activity activity) {
        this.activity = activity;
    }

    public static TextItem create(Activity activity) {
        return new TextItem(activity);
    }

    public TextItem setCancelable(boolean value) {
        cancelable = value;
        return this;
    }

    public TextItem setCanceledOnTouchOutside(boolean value) {
        canceledOnTouchOutside = value;
        return this;
    }

    public TextItem setDialogCallback(DialogCallback value) {
        callback = value;
        return this;
    }

    public FlowDialog show() {
        FlowDialog dialog = new FlowDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        if (callback != null) {
            callback.onDialog(dialog);
        }
        return dialog;
    }
}
