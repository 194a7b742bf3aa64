/*
 * Resolves a writable cache directory, preferring external storage and falling back to the
 * internal cache, and places files in a "Nexus" subfolder under it. Each call rechecks and
 * recreates the directories, and a lazily created singleton is offered.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import com.lanmerex.TmExtApp.app.ContextProvider;

import java.io.File;

public class PathManager {
    public String name = "PathManager";

    public static File ensureDirectory(File dir) {
        // 如果目录被文件占据，删除后创建目录
        if (!dir.isDirectory()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getFile(String fileName) {
        return new File(getBaseDir(), fileName);
    }

    public File getBaseDir() {
        Context context = ContextProvider.get();
        File baseDir = resolveCacheDir(context);
        // A null or unwritable external location falls back to the app's internal cache.
        if (baseDir == null || !baseDir.canWrite()) {
            baseDir = context.getCacheDir();
        }
        baseDir = ensureDirectory(baseDir);

        File subDir = new File(baseDir, "Nexus");
        return ensureDirectory(subDir);
    }

    private File resolveCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) return cacheDir;

        String path = "/Android/data/" + context.getPackageName() + "/cache/";
        File externalRoot = Environment.getExternalStorageDirectory();
        return ensureDirectory(new File(externalRoot, path));
    }

    public static PathManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static abstract class InstanceHolder {
        private static final PathManager INSTANCE = new PathManager();
    }

}
