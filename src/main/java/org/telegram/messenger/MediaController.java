package org.telegram.messenger;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plays the audio of messages (music and voice, with a playlist) and records voice messages; also
 * saves files to the phone's shared folders.
 */
public class MediaController implements NotificationCenter.NotificationCenterDelegate {

    /** A picture or video picked from the gallery. */
    public static class PhotoEntry {
        public int bucketId;
        public int imageId;
        public long dateTaken;
        public int duration;
        public int width;
        public int height;
        public long size;
        public String path;
        public int orientation;
        public int invert;
        public boolean isVideo;
        /** The edited copy of the picture, where it was edited before it is sent. */
        public String imagePath;

        public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientationOrDuration, boolean isVideo, int width, int height, long size) {
            this.bucketId = bucketId;
            this.imageId = imageId;
            this.dateTaken = dateTaken;
            this.path = path;
            this.width = width;
            this.height = height;
            this.size = size;
            if (isVideo) {
                this.duration = orientationOrDuration;
            } else {
                this.orientation = orientationOrDuration;
            }
            this.isVideo = isVideo;
        }

        public PhotoEntry setOrientation(int orientation, int invert) {
            this.orientation = orientation;
            this.invert = invert;
            return this;
        }
    }

    /**
     * Lets a playlist that was set from one page of a list be replaced by the whole list once it has
     * loaded, as long as the same playback still goes on.
     */
    public static class FullPlayListSynReceipt {
        private boolean valid = true;
        private MediaController owner;

        public boolean allow() {
            return valid && owner != null && owner.playListReceipt == this;
        }

        public void setFullPlayList(ArrayList<MessageObject> list) {
            if (allow()) {
                owner.replacePlaylist(list);
            }
        }

        void invalidate() {
            valid = false;
        }
    }

    private static volatile MediaController Instance;

    private MediaPlayer audioPlayer;
    private MessageObject playingMessageObject;
    /** The message whose file playMessage is fetching; it plays once the file is loaded. */
    private MessageObject loadingMessageObject;
    private boolean isPaused;
    private final ArrayList<MessageObject> playlist = new ArrayList<>();
    private int currentPlaylistNum;
    private int playlistType;
    private FullPlayListSynReceipt playListReceipt;
    private final Runnable progressRunnable = this::updateProgress;

    private MediaRecorder recorder;
    private File recordingAudioFile;
    private long recordStartTime;
    private long recordTimeCount;
    private boolean recordingPaused;
    private int recordingGuid;
    private int recordingCurrentAccount;
    private long recordingDialogId;
    private MessageObject recordingReplyTo;
    private MessageObject recordingReplyToTop;
    private final ArrayList<Integer> recordSamples = new ArrayList<>();
    private final HashMap<String, byte[]> waveforms = new HashMap<>();
    private final Runnable recordSampler = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            if (!recordingPaused) {
                try {
                    recordSamples.add(recorder.getMaxAmplitude());
                } catch (Exception ignore) {
                }
            }
            AndroidUtilities.runOnUIThread(this, 50);
        }
    };

    public static MediaController getInstance() {
        MediaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaController();
                }
            }
        }
        return localInstance;
    }

    // ---------------------------------------------------------------- playback

    public MessageObject getPlayingMessageObject() {
        return playingMessageObject;
    }

    public boolean isMessagePaused() {
        return isPaused || playingMessageObject == null;
    }

    public boolean isPlayingMessage(MessageObject messageObject) {
        if (messageObject == null || playingMessageObject == null) {
            return false;
        }
        return playingMessageObject.getDialogId() == messageObject.getDialogId() && playingMessageObject.getId() == messageObject.getId();
    }

    private File fileOf(MessageObject messageObject) {
        if (!TextUtils.isEmpty(messageObject.messageOwner.attachPath)) {
            File file = new File(messageObject.messageOwner.attachPath);
            if (file.exists()) {
                return file;
            }
        }
        return FileLoader.getInstance(messageObject.currentAccount).getPathToMessage(messageObject.messageOwner);
    }

    /** The length of the playing audio in milliseconds; 0 when nothing plays. */
    public long getDuration() {
        try {
            return audioPlayer != null ? audioPlayer.getDuration() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Where the playing audio is, in milliseconds. */
    public long getCurrentPosition() {
        try {
            return audioPlayer != null ? audioPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Plays (or resumes) the message's audio; false when it has no file on the device, which is then
     * fetched and played when it is loaded, unless another message was played or tapped meanwhile.
     */
    public boolean playMessage(MessageObject messageObject) {
        if (messageObject == null) {
            return false;
        }
        loadingMessageObject = null;
        if (isPlayingMessage(messageObject) && audioPlayer != null) {
            if (isPaused) {
                return resumeAudio(messageObject);
            }
            return true;
        }
        File file = fileOf(messageObject);
        if (file == null || !file.exists()) {
            loadingMessageObject = messageObject;
            NotificationCenter.getInstance(messageObject.currentAccount).addObserver(this, NotificationCenter.fileLoaded);
            FileLoader.getInstance(messageObject.currentAccount).loadFile(messageObject.getDocument(), messageObject, 1, 0);
            return false;
        }
        cleanupPlayer(false, false);
        try {
            audioPlayer = new MediaPlayer();
            audioPlayer.setDataSource(file.getAbsolutePath());
            audioPlayer.setOnCompletionListener(mp -> AndroidUtilities.runOnUIThread(this::playNextMessage));
            audioPlayer.prepare();
            audioPlayer.start();
        } catch (Exception e) {
            FileLog.e(e);
            releasePlayer();
            return false;
        }
        playingMessageObject = messageObject;
        isPaused = false;
        messageObject.audioPlayerDuration = Math.max(audioPlayer.getDuration() / 1000, 0);
        if (!playlist.contains(messageObject)) {
            playlist.clear();
            playlist.add(messageObject);
            currentPlaylistNum = 0;
            if (playListReceipt != null) {
                playListReceipt.invalidate();
                playListReceipt = null;
            }
        } else {
            currentPlaylistNum = playlist.indexOf(messageObject);
        }
        NotificationCenter.getInstance(messageObject.currentAccount).postNotificationName(NotificationCenter.messagePlayingDidStart, messageObject, null);
        NotificationCenter.getInstance(messageObject.currentAccount).postNotificationName(NotificationCenter.messagePlayingPlayStateChanged, messageObject.getId());
        AndroidUtilities.runOnUIThread(progressRunnable, 100);
        return true;
    }

    private boolean resumeAudio(MessageObject messageObject) {
        try {
            audioPlayer.start();
            isPaused = false;
            NotificationCenter.getInstance(messageObject.currentAccount).postNotificationName(NotificationCenter.messagePlayingPlayStateChanged, messageObject.getId());
            AndroidUtilities.runOnUIThread(progressRunnable, 100);
            return true;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
    }

    public boolean pauseMessage(MessageObject messageObject) {
        loadingMessageObject = null;
        if (audioPlayer == null || messageObject == null || !isPlayingMessage(messageObject)) {
            return false;
        }
        try {
            audioPlayer.pause();
            isPaused = true;
            AndroidUtilities.cancelRunOnUIThread(progressRunnable);
            NotificationCenter.getInstance(playingMessageObject.currentAccount).postNotificationName(NotificationCenter.messagePlayingPlayStateChanged, playingMessageObject.getId());
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
        return true;
    }

    /** Moves the playing message to progress (0..1) of its length. */
    public boolean seekToProgress(MessageObject messageObject, float progress) {
        if (audioPlayer == null || !isPlayingMessage(messageObject)) {
            return false;
        }
        try {
            int duration = audioPlayer.getDuration();
            audioPlayer.seekTo((int) (duration * progress));
            messageObject.audioProgress = progress;
            messageObject.audioProgressSec = (int) (duration * progress / 1000);
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
        return true;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        MessageObject messageObject = loadingMessageObject;
        if (id == NotificationCenter.fileLoaded && messageObject != null && messageObject.currentAccount == account && messageObject.getFileName().equals(args[0])) {
            NotificationCenter.getInstance(account).removeObserver(this, NotificationCenter.fileLoaded);
            playMessage(messageObject);
        }
    }

    private void updateProgress() {
        if (audioPlayer == null || playingMessageObject == null || isPaused) {
            return;
        }
        try {
            int duration = audioPlayer.getDuration();
            int position = audioPlayer.getCurrentPosition();
            if (duration > 0) {
                playingMessageObject.audioProgress = position / (float) duration;
                playingMessageObject.audioProgressSec = position / 1000;
                NotificationCenter.getInstance(playingMessageObject.currentAccount).postNotificationName(NotificationCenter.messagePlayingProgressDidChanged,
                        playingMessageObject.getId(), playingMessageObject.audioProgress);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        AndroidUtilities.runOnUIThread(progressRunnable, 500);
    }

    private void playNextMessage() {
        MessageObject finished = playingMessageObject;
        if (currentPlaylistNum + 1 < playlist.size()) {
            MessageObject next = playlist.get(currentPlaylistNum + 1);
            cleanupPlayer(false, false);
            playMessage(next);
            return;
        }
        cleanupPlayer(true, true);
        if (finished != null) {
            finished.resetPlayingProgress();
        }
    }

    /**
     * Plays current with the list as the playlist (of the given kind); the receipt, when given,
     * may later replace the list by the whole one.
     */
    public boolean setPlaylistWithReportPage(ArrayList<MessageObject> messageObjects, MessageObject current, FullPlayListSynReceipt receipt, int type) {
        if (playListReceipt != null) {
            playListReceipt.invalidate();
        }
        playListReceipt = receipt;
        if (receipt != null) {
            receipt.owner = this;
        }
        playlist.clear();
        playlist.addAll(messageObjects);
        playlistType = type;
        currentPlaylistNum = Math.max(0, playlist.indexOf(current));
        return playMessage(current);
    }

    private void replacePlaylist(ArrayList<MessageObject> list) {
        MessageObject current = playingMessageObject;
        playlist.clear();
        playlist.addAll(list);
        if (current != null) {
            for (int a = 0; a < playlist.size(); a++) {
                if (isPlayingMessage(playlist.get(a))) {
                    currentPlaylistNum = a;
                    playlist.set(a, current);
                    break;
                }
            }
        }
    }

    public ArrayList<MessageObject> getPlaylist() {
        return playlist;
    }

    private void releasePlayer() {
        if (audioPlayer != null) {
            try {
                audioPlayer.release();
            } catch (Exception e) {
                FileLog.e(e);
            }
            audioPlayer = null;
        }
    }

    /** Stops playback; with notify the screens are told (messagePlayingDidReset). */
    public void cleanupPlayer(boolean notify, boolean stopService) {
        AndroidUtilities.cancelRunOnUIThread(progressRunnable);
        releasePlayer();
        MessageObject last = playingMessageObject;
        playingMessageObject = null;
        isPaused = false;
        if (stopService) {
            if (playListReceipt != null) {
                playListReceipt.invalidate();
                playListReceipt = null;
            }
        }
        if (notify && last != null) {
            last.resetPlayingProgress();
            NotificationCenter.getInstance(last.currentAccount).postNotificationName(NotificationCenter.messagePlayingDidReset, last.getId(), stopService);
        }
    }

    // ---------------------------------------------------------------- recording

    /** Starts recording a voice message for the dialog into a cache file. */
    public void startRecording(int currentAccount, long dialogId, MessageObject replyToMsg, MessageObject replyToTopMsg, TL_stories.StoryItem replyStory,
                               int guid, boolean manual, SendMessageChatArguments chatArguments, long monoForumPeerId, MessageSuggestionParams suggestionParams) {
        stopRecorder();
        recordingAudioFile = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), SharedConfig.getLastLocalId() + "_" + System.currentTimeMillis() + ".m4a");
        recordingGuid = guid;
        recordingCurrentAccount = currentAccount;
        recordingDialogId = dialogId;
        recordingReplyTo = replyToMsg;
        recordingReplyToTop = replyToTopMsg;
        recordSamples.clear();
        recordTimeCount = 0;
        recordingPaused = false;
        try {
            recorder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new MediaRecorder(ApplicationLoader.applicationContext) : new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(48000);
            recorder.setOutputFile(recordingAudioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStartTime = System.currentTimeMillis();
            AndroidUtilities.runOnUIThread(recordSampler, 50);
        } catch (Exception e) {
            FileLog.e(e);
            stopRecorder();
            recordingAudioFile.delete();
            recordingAudioFile = null;
        }
    }

    public void toggleRecordingPause(boolean voiceOnce) {
        if (recorder == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            if (recordingPaused) {
                recorder.resume();
                recordStartTime = System.currentTimeMillis();
            } else {
                recorder.pause();
                recordTimeCount += System.currentTimeMillis() - recordStartTime;
            }
            recordingPaused = !recordingPaused;
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    private void stopRecorder() {
        AndroidUtilities.cancelRunOnUIThread(recordSampler);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception ignore) {
            }
            try {
                recorder.release();
            } catch (Exception ignore) {
            }
            recorder = null;
        }
    }

    /**
     * Stops recording. With send 1 the recording is sent to the dialog as a voice message; with 2
     * the voice document is handed to the screen that started it (audioDidSent with its guid, the
     * document and the file's path), and audioDidSent carries no document after a send.
     */
    public void stopRecording(int send, boolean notify, int scheduleDate, boolean once, long transcriptionId) {
        if (recorder == null) {
            return;
        }
        if (!recordingPaused) {
            recordTimeCount += System.currentTimeMillis() - recordStartTime;
        }
        stopRecorder();
        File file = recordingAudioFile;
        recordingAudioFile = null;
        if (file == null) {
            return;
        }
        if (send == 0) {
            file.delete();
            return;
        }
        byte[] waveform = makeWaveform(recordSamples);
        waveforms.put(file.getAbsolutePath(), waveform);
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.dc_id = Integer.MIN_VALUE;
        document.id = SharedConfig.getLastLocalId();
        document.date = org.telegram.tgnet.ConnectionsManager.getInstance(recordingCurrentAccount).getCurrentTime();
        document.mime_type = "audio/mp4";
        document.size = file.length();
        TLRPC.TL_documentAttributeAudio attributeAudio = new TLRPC.TL_documentAttributeAudio();
        attributeAudio.voice = true;
        attributeAudio.waveform = waveform;
        attributeAudio.duration = recordTimeCount / 1000.0;
        attributeAudio.flags |= 1024 | 4;
        document.attributes.add(attributeAudio);
        if (send == 1) {
            SendMessagesHelper.getInstance(recordingCurrentAccount).sendMessage(SendMessagesHelper.SendMessageParams.of(document, null, file.getAbsolutePath(), recordingDialogId,
                    recordingReplyTo, recordingReplyToTop, null, null, null, null, notify, scheduleDate, 0, once ? 0x7FFFFFFF : 0, null, null, false));
        }
        NotificationCenter.getInstance(recordingCurrentAccount).postNotificationName(NotificationCenter.audioDidSent, recordingGuid, send == 2 ? document : null, send == 2 ? file.getAbsolutePath() : null);
    }

    /** Amplitude samples packed as 5-bit values, 100 per waveform. */
    private static byte[] makeWaveform(ArrayList<Integer> samples) {
        int count = 100;
        byte[] result = new byte[count * 5 / 8 + 1];
        if (samples.isEmpty()) {
            return result;
        }
        int max = 1;
        for (int s : samples) {
            max = Math.max(max, s);
        }
        for (int i = 0; i < count; i++) {
            int sample = samples.get(Math.min(samples.size() - 1, i * samples.size() / count));
            int value = Math.min(31, sample * 31 / max);
            int bitOffset = i * 5;
            int byteIndex = bitOffset / 8;
            int shift = bitOffset % 8;
            result[byteIndex] |= (byte) (value << shift);
            if (shift > 3 && byteIndex + 1 < result.length) {
                result[byteIndex + 1] |= (byte) (value >> (8 - shift));
            }
        }
        return result;
    }

    /** The waveform of a voice recording made on this device; an empty one for other files. */
    public static byte[] getWaveform(String path) {
        if (path == null) {
            return null;
        }
        byte[] waveform = getInstance().waveforms.get(path);
        return waveform != null ? waveform : new byte[100 * 5 / 8 + 1];
    }

    // ---------------------------------------------------------------- saving files

    /**
     * Copies the file into the phone's shared folders: type 0 pictures, 1 videos, 2 downloads,
     * 3 music. onSaved gets the new file's uri (null on failure), on the main thread.
     */
    public static void saveFile(String fullPath, Context context, int type, String name, String mime, Utilities.Callback<Uri> onSaved) {
        if (fullPath == null || context == null) {
            return;
        }
        File sourceFile = new File(fullPath);
        if (!sourceFile.exists()) {
            if (onSaved != null) {
                AndroidUtilities.runOnUIThread(() -> onSaved.run(null));
            }
            return;
        }
        Utilities.globalQueue.postRunnable(() -> {
            Uri result = null;
            try {
                String fileName = !TextUtils.isEmpty(name) ? name : sourceFile.getName();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                if (!TextUtils.isEmpty(mime)) {
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
                }
                Uri collection;
                String folder;
                if (type == 0) {
                    collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    folder = Environment.DIRECTORY_PICTURES;
                } else if (type == 1) {
                    collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    folder = Environment.DIRECTORY_MOVIES;
                } else if (type == 3) {
                    collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    folder = Environment.DIRECTORY_MUSIC;
                } else {
                    collection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Downloads.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
                    folder = Environment.DIRECTORY_DOWNLOADS;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
                }
                Uri uri = context.getContentResolver().insert(collection, values);
                if (uri != null) {
                    try (InputStream in = new FileInputStream(sourceFile); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        if (out != null) {
                            AndroidUtilities.copyFile(in, out);
                            result = uri;
                        }
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            Uri finalResult = result;
            if (onSaved != null) {
                AndroidUtilities.runOnUIThread(() -> onSaved.run(finalResult));
            }
        });
    }
}
