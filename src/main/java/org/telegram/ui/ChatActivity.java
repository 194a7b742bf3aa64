package org.telegram.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.voice.RecordBottomSheet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessageSuggestionParams;
import org.telegram.messenger.SendMessageChatArguments;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.EmojiThemes;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ChatAvatarContainer;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickersAlert;
import org.telegram.ui.Components.UndoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A chat: its messages as a list (oldest at the top), the peer's avatar and name in the action
 * bar, and a field to write and send a message. Opened with "user_id" or "chat_id" (and, to jump
 * to a message, "message_id").
 */
public class ChatActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /** The colours of a chat with a theme of its own; the app's theme where it has none. */
    public static class ThemeDelegate implements Theme.ResourcesProvider {
        @Override
        public int getColor(int key) {
            return Theme.getColor(key);
        }
    }

    public MessageObject threadMessageObject;
    public MessageObject threadMessage;
    public int highlightMessageId;
    public boolean allowExpandPreviewByClick;
    public UndoView undoView;
    public long sendMonoForumPeerId;

    private long dialogId;
    private TLRPC.User currentUser;
    private TLRPC.Chat currentChat;
    private TLRPC.ChatInvite chatInvite;
    private RecyclerListView chatListView;
    private ChatActivityEnterView chatActivityEnterView;
    private ChatAvatarContainer avatarContainer;
    private RecordBottomSheet recordSheet;
    private final ArrayList<MessageObject> messages = new ArrayList<>();
    private final ArrayList<MessageObject> forwardingMessages = new ArrayList<>();
    private MessagesAdapter adapter;
    private final ThemeDelegate themeDelegate = new ThemeDelegate();
    /** Tells from a channel's newest messages whether it holds videos to watch; its entry opens the watch-video page. */
    private app.hashtags.HistoryController watchVideoHistory;
    private org.telegram.ui.ActionBar.ActionBarMenuItem watchVideoItem;
    private static final int watch_video = 10;
    /** Translates the written text before it is sent (the pre-translate switch of the translation settings). */
    private app.translate2.RichTranslator preTranslator;
    /** The AI summary of this chat: its entry at the list's right edge starts it and shows its state. */
    private ai.analyze.SummaryViewModel summary;
    /** Shown once the chat's messages are found to be in another language: translates the whole chat, or stops. */
    private android.widget.TextView translateBar;
    /** The Start that stands in place of the field in the chat of an app server's bot that the user has not written to yet: sends the bot's start command. */
    private android.widget.TextView startBar;
    /** Warns of a user whose chat looks like a scam: a banner at the top and, now and then, a prompt in the list; both report him. */
    private app.report2.RiskPromptController riskPrompt;
    private app.report2.RiskBannerView riskBanner;
    private boolean historyEnd;

    public ChatActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        long userId = arguments != null ? arguments.getLong("user_id", 0) : 0;
        long chatId = arguments != null ? arguments.getLong("chat_id", 0) : 0;
        if (userId != 0) {
            dialogId = userId;
            currentUser = getMessagesController().getUser(userId);
            if (currentUser != null && !currentUser.bot && !UserObject.isUserSelf(currentUser)) {
                riskPrompt = new app.report2.RiskPromptController(currentAccount, userId, new app.report2.RiskPromptController.Listener() {
                    @Override
                    public boolean canShowRiskPrompt() {
                        return !isPaused && adapter != null;
                    }

                    @Override
                    public void onRiskPromptRequested() {
                        onRiskPromptsCleared();
                        addMessages(new ArrayList<>(Collections.singletonList(app.report2.ServiceMessages.createServiceMessage(currentAccount, getConnectionsManager().getCurrentTime()))));
                    }

                    @Override
                    public void onRiskPromptsCleared() {
                        messages.removeIf(app.report2.ServiceMessages::isServiceMessage);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRiskBannerChanged(boolean visible) {
                        riskBanner.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                });
                getMessagesController().loadFullUser(currentUser, classGuid, true, full -> evaluateRisk());
            }
        } else if (chatId != 0) {
            dialogId = -chatId;
            currentChat = getMessagesController().getChat(chatId);
        } else {
            return false;
        }
        if (arguments.getInt("message_id", 0) != 0 && highlightMessageId == 0) {
            highlightMessageId = arguments.getInt("message_id", 0);
        }
        getNotificationCenter().addObserver(this, NotificationCenter.remarkDataNotify);
        getNotificationCenter().addObserver(this, NotificationCenter.messagesDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.didReceiveNewMessages);
        getNotificationCenter().addObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().addObserver(this, NotificationCenter.dialogIsTranslatable);
        getNotificationCenter().addObserver(this, NotificationCenter.dialogTranslate);
        getNotificationCenter().addObserver(this, NotificationCenter.messageTranslated);
        if (currentChat != null && ChatObject.isChannel(currentChat)) {
            app.dispatch.DispatcherSet dispatchers = app.dialog.sync.IssueManager.INSTANCE.getOptions();
            watchVideoHistory = new app.hashtags.HistoryController(dialogId, currentChat.title,
                    new app.hashtags.WatchVideoResourceStore(currentAccount, dialogId),
                    new app.hashtags.WatchVideoPageClassifier(app.hashtags.KeywordFilter.BUILDER.build(null)),
                    new app.hashtags.TelegramHistorySource(currentAccount, dispatchers),
                    new app.hashtags.HistoryController.HistoryListener() {
                        @Override
                        public void onStateChanged(app.hashtags.HistoryController.State state) {
                            if (watchVideoItem != null) {
                                watchVideoItem.setVisibility(state.getEntryVisible() ? View.VISIBLE : View.GONE);
                            }
                        }

                        @Override
                        public void onOlderHistoryRequired() {
                            watchVideoHistory.onNewestMessages(new ArrayList<>(), false, true);
                        }
                    }, dispatchers);
            watchVideoHistory.updateEligibility(true, com.lanmerex.setting.LanmerexSettings.Companion.getInstance().isWatchVideoModeEnabled());
        }
        getMessagesController().loadMessages(dialogId, 0, false, 50, 0, 0, true, 0, classGuid, 0, 0, 0, 0L, 0, 0, 0, 0, false, 0, false);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        if (preTranslator != null) {
            preTranslator.release();
        }
        if (watchVideoHistory != null) {
            watchVideoHistory.close();
        }
        if (riskPrompt != null) {
            riskPrompt.dispose();
        }
        getNotificationCenter().removeObserver(this, NotificationCenter.remarkDataNotify);
        getNotificationCenter().removeObserver(this, NotificationCenter.messagesDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.didReceiveNewMessages);
        getNotificationCenter().removeObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogIsTranslatable);
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogTranslate);
        getNotificationCenter().removeObserver(this, NotificationCenter.messageTranslated);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == watch_video) {
                    presentFragment(com.lanmerex.watchvideo.ui.WatchVideoFragment.newInstance(dialogId, currentAccount));
                }
            }
        });
        if (watchVideoHistory != null) {
            watchVideoItem = actionBar.createMenu().addItem(watch_video, R.drawable.ic_evravio_feed_video);
            watchVideoItem.setContentDescription(LocaleController.getString(R.string.watch_video_title));
            watchVideoItem.setVisibility(watchVideoHistory.getState().getEntryVisible() ? View.VISIBLE : View.GONE);
        }
        avatarContainer = new ChatAvatarContainer(context, this);
        actionBar.addView(avatarContainer, 0, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT, 56, 0, 40, 0));
        // A user's stories (asked for as the chat opens) open from the header's avatar.
        if (currentUser != null) {
            getMessagesController().getStoriesController().loadPeerStories(dialogId);
            avatarContainer.getAvatarImageView().setOnClickListener(v -> {
                if (!getMessagesController().getStoriesController().getStories(dialogId).isEmpty()) {
                    Bundle args = new Bundle();
                    args.putLong("startFromDialogId", dialogId);
                    args.putSerializable("peerIds", new ArrayList<>(Collections.singletonList(dialogId)));
                    com.lanmerex.story.StoryViewerFragment stories = new com.lanmerex.story.StoryViewerFragment();
                    stories.setArguments(args);
                    presentFragment(stories);
                }
            });
        }
        updateTitle();

        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackground(Theme.getCachedWallpaperNonBlocking());
        chatListView = new RecyclerListView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(layoutManager);
        chatListView.setClipToPadding(false);
        chatListView.setPadding(0, AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4));
        adapter = new MessagesAdapter(context);
        chatListView.setAdapter(adapter);
        chatListView.setOnItemClickListener((view, position) -> {
            if (messages.get(position).isVideo()) {
                app.feed.FeedNavigator.INSTANCE.openMessage(messages.get(position), this, dialogId, 0, 0, null, themeDelegate);
            } else if (messages.get(position).isMusic()) {
                org.telegram.messenger.MediaController.getInstance().playMessage(messages.get(position));
            }
        });
        chatListView.setOnItemLongClickListener((view, position) -> {
            createMenu(messages.get(position));
            return true;
        });
        frameLayout.addView(chatListView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP, 0, 0, 0, 52));

        chatActivityEnterView = new ChatActivityEnterView(context, (message, notify, scheduleDate, repeatPeriod, payStars) -> sendMessage(message));
        frameLayout.addView(chatActivityEnterView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 52, Gravity.BOTTOM));
        // With no text written, holding the send button records a voice message in the record sheet, which follows the finger.
        chatActivityEnterView.getSendButton().setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && TextUtils.isEmpty(chatActivityEnterView.getEditField().getText())) {
                recordSheet = new RecordBottomSheet(this, getParentActivity());
                recordSheet.setEnterViewDelegate((message, notify, scheduleDate, repeatPeriod, payStars) -> sendMessage(message));
                recordSheet.startRecording(dialogId, null, threadMessageObject, null);
            } else if (recordSheet != null && recordSheet.isShowing()) {
                recordSheet.dispatchTouch(event);
            }
            return recordSheet != null && recordSheet.isShowing();
        });
        startBar = new android.widget.TextView(context);
        startBar.setText(LocaleController.getString(R.string.BotStart));
        startBar.setGravity(Gravity.CENTER);
        startBar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        startBar.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        startBar.setOnClickListener(v -> {
            String label = app.links.PpAccountManager.INSTANCE.getLabel(currentAccount);
            sendMessage(TextUtils.isEmpty(label) ? "/start" : label);
            startBar.setVisibility(View.GONE);
            chatActivityEnterView.setVisibility(View.VISIBLE);
            // The app asks the app server again, which names the bot as bound once it has the start.
            app.links.PpAccountManager.INSTANCE.onBecameForeground();
        });
        frameLayout.addView(startBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 52, Gravity.BOTTOM));
        updateStartBar();

        // The attach button opens the attach sheet (its pages: contact, location, article).
        android.widget.TextView attach = new android.widget.TextView(context);
        attach.setText("+");
        attach.setGravity(Gravity.CENTER);
        attach.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 22);
        attach.setTextColor(Theme.getColor(Theme.key_chat_messagePanelHint));
        attach.setContentDescription("Attach");
        attach.setOnClickListener(v -> showDialog(new org.telegram.ui.Components.ChatAttachAlert(context, this, themeDelegate)));
        chatActivityEnterView.addView(attach, LayoutHelper.createFrame(32, 32, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 92, 0));
        if (com.lanmerex.language.TranslationController.getSelectedInstance().isTranslatePre()) {
            android.widget.ImageView preTranslate = new android.widget.ImageView(context);
            preTranslate.setImageResource(R.drawable.ic_translate_selector);
            preTranslate.setContentDescription(LocaleController.getString(R.string.LanmerexTranslatePre));
            preTranslate.setOnClickListener(v -> {
                if (preTranslator == null) {
                    preTranslator = new app.translate2.RichTranslator(kotlinx.coroutines.CoroutineScopeKt.MainScope());
                    preTranslator.setDialogId(dialogId);
                }
                preTranslator.translateEditText(chatActivityEnterView.getEditField(), null);
            });
            chatActivityEnterView.addView(preTranslate, LayoutHelper.createFrame(32, 32, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 56, 0));
        }
        app.analyze.ui.AiAnalyzeEntryView analyzeEntry = new app.analyze.ui.AiAnalyzeEntryView(context);
        analyzeEntry.setOnClickListener(v -> {
            if (summary == null) {
                summary = shield.AccountHub.Companion.getInstance(currentAccount).getSessionCache().getOrCreate(dialogId, currentAccount, 100);
                analyzeEntry.setAiMessageAnalyzeMachine(summary);
            }
            if (summary.getAnalyzeInfo() != null) {
                showDialog(new app.analyze.ui.AnalyzeResultSheet(context, summary.getAnalyzeInfo()));
            } else {
                summary.startSummary();
            }
        });
        frameLayout.addView(analyzeEntry, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 32, Gravity.TOP | Gravity.RIGHT, 0, 48, 0, 0));
        translateBar = new android.widget.TextView(context);
        translateBar.setText(LocaleController.getString(R.string.TranslateButtonAll));
        translateBar.setGravity(Gravity.CENTER);
        translateBar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        translateBar.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        translateBar.setOnClickListener(v -> com.lanmerex.language.TranslationController.getDialogsController(currentAccount).toggleDialogTranslation(dialogId));
        translateBar.setVisibility(com.lanmerex.language.TranslationController.getDialogsController(currentAccount).canTranslateDialog(dialogId) ? View.VISIBLE : View.GONE);
        frameLayout.addView(translateBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 40, Gravity.TOP));
        riskBanner = new app.report2.RiskBannerView(context);
        riskBanner.setVisibility(View.GONE);
        riskBanner.setListeners(this::showReportUser, () -> riskPrompt.markBannerPending());
        frameLayout.addView(riskBanner, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP));

        undoView = new UndoView(context);
        frameLayout.addView(undoView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT, 8, 0, 8, 60));
        fragmentView = frameLayout;
        return frameLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (riskPrompt != null) {
            riskPrompt.start();
            riskPrompt.onVisibilityChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (riskPrompt != null) {
            riskPrompt.stop();
        }
    }

    /** Looks at the stranger and his messages for the signs of a scam; asks for older history where they don't tell yet. */
    private void evaluateRisk() {
        TLRPC.UserFull full = getMessagesController().getUserFull(currentUser.id);
        if (riskPrompt.evaluate(currentUser, full != null ? full.settings : null, messages, historyEnd, getConnectionsManager().getCurrentTime()) && !messages.isEmpty()) {
            getMessagesController().loadMessages(dialogId, 0, false, 50, messages.get(0).getId(), 0, true, 0, classGuid, 0, 0, 0, 0L, 0, 0, 0, 0, false, 0, false);
        }
    }

    private void showReportUser() {
        showDialog(new app.report2.ReportUserSheet(getParentActivity(), currentAccount, themeDelegate, currentUser));
    }

    /** Start stands in place of the field while the chat is with a bot of the app server's list and holds no message of the user. */
    private void updateStartBar() {
        if (startBar == null) {
            return;
        }
        boolean start = currentUser != null && currentUser.bot && app.links.PpAccountManager.INSTANCE.isUsernameInList(currentAccount, currentUser);
        for (MessageObject message : messages) {
            start &= !message.isOut();
        }
        startBar.setVisibility(start ? View.VISIBLE : View.GONE);
        chatActivityEnterView.setVisibility(start ? View.GONE : View.VISIBLE);
    }

    private void updateTitle() {
        if (avatarContainer == null) {
            return;
        }
        if (currentUser != null) {
            avatarContainer.setUserAvatar(currentUser);
            avatarContainer.setTitle(UserObject.isUserSelf(currentUser) ? "Saved Messages" : UserObject.getUserName(currentUser));
        } else if (currentChat != null) {
            avatarContainer.setChatAvatar(currentChat);
            avatarContainer.setTitle(currentChat.title);
        } else if (chatInvite != null) {
            avatarContainer.setTitle(chatInvite.title);
        }
    }

    /** The message menu of a long press: one row an option, the three lists growing together as the menu helpers add to them. */
    private void createMenu(MessageObject message) {
        ArrayList<CharSequence> items = new ArrayList<>();
        ArrayList<Integer> options = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        items.add(LocaleController.getString(R.string.MessageDetail));
        options.add(OPTION_DETAIL);
        icons.add(0);
        // A message in a language that the user doesn't read, while the single message's translate button is on.
        if (com.lanmerex.language.TranslationController.getInstance(currentAccount).isTranslateButton()
                && com.lanmerex.language.TranslationController.getDialogsController(currentAccount).shouldTranslateMessage(message, null)) {
            items.add(LocaleController.getString(R.string.TranslateMessage));
            options.add(OPTION_TRANSLATE);
            icons.add(R.drawable.ic_translate_selector);
        }
        if (!TextUtils.isEmpty(message.messageOwner.message)) {
            items.add(LocaleController.getString(R.string.LanmerexShieldSelectTitle));
            options.add(OPTION_SHIELD);
            icons.add(R.drawable.ic_lanmerex_block);
        }
        diskSaveManager.appendSaveMenuItem(message, currentChat, items, options, icons);
        android.widget.LinearLayout rows = new android.widget.LinearLayout(getParentActivity());
        rows.setOrientation(android.widget.LinearLayout.VERTICAL);
        org.telegram.ui.ActionBar.AlertDialog dialog = new org.telegram.ui.ActionBar.AlertDialog.Builder(getParentActivity()).setView(rows).create();
        for (int i = 0; i < items.size(); i++) {
            android.widget.TextView row = new android.widget.TextView(getParentActivity());
            row.setText(items.get(i));
            row.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(Theme.getColor(Theme.key_dialogTextBlack));
            row.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(12), AndroidUtilities.dp(20), AndroidUtilities.dp(12));
            int option = options.get(i);
            row.setOnClickListener(v -> {
                dialog.dismiss();
                processSelectedOption(option, message);
            });
            rows.addView(row);
        }
        showDialog(dialog);
    }

    private final app.disk.MyDiskSaveManager diskSaveManager = new app.disk.MyDiskSaveManager(kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineScopeKt.MainScope());

    private static final int OPTION_DETAIL = 100000;
    private static final int OPTION_TRANSLATE = 100001;
    private static final int OPTION_SHIELD = 100030;
    private static final int OPTION_SAVE_TO_DISK = 100002;

    private void processSelectedOption(int option, MessageObject message) {
        if (option == OPTION_DETAIL) {
            com.lanmerex.messages.MessageDetailFragment detail = new com.lanmerex.messages.MessageDetailFragment(null);
            detail.setMessageObject(message);
            presentFragment(detail);
        } else if (option == OPTION_TRANSLATE) {
            translateMessage(message);
        } else if (option == OPTION_SHIELD) {
            // The message's words go into a blocking plan for all groups and channels or this chat.
            showDialog(new app.shield.ui.ShieldEditSheet(getParentActivity(), message.messageOwner.message, dialogId, adapter::notifyDataSetChanged));
        } else if (option == OPTION_SAVE_TO_DISK) {
            diskSaveManager.saveMessagesToDisk(Collections.singletonList(message));
        }
    }

    /** Translates one message as the single display mode says: in the message itself (0), or in a popup over the chat (1). */
    private void translateMessage(MessageObject message) {
        com.lanmerex.language.TranslationController translation = com.lanmerex.language.TranslationController.getInstance(currentAccount);
        String to = com.lanmerex.language.TranslationController.getDialogsController(currentAccount).getDialogToLanguage(dialogId);
        if (com.lanmerex.language.DisplayModelSelectActivity.getDisplayMode() == 0) {
            translation.getChatTranslator().translate(message, to, false);
            return;
        }
        TLRPC.TL_messages_translateText request = new TLRPC.TL_messages_translateText();
        request.flags |= 2;
        request.text = com.lanmerex.language.MessageTranslateContentReqBuildHelp.INSTANCE.collectTranslatableTexts(message);
        request.to_lang = com.lanmerex.language.TranslationController.normalizeLanguageCode(to);
        translation.createSessionHelper().translateMessageText(request, message, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_messages_translateResult && !((TLRPC.TL_messages_translateResult) response).result.isEmpty() && getParentActivity() != null) {
                showDialog(new org.telegram.ui.ActionBar.AlertDialog.Builder(getParentActivity())
                        .setTitle(org.telegram.ui.Components.TranslateAlert2.languageName(to))
                        .setMessage(((TLRPC.TL_messages_translateResult) response).result.get(0).text)
                        .setPositiveButton(LocaleController.getString(R.string.OK), null).create());
            }
        }));
    }

    /** Sends the text (and the messages given to forward) into this chat. */
    private void sendMessage(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            getSendMessagesHelper().sendMessage(SendMessagesHelper.SendMessageParams.of(text.toString(), dialogId));
        }
        if (!forwardingMessages.isEmpty()) {
            getSendMessagesHelper().sendMessage(new ArrayList<>(forwardingMessages), dialogId, false, false, true, 0, 0);
            forwardingMessages.clear();
        }
    }

    /** Shows messages that are to be forwarded here: they go with the next send. */
    public void showFieldPanelForForward(boolean show, ArrayList<MessageObject> messageObjectsToForward) {
        forwardingMessages.clear();
        if (show && messageObjectsToForward != null) {
            forwardingMessages.addAll(messageObjectsToForward);
        }
        if (chatActivityEnterView != null) {
            chatActivityEnterView.setForwardCount(forwardingMessages.size());
        }
    }

    /** Opens the chat as a thread of discussion: the message it comments on comes first. */
    public void setThreadMessages(ArrayList<MessageObject> messages, TLRPC.Chat originalChat, int threadMessageId, int readInboxMaxId, int readOutboxMaxId, Object topic) {
        if (messages != null && !messages.isEmpty()) {
            threadMessageObject = messages.get(0);
            threadMessage = threadMessageObject;
        }
    }

    public void setChatInvite(TLRPC.ChatInvite invite) {
        chatInvite = invite;
        updateTitle();
    }

    public long getDialogId() {
        return dialogId;
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public TLRPC.Chat getCurrentChat() {
        return currentChat;
    }

    public RecyclerListView getChatListView() {
        return chatListView;
    }

    public ChatActivityEnterView getChatActivityEnterView() {
        return chatActivityEnterView;
    }

    public ChatAvatarContainer getAvatarContainer() {
        return avatarContainer;
    }

    public UndoView getUndoView() {
        return undoView;
    }

    public ArrayList<MessageObject> getMessages() {
        return messages;
    }

    /**
     * Adds the messages, then runs then: a group's or channel's messages first go through the account's
     * message shield on a worker, and those that a plan's word or a banned sender matches are left out.
     */
    private void shieldMessages(ArrayList<?> list, Runnable then) {
        ArrayList<MessageObject> shown = new ArrayList<>();
        for (Object object : list) {
            if (object instanceof MessageObject) {
                shown.add((MessageObject) object);
            }
        }
        Runnable add = () -> {
            if (!isFinished) {
                addMessages(shown);
                if (then != null) {
                    then.run();
                }
            }
        };
        if (currentChat == null) {
            add.run();
            return;
        }
        shield.MessageShieldService tracker = shield.AccountHub.Companion.getInstance(currentAccount).getTracker();
        Utilities.globalQueue.postRunnable(() -> {
            int[] flags = tracker.checkMessages(new ArrayList<>(shown), tracker.getDialogKind(dialogId));
            for (int i = flags.length - 1; i >= 0; i--) {
                if (flags[i] != 0) {
                    shown.remove(i);
                }
            }
            AndroidUtilities.runOnUIThread(add);
        });
    }

    private void addMessages(ArrayList<?> list) {
        for (Object object : list) {
            if (object instanceof MessageObject) {
                MessageObject message = (MessageObject) object;
                boolean known = false;
                for (MessageObject old : messages) {
                    if (old.getId() == message.getId()) {
                        known = true;
                        break;
                    }
                }
                if (!known) {
                    messages.add(message);
                    com.lanmerex.language.TranslationController.getDialogsController(currentAccount).translateMessageWithFlag(message, true);
                    // Its language is detected and counted for the chat even where the chat is known to be translatable: its menu offers its translation once known.
                    app.translation.MessageLanguages.trackLanguage(message, getMessagesStorage(), true);
                }
            }
        }
        // The risk prompt (id 0) stays below the messages; a message still being sent (a local id, lower the newer) stays below those that the server numbered.
        Collections.sort(messages, Comparator.comparingLong(m -> app.report2.ServiceMessages.isServiceMessage(m) ? Long.MAX_VALUE : m.getId() < 0 ? (long) Integer.MAX_VALUE - m.getId() : m.getId()));
        updateStartBar();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (highlightMessageId != 0) {
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getId() == highlightMessageId) {
                        chatListView.scrollToPosition(i);
                    }
                }
            } else if (!messages.isEmpty()) {
                chatListView.scrollToPosition(messages.size() - 1);
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.remarkDataNotify) {
            updateTitle();
        } else if (id == NotificationCenter.messagesDidLoad) {
            if (args.length > 10 && args[10] instanceof Integer && (Integer) args[10] == classGuid && args[2] instanceof ArrayList) {
                shieldMessages((ArrayList<?>) args[2], () -> {
                    if (riskPrompt != null) {
                        historyEnd = (Boolean) args[9];
                        evaluateRisk();
                    }
                    if (watchVideoHistory != null) {
                        ArrayList<MessageObject> newestFirst = new ArrayList<>(messages);
                        Collections.reverse(newestFirst);
                        // Too few of them for a verdict: the controller then asks for older history, which it fetches itself.
                        watchVideoHistory.onNewestMessages(newestFirst, true, false);
                    }
                });
            }
        } else if (id == NotificationCenter.didReceiveNewMessages) {
            if (args.length > 1 && args[0] instanceof Long && (Long) args[0] == dialogId && args[1] instanceof ArrayList) {
                shieldMessages((ArrayList<?>) args[1], null);
            }
        } else if ((id == NotificationCenter.dialogIsTranslatable || id == NotificationCenter.dialogTranslate) && args.length > 0 && args[0] instanceof Long && (Long) args[0] == dialogId) {
            com.lanmerex.language.DialogsTranslateController translate = com.lanmerex.language.TranslationController.getDialogsController(currentAccount);
            if (translateBar != null) {
                translateBar.setVisibility(translate.canTranslateDialog(dialogId) ? View.VISIBLE : View.GONE);
            }
            // Translating the chat turned on or off: its messages are translated, or shown as written again.
            // That the chat is translatable only shows the bar (translating its messages would post that again).
            if (id == NotificationCenter.dialogTranslate) {
                for (MessageObject message : messages) {
                    if (!translate.isDialogTranslationEnabled(dialogId)) {
                        message.updateTranslation(false, MessageObject.TRANSLATABLE_OP_SET);
                    } else {
                        translate.translateMessageWithFlag(message, true);
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.messageTranslated) {
            if (args.length > 0 && args[0] instanceof MessageObject && ((MessageObject) args[0]).getDialogId() == dialogId) {
                // Shown where the whole chat is translated, or where this one message was (args[3]).
                boolean shown = com.lanmerex.language.TranslationController.getDialogsController(currentAccount).isDialogTranslationEnabled(dialogId)
                        || args.length > 3 && Boolean.TRUE.equals(args[3]);
                ((MessageObject) args[0]).updateTranslation(false, MessageObject.TRANSLATABLE_OP_SET | (shown ? MessageObject.TRANSLATABLE_SHOW : 0));
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (id == NotificationCenter.messagesDeleted) {
            long channelId = args.length > 1 && args[1] instanceof Long ? (Long) args[1] : 0;
            if (args.length > 0 && args[0] instanceof ArrayList && channelId == (currentChat != null && ChatObject.isChannel(currentChat) ? currentChat.id : 0)) {
                ArrayList<?> ids = (ArrayList<?>) args[0];
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (ids.contains(messages.get(i).getId())) {
                        messages.remove(i);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /** Whether a message is shown in this chat: messages of other dialogs are filtered out. */
    public static boolean filterMessage(ChatActivity activity, boolean flag, MessageObject messageObject) {
        return messageObject != null && messageObject.getDialogId() == activity.dialogId;
    }

    /** Applies the chat theme loaded for this chat; the app's theme stays where none is given. */
    public static void onEmojiThemesLoaded(ChatActivity activity, EmojiThemes themes) {
        if (activity.fragmentView != null) {
            activity.fragmentView.setBackground(Theme.getCachedWallpaperNonBlocking());
        }
    }

    /**
     * A sticker set's alert has shown: it is kept as the chat's visible dialog, and args[0] (when
     * the caller hands a slot) receives it, so that the caller can dismiss it later.
     */
    public static void onStickersAlertShown(ChatActivity activity, Object[] args, StickersAlert alert, boolean flag, TLRPC.StickerSet stickerSet, DialogInterface dialog) {
        if (args != null && args.length > 0) {
            args[0] = alert;
        }
        activity.visibleDialog = alert;
    }

    /** The suggested-post terms a message sent from here carries; none in a plain chat. */
    public MessageSuggestionParams getSendMessageSuggestionParams() {
        return null;
    }

    /** Where in the chat a message sent from here goes: the topic (none here) of the dialog. */
    public SendMessageChatArguments getMessageChatSendParams() {
        return new SendMessageChatArguments();
    }

    /** Starts a chat with the users picked in the contacts list. */
    public static void didSelectContactsToAdd(ChatActivity activity, ArrayList<TLRPC.User> users, int fwdCount) {
        if (users == null || users.isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("user_id", users.get(0).id);
        activity.presentFragment(new ChatActivity(args), true);
    }

    /** The messages as bubbles: sent ones at the right, received ones at the left. */
    private class MessagesAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        MessagesAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            return app.report2.ServiceMessages.isServiceMessage(messages.get(position)) ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                app.report2.RiskWarningView warning = new app.report2.RiskWarningView(context, themeDelegate, fragmentView);
                warning.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerListView.Holder(warning);
            }
            ChatMessageCell cell = new ChatMessageCell(context, themeDelegate);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageObject message = messages.get(position);
            if (holder.itemView instanceof app.report2.RiskWarningView) {
                ((app.report2.RiskWarningView) holder.itemView).bind(message, ChatActivity.this::showReportUser);
                return;
            }
            ((ChatMessageCell) holder.itemView).setMessageObject(message);
            if (message.getId() == highlightMessageId) {
                holder.itemView.setBackgroundColor(Theme.multAlpha(Theme.getColor(Theme.key_chat_serviceBackground), 0.5f));
            } else {
                holder.itemView.setBackground(null);
            }
        }
    }
}
