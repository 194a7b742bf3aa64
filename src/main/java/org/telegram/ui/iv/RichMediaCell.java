package org.telegram.ui.iv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

import java.io.File;
import java.util.List;

/**
 * A photo, video or gallery row: a tile for each picture (its thumbnail, the upload progress, a
 * button that removes it), the gallery's add and mode buttons, and the caption.
 */
public class RichMediaCell extends RichCaptionCell {

    public interface Delegate extends RichCaptionHost.CaptionDelegate {
        ItemOptions makeMenu(View anchor);

        void onAddMedia(BlockRow row);

        void onCancelUpload(BlockRow row, MediaUploadState state);

        void onDeleteMedia(BlockRow row, MediaUploadState state);

        void onMediaPick(BlockRow row);

        void onSwitchMode(BlockRow row);

        void onToggleSpoiler(BlockRow row, MediaUploadState state);

        default void onLockedInsert(CharSequence imageTag) {
            RichMediaDelegateHelper.onLockedInsert(this, imageTag);
        }

        default void onUploadFailed(BlockRow row, MediaUploadState state) {
            RichMediaDelegateHelper.onUploadFailed(this, row, state);
        }

        default void onUploadStateChanged(BlockRow row, MediaUploadState state) {
            RichMediaDelegateHelper.onUploadStateChanged(this, row, state);
        }

        default ItemOptions createItemOptions(View anchor) {
            return RichMediaDelegateHelper.createItemOptions(this, anchor);
        }

        default void onTextWillChange(BlockRow row, int start, int count) {
            RichMediaDelegateHelper.onTextWillChange(this, row, start, count);
        }

        default void onTextChanged(BlockRow row) {
            RichMediaDelegateHelper.onTextChanged(this, row);
        }

        default void onTab(RichEditText editText, boolean shiftTab) {
            RichMediaDelegateHelper.onTab(this, editText, shiftTab);
        }

        default boolean onSelectAll(BlockRow row) {
            return RichMediaDelegateHelper.onSelectAll(this, row);
        }

        default void onBackspace(BlockRow row) {
            RichMediaDelegateHelper.onBackspace(this, row);
        }

        default void onBackspaceAtStart(BlockRow row) {
            RichMediaDelegateHelper.onBackspaceAtStart(this, row);
        }

        default void onEnter(BlockRow row) {
            RichMediaDelegateHelper.onEnter(this, row);
        }
    }

    public static class Factory extends UItem.UItemFactory<RichMediaCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichMediaCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichMediaCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichMediaCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    private final LinearLayout tiles;
    private final LinearLayout galleryButtons;
    private final TextView modeButton;
    private Delegate delegate;

    public RichMediaCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        tiles = new LinearLayout(context);
        tiles.setOrientation(HORIZONTAL);
        scroll.addView(tiles);
        addView(scroll, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        galleryButtons = new LinearLayout(context);
        galleryButtons.setOrientation(HORIZONTAL);
        TextView add = button(context, "+ Add");
        add.setOnClickListener(v -> {
            if (delegate != null && row != null) delegate.onAddMedia(row);
        });
        galleryButtons.addView(add, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 32, 0, 0, 12, 0));
        modeButton = button(context, "");
        modeButton.setOnClickListener(v -> {
            if (delegate != null && row != null) delegate.onSwitchMode(row);
        });
        galleryButtons.addView(modeButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 32));
        addView(galleryButtons, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 0, 6, 0, 0));
        addCaption();
    }

    private TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(AndroidUtilities.dp(10), 0, AndroidUtilities.dp(10), 0);
        view.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText, resourcesProvider));
        view.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, resourcesProvider), 2));
        return view;
    }

    void bind(BlockRow row, Delegate delegate) {
        this.delegate = delegate;
        bindCaption(row, delegate);
        refresh();
    }

    /** Shows the row's media again (after an upload step or a change of the gallery). */
    public void refresh() {
        tiles.removeAllViews();
        if (row == null) {
            return;
        }
        List<MediaUploadState> medias = RichEditorListView.mediasOf(row);
        boolean gallery = RichEditorListView.isGallery(row.block);
        if (medias.isEmpty()) {
            tiles.addView(emptyTile(), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 160));
        } else {
            int size = gallery ? 120 : 220;
            for (MediaUploadState media : medias) {
                tiles.addView(tile(media), LayoutHelper.createLinear(size, size, 0, 0, 6, 0));
            }
        }
        galleryButtons.setVisibility(gallery ? VISIBLE : GONE);
        onModeChanged();
    }

    /** The gallery switched between collage and slideshow. */
    public void onModeChanged() {
        boolean slideshow = row != null && row.block instanceof TL_iv.pageBlockSlideshow;
        modeButton.setText(slideshow ? "Slideshow" : "Collage");
    }

    private View emptyTile() {
        TextView view = new TextView(getContext());
        view.setText("Tap to add a photo or video");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText, resourcesProvider));
        view.setBackgroundColor(Theme.multAlpha(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider), 0.06f));
        view.setOnClickListener(v -> {
            if (delegate != null && row != null) delegate.onMediaPick(row);
        });
        return view;
    }

    private View tile(MediaUploadState media) {
        FrameLayout tile = new FrameLayout(getContext());
        tile.setBackgroundColor(0xff2b2b2b);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = thumbnail(media);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        tile.addView(image, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        TextView status = new TextView(getContext());
        status.setTextColor(Color.WHITE);
        status.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        status.setShadowLayer(AndroidUtilities.dp(2), 0, 0, Color.BLACK);
        String text = media.isVideo ? "\u25B6" : "";
        if (media.isPending()) {
            text = Math.round(media.progress * 100) + "%";
        } else if (media.hasSpoiler) {
            text = text + " spoiler";
        }
        status.setText(text);
        tile.addView(status, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM, 6, 0, 0, 4));

        TextView remove = new TextView(getContext());
        remove.setText("\u2715");
        remove.setTextColor(Color.WHITE);
        remove.setGravity(Gravity.CENTER);
        remove.setContentDescription("Remove");
        remove.setOnClickListener(v -> {
            if (delegate == null || row == null) return;
            if (media.isPending()) {
                delegate.onCancelUpload(row, media);
            } else {
                delegate.onDeleteMedia(row, media);
            }
        });
        tile.addView(remove, LayoutHelper.createFrame(32, 32, Gravity.RIGHT | Gravity.TOP));

        tile.setOnLongClickListener(v -> {
            if (delegate == null || row == null) return false;
            ItemOptions options = delegate.makeMenu(v);
            if (options == null) return false;
            options.add(media.hasSpoiler ? "Remove spoiler" : "Hide with spoiler", () -> delegate.onToggleSpoiler(row, media));
            options.add("Delete", () -> delegate.onDeleteMedia(row, media));
            options.show();
            return true;
        });
        return tile;
    }

    /** A small picture of the media: its local file, or the downloaded photo. */
    private static Bitmap thumbnail(MediaUploadState media) {
        String path = media.localPath;
        if (path == null && media.photo != null) {
            TLRPC.PhotoSize size = FileLoader.getClosestPhotoSizeWithSize(media.photo.sizes, AndroidUtilities.dp(220));
            if (size != null) {
                File file = FileLoader.getInstance(UserConfig.selectedAccount).getPathToAttach(size, true);
                if (file != null && file.exists()) {
                    path = file.getAbsolutePath();
                }
            }
        }
        if (path == null || media.isVideo) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / options.inSampleSize > AndroidUtilities.dp(220) * 2) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
