package org.telegram.messenger;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Files of messages: where each one is kept on the device (by its kind), and their download from
 * the server in parts (upload.getFile), told through fileLoadProgressChanged, fileLoaded and
 * fileLoadFailed.
 */
public class FileLoader extends BaseController {

    public static final int MEDIA_DIR_IMAGE = 0;
    public static final int MEDIA_DIR_AUDIO = 1;
    public static final int MEDIA_DIR_VIDEO = 2;
    public static final int MEDIA_DIR_DOCUMENT = 3;
    public static final int MEDIA_DIR_CACHE = 4;
    public static final int MEDIA_DIR_FILES = 5;
    /** Videos that the video feed keeps for playing. */
    public static final int MEDIA_DIR_FLOW_VIDEO = 101;

    private static final int PART_SIZE = 128 * 1024;

    private static final ConcurrentHashMap<Integer, File> mediaDirs = new ConcurrentHashMap<>();
    private static volatile FileLoader[] Instance = new FileLoader[UserConfig.MAX_ACCOUNT_COUNT];

    private final ConcurrentHashMap<String, LoadOperation> loadOperations = new ConcurrentHashMap<>();
    private final DispatchQueue fileLoaderQueue = new DispatchQueue("fileLoaderQueue");
    private boolean slowNetwork;

    private class LoadOperation extends FileLoadOperation {
        final TLRPC.InputFileLocation location;
        final int dcId;
        final long totalSize;
        final File target;
        final File temp;
        long loaded;
        boolean cancelled;
        int requestToken;

        LoadOperation(String fileName, TLRPC.InputFileLocation location, int dcId, long totalSize, File target) {
            this.fileName = fileName;
            this.datacenterId = dcId;
            this.location = location;
            this.dcId = dcId;
            this.totalSize = totalSize;
            this.target = target;
            this.temp = new File(getDirectory(MEDIA_DIR_CACHE), fileName + ".temp");
        }
    }

