package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;

import animator.MetadataAnimator;

/**
 * The attach sheet of a chat: a row of buttons (contact, location, article) over the page of the chosen
 * one. What is picked goes to the delegate (the chat), which sends it.
 * (No anonymous classes here: ChatAttachAlert$1 is a class of the app of its own.)
 */
public class ChatAttachAlert extends BottomSheet {

    /** The chat that receives what the sheet picks; what it does not answer the shared defaults answer. */
    public interface ChatAttachViewDelegate {
        default void didPressedButton(int button, boolean arg, boolean notify, int scheduleDate, int scheduleRepeatPeriod, long effectId, boolean invertMedia, boolean forceDocument, long payStars) {
        }

        default boolean canOpenAttach() {
            return ChatAttachViewDelegateUtils.canOpenAttach(this);
        }

        default void runAfterAnimation(Runnable callback) {
            ChatAttachViewDelegateUtils.runAfterAnimation(this, callback);
        }

        default void onSend(ArrayList photos, CharSequence caption, boolean notify, int scheduleDate, int scheduleRepeatPeriod, long effectId, boolean invertMedia, long payStars) {
            ChatAttachViewDelegateUtils.onSend(this, photos, caption, notify, scheduleDate, scheduleRepeatPeriod, effectId, invertMedia, payStars);
        }

        default void onTabSelected(int index) {
            ChatAttachViewDelegateUtils.onTabSelected(this, index);
        }

        default void onUserSelected(TLRPC.User user) {
            ChatAttachViewDelegateUtils.onUserSelected(this, user);
        }

        default View getAttachView() {
            return ChatAttachViewDelegateUtils.getAttachView(this);
        }

        default boolean canShowSendButton() {
            return ChatAttachViewDelegateUtils.canShowSendButton(this);
        }

        default boolean isMultiSelect() {
            return ChatAttachViewDelegateUtils.isMultiSelect(this);
        }

        default boolean canSendAsFile() {
            return ChatAttachViewDelegateUtils.canSendAsFile(this);
        }

        default boolean isSelectionEmpty() {
            return ChatAttachViewDelegateUtils.isSelectionEmpty(this);
        }

        default boolean isPaused() {
            return ChatAttachViewDelegateUtils.isPaused(this);
        }

        default boolean hasPendingMedia() {
            return ChatAttachViewDelegateUtils.hasPendingMedia(this);
        }

        default void onShown() {
            ChatAttachViewDelegateUtils.onShown(this);
        }

        default void onDismiss() {
            ChatAttachViewDelegateUtils.onDismiss(this);
        }

        default void onSelectionChanged(Object langCode) {
            ChatAttachViewDelegateUtils.onSelectionChanged(this, langCode);
        }
    }

    /** A bot's button in the row; its icon comes through an ImageReceiver. */
    public static class AttachBotButton extends FrameLayout {

        public AttachBotButton(Context context) {
            super(context);
        }

        /** The bot's icon arrived: an animated icon starts playing. */
        public static void onBotIconImageSet(ImageReceiver imageReceiver, boolean set, boolean thumb, boolean memCache) {
            if (!set || thumb || imageReceiver == null) {
                return;
            }
            Drawable drawable = imageReceiver.getDrawable();
            if (drawable instanceof RLottieDrawable) {
                ((RLottieDrawable) drawable).start();
            }
        }
    }

    public static final int PAGE_CONTACTS = 0;
    public static final int PAGE_LOCATION = 1;
    public static final int PAGE_RICH = 2;

    private final BaseFragment baseFragment;
    private final FrameLayout pageContainer;
    private final LinearLayout buttonsRow;
    private ChatAttachViewDelegate delegate;
    private int currentPage = -1;
    private ChatAttachAlertContactsLayout contactsLayout;
    private ChatAttachAlertLocationLayout locationLayout;
    private org.telegram.ui.iv.ChatAttachAlertRichLayout richLayout;
    private final MetadataAnimator pageAnimator = new MetadataAnimator(new ChatAttachMetadataListener(this), 200);

    public ChatAttachAlert(Context context, BaseFragment parentFragment, Theme.ResourcesProvider resourcesProvider) {
        super(context, false, resourcesProvider);
        baseFragment = parentFragment;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        pageContainer = new FrameLayout(context);
        content.addView(pageContainer, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 320));
        buttonsRow = new LinearLayout(context);
        buttonsRow.setOrientation(LinearLayout.HORIZONTAL);
        addButton("Contact", PAGE_CONTACTS);
        addButton("Location", PAGE_LOCATION);
        addButton("Article", PAGE_RICH);
        content.addView(buttonsRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 56));
        setCustomView(content);
        setOnDismissListener(() -> {
            if (richLayout != null) {
                richLayout.destroy();
            }
            if (delegate != null) {
                delegate.onDismiss();
            }
        });
        showPage(PAGE_CONTACTS);
    }

    private void addButton(String title, int page) {
        TextView button = new TextView(getContext());
        button.setText(title);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(getThemedColor(Theme.key_dialogTextGray));
        button.setBackground(Theme.createSelectorDrawable(getThemedColor(Theme.key_listSelector), 2));
        button.setOnClickListener(v -> showPage(page));
        buttonsRow.addView(button, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1f));
    }

    public void setDelegate(ChatAttachViewDelegate delegate) {
        this.delegate = delegate;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows a page: the contacts hand a picked user to the delegate, the location page its button. */
    public void showPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        pageContainer.removeAllViews();
        if (page == PAGE_CONTACTS) {
            if (contactsLayout == null) {
                contactsLayout = new ChatAttachAlertContactsLayout(getContext(), resourcesProvider);
                contactsLayout.setDelegate(this::onContactPicked);
            }
            pageContainer.addView(contactsLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        } else if (page == PAGE_RICH) {
            if (richLayout == null) {
                richLayout = new org.telegram.ui.iv.ChatAttachAlertRichLayout(getContext(), this, resourcesProvider);
            }
            pageContainer.addView(richLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        } else {
            if (locationLayout == null) {
                locationLayout = new ChatAttachAlertLocationLayout(getContext());
                locationLayout.setDelegate((latitude, longitude, live) -> {
                    if (delegate != null) {
                        delegate.didPressedButton(PAGE_LOCATION, false, true, 0, 0, 0, false, false, 0);
                    }
                    dismiss();
                });
            }
            pageContainer.addView(locationLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        pageAnimator.setItem(pageContainer.getChildAt(0), true);
        for (int i = 0; i < buttonsRow.getChildCount(); i++) {
            ((TextView) buttonsRow.getChildAt(i)).setTextColor(getThemedColor(i == page ? Theme.key_dialogTextBlue : Theme.key_dialogTextGray));
        }
        if (delegate != null) {
            delegate.onTabSelected(page);
        }
    }

    private void onContactPicked(TLRPC.User user, boolean notify, int scheduleDate, long effectId, boolean invertMedia, long payStars) {
        if (delegate != null) {
            delegate.onUserSelected(user);
        }
        dismiss();
    }

    /** An item of the media being sent changed its details (a caption, a cover): the page redraws. */
    public static void onMetadataItemChanged(ChatAttachAlert alert, Object item) {
        alert.pageContainer.invalidate();
    }

    /** Draws the sheet's page into a blurred background's capture. */
    public static void onBlurCapture(ChatAttachAlert alert, Canvas canvas, RectF drawRegion) {
        if (alert.containerView == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(drawRegion);
        alert.containerView.draw(canvas);
        canvas.restore();
    }
}
