package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Decodes images off the main thread and keeps the decoded ones in a memory cache by key; also
 * writes the small thumbs that messages carry inline to files.
 */
public class ImageLoader {

    private static volatile ImageLoader Instance;

    private final LruCache<String, Bitmap> memCache;
    private final DispatchQueue imageLoadQueue = new DispatchQueue("imageLoadQueue");
    private final ConcurrentHashMap<String, WebFile> testWebFile = new ConcurrentHashMap<>();

    public static ImageLoader getInstance() {
        ImageLoader localInstance = Instance;
        if (localInstance == null) {
            synchronized (ImageLoader.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new ImageLoader();
                }
            }
        }
        return localInstance;
    }

    public ImageLoader() {
        int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 64 * 1024 * 1024);
        memCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap getFromMemCache(String key) {
        return key == null ? null : memCache.get(key);
    }

    /** Decodes the file (scaled down to about maxSide) on the loader's thread; onDone gets it on the main thread. */
    public void loadBitmap(String key, File file, int maxSide, Utilities.Callback<Bitmap> onDone) {
        imageLoadQueue.postRunnable(() -> {
            Bitmap bitmap = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                int sample = 1;
                if (maxSide > 0) {
                    while (options.outWidth / (sample * 2) >= maxSide && options.outHeight / (sample * 2) >= maxSide) {
                        sample *= 2;
                    }
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (bitmap != null && key != null) {
                    memCache.put(key, bitmap);
                }
            } catch (Throwable e) {
                FileLog.e(e);
            }
            Bitmap result = bitmap;
            AndroidUtilities.runOnUIThread(() -> onDone.run(result));
        });
    }

    /** Where an image of the web is kept once it has been fetched. */
    public static File getHttpFile(String url) {
        File dir = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), "http");
        dir.mkdirs();
        return new File(dir, Utilities.MD5(url) + ".img");
    }

    /** Fetches the image at the web address into its file; onDone gets the file, or null on failure, on the main thread. */
    public void loadHttpFile(String url, Utilities.Callback<File> onDone) {
        imageLoadQueue.postRunnable(() -> {
            File file = getHttpFile(url);
            File result = null;
            try {
                okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
                try (okhttp3.Response response = httpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        File temp = new File(file.getPath() + ".temp");
                        try (FileOutputStream out = new FileOutputStream(temp)) {
                            out.write(response.body().bytes());
                        }
                        if (temp.renameTo(file)) {
                            result = file;
                        }
                    }
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            File finalResult = result;
            AndroidUtilities.runOnUIThread(() -> onDone.run(finalResult));
        });
    }

    private okhttp3.OkHttpClient client;

    private okhttp3.OkHttpClient httpClient() {
        if (client == null) {
            client = new okhttp3.OkHttpClient();
        }
        return client;
    }

    /** The image that the bytes of an inline thumb hold; null when they are no image. */
    public static Bitmap getStrippedPhotoBitmap(byte[] photoBytes) {
        if (photoBytes == null || photoBytes.length == 0) {
            return null;
        }
        try {
            return BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Registers the web file that the url stands for, so that loading the url loads it. */
    public void addTestWebFile(String url, WebFile webFile) {
        if (url == null || webFile == null) {
            return;
        }
        testWebFile.put(url, webFile);
    }

    /**
     * Writes the thumbs that the messages carry inline (cached sizes) to their files, and keeps in
     * the messages only where they are.
     */
    public static void saveMessagesThumbs(ArrayList<TLRPC.Message> messages) {
        if (messages == null) {
            return;
        }
        for (TLRPC.Message message : messages) {
            ArrayList<TLRPC.PhotoSize> sizes = null;
            TLRPC.Photo photo = MessageObject.getPhoto(message);
            TLRPC.Document document = MessageObject.getDocument(message);
            if (photo != null) {
                sizes = photo.sizes;
            } else if (document != null) {
                sizes = document.thumbs;
            }
            if (sizes == null) {
                continue;
            }
            for (int a = 0; a < sizes.size(); a++) {
                TLRPC.PhotoSize size = sizes.get(a);
                if (!(size instanceof TLRPC.TL_photoCachedSize) || size.bytes == null || size.location == null) {
                    continue;
                }
                File file = new File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), FileLoader.getAttachFileName(size));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(size.bytes);
                } catch (Exception e) {
                    FileLog.e(e);
                    continue;
                }
                TLRPC.TL_photoSize newSize = new TLRPC.TL_photoSize();
                newSize.type = size.type;
                newSize.w = size.w;
                newSize.h = size.h;
                newSize.location = size.location;
                newSize.size = size.bytes.length;
                sizes.set(a, newSize);
            }
        }
    }
}
