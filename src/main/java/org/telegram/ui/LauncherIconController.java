package org.telegram.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import org.telegram.messenger.ApplicationLoader;

/** Keeps the app's launcher entry enabled (an icon that was switched off is turned back on). */
public class LauncherIconController {

    public static void tryFixLauncherIconIfNeeded() {
        Context context = ApplicationLoader.applicationContext;
        if (context == null) {
            return;
        }
        ComponentName component = new ComponentName(context.getPackageName(), LaunchActivity.class.getName());
        PackageManager pm = context.getPackageManager();
        if (pm.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }
    }
}
