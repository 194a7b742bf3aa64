package org.telegram.ui.iv;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/** An audio row: the track's title and performer, the upload progress with a cancel button, the caption. */
public class RichAudioCell extends RichCaptionCell {

    public interface Delegate extends RichCaptionHost.CaptionDelegate {
        void onCancelUpload(BlockRow row);
    }

    public static class Factory extends UItem.UItemFactory<RichAudioCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichAudioCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichAudioCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichAudioCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    private final TextView titleView;
    private final TextView stateView;
    private final TextView actionButton;
    private Delegate delegate;

    public RichAudioCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        actionButton = new TextView(context);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        actionButton.setTextColor(0xffffffff);
        actionButton.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(22), Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider)));
        actionButton.setOnClickListener(v -> {
            MediaUploadState media = row != null ? row.media : null;
            if (delegate != null && media != null && media.isPending()) {
                delegate.onCancelUpload(row);
            }
        });
        line.addView(actionButton, LayoutHelper.createLinear(44, 44, 0, 0, 12, 0));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        texts.addView(titleView);
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        stateView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        texts.addView(stateView);
        line.addView(texts, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
        addView(line, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        addCaption();
    }

    void bind(BlockRow row, Delegate delegate) {
        this.delegate = delegate;
        bindCaption(row, delegate);
        updateButtonState(false);
    }

    /** Shows the upload's state: its progress and a cancel button while it runs. */
    public void updateButtonState(boolean animated) {
        MediaUploadState media = row != null ? row.media : null;
        TLRPC.Document document = media == null ? null : media.audioDisplayDocument != null ? media.audioDisplayDocument : media.document;
        String title = null;
        String performer = null;
        int duration = media != null ? media.duration : 0;
        if (document != null) {
            for (TLRPC.DocumentAttribute attribute : document.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                    title = attribute.title;
                    performer = attribute.performer;
                    duration = (int) attribute.duration;
                }
            }
            if (TextUtils.isEmpty(title)) {
                title = FileLoader.getDocumentFileName(document);
            }
        }
        if (TextUtils.isEmpty(title) && media != null && media.localPath != null) {
            title = new java.io.File(media.localPath).getName();
        }
        titleView.setText(TextUtils.isEmpty(title) ? "Audio" : title);
        String state;
        if (media != null && media.isPending()) {
            state = "Uploading " + Math.round(media.progress * 100) + "%";
            actionButton.setText("\u2715");
        } else {
            state = (TextUtils.isEmpty(performer) ? "" : performer + " \u00B7 ") + AndroidUtilities.formatShortDuration(duration);
            actionButton.setText("\u266A");
        }
        stateView.setText(state);
    }
}
