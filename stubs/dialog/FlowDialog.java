package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * Stands for the outside dialog library's dialog (not served) that the app's base activity shows
 * while a screen gets ready: a spinner on a clear window, built by {@link TextItem}.
 */
public class FlowDialog extends Dialog {

    FlowDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
