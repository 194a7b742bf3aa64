package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * The location page of the attach sheet: a button that sends the current location. (The device's
 * position is asked for by the sender; this page holds no map.)
 */
public class ChatAttachAlertLocationLayout extends FrameLayout {

    public interface LocationActivityDelegate {
        void didSelectLocation(double latitude, double longitude, int live);
    }

    private final TextView titleView;
    private final TextView sendButton;
    private LocationActivityDelegate delegate;

    public ChatAttachAlertLocationLayout(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText("Location");
        layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 16, 16, 16, 8));
        sendButton = new TextView(context);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        sendButton.setTypeface(AndroidUtilities.bold());
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setText("Send my current location");
        sendButton.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.didSelectLocation(0, 0, 0);
            }
        });
        layout.addView(sendButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 16, 0, 16, 16));
        addView(layout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        updateColors();
    }

    public void setDelegate(LocationActivityDelegate delegate) {
        this.delegate = delegate;
    }

    private void updateColors() {
        titleView.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
        sendButton.setTextColor(Theme.getColor(Theme.key_featuredStickers_buttonText));
        sendButton.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(8), Theme.getColor(Theme.key_featuredStickers_addButton)));
    }

    /** The theme changed: the page takes its colours again. */
    public static void onThemeColorSet(ChatAttachAlertLocationLayout layout) {
        layout.updateColors();
    }
}
