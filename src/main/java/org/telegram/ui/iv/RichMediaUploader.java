package org.telegram.ui.iv;

import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Uploads the file of a rich message's photo, video, audio or document to the server in parts
 * (upload.saveFilePart), reporting progress, and then describes what was uploaded as the photo
 * or document that the message's blocks name by id (the id is the upload's file id).
 */
public class RichMediaUploader {

    public interface Listener {
        void onError();

        default void onProgress(float progress) {
            RichMediaUploaderHelper.onProgress(this, progress);
        }

        default void onChunkProgress(int uploadedBytes, int totalBytes) {
            RichMediaUploaderHelper.onChunkProgress(this, uploadedBytes, totalBytes);
        }

        default void onWidthHeightResolved(int width, int height) {
        }

        default void onPhotoUploaded(TLRPC.Photo photo) {
            RichMediaUploaderHelper.onPhotoUploaded(this, photo);
        }

        default void onVideoUploaded(TLRPC.Document document) {
        }

        default void onDocumentUploaded(TLRPC.Document document) {
            RichMediaUploaderHelper.onDocumentUploaded(this, document);
        }

        default void onAudioUploaded(TLRPC.Document document) {
        }

        default void onUploadCancelled() {
            RichMediaUploaderHelper.onUploadCancelled(this);
        }
    }

    private static final int KIND_PHOTO = 0, KIND_VIDEO = 1, KIND_DOCUMENT = 2, KIND_AUDIO = 3;
    private static final int PART_SIZE = 128 * 1024;

    private final int currentAccount;
    private final String path;
    private final int kind;
    private final TLRPC.Document template;
    private final Listener listener;
    private int width, height;
    private final int duration;
    private volatile boolean cancelled;
    private volatile int requestToken;

    /** A photo, or a video where isVideo. */
    public RichMediaUploader(int currentAccount, String path, boolean isVideo, int width, int height, int duration, Listener listener) {
        this(currentAccount, path, isVideo ? KIND_VIDEO : KIND_PHOTO, null, width, height, duration, listener);
    }

    private RichMediaUploader(int currentAccount, String path, int kind, TLRPC.Document template, int width, int height, int duration, Listener listener) {
        this.currentAccount = currentAccount;
        this.path = path;
        this.kind = kind;
        this.template = template;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.listener = listener;
    }

    /** A file, described by the document made for it when it was picked (name, mime type). */
    public static RichMediaUploader forDocument(int currentAccount, String path, TLRPC.Document document, Listener listener) {
        return new RichMediaUploader(currentAccount, path, KIND_DOCUMENT, document, 0, 0, 0, listener);
    }

    /** A music file, described by its document (title, performer, duration). */
    public static RichMediaUploader forAudio(int currentAccount, String path, TLRPC.Document document, Listener listener) {
        return new RichMediaUploader(currentAccount, path, KIND_AUDIO, document, 0, 0, 0, listener);
    }

    public void start() {
        Utilities.globalQueue.postRunnable(() -> {
            File file = path != null ? new File(path) : null;
            if (file == null || !file.exists() || file.length() == 0) {
                fail();
                return;
            }
            if (kind == KIND_PHOTO) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    width = options.outWidth;
                    height = options.outHeight;
                    int w = width, h = height;
                    AndroidUtilities.runOnUIThread(() -> {
                        if (!cancelled) listener.onWidthHeightResolved(w, h);
                    });
                }
            }
            long fileId = Utilities.random.nextLong();
            int parts = (int) Math.max(1, (file.length() + PART_SIZE - 1) / PART_SIZE);
            uploadPart(file, fileId, 0, parts);
        });
    }

    private void uploadPart(File file, long fileId, int part, int totalParts) {
        if (cancelled) return;
        byte[] bytes;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek((long) part * PART_SIZE);
            bytes = new byte[(int) Math.min(PART_SIZE, file.length() - (long) part * PART_SIZE)];
            raf.readFully(bytes);
        } catch (Exception e) {
            FileLog.e(e);
            fail();
            return;
        }
        TLRPC.TL_upload_saveFilePart req = new TLRPC.TL_upload_saveFilePart();
        req.file_id = fileId;
        req.file_part = part;
        req.bytes = bytes;
        requestToken = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (cancelled) return;
            if (error != null) {
                fail();
                return;
            }
            int done = (int) Math.min(file.length(), (long) (part + 1) * PART_SIZE);
            AndroidUtilities.runOnUIThread(() -> {
                if (cancelled) return;
                listener.onChunkProgress(done, (int) Math.min(Integer.MAX_VALUE, file.length()));
                listener.onProgress(done / (float) file.length());
            });
            if (part + 1 < totalParts) {
                Utilities.globalQueue.postRunnable(() -> uploadPart(file, fileId, part + 1, totalParts));
            } else {
                finish(file, fileId);
            }
        });
    }

    private void finish(File file, long fileId) {
        int date = ConnectionsManager.getInstance(currentAccount).getCurrentTime();
        if (kind == KIND_PHOTO) {
            TLRPC.TL_photo photo = new TLRPC.TL_photo();
            photo.id = fileId;
            photo.file_reference = new byte[0];
            photo.date = date;
            TLRPC.TL_photoSize size = new TLRPC.TL_photoSize();
            size.type = "y";
            size.w = width;
            size.h = height;
            size.size = (int) file.length();
            photo.sizes.add(size);
            AndroidUtilities.runOnUIThread(() -> {
                if (!cancelled) listener.onPhotoUploaded(photo);
            });
            return;
        }
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.id = fileId;
        document.file_reference = new byte[0];
        document.date = date;
        document.size = file.length();
        if (template != null) {
            document.mime_type = template.mime_type;
            document.attributes.addAll(template.attributes);
        }
        if (document.mime_type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            String mime = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : null;
            document.mime_type = mime != null ? mime : kind == KIND_VIDEO ? "video/mp4" : "application/octet-stream";
        }
        if (kind == KIND_VIDEO) {
            TLRPC.TL_documentAttributeVideo video = new TLRPC.TL_documentAttributeVideo();
            video.w = width;
            video.h = height;
            video.duration = duration;
            video.supports_streaming = true;
            document.attributes.add(video);
        }
        boolean named = false;
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            named |= attribute instanceof TLRPC.TL_documentAttributeFilename;
        }
        if (!named) {
            TLRPC.TL_documentAttributeFilename name = new TLRPC.TL_documentAttributeFilename();
            name.file_name = file.getName();
            document.attributes.add(name);
        }
        AndroidUtilities.runOnUIThread(() -> {
            if (cancelled) return;
            if (kind == KIND_VIDEO) {
                listener.onVideoUploaded(document);
            } else if (kind == KIND_AUDIO) {
                listener.onAudioUploaded(document);
            } else {
                listener.onDocumentUploaded(document);
            }
        });
    }

    private void fail() {
        AndroidUtilities.runOnUIThread(() -> {
            if (!cancelled) listener.onError();
        });
    }

    /** Stops the upload; the listener hears nothing more but that it was cancelled. */
    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        if (requestToken != 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(requestToken, true);
        }
        AndroidUtilities.runOnUIThread(listener::onUploadCancelled);
    }
}
