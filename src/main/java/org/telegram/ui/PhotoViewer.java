package org.telegram.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Shows photos and videos full screen, one at a time: the picture of a message (from its local
 * file), its caption, and its place in the list; a tap goes to the next one.
 */
public class PhotoViewer {

    /** Where a photo is on the screen under the viewer (for the opening animation). */
    public static class PlaceProviderObject {
        public Object imageReceiver;
        public int viewX;
        public int viewY;
        public android.view.View parentView;
        public Object thumb;
        public int dialogId;
        public int index;
        public int size;
        public Object radius;
        public int clipBottomAddition;
        public int clipTopAddition;
        public float scale = 1f;
        public boolean isEvent;
        public android.view.View animatingImageView;
        public boolean allowTakeAnimation = true;
    }

    /** The screen under the viewer: where its photos are, and what is done with them. */
    public interface PhotoViewerProvider {
        default PlaceProviderObject getPlaceForPhoto(MessageObject messageObject, TLRPC.FileLocation fileLocation, int index, boolean needPreview, boolean closing) {
            return null;
        }

        default void willHidePhotoViewer() {
        }

        default boolean canScrollAway() {
            return true;
        }

        default void onClose() {
        }
    }

    /** A provider that says nothing: the viewer opens and closes without an animation from a place. */
    public static class EmptyPhotoViewerProvider implements PhotoViewerProvider {
    }

    private static volatile PhotoViewer instance;

    private Activity parentActivity;
    private BaseFragment parentFragment;
    private Theme.ResourcesProvider resourcesProvider;
    private ViewGroup tipsContainer;
    private Dialog dialog;
    private ImageView imageView;
    private TextView captionView;
    private TextView counterView;
    private final ArrayList<Object> items = new ArrayList<>();
    private int currentIndex;
    private PhotoViewerProvider provider;
    private int allMediaItemVisibility;
    private int changeToFeedItemVisibility;

    public static PhotoViewer getInstance() {
        if (instance == null) {
            synchronized (PhotoViewer.class) {
                if (instance == null) {
                    instance = new PhotoViewer();
                }
            }
        }
        return instance;
    }

    public void setParentActivity(BaseFragment fragment) {
        setParentActivity(fragment, null);
    }

    public void setParentActivity(BaseFragment fragment, Theme.ResourcesProvider resourcesProvider) {
        parentFragment = fragment;
        parentActivity = fragment != null ? fragment.getParentActivity() : null;
        this.resourcesProvider = resourcesProvider;
    }

    public void setParentActivity(Activity activity) {
        parentActivity = activity;
        parentFragment = null;
    }

    public void setParentTipsContainer(ViewGroup container) {
        tipsContainer = container;
    }

    public void setAllMediaItemVisibility(int visibility) {
        allMediaItemVisibility = visibility;
    }

    public void setChangeToFeedItemVisibility(int visibility) {
        changeToFeedItemVisibility = visibility;
    }

    public boolean isVisible() {
        return dialog != null && dialog.isShowing();
    }

    public boolean openPhoto(MessageObject messageObject, long dialogId, long mergeDialogId, long topicId, PhotoViewerProvider provider, boolean fullScreenVideo) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(messageObject);
        return open(list, 0, provider, null);
    }

    public boolean openPhoto(MessageObject messageObject, ChatActivity chatActivity, long dialogId, long mergeDialogId, long topicId, PhotoViewerProvider provider) {
        return openPhoto(messageObject, dialogId, mergeDialogId, topicId, provider, false);
    }

    public boolean openPhoto(ArrayList<MessageObject> messages, int index, long dialogId, long mergeDialogId, long topicId, PhotoViewerProvider provider) {
        return open(new ArrayList<>(messages), index, provider, null);
    }

    /** Opens a message's photo from a file that the caller names (a downloaded copy). */
    public boolean openPhoto(MessageObject messageObject, PhotoViewerProvider provider, boolean fullScreenVideo, String path) {
        ArrayList<Object> list = new ArrayList<>();
        list.add(messageObject);
        return open(list, 0, provider, path);
    }

    /** Opens pictures picked from the gallery (their entries name their files). */
    public boolean openPhotoForSelect(ArrayList<Object> photos, int index, int type, boolean documentsPicker, PhotoViewerProvider provider, ChatActivity chatActivity) {
        return open(new ArrayList<>(photos), index, provider, null);
    }

    private boolean open(ArrayList<Object> list, int index, PhotoViewerProvider photoViewerProvider, String path) {
        if (parentActivity == null || list.isEmpty()) {
            return false;
        }
        items.clear();
        items.addAll(list);
        currentIndex = Math.max(0, Math.min(index, items.size() - 1));
        provider = photoViewerProvider;
        dialog = new Dialog(parentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout container = new FrameLayout(parentActivity);
        container.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(parentActivity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        counterView = new TextView(parentActivity);
        counterView.setTextColor(Color.WHITE);
        counterView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        container.addView(counterView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 16, 0, 0));
        captionView = new TextView(parentActivity);
        captionView.setTextColor(Color.WHITE);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        container.addView(captionView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM, 16, 0, 16, 24));
        container.setOnClickListener(v -> {
            if (currentIndex + 1 < items.size()) {
                currentIndex++;
                show(null);
            } else {
                closePhoto(true, false);
            }
        });
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener(d -> {
            if (provider != null) {
                provider.willHidePhotoViewer();
                provider.onClose();
            }
        });
        show(path);
        dialog.show();
        return true;
    }

    /** Shows the current item: its picture from its file, or from the path given for it. */
    private void show(String path) {
        Object item = items.get(currentIndex);
        File file = path != null ? new File(path) : fileOf(item);
        Bitmap bitmap = file != null && file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(new ColorDrawable(0xff333333));
        }
        CharSequence caption = item instanceof MessageObject ? ((MessageObject) item).messageText : null;
        captionView.setText(TextUtils.isEmpty(caption) ? "" : caption);
        counterView.setText(items.size() > 1 ? (currentIndex + 1) + " / " + items.size() : "");
    }

    private static File fileOf(Object item) {
        if (item instanceof MessageObject) {
            MessageObject messageObject = (MessageObject) item;
            if (messageObject.messageOwner == null) {
                return null;
            }
            if (!TextUtils.isEmpty(messageObject.messageOwner.attachPath)) {
                return new File(messageObject.messageOwner.attachPath);
            }
            return FileLoader.getInstance(messageObject.currentAccount).getPathToMessage(messageObject.messageOwner);
        }
        if (item != null) {
            try {
                Field field = item.getClass().getField("path");
                Object value = field.get(item);
                return value instanceof String ? new File((String) value) : null;
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    public void closePhoto(boolean animated, boolean fromEditMode) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
