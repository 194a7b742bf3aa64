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
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

/** A file row: its name and size, the upload progress with a cancel button, the caption. */
public class RichDocumentCell extends RichCaptionCell {

    public interface Delegate extends RichCaptionHost.CaptionDelegate {
        /** The message whose file references the documents of the row may need. */
        MessageObject getFileRefParentObject();

        void onCancelUpload(BlockRow row);

        default boolean onSelectAll(BlockRow row) {
            return RichDocumentDefaults.onSelectAll(this, row);
        }

        @Override
        default void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            RichDocumentDefaults.onRequestWindowFocusable(this, editText, focusable);
        }

        default void onTextChanged(BlockRow row) {
            RichDocumentDefaults.onTextChanged(this, row);
        }

        default void onLockedInsert(CharSequence imageTag) {
            RichDocumentDefaults.onLockedInsert(this, imageTag);
        }

        default void onTextWillChange(BlockRow row, int start, int count) {
            RichDocumentDefaults.onTextWillChange(this, row, start, count);
        }

        default void onBackspace(BlockRow row) {
            RichDocumentDefaults.onBackspace(this, row);
        }

        default void onEnter(BlockRow row) {
            RichDocumentDefaults.onEnter(this, row);
        }

        default MessageObject getSourceMessage() {
            return RichDocumentDefaults.getSourceMessage(this);
        }
    }

    public static class Factory extends UItem.UItemFactory<RichDocumentCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichDocumentCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichDocumentCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichDocumentCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    private final TextView nameView;
    private final TextView stateView;
    private final TextView cancelButton;
    private Delegate delegate;

    public RichDocumentCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        TextView icon = new TextView(context);
        icon.setText("\uD83D\uDCC4");
        icon.setGravity(Gravity.CENTER);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
        line.addView(icon, LayoutHelper.createLinear(44, 44, 0, 0, 12, 0));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        nameView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        texts.addView(nameView);
        stateView = new TextView(context);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        stateView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        texts.addView(stateView);
        line.addView(texts, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
        cancelButton = new TextView(context);
        cancelButton.setText("\u2715");
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setContentDescription("Cancel");
        cancelButton.setOnClickListener(v -> {
            if (delegate != null && row != null) delegate.onCancelUpload(row);
        });
        line.addView(cancelButton, LayoutHelper.createLinear(40, 40));
        addView(line, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        addCaption();
    }

    void bind(BlockRow row, Delegate delegate) {
        this.delegate = delegate;
        bindCaption(row, delegate);
        refreshUploadState();
    }

    /** Shows the file's name and size, or how far its upload is. */
    public void refreshUploadState() {
        MediaUploadState media = row != null ? row.media : null;
        String name = null;
        long size = 0;
        if (media != null && media.document != null) {
            name = FileLoader.getDocumentFileName(media.document);
            size = media.document.size;
        }
        if (TextUtils.isEmpty(name) && media != null && media.localPath != null) {
            java.io.File file = new java.io.File(media.localPath);
            name = file.getName();
            size = file.length();
        }
        nameView.setText(TextUtils.isEmpty(name) ? "File" : name);
        boolean pending = media != null && media.isPending();
        stateView.setText(pending ? "Uploading " + Math.round(media.progress * 100) + "%" : AndroidUtilities.formatFileSize(size));
        cancelButton.setVisibility(pending ? VISIBLE : GONE);
    }
}
