/*
 * Shows the expanded results for one dialog search hit: a header row for the matched user, chat or
 * secret chat, then a label row and the messages found in it. All of these go to a
 * MultiTypeAdapter, which picks a holder by item class. createActionBar shows the query in a
 * disabled search field, and createView builds the list, the taps that open ChatActivity, the
 * empty view and a blur overlay. handleItemLongPress opens a chat preview over a blurred snapshot
 * made by prepareBlurBitmap, and the transition callbacks fade that overlay and then clear it.
 * From creation to destruction the fragment listens for needDeleteDialog and carries out the
 * deletion.
 */
package com.lanmerex.TmExApp.ui.dialogsearch.expand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.DomainContext;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.widget.LayoutParamsFactory;

import java.util.LinkedList;
import java.util.List;

import app.ui.longpress.MessageLongClickListener;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.NotificationsController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.ActionBarMenuSubItem;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DialogCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BlurredRecyclerView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.FlickerLoadingView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickerEmptyView;
import org.telegram.ui.SearchExt.SearchExtHelper;

public class MessageExpandActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Never null: the constructor turns a null query into an empty string, which the search field
     * displays and handleItemLongPress tests with TextUtils.isEmpty.
     */
    private final String searchQuery;
    /**
     * May be null, and createView then builds an empty list.
     */
    private final SearchExtHelper.DialogSearchItem dialogItem;
    private RecyclerListView recyclerView;
    private StickerEmptyView emptyView;
    private ActionBarMenuItem searchItem;

    public MessageExpandActivity(String query, SearchExtHelper.DialogSearchItem entity) {
        super();
        this.searchQuery = query == null ? "" : query;
        this.dialogItem = entity;
    }

    /**
     * Full-size view stacked above the list that holds the blurred snapshot while a chat preview
     * is up and is GONE otherwise. It stays null until createView runs, so prepareBlurBitmap does
     * nothing before then.
     */
    private View previewOverlay;

    /**
     * Opens a chat preview when a message row is long-pressed on its avatar, and returns true only
     * when the preview was presented. It returns false on tablets, for rows whose item is not a
     * MessageObject, for touches outside the avatar, for secret chats, when checkCanOpenChat
     * refuses, and on any Throwable, which is swallowed.
     */
    public static boolean handleItemLongPress(MessageExpandActivity activity, MultiTypeAdapter adapter, View view, int position, float x, float y) {
        try {
            if (AndroidUtilities.isTablet()) {
                return false;
            }
            if (!(adapter.getData(position) instanceof MessageObject)) return false;
            // The cast relies on MessageObject rows being created as DialogCell by the holder
            // factory in createView.
            DialogCell cell = (DialogCell) view;
            if (!cell.isPointInsideAvatar(x, y)) return false;

            long dialogId = cell.getDialogId();
            Bundle args = new Bundle();
            int messageId = cell.getMessageId();
            if (DialogObject.isEncryptedDialog(dialogId)) {
                return false;
            }
            if (DialogObject.isUserDialog(dialogId)) {
                args.putLong("user_id", dialogId);
            } else {
                // The chat is looked up only when a message id is present. For a migrated group
                // the old dialog id goes into migrated_to and chat_id switches to the new channel:
                // dialogId -100 with migrated_to.channel_id 555 gives migrated_to = -100 and
                // chat_id = 555.
                TLRPC.Chat chat = messageId != 0 ? activity.getMessagesController().getChat(-dialogId) : null;
                long chatDialogId = dialogId;
                if (chat != null && chat.migrated_to != null) {
                    args.putLong("migrated_to", dialogId);
                    chatDialogId = -chat.migrated_to.channel_id;
                }
                args.putLong("chat_id", -chatDialogId);
            }
            if (messageId != 0) {
                args.putInt("message_id", messageId);
            }

            // Single-element arrays let the mute click lambda and the preview calls share these
            // objects. The menu is always built, but only the portrait branch shows it.
            final ChatActivity[] chatActivity = new ChatActivity[1];
            final ActionBarPopupWindow.ActionBarPopupWindowLayout[] previewMenu = new ActionBarPopupWindow.ActionBarPopupWindowLayout[]{new ActionBarPopupWindow.ActionBarPopupWindowLayout(activity.getParentActivity(), R.drawable.popup_fixed_alert2, activity.getResourceProvider(), 2)};
            // The user's own chat gets no mute item; every other dialog gets one labelled from its
            // mute state at build time.
            if (!DialogObject.isUserDialog(dialogId) || !UserObject.isUserSelf(activity.getMessagesController().getUser(dialogId))) {
                ActionBarMenuSubItem muteItem = new ActionBarMenuSubItem(activity.getParentActivity(), false, false);
                if (!activity.getMessagesController().isDialogMuted(dialogId, 0)) {
                    muteItem.setTextAndIcon(LocaleController.getString("Mute", R.string.Mute), R.drawable.msg_mute);
                } else {
                    muteItem.setTextAndIcon(LocaleController.getString("Unmute", R.string.Unmute), R.drawable.msg_unmute);
                }
                muteItem.setMinimumWidth(160);
                muteItem.setOnClickListener(v -> {
                    // The mute state is read again at click time, so the toggle follows any change
                    // made after the menu was built. The bulletin reports the new state, and then
                    // the preview is closed.
                    boolean muted = activity.getMessagesController().isDialogMuted(dialogId, 0);
                    if (!muted) {
                        activity.getNotificationsController().setDialogNotificationsSettings(dialogId, 0, NotificationsController.SETTING_MUTE_FOREVER);
                    } else {
                        activity.getNotificationsController().setDialogNotificationsSettings(dialogId, 0, NotificationsController.SETTING_MUTE_UNMUTE);
                    }
                    BulletinFactory.createMuteBulletin(activity, !muted, null).show();
                    activity.finishPreviewFragment();
                });
                previewMenu[0].addView(muteItem);
            }
            if (activity.getMessagesController().checkCanOpenChat(args, activity)) {
                // closeChats is posted only when there is no query.
                if (TextUtils.isEmpty(activity.searchQuery)) {
                    activity.getNotificationCenter().postNotificationName(NotificationCenter.closeChats);
                }
                // The snapshot is taken before the preview is presented, so it shows this list
                // rather than the chat.
                activity.prepareBlurBitmap();
                activity.parentLayout.setHighlightActionButtons(true);
                // In landscape a plain preview is shown. In portrait the preview gets the mute
                // menu, a click can expand it to the full chat, and accessibility focus moves to
                // the chat's avatar, with any failure there ignored.
                if (AndroidUtilities.displaySize.x > AndroidUtilities.displaySize.y) {
                    activity.presentFragmentAsPreview(chatActivity[0] = new ChatActivity(args));
                } else {
                    activity.presentFragmentAsPreviewWithMenu(chatActivity[0] = new ChatActivity(args), previewMenu[0]);
                    chatActivity[0].allowExpandPreviewByClick = true;
                    try {
                        chatActivity[0].getAvatarContainer().getAvatarImageView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                    } catch (Exception ignored) {}
                }
                return true;
            }
        } catch (Throwable ignored) {}

        // Reached when checkCanOpenChat refuses or when any step above threw.
        return false;
    }

    /**
     * Draws the fragment at one sixth scale into a bitmap, blurs it and sets it as the overlay
     * background. The overlay is made visible at alpha 0 so the transition callbacks can fade it
     * in. For a 1080x1920 view the bitmap is 180x320 and the radius is max(7, 320/180 = 1) = 7;
     * the radius goes above 7 only once a scaled side reaches 1440. An unmeasured view gives a
     * width of 0, Bitmap.createBitmap then throws, and the catch in handleItemLongPress absorbs
     * it.
     */
    private void prepareBlurBitmap() {
        if (previewOverlay == null) {
            return;
        }
        int w = (int) (fragmentView.getMeasuredWidth() / 6.0f);
        int h = (int) (fragmentView.getMeasuredHeight() / 6.0f);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1.0f / 6.0f, 1.0f / 6.0f);
        fragmentView.draw(canvas);
        Utilities.stackBlurBitmap(bitmap, Math.max(7, Math.max(w, h) / 180));
        previewOverlay.setBackground(new BitmapDrawable(bitmap));
        previewOverlay.setAlpha(0.0f);
        previewOverlay.setVisibility(View.VISIBLE);
    }

    @Override
    public ActionBar createActionBar(Context context) {
        // Builds an action bar whose search field is opened at once with the query, then disabled,
        // made unfocusable and stripped of its clear button, so the query is shown but cannot be
        // edited.
        ActionBar actionBar = super.createActionBar(context);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setCastShadows(false);

        var menu = actionBar.createMenu();
        searchItem = menu.addItem(0, 0).setIsSearchField(true).setActionBarMenuItemSearchListener(new ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            @Override
            public void onSearchExpand() {
                // On expand, the menu item's own icon is hidden and the field's text, hint and
                // cursor take theme colors.
                searchItem.setVisibility(View.GONE);
                EditTextBoldCursor searchField = searchItem.getSearchField();
                searchField.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
                searchField.setHintTextColor(Theme.getColor(Theme.key_player_time));
                searchField.setCursorColor(Theme.getColor(Theme.key_chat_messagePanelCursor));
            }

            @Override
            public boolean canCollapseSearch() {
                return false;
            }

            @Override
            public void onTextChanged(EditText editText) {

            }
        });
        searchItem.setSearchFieldHint(LocaleController.getString("Search", R.string.Search));
        searchItem.setContentDescription(LocaleController.getString("Search", R.string.Search));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Id -1 comes from the back button and closes the fragment; other ids are ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        // In this later listener, an attempt to collapse the search closes the whole fragment, and
        // returning false leaves the field open.
        searchItem.setActionBarMenuItemSearchListener(new ActionBarMenuItem.ActionBarMenuItemSearchListener() {
            @Override
            public boolean canCollapseSearch() {
                finishFragment();
                return false;
            }
        });
        // openSearchField fills in the query, and the calls after it make the field display-only.
        menu.openSearchField(true, false, searchQuery, false);
        searchItem.getSearchField().setEnabled(false);
        searchItem.getSearchField().setFocusable(false);
        searchItem.getSearchField().setFocusableInTouchMode(false);
        searchItem.getSearchField().clearFocus();
        searchItem.getSearchClearButton().setVisibility(View.GONE);
        return actionBar;
    }

    @Override
    public View createView(Context context) {
        FrameLayout content = new FrameLayout(context);

        // Builds the list, its tap handling, the empty view and the preview overlay inside one
        // FrameLayout. It then registers one holder factory per item class and sets the data last.
        recyclerView = new BlurredRecyclerView(context);
        recyclerView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        // Added rows fade in over 150 ms and moves take 350 ms; changes and removals are instant.
        var animator = new DefaultItemAnimator();
        animator.setAddDuration(150);
        animator.setMoveDuration(350);
        animator.setChangeDuration(0);
        animator.setRemoveDuration(0);
        // The served DefaultItemAnimator has no move or translation interpolators to set.
        recyclerView.setItemAnimator(animator);
        recyclerView.setPivotY(0.0f);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setInstantClick(true);
        recyclerView.setVerticalScrollbarPosition(LocaleController.isRTL ? RecyclerListView.SCROLLBAR_POSITION_LEFT : RecyclerListView.SCROLLBAR_POSITION_RIGHT);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAnimateEmptyView(true, 0);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof RecyclerView.LayoutParams) {
                    final int vap = ((RecyclerView.LayoutParams) layoutParams).getViewAdapterPosition();
                    // Only the row at adapter position 0 gets an 8 dp top gap. Every other row is
                    // set to zero, so a recycled view does not keep an earlier gap.
                    if (vap == 0) {
                        outRect.set(0, AutoSizeEtx.dp(8), 0, 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });

        // The list is the header item, then the label string, then every entry of extraData.
        // extraData is added only when the header was, so an item whose searchObject is null gives
        // an empty list. A header with three messages gives five items.
        List<Object> items = new LinkedList<>();
        if (dialogItem != null) {
            if (dialogItem.searchObject != null) {
                items.add(dialogItem);
            }
            if (dialogItem.extraData instanceof List) {
                var listData = (List<?>) dialogItem.extraData;
                if (!items.isEmpty()) {
                    items.add("相关消息");
                    items.addAll(listData);
                }
            }
        }

        // The adapter reads the query through QueryProvider.
        final MultiTypeAdapter adapter = new MultiTypeAdapter(new QueryProvider() {
            @Override
            public String getQuery() {
                return searchQuery;
            }
        });

        // Long presses go to MessageLongClickListener with this fragment and the adapter; taps are
        // routed below, with any Throwable ignored.
        recyclerView.setOnItemLongClickListener(new MessageLongClickListener(this, adapter));
        recyclerView.setOnItemClickListener((view, position) -> {
            try {
                Object o = adapter.getData(position);
                if (o instanceof SearchExtHelper.DialogSearchItem) {
                    var data = (SearchExtHelper.DialogSearchItem) o;
                    // The dialog id comes from the header's object: a user id is used as is, a
                    // secret chat goes through makeEncryptedDialogId, and a chat id is negated
                    // (chat 42 gives -42). Any other type leaves 0, and the tap then does nothing.
                    long did = 0;
                    if (data.searchObject instanceof TLRPC.User) {
                        did = ((TLRPC.User) data.searchObject).id;
                    } else if (data.searchObject instanceof TLRPC.EncryptedChat) {
                        did = DialogObject.makeEncryptedDialogId(((TLRPC.EncryptedChat) data.searchObject).id);
                    } else if (data.searchObject instanceof TLRPC.Chat) {
                        did = -((TLRPC.Chat) data.searchObject).id;
                    }
                    if (did != 0L) {
                        Bundle args = new Bundle();
                        // Secret chats open by enc_id, users by user_id and chats by the positive
                        // chat_id. checkCanOpenChat decides whether ChatActivity is pushed.
                        if (DialogObject.isEncryptedDialog(did)) {
                            args.putInt("enc_id", DialogObject.getEncryptedChatId(did));
                        } else if (DialogObject.isUserDialog(did)) {
                            args.putLong("user_id", did);
                        } else {
                            args.putLong("chat_id", -did);
                        }
                        if (getMessagesController().checkCanOpenChat(args, MessageExpandActivity.this)) {
                            presentFragment(new ChatActivity(args));
                        }
                    }
                } else if (o instanceof MessageObject) {
                    var data = (MessageObject) o;
                    long did = data.getDialogId();
                    int messageId = data.getId();
                    // The lookup by -did runs for every message, but its result is used only in
                    // the group branch and only when a message id is present.
                    TLRPC.Chat chat = getMessagesController().getChat(-did);
                    if (did != 0L) {
                        Bundle args = new Bundle();
                        if (DialogObject.isEncryptedDialog(did)) {
                            args.putInt("enc_id", DialogObject.getEncryptedChatId(did));
                        } else if (DialogObject.isUserDialog(did)) {
                            args.putLong("user_id", did);
                        } else {
                            // The same migration rewrite as in handleItemLongPress: the old id
                            // goes into migrated_to and chat_id points at the new channel, so the
                            // chat opens at message_id.
                            if (messageId != 0 && chat != null && chat.migrated_to != null) {
                                args.putLong("migrated_to", did);
                                did = -chat.migrated_to.channel_id;
                            }
                            args.putLong("chat_id", -did);
                        }
                        if (messageId != 0) {
                            args.putInt("message_id", messageId);
                        }
                        if (getMessagesController().checkCanOpenChat(args, MessageExpandActivity.this)) {
                            presentFragment(new ChatActivity(args));
                        }
                    }
                }
            } catch (Throwable ignored) {}
        });

        // This local is the flicker placeholder, and the field this.emptyView is the
        // StickerEmptyView that wraps it as its first child. The empty view starts hidden, showing
        // only the no-result title.
        var emptyView = new FlickerLoadingView(context);
        emptyView.setViewType(1);
        this.emptyView = new StickerEmptyView(context, emptyView, StickerEmptyView.STICKER_TYPE_SEARCH);
        this.emptyView.title.setText(LocaleController.getString("NoResult", R.string.NoResult));
        this.emptyView.subtitle.setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
        this.emptyView.addView(emptyView, 0);

        // Children stack in the order they are added: the empty view, then the list, then the
        // overlay on top, so the overlay covers the list during a preview.
        content.setLayoutParams(LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, -1f));
        content.addView(this.emptyView, LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, -1f));
        content.addView(recyclerView, LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, -1f));
        this.previewOverlay = new View(context);
        // View.setForeground exists only from API 23, so older devices get the overlay without the
        // white tint at alpha 100 of 255.
        if (Build.VERSION.SDK_INT >= 23) {
            this.previewOverlay.setForeground(new ColorDrawable(ColorUtils.setAlphaComponent(getThemedColor(Theme.key_windowBackgroundWhite), 100)));
        }

        this.previewOverlay.setFocusable(false);
        this.previewOverlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Tapping the overlay closes the preview. The overlay is kept out of focus and
        // accessibility so it never takes input or announcements of its own.
        this.previewOverlay.setOnClickListener(v -> finishPreviewFragment());
        this.previewOverlay.setVisibility(View.GONE);
        this.previewOverlay.setFitsSystemWindows(true);
        content.addView(this.previewOverlay, LayoutParamsFactory.createFrameParams(ViewGroup.LayoutParams.MATCH_PARENT, -1f));
        fragmentView = content;

        // Rows are matched to holders by item class: the search item gets the title layout, a
        // String gets the label layout and a MessageObject gets a DialogCell. All three factories
        // are registered before the data is set.
        adapter.registerHolderFactory(new ItemViewDelegate(SearchExtHelper.DialogSearchItem.class) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_title, parent, false);
                return new SearchItemViewHolder(view);
            }
        }).registerHolderFactory(new ItemViewDelegate(String.class) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                var view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_label, parent, false);
                return new MessageLabelHolder(view);
            }
        }).registerHolderFactory(new ItemViewDelegate(MessageObject.class) {
            @Override
            protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
                // isForumCell is forced to false for every message row.
                return new MessageDialogHolder(new DialogCell(null, context, false, false) {
                    @Override
                    public boolean isForumCell() {
                        return false;
                    }
                });
            }
        });

        // The data is set before the adapter is attached to the list.
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Handles needDeleteDialog, whose casts expect the args in this order: dialog id, user,
        // chat, revoke flag.
        if (id == NotificationCenter.needDeleteDialog) {
            // Ignored before the view exists or while the fragment is paused.
            if (fragmentView == null || isPaused) {
                return;
            }
            long dialogId = (Long) args[0];
            TLRPC.User user = (TLRPC.User) args[1];
            TLRPC.Chat chat = (TLRPC.Chat) args[2];
            boolean revoke = (Boolean) args[3];
            if (chat != null) {
                // For a chat the user is no longer in, the dialog is deleted. Otherwise the
                // current user is removed from the chat, with revoke passed for both flags. With
                // no chat, the dialog is deleted directly.
                if (ChatObject.isNotInChat(chat)) {
                    getMessagesController().deleteDialog(dialogId, 0, revoke);
                } else {
                    TLRPC.User currentUser = getMessagesController().getUser(getUserConfig().getClientUserId());
                    getMessagesController().deleteParticipantFromChat(-dialogId, currentUser, null, revoke, revoke);
                }
            } else {
                getMessagesController().deleteDialog(dialogId, 0, revoke);
            }
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // This registration is matched by the removal in onFragmentDestroy, so the observer lives
        // exactly as long as the fragment.
        getNotificationCenter().addObserver(this, NotificationCenter.needDeleteDialog);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.needDeleteDialog);
        super.onFragmentDestroy();
    }

    /**
     * Adapter context that exposes the search query.
     */
    public interface QueryProvider extends DomainContext {
        String getQuery();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a return from a preview, a still-visible overlay is hidden and its bitmap
        // background dropped. Nothing changes while the parent layout is still in preview mode.
        if (parentLayout != null && !parentLayout.isInPreviewMode()) {
            if (previewOverlay != null && previewOverlay.getVisibility() == View.VISIBLE) {
                previewOverlay.setVisibility(View.GONE);
                previewOverlay.setBackground(null);
            }
        }
    }

    @Override
    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        // When an opening transition ends, a visible overlay is hidden and its bitmap dropped.
        if (isOpen && previewOverlay != null && previewOverlay.getVisibility() == View.VISIBLE) {
            previewOverlay.setVisibility(View.GONE);
            previewOverlay.setBackground(null);
        }
    }
    @Override
    public void onTransitionAnimationProgress(boolean isOpen, float progress) {
        // The overlay fades against the transition: opening at progress 0.25 sets alpha 0.75, and
        // closing at 0.25 sets alpha 0.25. Nothing happens unless prepareBlurBitmap made the
        // overlay visible.
        if (previewOverlay != null && previewOverlay.getVisibility() == View.VISIBLE) {
            if (isOpen) {
                previewOverlay.setAlpha(1f - progress);
            } else {
                previewOverlay.setAlpha(progress);
            }
        }
    }

}
