package org.telegram.messenger;

import android.content.SharedPreferences;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Automatic download of media: the presets (which kinds, from which chats, up to what size) for
 * mobile data, Wi-Fi and roaming, the decision for one message, and the listeners of a file's load.
 */
public class DownloadController extends BaseController implements NotificationCenter.NotificationCenterDelegate {

    public static final int AUTODOWNLOAD_TYPE_PHOTO = 1;
    public static final int AUTODOWNLOAD_TYPE_AUDIO = 2;
    public static final int AUTODOWNLOAD_TYPE_VIDEO = 4;
    public static final int AUTODOWNLOAD_TYPE_DOCUMENT = 8;

    public static final int PRESET_NUM_CONTACT = 0;
    public static final int PRESET_NUM_PM = 1;
    public static final int PRESET_NUM_GROUP = 2;
    public static final int PRESET_NUM_CHANNEL = 3;

    public static final int PRESET_SIZE_NUM_PHOTO = 0;
    public static final int PRESET_SIZE_NUM_AUDIO = 1;
    public static final int PRESET_SIZE_NUM_VIDEO = 2;
    public static final int PRESET_SIZE_NUM_DOCUMENT = 3;

    /** Told how the load of a file goes; each listener has a tag of its own. */
    public interface FileDownloadProgressListener {
        void onFailedDownload(String fileName, boolean canceled);

        void onSuccessDownload(String fileName);

        void onProgressDownload(String fileName, long downloadSize, long totalSize);

        void onProgressUpload(String fileName, long downloadSize, long totalSize, boolean isEncrypted);

        int getObserverTag();
    }

    /** Which kinds download by themselves (mask, per chat category) and up to what size (sizes, per kind). */
    public static class Preset {
        public int[] mask = new int[4];
        public long[] sizes = new long[4];
        public boolean preloadVideo;
        public boolean preloadMusic;
        public boolean lessCallData;
        public boolean enabled;

        public Preset(int[] m, long p, long v, long f, boolean pv, boolean pm, boolean e, boolean l) {
            System.arraycopy(m, 0, mask, 0, mask.length);
            sizes[PRESET_SIZE_NUM_PHOTO] = p;
            sizes[PRESET_SIZE_NUM_VIDEO] = v;
            sizes[PRESET_SIZE_NUM_DOCUMENT] = f;
            sizes[PRESET_SIZE_NUM_AUDIO] = 512 * 1024;
            preloadVideo = pv;
            preloadMusic = pm;
            lessCallData = l;
            enabled = e;
        }

        /** Reads what toString wrote; a malformed value leaves the defaults. */
        public Preset(String str, Preset defaults) {
            set(defaults);
            String[] args = str != null ? str.split("_") : new String[0];
            if (args.length >= 11) {
                try {
                    for (int a = 0; a < 4; a++) {
                        mask[a] = Integer.parseInt(args[a]);
                    }
                    sizes[PRESET_SIZE_NUM_PHOTO] = Long.parseLong(args[4]);
                    sizes[PRESET_SIZE_NUM_VIDEO] = Long.parseLong(args[5]);
                    sizes[PRESET_SIZE_NUM_DOCUMENT] = Long.parseLong(args[6]);
                    sizes[PRESET_SIZE_NUM_AUDIO] = 512 * 1024;
                    preloadVideo = Integer.parseInt(args[7]) == 1;
                    preloadMusic = Integer.parseInt(args[8]) == 1;
                    enabled = Integer.parseInt(args[9]) == 1;
                    lessCallData = Integer.parseInt(args[10]) == 1;
                } catch (NumberFormatException e) {
                    set(defaults);
                }
            }
        }

        public void set(Preset preset) {
            System.arraycopy(preset.mask, 0, mask, 0, mask.length);
            System.arraycopy(preset.sizes, 0, sizes, 0, sizes.length);
            preloadVideo = preset.preloadVideo;
            preloadMusic = preset.preloadMusic;
            lessCallData = preset.lessCallData;
            enabled = preset.enabled;
        }

        public boolean isEnabled() {
            for (int a = 0; a < mask.length; a++) {
                if (mask[a] != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public String toString() {
            return mask[0] + "_" + mask[1] + "_" + mask[2] + "_" + mask[3] + "_" + sizes[PRESET_SIZE_NUM_PHOTO] + "_" + sizes[PRESET_SIZE_NUM_VIDEO]
                    + "_" + sizes[PRESET_SIZE_NUM_DOCUMENT] + "_" + (preloadVideo ? 1 : 0) + "_" + (preloadMusic ? 1 : 0) + "_" + (enabled ? 1 : 0) + "_" + (lessCallData ? 1 : 0);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Preset)) {
                return false;
            }
            Preset p = (Preset) o;
            return Arrays.equals(mask, p.mask) && Arrays.equals(sizes, p.sizes) && preloadVideo == p.preloadVideo && preloadMusic == p.preloadMusic
                    && enabled == p.enabled && lessCallData == p.lessCallData;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(mask) * 31 + Arrays.hashCode(sizes);
        }
    }

