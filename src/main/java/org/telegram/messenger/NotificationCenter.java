package org.telegram.messenger;

import android.os.Looper;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;

/**
 * Observers by notification id. One instance per account and one global instance; a post from any
 * thread reaches each observer of that id, and only those, on the main thread.
 */
public class NotificationCenter {

    private static int totalEvents = 1;

    public static final int adMessageFilterSettingChanged = totalEvents++;
    public static final int aiTranslated = totalEvents++;
    public static final int aiTranslatorChange = totalEvents++;
    public static final int appConfigUpdate = totalEvents++;
    public static final int appDidLogout = totalEvents++;
    public static final int archiveDialogFilter = totalEvents++;
    public static final int audioDidSent = totalEvents++;
    public static final int blurGlassResourcesRecreate = totalEvents++;
    public static final int caMarkUpdate = totalEvents++;
    public static final int cancelDownload = totalEvents++;
    public static final int chatListTitleChanged = totalEvents++;
    public static final int closeChats = totalEvents++;
    public static final int closePhoto = totalEvents++;
    public static final int configLoaded = totalEvents++;
    public static final int contactsDidLoad = totalEvents++;
    public static final int contactsImported = totalEvents++;
    public static final int customDialogFilterArchiveChange = totalEvents++;
    public static final int dialogFiltersUpdated = totalEvents++;
    public static final int dialogIsTranslatable = totalEvents++;
    public static final int dialogSync = totalEvents++;
    public static final int dialogTranslate = totalEvents++;
    public static final int dialogsNeedReload = totalEvents++;
    public static final int didCloseDialog = totalEvents++;
    public static final int didReceiveNewMessages = totalEvents++;
    public static final int didSetOrRemoveTwoStepPassword = totalEvents++;
    public static final int didUpdateConnectionState = totalEvents++;
    public static final int didUpdateCurrentNetworkInfo = totalEvents++;
    public static final int emojiLoaded = totalEvents++;
    public static final int enableShowScoreDialog = totalEvents++;
    public static final int evravioMessageStateUpdated = totalEvents++;
    public static final int fileLoadFailed = totalEvents++;
    public static final int fileLoadProgressChanged = totalEvents++;
    public static final int fileLoaded = totalEvents++;
    public static final int languageChange = totalEvents++;
    public static final int loadingMessagesFailed = totalEvents++;
    public static final int mainUserInfoChanged = totalEvents++;
    public static final int mdTranslateControllerStart = totalEvents++;
    public static final int mediaCountDidLoad = totalEvents++;
    public static final int mediaDidLoad = totalEvents++;
    public static final int messageFilterConfigChanged = totalEvents++;
    public static final int messagePlayingDidReset = totalEvents++;
    public static final int messagePlayingDidStart = totalEvents++;
    public static final int messagePlayingGoingToStop = totalEvents++;
    public static final int messagePlayingPlayStateChanged = totalEvents++;
    public static final int messagePlayingProgressDidChanged = totalEvents++;
    public static final int messageReceivedByServer = totalEvents++;
    public static final int messageTranslated = totalEvents++;
    public static final int messageTranslating = totalEvents++;
    public static final int messagesDeleted = totalEvents++;
    public static final int messagesDidLoad = totalEvents++;
    public static final int musicListProviderLightUpdate = totalEvents++;
    public static final int navigationContactTabCloseChange = totalEvents++;
    public static final int navigationDiscoverTabCloseChange = totalEvents++;
    public static final int needDeleteDialog = totalEvents++;
    public static final int needSetDayNightTheme = totalEvents++;
    public static final int notifySpeedChangeAction = totalEvents++;
    public static final int openBottomSheet = totalEvents++;
    public static final int preTranslatorChange = totalEvents++;
    public static final int privacyRulesUpdated = totalEvents++;
    public static final int proxySettingsChanged = totalEvents++;
    public static final int recentDialogUpdate = totalEvents++;
    public static final int refreshChannelSelectCount = totalEvents++;
    public static final int refreshFeedVideo = totalEvents++;
    public static final int refreshSettingAccount = totalEvents++;
    public static final int refreshSystemBarColor = totalEvents++;
    public static final int reloadInterface = totalEvents++;
    public static final int remarkDataNotify = totalEvents++;
    public static final int replaceMessagesObjects = totalEvents++;
    public static final int resolveLanguage = totalEvents++;
    public static final int showBulletin = totalEvents++;
    public static final int showStoryEntryChange = totalEvents++;
    public static final int storiesUpdated = totalEvents++;
    public static final int suggestedLangpack = totalEvents++;
    public static final int timelineTranslate = totalEvents++;
    public static final int timelineTranslateSetting = totalEvents++;
    public static final int timelineTranslating = totalEvents++;
    public static final int translateShowTypeChange = totalEvents++;
    public static final int translatorChange = totalEvents++;
    public static final int unreadSummaryEntryStateChanged = totalEvents++;
    public static final int updateInterfaces = totalEvents++;
    public static final int updateLoginToken = totalEvents++;
    public static final int updateMusicStatus = totalEvents++;
    public static final int updatePlayList = totalEvents++;
    public static final int updateSearchSettings = totalEvents++;
    public static final int uploadLogNotify = totalEvents++;
    public static final int userConfigUpdate = totalEvents++;
    public static final int userDidLoad = totalEvents++;
    public static final int userEmojiStatusUpdated = totalEvents++;
    public static final int userLabelUpdated = totalEvents++;
    public static final int videoFilterUpdate = totalEvents++;
    public static final int videoSpeedChange = totalEvents++;
    public static final int voiceMuteChange = totalEvents++;
    public static final int voiceTranscriptionUpdate = totalEvents++;
    public static final int waitDownload2Download = totalEvents++;
    public static final int waitDownloadDelete = totalEvents++;
    public static final int watchVideoModeSettingChanged = totalEvents++;

