/*
 * Keeps the device's current connection kind in static fields and tells registered listeners when
 * it changes. register installs one receiver for Wi-Fi state and connectivity-change broadcasts
 * and takes an initial reading. Each broadcast then re-reads the state through updateNetworkState,
 * which classifies the network with classifyNetwork, and passes the new code to every listener.
 * The getters refresh on demand whenever the cached code is 0, so they also work before register
 * is called. openNetworkSettings opens a system settings screen.
 */
package app.network5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.lanmerex.TmExtApp.app.ContextProvider;

import java.util.ArrayList;

public class NetworkMonitor extends BroadcastReceiver {
    private static boolean connected = true;
    /**
     * Cached code from classifyNetwork. Because 0 means none or unknown, a 0 value also makes each
     * getter re-query the system before it answers.
     */
    private static int networkType = 0;
    /**
     * add does not check for duplicates, so a listener added twice is notified twice and needs two
     * removes to be dropped.
     */
    public static ArrayList listeners = new ArrayList();
    /**
     * Set only after the receiver is registered, so later register calls return without adding a
     * second receiver.
     */
    private static boolean registered = false;

    public interface NetworkStateListener {
        void onNetWorkStateChanged(int networkType);
    }

    public static int getNetworkType() {
        if (networkType == 0) {
            updateNetworkState();
        }
        return networkType;
    }

    public static boolean isMobileData() {
        if (networkType == 0) {
            updateNetworkState();
        }
        // Codes 2, 4 and 5 count as mobile data. Code 1 and code 0 return false.
        if (networkType == 2 || networkType == 5) {
            return true;
        }
        return networkType == 4;
    }

    public static boolean isWifi() {
        if (networkType == 0) {
            updateNetworkState();
        }
        return networkType == 1;
    }

    public static void register(Context context) {
        if (!registered) {
            NetworkMonitor receiver = new NetworkMonitor();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(receiver, intentFilter);
            updateNetworkState();
            registered = true;
        }
    }

    public static void openNetworkSettings(Context context) {
        String action;
        // Build.MANUFACTURER is matched without regard to case. A match opens the top-level
        // settings action; any other device opens wireless settings.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            action = "android.settings.SETTINGS";
        } else {
            action = "android.settings.WIRELESS_SETTINGS";
        }
        // If startActivity throws, for example because nothing handles the action, the exception
        // is printed and then dropped.
        try {
            Intent intent = new Intent(action);
            intent.setFlags(268435456);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addListener(NetworkStateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetworkStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        updateNetworkState();
        // Iterates over a copy of the list, so a listener can add or remove listeners during its
        // callback without disturbing the loop.
        new ArrayList(listeners).forEach(listener -> ((NetworkStateListener) listener).onNetWorkStateChanged(networkType));
    }

    public static void updateNetworkState() {
        int type;
        boolean isConnected;
        ConnectivityManager connectivityManager;
        try {
            connectivityManager = (ConnectivityManager) ContextProvider.get().getSystemService("connectivity");
        } catch (Throwable th) {
            th.printStackTrace();
            Log.e("NetworkMonitor", "connectivityManager get system service exception");
            Log.e("NetworkMonitor", String.valueOf(th.getMessage()));
            connectivityManager = null;
        }
        // If the system service cannot be obtained, the state is reset to no network and not
        // connected.
        if (connectivityManager == null) {
            Log.e("NetworkMonitor", "Context get ConnectivityManager failed");
            networkType = 0;
            connected = false;
            return;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // The type is classified only when the active network's state is CONNECTED. The
            // connected flag is taken separately from isAvailable, so the two values can disagree.
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                type = classifyNetwork(activeNetworkInfo);
            } else {
                type = 0;
            }
            if (activeNetworkInfo.isAvailable()) {
                Log.d("NetworkMonitor", activeNetworkInfo.getTypeName() + " net is connected");
                isConnected = true;
            } else {
                isConnected = false;
            }
        } else {
            isConnected = false;
            type = 0;
        }
        // Falls back to scanning every known network. Each connected entry overwrites type, so the
        // last connected entry in the array decides the result.
        if (!isConnected) {
            for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                if (networkInfo.isConnected()) {
                    Log.d("NetworkMonitor", networkInfo.getTypeName() + " net is connected");
                    type = classifyNetwork(networkInfo);
                    isConnected = true;
                }
            }
        }
        networkType = type;
        // Forces code 0 when nothing is connected, so a type classified from an unavailable active
        // network still reads as none.
        if (!isConnected) {
            networkType = 0;
        }
        connected = isConnected;

    }

    // 1 = Wi-Fi, 2 = 2G/3G, 4 = 4G, 5 = 5G, 0 = none or unknown
    private static int classifyNetwork(NetworkInfo activeNetworkInfo) {
        // Only network type 1 returns 1, and only type 0 is mapped by subtype; every other type
        // returns 0. For type 0, subtype 13 gives 4, subtype 20 gives 5, and subtype 19 gives 0
        // through the default branch.
        if (activeNetworkInfo == null) {
            return 0;
        }
        if (activeNetworkInfo.getType() != 1) {
            int generation = 2;
            if (activeNetworkInfo.getType() != 0) {
                return 0;
            }
            // All the listed subtypes keep the starting generation of 2.
            switch (activeNetworkInfo.getSubtype()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                    break;
                case 13:
                case 18:
                    generation = 4;
                    break;
                case 20:
                    generation = 5;
                    break;
                default:
                    generation = 0;
                    break;
            }
            return generation;
        }
        return 1;
    }
}
