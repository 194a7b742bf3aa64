package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences that the app reads early, opened once at start so that later reads need not
 * wait for the disk.
 */
public class SharedPrefsHelper {

    private static SharedPreferences mainConfig;

    public static void init(Context context) {
        mainConfig = context.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }
}