    private static final NotificationCenter[] Instance = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private static volatile NotificationCenter globalInstance;

    public static final int GLOBAL_ACCOUNT = -1;

    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    private final SparseArray<ArrayList<NotificationCenterDelegate>> removeAfterBroadcast = new SparseArray<>();
    private final SparseArray<ArrayList<NotificationCenterDelegate>> addAfterBroadcast = new SparseArray<>();
    private final ArrayList<Runnable> idleRunnables = new ArrayList<>();
    private int broadcasting = 0;
    private final int currentAccount;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public static NotificationCenter getInstance(int num) {
        NotificationCenter localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (NotificationCenter.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new NotificationCenter(num);
                }
            }
        }
        return localInstance;
    }

    public static NotificationCenter getGlobalInstance() {
        NotificationCenter localInstance = globalInstance;
        if (localInstance == null) {
            synchronized (NotificationCenter.class) {
                localInstance = globalInstance;
                if (localInstance == null) {
                    globalInstance = localInstance = new NotificationCenter(GLOBAL_ACCOUNT);
                }
            }
        }
        return localInstance;
    }

    public NotificationCenter(int account) {
        currentAccount = account;
    }

    /** Posts on the main thread; a post from another thread is handed over to it. */
    public void postNotificationName(final int id, final Object... args) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        broadcasting++;
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null && !objects.isEmpty()) {
            for (int a = 0; a < objects.size(); a++) {
                NotificationCenterDelegate obj = objects.get(a);
                obj.didReceivedNotification(id, currentAccount, args);
            }
        }
        broadcasting--;
        if (broadcasting == 0) {
            if (removeAfterBroadcast.size() != 0) {
                for (int a = 0; a < removeAfterBroadcast.size(); a++) {
                    int key = removeAfterBroadcast.keyAt(a);
                    for (NotificationCenterDelegate delegate : removeAfterBroadcast.get(key)) {
                        removeObserver(delegate, key);
                    }
                }
                removeAfterBroadcast.clear();
            }
            if (addAfterBroadcast.size() != 0) {
                for (int a = 0; a < addAfterBroadcast.size(); a++) {
                    int key = addAfterBroadcast.keyAt(a);
                    for (NotificationCenterDelegate delegate : addAfterBroadcast.get(key)) {
                        addObserver(delegate, key);
                    }
                }
                addAfterBroadcast.clear();
            }
            runIdle();
        }
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        if (broadcasting != 0) {
            later(addAfterBroadcast, observer, id);
            return;
        }
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            observers.put(id, objects = new ArrayList<>());
        }
        if (objects.contains(observer)) {
            return;
        }
        objects.add(observer);
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        if (broadcasting != 0) {
            later(removeAfterBroadcast, observer, id);
            return;
        }
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            objects.remove(observer);
        }
    }

    private static void later(SparseArray<ArrayList<NotificationCenterDelegate>> map, NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> arrayList = map.get(id);
        if (arrayList == null) {
            map.put(id, arrayList = new ArrayList<>());
        }
        arrayList.add(observer);
    }

    /** Runs the runnable once no notification is being delivered (at once when none is). */
    public void doOnIdle(Runnable runnable) {
        if (broadcasting == 0 && Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            synchronized (idleRunnables) {
                idleRunnables.add(runnable);
            }
            AndroidUtilities.runOnUIThread(() -> {
                if (broadcasting == 0) {
                    runIdle();
                }
            });
        }
    }

    private void runIdle() {
        ArrayList<Runnable> toRun;
        synchronized (idleRunnables) {
            if (idleRunnables.isEmpty()) {
                return;
            }
            toRun = new ArrayList<>(idleRunnables);
            idleRunnables.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    /** Invalidates the view each time emojis have loaded, while it is attached to a window. */
    public static void listenEmojiLoading(View view) {
        if (view == null) {
            return;
        }
        final NotificationCenterDelegate delegate = (id, account, args) -> {
            if (id == emojiLoaded && view.isShown()) {
                view.invalidate();
            }
        };
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                getGlobalInstance().addObserver(delegate, emojiLoaded);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                getGlobalInstance().removeObserver(delegate, emojiLoaded);
            }
        });
        if (view.isAttachedToWindow()) {
            getGlobalInstance().addObserver(delegate, emojiLoaded);
        }
    }
}