    public static FileLoader getInstance(int num) {
        FileLoader localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (FileLoader.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new FileLoader(num);
                }
            }
        }
        return localInstance;
    }

    public FileLoader(int instance) {
        super(instance);
    }

    // ---------------------------------------------------------------- folders

    private static File baseDir(int type) {
        File root = ApplicationLoader.applicationContext.getExternalFilesDir(null);
        if (root == null) {
            root = ApplicationLoader.applicationContext.getFilesDir();
        }
        switch (type) {
            case MEDIA_DIR_IMAGE:
                return new File(root, "Images");
            case MEDIA_DIR_AUDIO:
                return new File(root, "Audio");
            case MEDIA_DIR_VIDEO:
                return new File(root, "Video");
            case MEDIA_DIR_DOCUMENT:
                return new File(root, "Documents");
            case MEDIA_DIR_FILES:
                return new File(root, "Files");
            case MEDIA_DIR_FLOW_VIDEO:
                return new File(ApplicationLoader.applicationContext.getCacheDir(), "flow_video");
            default:
                return ApplicationLoader.applicationContext.getCacheDir();
        }
    }

    /** The folder for this kind of file (MEDIA_DIR_*), made when it is missing; null when it cannot be. */
    public static File checkDirectory(int type) {
        File dir = mediaDirs.get(type);
        if (dir == null) {
            dir = baseDir(type);
            mediaDirs.put(type, dir);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public static File getDirectory(int type) {
        File dir = checkDirectory(type);
        if (dir == null) {
            dir = ApplicationLoader.applicationContext.getCacheDir();
        }
        return dir;
    }

    public static void copyFile(InputStream sourceFile, File destFile) throws java.io.IOException {
        AndroidUtilities.copyFile(sourceFile, destFile);
    }

    // ---------------------------------------------------------------- names and paths

    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(ArrayList<TLRPC.PhotoSize> sizes, int side) {
        return getClosestPhotoSizeWithSize(sizes, side, false);
    }

    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(ArrayList<TLRPC.PhotoSize> sizes, int side, boolean byMinSide) {
        return getClosestPhotoSizeWithSize(sizes, side, byMinSide, null, false);
    }

    /**
     * The size that fits side best: the smallest one at least side large (or the largest one below
     * it); with byMinSide the shorter edge is compared. Stripped previews are skipped unless there is
     * nothing else.
     */
    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(ArrayList<TLRPC.PhotoSize> sizes, int side, boolean byMinSide, TLRPC.PhotoSize toIgnore, boolean ignoreStripped) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int lastSide = 0;
        TLRPC.PhotoSize closestObject = null;
        for (int a = 0; a < sizes.size(); a++) {
            TLRPC.PhotoSize obj = sizes.get(a);
            if (obj == null || obj == toIgnore || obj instanceof TLRPC.TL_photoSizeEmpty || ignoreStripped && obj instanceof TLRPC.TL_photoStrippedSize) {
                continue;
            }
            if (byMinSide) {
                int currentSide = Math.min(obj.h, obj.w);
                if (closestObject == null || side > 100 && closestObject.location != null && closestObject.location.dc_id == Integer.MIN_VALUE
                        || obj instanceof TLRPC.TL_photoCachedSize || side > lastSide && lastSide < currentSide) {
                    closestObject = obj;
                    lastSide = currentSide;
                }
            } else {
                int currentSide = Math.max(obj.w, obj.h);
                if (closestObject == null || side > 100 && closestObject.location != null && closestObject.location.dc_id == Integer.MIN_VALUE
                        || obj instanceof TLRPC.TL_photoCachedSize || currentSide <= side && lastSide < currentSide) {
                    closestObject = obj;
                    lastSide = currentSide;
                }
            }
        }
        return closestObject;
    }

    public static String getDocumentFileName(TLRPC.Document document) {
        if (document == null) {
            return "";
        }
        if (document.file_name_fixed != null) {
            return document.file_name_fixed;
        }
        String fileName = document.file_name;
        for (TLRPC.DocumentAttribute attribute : document.attributes) {
            if (attribute instanceof TLRPC.TL_documentAttributeFilename) {
                fileName = attribute.file_name;
            }
        }
        if (fileName != null) {
            fileName = fileName.replaceAll("[\u0001-\u001f<>\u202e:\"/\\\\|?*\u007f]+", "").trim();
        }
        return fileName != null ? fileName : "";
    }

    public static String getAttachFileName(TLObject attach) {
        return getAttachFileName(attach, null);
    }

    /** The name under which the file of a document, photo size or location is kept. */
    public static String getAttachFileName(TLObject attach, String ext) {
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            String docExt = getDocumentFileName(document);
            int idx = docExt.lastIndexOf('.');
            docExt = idx == -1 ? "" : docExt.substring(idx);
            if (docExt.length() <= 1) {
                String mime = document.mime_type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(document.mime_type) : null;
                docExt = mime != null ? "." + mime : "";
            }
            if (docExt.length() > 1) {
                return document.dc_id + "_" + document.id + docExt;
            }
            return document.dc_id + "_" + document.id;
        } else if (attach instanceof TLRPC.PhotoSize) {
            TLRPC.PhotoSize photo = (TLRPC.PhotoSize) attach;
            if (photo.location == null || photo.location instanceof TLRPC.TL_fileLocationUnavailable) {
                return "";
            }
            return photo.location.volume_id + "_" + photo.location.local_id + "." + (ext != null ? ext : "jpg");
        } else if (attach instanceof TLRPC.FileLocation) {
            TLRPC.FileLocation location = (TLRPC.FileLocation) attach;
            return location.volume_id + "_" + location.local_id + "." + (ext != null ? ext : "jpg");
        } else if (attach instanceof TLRPC.TL_webDocument) {
            TLRPC.TL_webDocument document = (TLRPC.TL_webDocument) attach;
            return Utilities.MD5(document.url) + "." + (ext != null ? ext : "jpg");
        }
        return "";
    }

    private static int directoryFor(TLObject attach) {
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            if (MessageObject.isVoiceDocument(document) || MessageObject.isMusicDocument(document)) {
                return MEDIA_DIR_AUDIO;
            } else if (MessageObject.isVideoDocument(document) || MessageObject.isRoundVideoDocument(document)) {
                return MEDIA_DIR_VIDEO;
            } else if (MessageObject.isStickerDocument(document) || MessageObject.isAnimatedStickerDocument(document, true) || MessageObject.isGifDocument(document)) {
                return MEDIA_DIR_CACHE;
            }
            return MEDIA_DIR_DOCUMENT;
        } else if (attach instanceof TLRPC.PhotoSize) {
            TLRPC.PhotoSize size = (TLRPC.PhotoSize) attach;
            return size.w > 90 || size.h > 90 ? MEDIA_DIR_IMAGE : MEDIA_DIR_CACHE;
        }
        return MEDIA_DIR_CACHE;
    }

    public File getPathToAttach(TLObject attach) {
        return getPathToAttach(attach, false);
    }

    /** Where the file of the document or photo size is (or will be) kept; forceCache keeps it in the cache. */
    public File getPathToAttach(TLObject attach, boolean forceCache) {
        if (attach instanceof TLRPC.Document && !TextUtils.isEmpty(((TLRPC.Document) attach).localPath)) {
            return new File(((TLRPC.Document) attach).localPath);
        }
        String name = getAttachFileName(attach);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return new File(getDirectory(forceCache ? MEDIA_DIR_CACHE : directoryFor(attach)), name);
    }

    /** Where the file of the message is kept: its document, or its photo at the screen's size. */
    public File getPathToMessage(TLRPC.Message message) {
        if (message == null) {
            return new File("");
        }
        TLRPC.Document document = MessageObject.getDocument(message);
        if (document != null) {
            File file = getPathToAttach(document);
            return file != null ? file : new File("");
        }
        TLRPC.Photo photo = MessageObject.getPhoto(message);
        if (photo != null) {
            TLRPC.PhotoSize sizeFull = getClosestPhotoSizeWithSize(photo.sizes, AndroidUtilities.getPhotoSize());
            if (sizeFull != null) {
                File file = getPathToAttach(sizeFull);
                return file != null ? file : new File("");
            }
        }
        return new File("");
    }

    /** Marks the document's file as the one already at path (sent from this device). */
    public void setLocalPathTo(TLObject attach, String path) {
        if (attach instanceof TLRPC.Document) {
            ((TLRPC.Document) attach).localPath = path;
        }
    }

    /** Checks, on a worker thread, which of the messages have their files on the device. */
    public void checkMediaExistance(ArrayList<MessageObject> messageObjects) {
        ArrayList<MessageObject> copy = new ArrayList<>(messageObjects);
        fileLoaderQueue.postRunnable(() -> {
            for (MessageObject messageObject : copy) {
                messageObject.checkMediaExistance();
            }
        });
    }

    // ---------------------------------------------------------------- downloads

    public boolean isLoadingFile(String fileName) {
        return fileName != null && loadOperations.containsKey(fileName);
    }

    public void onNetworkChanged(boolean slow) {
        slowNetwork = slow;
    }

    public void loadFile(TLRPC.Document document, Object parentObject, int priority, int cacheType) {
        if (document == null) {
            return;
        }
        TLRPC.TL_inputDocumentFileLocation location = new TLRPC.TL_inputDocumentFileLocation();
        location.id = document.id;
        location.access_hash = document.access_hash;
        location.file_reference = document.file_reference;
        location.thumb_size = "";
        startLoad(getAttachFileName(document), location, document.dc_id, document.size, getPathToAttach(document, cacheType != 0));
    }

    public void loadFile(TLRPC.Document document, Object parentObject, int priority, int cacheType, int loadType) {
        loadFile(document, parentObject, priority, cacheType);
    }

    /** Loads the file that an image location names (a photo size of a photo or document). */
    public void loadFile(ImageLocation imageLocation, Object parentObject, String ext, int priority, int cacheType) {
        if (imageLocation == null) {
            return;
        }
        if (imageLocation.document != null) {
            loadFile(imageLocation.document, parentObject, priority, cacheType);
            return;
        }
        TLRPC.PhotoSize size = imageLocation.photoSize;
        if (size == null || size.location == null) {
            return;
        }
        TLRPC.InputFileLocation location;
        if (imageLocation.photo != null) {
            TLRPC.TL_inputPhotoFileLocation photoLocation = new TLRPC.TL_inputPhotoFileLocation();
            photoLocation.id = imageLocation.photo.id;
            photoLocation.access_hash = imageLocation.photo.access_hash;
            photoLocation.file_reference = imageLocation.photo.file_reference;
            photoLocation.thumb_size = size.type;
            location = photoLocation;
        } else if (imageLocation.documentForThumb != null) {
            TLRPC.TL_inputDocumentFileLocation docLocation = new TLRPC.TL_inputDocumentFileLocation();
            docLocation.id = imageLocation.documentForThumb.id;
            docLocation.access_hash = imageLocation.documentForThumb.access_hash;
            docLocation.file_reference = imageLocation.documentForThumb.file_reference;
            docLocation.thumb_size = size.type;
            location = docLocation;
        } else {
            return;
        }
        startLoad(getAttachFileName(size, ext), location, size.location.dc_id, size.size, getPathToAttach(size, cacheType != 0));
    }

    private void startLoad(String fileName, TLRPC.InputFileLocation location, int dcId, long size, File target) {
        if (TextUtils.isEmpty(fileName) || target == null || loadOperations.containsKey(fileName)) {
            return;
        }
        if (target.exists() && (size <= 0 || target.length() >= size)) {
            getNotificationCenter().postNotificationName(NotificationCenter.fileLoaded, fileName, target);
            return;
        }
        LoadOperation operation = new LoadOperation(fileName, location, dcId, size, target);
        loadOperations.put(fileName, operation);
        requestPart(operation);
    }

    private void requestPart(LoadOperation operation) {
        TLRPC.TL_upload_getFile req = new TLRPC.TL_upload_getFile();
        req.location = operation.location;
        req.offset = operation.loaded;
        req.limit = PART_SIZE;
        operation.onRequestSent(PART_SIZE);
        operation.requestToken = getConnectionsManager().sendRequest(req, (response, error) -> fileLoaderQueue.postRunnable(() -> {
            if (operation.cancelled) {
                return;
            }
            operation.onResponse(!(response instanceof TLRPC.TL_upload_file), error);
            if (!(response instanceof TLRPC.TL_upload_file)) {
                loadOperations.remove(operation.fileName);
                operation.temp.delete();
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoadFailed, operation.fileName, 0));
                return;
            }
            byte[] bytes = ((TLRPC.TL_upload_file) response).bytes;
            try (RandomAccessFile file = new RandomAccessFile(operation.temp, "rw")) {
                file.seek(operation.loaded);
                if (bytes != null) {
                    file.write(bytes);
                }
            } catch (Exception e) {
                FileLog.e(e);
                loadOperations.remove(operation.fileName);
                operation.temp.delete();
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoadFailed, operation.fileName, 0));
                return;
            }
            operation.loaded += bytes != null ? bytes.length : 0;
            boolean finished = bytes == null || bytes.length < PART_SIZE || operation.totalSize > 0 && operation.loaded >= operation.totalSize;
            if (finished) {
                loadOperations.remove(operation.fileName);
                operation.target.getParentFile().mkdirs();
                if (!operation.temp.renameTo(operation.target)) {
                    try (InputStream in = new java.io.FileInputStream(operation.temp); FileOutputStream out = new FileOutputStream(operation.target)) {
                        AndroidUtilities.copyFile(in, out);
                    } catch (Exception e) {
                        FileLog.e(e);
                        operation.target.delete();
                        AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoadFailed, operation.fileName, 0));
                        return;
                    }
                    operation.temp.delete();
                }
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoaded, operation.fileName, operation.target));
            } else {
                long loaded = operation.loaded;
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoadProgressChanged, operation.fileName, loaded, operation.totalSize));
                requestPart(operation);
            }
        }));
    }

    private void cancel(String fileName) {
        if (fileName == null) {
            return;
        }
        LoadOperation operation = loadOperations.remove(fileName);
        if (operation != null) {
            operation.cancelled = true;
            getConnectionsManager().cancelRequest(operation.requestToken, true);
            fileLoaderQueue.postRunnable(operation.temp::delete);
        }
    }

    public void cancelLoadFile(TLRPC.Document document) {
        cancelLoadFile(document, 0);
    }

    public void cancelLoadFile(TLRPC.Document document, int reason) {
        if (document != null) {
            cancel(getAttachFileName(document));
        }
    }

    public void cancelLoadFile(TLRPC.PhotoSize photo) {
        if (photo != null) {
            cancel(getAttachFileName(photo));
        }
    }

    public void cancelLoadFile(String fileName) {
        cancel(fileName);
    }
}
