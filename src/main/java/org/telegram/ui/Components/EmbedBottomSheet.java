package org.telegram.ui.Components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.PhotoViewer;

/** A video of a web page (an embedded player): its site, its title and a button to open it. */
public class EmbedBottomSheet extends BottomSheet {

    public static void show(BaseFragment fragment, MessageObject message, PhotoViewer.PhotoViewerProvider photoViewerProvider, String title, String description, String originalUrl, String url, int w, int h, boolean keyboardVisible) {
        if (fragment == null || fragment.getParentActivity() == null) {
            return;
        }
        new EmbedBottomSheet(fragment.getParentActivity(), title, description, TextUtils.isEmpty(originalUrl) ? url : originalUrl).show();
    }

    private EmbedBottomSheet(Context context, String title, String description, String url) {
        super(context, false);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(AndroidUtilities.dp(21), 0, AndroidUtilities.dp(21), AndroidUtilities.dp(8));
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        text.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
        text.setText(description);
        layout.addView(text, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        TextView open = new TextView(context);
        open.setText("Open");
        open.setGravity(Gravity.CENTER);
        open.setTypeface(AndroidUtilities.bold());
        open.setTextColor(getThemedColor(Theme.key_featuredStickers_buttonText));
        open.setBackground(Theme.AdaptiveRipple.filledRectByKey(Theme.key_featuredStickers_addButton, 6));
        open.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                } catch (Exception ignore) {
                }
            }
            dismiss();
        });
        layout.addView(open, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, 0, 12, 0, 0));
        setCustomView(layout);
    }
}
