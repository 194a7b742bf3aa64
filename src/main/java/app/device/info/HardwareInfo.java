/*
 * Fingerprints device hardware into one 64-bit hash. getDeviceInfoHash writes the model, CPU
 * count, memory and storage sizes in GB and the screen metrics into a BinaryWriter, then one
 * record per sensor, with a separator byte between fields. Any change in these values, in their
 * order, or in the sensor list order changes the hash.
 */
package app.device.info;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.List;

import app.device.hash.BinaryWriter;

public abstract class HardwareInfo {
    /**
     * Accepts "cpu" followed only by digits, such as cpu0 or cpu12. "cpufreq" fails the digit
     * check, and a bare "cpu" passes because the loop runs zero times.
     */
    private static final FileFilter CPU_DIR_FILTER = pathname -> {
        String path = pathname.getName();
        if (path.startsWith("cpu")) {
            for (int i = 3; i < path.length(); i++) {
                if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                    return false;
                }
            }
            return true;
        }
        return false;
    };

    private static void writeDeviceInfo(Context context, BinaryWriter writer) {
        // Field order is part of the hash input, so reordering these calls changes every resulting
        // hash.
        writer.putString(Build.MODEL).putByte((byte) 44).putInt(getCpuCount()).putByte((byte) 44).putInt(getMemoryGb(context)).putByte((byte) 44).putInt(getStorageGb()).putByte((byte) 44).putString(getScreenSize(context));
    }

    private static int getCpuCount() {
        try {
            File[] children = new File("/sys/devices/system/cpu/").listFiles(CPU_DIR_FILTER);
            // Falls back to availableProcessors when the directory cannot be listed or contains no
            // matching entries.
            return (children == null || children.length == 0) ? Runtime.getRuntime().availableProcessors() : children.length;
        } catch (Exception e) {
            Log.e("PhysicsInfo", e.getMessage(), e);
            return Runtime.getRuntime().availableProcessors();
        }
    }

    public static long getDeviceInfoHash(Context context) {
        BinaryWriter writer = new BinaryWriter(1024);
        writeDeviceInfo(context, writer);
        writeSensors(context, writer);
        return writer.hash();
    }

    private static int getMemoryGb(Context context) {
        // Uses ActivityManager's totalMem when the service exists, and otherwise parses
        // /proc/meminfo.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
            return bytesToGb(memoryInfo.totalMem);
        }
        return bytesToGb(readTotalMemory());
    }

    private static long readTotalMemory() {
        try {
            FileReader reader = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(reader, 2048);
            String memInfo = br.readLine();
            // Reads only the first line and expects MemTotal there; a missing label makes
            // substring throw, which yields 0. Non-digits are stripped and the number is treated
            // as kB, so "MemTotal: 3809212 kB" gives 3900633088 bytes.
            String memInfo2 = memInfo.substring(memInfo.indexOf("MemTotal:"));
            br.close();
            return 1024L * Integer.parseInt(memInfo2.replaceAll("\\D+", ""));
        } catch (Exception e) {
            Log.e("PhysicsInfo", e.getMessage(), e);
            return 0;
        }
    }

    // Rounds the data partition size up to the next power of two, in GB.
    private static int getStorageGb() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        long bytes = fs.getTotalBytes();
        // Starts at 1 GB and doubles while the partition is larger. A 54 GB partition passes 1, 2,
        // ..., 32 and stops at 64, returning 64.
        long capacity = 1073741824;
        while (bytes > capacity) {
            capacity <<= 1;
        }
        return (int) (capacity >> 30);
    }

    private static String getScreenSize(Context context) {
        DisplayMetrics displayMetrics;
        WindowManager wm = (WindowManager) context.getSystemService("window");
        if (wm != null) {
            displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        // The result is width x height in pixels, a space, then xdpi x ydpi printed as floats.
        return displayMetrics.widthPixels + "x" + displayMetrics.heightPixels + " " + displayMetrics.xdpi + "x" + displayMetrics.ydpi;
    }

    // Whole GB, rounded up.
    private static int bytesToGb(long memBytes) {
        // Shifts by 30 for whole GB and adds 1 when any of the low 30 bits are set. So 5.5 GB
        // gives 6, exactly 4 GB gives 4, and 0 gives 0.
        return ((int) (memBytes >> 30)) + (((memBytes & 1073741823) == 0 ? 0 : 1) != 0 ? 1 : 0);
    }

    private static void writeSensors(Context context, BinaryWriter writer) {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService("sensor");
            if (sensorManager != null) {
                List<Sensor> sensors = sensorManager.getSensorList(-1);
                if (sensors != null) {
                    for (Sensor sensor : sensors) {
                        // Each sensor writes its name, vendor, type and resolution, each followed
                        // by a separator, in the order the list returns them.
                        writer.putString(sensor.getName()).putByte((byte) 44).putString(sensor.getVendor()).putByte((byte) 44).putInt(sensor.getType()).putByte((byte) 44).putFloat(sensor.getResolution()).putByte((byte) 44);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops sensor writing, and the records already written stay in the hash
            // input.
            Log.e("tag", e.getMessage(), e);
        }
    }
}
