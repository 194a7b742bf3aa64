/*
 * Reports volume changes to a single listener by registering a broadcast receiver for the
 * volume-changed action. startMonitoring registers the receiver and stopMonitoring unregisters it.
 * On each matching broadcast, the receiver reads the current stream volume through the monitor and
 * passes it on. The listener can be set before or after monitoring starts, but stopMonitoring
 * clears it.
 */
package app.search.resources;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeMonitor {
    private VolumeListener listener;
    private AudioManager audioManager;
    private Context context;
    private boolean registered = false;
    private VolumeChangeReceiver receiver;

    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

    private static class VolumeChangeReceiver extends BroadcastReceiver {
        /**
         * A weak reference keeps the registered receiver from holding the monitor alive on its
         * own.
         */
        private WeakReference<VolumeMonitor> monitorRef;

        public VolumeChangeReceiver(VolumeMonitor monitor) {
            this.monitorRef = new WeakReference<>(monitor);
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                VolumeMonitor monitor = (VolumeMonitor) this.monitorRef.get();
                if (monitor != null) {
                    VolumeListener listener = monitor.getListener();
                    if (listener != null) {
                        int newVolume = monitor.getCurrentVolume();
                        // A negative volume means no AudioManager was available, so the listener
                        // is not called.
                        if (newVolume >= 0) {
                            listener.onVolumeChanged(newVolume);
                        }
                    }
                }
            }
        }
    }

    public VolumeMonitor(Context context) {
        this.context = context;
        // The AudioManager comes from the application context, even though the receiver is
        // registered on the given context.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
    }

    public Context getContext() {
        return this.context;
    }

    public int getCurrentVolume() {
        AudioManager audioManager = this.audioManager;
        if (audioManager != null) {
            return audioManager.getStreamVolume(3);
        }
        // Returns -1 when no AudioManager was available; the receiver treats this as a value to
        // skip.
        return -1;
    }

    public VolumeListener getListener() {
        return this.listener;
    }

    public void startMonitoring() {
        this.receiver = new VolumeChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        // Registration must be balanced by stopMonitoring on this same context.
        this.context.registerReceiver(this.receiver, filter);
        this.registered = true;
    }

    public void stopMonitoring() {
        if (this.registered) {
            try {
                // If unregistering throws, the listener and the registered flag are left
                // unchanged, so a later call tries again.
                this.context.unregisterReceiver(this.receiver);
                this.listener = null;
                this.registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }
}
