/*
 * Creates and caches MMKV key-value stores by id. getMMKV looks up a shared map under lock and
 * calls initMMKV only for ids not yet cached; initMMKV runs MMKV.initialize while no root
 * directory is set, with a loader that tries NativeLoader and then System.loadLibrary. When both
 * fail, the private helpers compose a text about the native library directory and the APK entries,
 * which is recorded in Firebase Crashlytics before the load error is rethrown.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tencent.mmkv.MMKV;
import com.lanmerex.TmExtApp.app.ContextProvider;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.logging2.LogLevels;
import nativeloader.NativeLoader;

public abstract class NativeLibLoader {
    /**
     * Opened stores keyed by id; getMMKV reads and fills it while holding the map's monitor.
     */
    public static final ConcurrentHashMap<String, MMKV> mmkvInstances = new ConcurrentHashMap<>();

    /**
     * Null or empty gives null, a name ending in .so is kept, and any other goes through
     * System.mapLibraryName, so foo becomes libfoo.so on Android.
     */
    private static String toSoName(String libName) {
        if (libName == null || libName.length() == 0) {
            return null;
        }
        if (libName.endsWith(".so")) {
            return libName;
        }
        return System.mapLibraryName(libName);
    }

    /**
     * Appends whether soName exists in the native library directory; any Throwable is dropped.
     */
    private static void appendSoPresent(String nativeLibraryDir, String soName, StringBuilder sb) {
        if (nativeLibraryDir == null || soName == null) {
            return;
        }
        try {
            File f = new File(nativeLibraryDir, soName);
            sb.append(" soPresent=").append(f.exists());
        } catch (Throwable ignore) {
        }
    }

    // Read via reflection; the field may be missing on older platforms.
    private static String[] getSplitSourceDirs(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            Object v = ai.getClass().getField("splitSourceDirs").get(ai);
            if (v instanceof String[]) {
                return (String[]) v;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    // Looks for lib/<abi>/<soName> inside the given APK and reports what was found.
    private static boolean appendApkEntryInfo(String apkPath, String soName, StringBuilder sb) {
        // Returns true when some entry under lib/ ends in /soName, e.g. lib/arm64-v8a/libfoo.so
        // for libfoo.so; the scan stops at the first match, so at most one entry is reported per
        // APK.
        boolean any = false;
        if (apkPath == null || soName == null) {
            return false;
        }

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            String suffix = "/" + soName;
            for (Object o : Collections.list(zipFile.entries())) {
                ZipEntry ze = (ZipEntry) o;
                String name = ze.getName();
                if (name != null && name.startsWith("lib/") && name.endsWith(suffix)) {
                    any = true;
                    sb.append(" {apk=").append(new File(apkPath).getName());
                    sb.append(" entry=").append(name).append("}");
                    break;
                }
            }
            if (!any) {
                sb.append(" {apk=").append(new File(apkPath).getName());
                sb.append(" entry=null}");
            }
        } catch (Throwable t) {
            // An unreadable APK is reported by exception class name and counts as not found.
            sb.append(" {apk=").append(new File(apkPath).getName());
            sb.append(" error=").append(t.getClass().getSimpleName()).append("}");
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return any;
    }

    /**
     * Checks the base APK, then each non-null split, appending one {apk=...} block per file and a
     * final any= flag that is true when at least one holds the library.
     */
    private static void appendApkSoPresence(Context context, String soName, StringBuilder sb) {
        if (context == null || soName == null) {
            return;
        }

        String baseApkPath = null;
        try {
            baseApkPath = context.getApplicationInfo().sourceDir;
        } catch (Throwable ignore) {
        }

        String[] splitSourceDirs = getSplitSourceDirs(context);

        boolean any = false;
        sb.append(" apkSoPresent=");
        if (baseApkPath != null) {
            any = appendApkEntryInfo(baseApkPath, soName, sb);
        }
        if (splitSourceDirs != null) {
            for (String split : splitSourceDirs) {
                if (split == null) {
                    continue;
                }
                boolean foundInSplit = appendApkEntryInfo(split, soName, sb);
                any = any || foundInSplit;
            }
        }
        sb.append(" any=").append(any);
    }

    /**
     * Lists every regular file in the directory, each followed by a comma; nothing is appended
     * when listing returns null.
     */
    private static void appendSoList(String nativeLibraryDir, StringBuilder sb) {
        if (nativeLibraryDir == null) {
            return;
        }
        File dir = new File(nativeLibraryDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        sb.append(" soList=");
        for (File f : files) {
            if (f == null) {
                continue;
            }
            if (!f.isFile()) {
                continue;
            }
            sb.append(f.getName()).append(", ");
        }
    }

    /**
     * The result becomes the Crashlytics exception message: id, names and MMKV root directory
     * first, then the directory and APK findings.
     */
    private static String buildLoadFailureReport(Context context, String id, String libName) {
        String soName = toSoName(libName);
        StringBuilder sb = new StringBuilder(512);
        sb.append("mmkv-load-library failed");
        sb.append(" id=").append(id);
        sb.append(" libName=").append(libName);
        sb.append(" soName=").append(soName);
        sb.append(" rootDir=").append(MMKV.getRootDir());

        // Separate try blocks let the APK checks run even when the directory checks throw.
        try {
            appendSoList(context.getApplicationInfo().nativeLibraryDir, sb);
            appendSoPresent(context.getApplicationInfo().nativeLibraryDir, soName, sb);
        } catch (Throwable ignore) {
        }

        try {
            appendApkSoPresence(context, soName, sb);
        } catch (Throwable ignore) {
        }

        return sb.toString();
    }

    private static MMKV initMMKV(String id) {
        // Initialization runs only while MMKV has no root directory, so the loader is installed
        // once and later ids go straight to mmkvWithID.
        if (MMKV.getRootDir() == null) {
            var context = ContextProvider.get();
            MMKV.initialize(context, libName -> {
                Throwable primary = null;
                try {
                    // The NativeLoader error is kept as primary so it can be attached to the
                    // report if System.loadLibrary also fails.
                    NativeLoader.loadLibrary(context, libName);
                    return;
                } catch (Throwable e) {
                    primary = e;
                    e.printStackTrace();
                }

                try {
                    System.loadLibrary(libName);
                } catch (Throwable t) {
                    try {
                        Throwable report = new RuntimeException(buildLoadFailureReport(context, id, libName), t);
                        if (primary != null) {
                            report.addSuppressed(primary);
                        }
                        var fbCrashlytics = FirebaseCrashlytics.getInstance();
                        fbCrashlytics.recordException(report);
                    } catch (Throwable ignore) {
                    }
                    // The fallback error is rethrown after reporting so initialization still
                    // fails; a failure while reporting is swallowed so it cannot replace this
                    // error.
                    throw t;
                }
            }, LogLevels.LevelInfo);
        }
        return MMKV.mmkvWithID(id);
    }

    /**
     * Locks both the class and the map, so concurrent calls for one id open it once; a cached id
     * returns the same instance, and a null id throws because ConcurrentHashMap rejects null keys.
     */
    public static synchronized MMKV getMMKV(String id) {
        synchronized (mmkvInstances) {
            if (!mmkvInstances.containsKey(id)) {
                var v = initMMKV(id);
                mmkvInstances.put(id, v);
                return v;
            } else {
                return mmkvInstances.get(id);
            }
        }
    }
}