    private static volatile DownloadController[] Instance = new DownloadController[UserConfig.MAX_ACCOUNT_COUNT];

    public final Preset lowPreset;
    public final Preset mediumPreset;
    public final Preset highPreset;
    public Preset mobilePreset;
    public Preset wifiPreset;
    public Preset roamingPreset;
    /** 0, 1, 2: the built-in low, medium, high preset; 3: the user's own. */
    public int currentMobilePreset;
    public int currentWifiPreset;
    public int currentRoamingPreset;

    private int lastTag = 0;
    private final HashMap<String, ArrayList<FileDownloadProgressListener>> loadingFileObservers = new HashMap<>();
    private final HashMap<Integer, String> observersByTag = new HashMap<>();

    public static DownloadController getInstance(int num) {
        DownloadController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (DownloadController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new DownloadController(num);
                }
            }
        }
        return localInstance;
    }

    public DownloadController(int instance) {
        super(instance);
        int typePhoto = AUTODOWNLOAD_TYPE_PHOTO | AUTODOWNLOAD_TYPE_AUDIO;
        lowPreset = new Preset(new int[]{typePhoto, typePhoto, typePhoto, typePhoto}, 1024 * 1024, 1024 * 1024, 1024 * 1024, true, false, true, false);
        int typeAll = typePhoto | AUTODOWNLOAD_TYPE_VIDEO | AUTODOWNLOAD_TYPE_DOCUMENT;
        mediumPreset = new Preset(new int[]{typeAll, typeAll, typeAll, typeAll}, 1024 * 1024, 15 * 1024 * 1024, 3 * 1024 * 1024, true, false, true, false);
        highPreset = new Preset(new int[]{typeAll, typeAll, typeAll, typeAll}, 1024 * 1024, 15 * 1024 * 1024, 20 * 1024 * 1024, true, true, true, false);
        loadSettings();
        AndroidUtilities.runOnUIThread(() -> {
            getNotificationCenter().addObserver(this, NotificationCenter.fileLoaded);
            getNotificationCenter().addObserver(this, NotificationCenter.fileLoadFailed);
            getNotificationCenter().addObserver(this, NotificationCenter.fileLoadProgressChanged);
        });
    }

    private void loadSettings() {
        SharedPreferences preferences = MessagesController.getMainSettings(currentAccount);
        mobilePreset = new Preset(preferences.getString("mobilePreset", null), mediumPreset);
        wifiPreset = new Preset(preferences.getString("wifiPreset", null), highPreset);
        roamingPreset = new Preset(preferences.getString("roamingPreset", null), lowPreset);
        currentMobilePreset = preferences.getInt("currentMobilePreset", 1);
        currentWifiPreset = preferences.getInt("currentWifiPreset", 2);
        currentRoamingPreset = preferences.getInt("currentRoamingPreset", 0);
    }

    /** Rereads the presets after a screen changed them. */
    public void checkAutodownloadSettings() {
        loadSettings();
    }

    private Preset currentPreset(int selected, Preset own) {
        switch (selected) {
            case 0:
                return lowPreset;
            case 1:
                return mediumPreset;
            case 2:
                return highPreset;
            default:
                return own;
        }
    }

    public Preset getCurrentMobilePreset() {
        return currentPreset(currentMobilePreset, mobilePreset);
    }

    public Preset getCurrentWiFiPreset() {
        return currentPreset(currentWifiPreset, wifiPreset);
    }

    public Preset getCurrentRoamingPreset() {
        return currentPreset(currentRoamingPreset, roamingPreset);
    }

    private Preset getCurrentPreset() {
        switch (ApplicationLoader.getCurrentNetworkType()) {
            case ApplicationLoader.NETWORK_TYPE_WIFI:
                return getCurrentWiFiPreset();
            case ApplicationLoader.NETWORK_TYPE_ROAMING:
                return getCurrentRoamingPreset();
            default:
                return getCurrentMobilePreset();
        }
    }

    /** The index in Preset.sizes of an AUTODOWNLOAD_TYPE_*. */
    public static int typeToIndex(int type) {
        if (type == AUTODOWNLOAD_TYPE_PHOTO) {
            return PRESET_SIZE_NUM_PHOTO;
        } else if (type == AUTODOWNLOAD_TYPE_AUDIO) {
            return PRESET_SIZE_NUM_AUDIO;
        } else if (type == AUTODOWNLOAD_TYPE_VIDEO) {
            return PRESET_SIZE_NUM_VIDEO;
        } else if (type == AUTODOWNLOAD_TYPE_DOCUMENT) {
            return PRESET_SIZE_NUM_DOCUMENT;
        }
        return PRESET_SIZE_NUM_PHOTO;
    }

    public boolean canDownloadMedia(MessageObject messageObject) {
        return canDownloadMedia(messageObject.messageOwner) == 1;
    }

    /**
     * Whether the message's media downloads by itself on the current network: 1 yes, 0 no,
     * 2 only its start (a video to preload).
     */
    public int canDownloadMedia(TLRPC.Message message) {
        if (message == null) {
            return 0;
        }
        int type;
        TLRPC.Document document = MessageObject.getDocument(message);
        if (MessageObject.getMedia(message) instanceof TLRPC.TL_messageMediaPhoto) {
            type = AUTODOWNLOAD_TYPE_PHOTO;
        } else if (MessageObject.isVoiceMessage(message) || MessageObject.isRoundVideoMessage(message)) {
            type = AUTODOWNLOAD_TYPE_AUDIO;
        } else if (MessageObject.isVideoMessage(message)) {
            type = AUTODOWNLOAD_TYPE_VIDEO;
        } else if (document != null) {
            type = AUTODOWNLOAD_TYPE_DOCUMENT;
        } else {
            return 0;
        }
        long dialogId = MessageObject.getDialogId(message);
        int index;
        if (DialogObject.isUserDialog(dialogId)) {
            TLRPC.User user = getMessagesController().getUser(dialogId);
            index = user != null && user.contact ? PRESET_NUM_CONTACT : PRESET_NUM_PM;
        } else {
            TLRPC.Chat chat = getMessagesController().getChat(-dialogId);
            index = ChatObject.isChannelAndNotMegaGroup(chat) ? PRESET_NUM_CHANNEL : PRESET_NUM_GROUP;
        }
        Preset preset = getCurrentPreset();
        if (!preset.enabled || (preset.mask[index] & type) == 0) {
            return 0;
        }
        long size = document != null ? document.size : MessageObject.getMessageSize(message);
        long maxSize = preset.sizes[typeToIndex(type)];
        if (size <= maxSize) {
            return 1;
        }
        return type == AUTODOWNLOAD_TYPE_VIDEO && preset.preloadVideo ? 2 : 0;
    }

    public int generateObserverTag() {
        return lastTag++;
    }

    public void addLoadingFileObserver(String fileName, FileDownloadProgressListener observer) {
        if (fileName == null || observer == null) {
            return;
        }
        removeLoadingFileObserver(observer);
        ArrayList<FileDownloadProgressListener> list = loadingFileObservers.get(fileName);
        if (list == null) {
            loadingFileObservers.put(fileName, list = new ArrayList<>());
        }
        list.add(observer);
        observersByTag.put(observer.getObserverTag(), fileName);
    }

    public void removeLoadingFileObserver(FileDownloadProgressListener observer) {
        String fileName = observersByTag.remove(observer.getObserverTag());
        if (fileName != null) {
            ArrayList<FileDownloadProgressListener> list = loadingFileObservers.get(fileName);
            if (list != null) {
                list.remove(observer);
                if (list.isEmpty()) {
                    loadingFileObservers.remove(fileName);
                }
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        String fileName = (String) args[0];
        ArrayList<FileDownloadProgressListener> list = loadingFileObservers.get(fileName);
        if (list == null) {
            return;
        }
        for (FileDownloadProgressListener listener : new ArrayList<>(list)) {
            if (id == NotificationCenter.fileLoaded) {
                listener.onSuccessDownload(fileName);
            } else if (id == NotificationCenter.fileLoadFailed) {
                listener.onFailedDownload(fileName, false);
            } else if (id == NotificationCenter.fileLoadProgressChanged) {
                listener.onProgressDownload(fileName, (Long) args[1], (Long) args[2]);
            }
        }
        if (id != NotificationCenter.fileLoadProgressChanged) {
            for (FileDownloadProgressListener listener : list) {
                observersByTag.remove(listener.getObserverTag());
            }
            loadingFileObservers.remove(fileName);
        }
    }
}
