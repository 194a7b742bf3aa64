/*
 * Connects to the Wear service through GmsClient, using either the companion package
 * com.google.android.wearable.app.cn or Google Play services. When the companion package is
 * installed, connect first reads its declared API version. If that version is below 8600000,
 * connect reports the service unavailable with an update intent instead of binding; otherwise the
 * same package becomes the bind target. When the bind reports status 0, onPostInitHandler gives
 * the binder to all ten listener holders before the superclass sees the status. The constructor
 * also creates wearos_assets/streamtmp under the app's files directory and empties it.
 */
package wearable.rpc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.ClientSettings;
import common.internal.api.Preconditions;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WearableClient2 extends com.google.android.gms.common.internal.GmsClient
{
    /**
     * Reports whether the companion package is installed; requiresGooglePlayServices, connect and
     * getStartServicePackage all depend on its answer.
     */
    private final PackageChecker packageChecker;
    private final ExecutorService executor;
    /**
     * Directory for temporary stream files, emptied each time a client is constructed.
     */
    private final File streamDir;
    /**
     * One holder per listener category. Each holder gets the service binder in onPostInitHandler
     * once the bind reports status 0.
     */
    private final ListenerHolder dataItemListeners = new ListenerHolder();
    private final ListenerHolder messageListeners = new ListenerHolder();
    private final ListenerHolder nodeListeners = new ListenerHolder();
    private final ListenerHolder channelListeners = new ListenerHolder();
    private final ListenerHolder capabilityListeners = new ListenerHolder();
    private final ListenerHolder assetListeners = new ListenerHolder();
    private final ListenerHolder connectionListeners = new ListenerHolder();
    private final ListenerHolder chunkListeners = new ListenerHolder();
    private final ListenerHolder depListeners = new ListenerHolder();
    private final ListenerHolder ackListeners = new ListenerHolder();
    
    public WearableClient2(Context context, Looper looper, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener, ClientSettings clientSettings) {
        super(context, looper, 14, clientSettings, connectionCallbacks, onConnectionFailedListener);
        com.google.android.gms.internal.wearable.OooO0oo.OooO00o();
        // A cached pool grows threads on demand, and the unconfigurable wrapper stops holders of
        // this reference from changing its settings.
        final ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(Executors.newCachedThreadPool());
        final PackageChecker instance = PackageChecker.getInstance(context);
        this.executor = (ExecutorService) Preconditions.checkNotNullValue(unconfigurableExecutorService);
        this.packageChecker = instance;
        final File file = new File(context.getFilesDir(), "wearos_assets");
        final File streamDir = new File(file, "streamtmp");
        // The result of mkdirs is not checked, so the directory may still be missing when it is
        // listed below.
        streamDir.mkdirs();
        // Remove temporary stream files left from earlier runs.
        final File[] listFiles = streamDir.listFiles();
        // listFiles returns null when the path is not a readable directory, and then nothing is
        // deleted.
        if (listFiles != null) {
            for (int length = listFiles.length, i = 0; i < length; ++i) {
                listFiles[i].delete();
            }
        }
        this.streamDir = streamDir;
    }
    
    @Override
    public final boolean requiresGooglePlayServices() {
        // False only when the companion package is installed; that is the case connect checks
        // before binding.
        return !this.packageChecker.isPackageInstalled("com.google.android.wearable.app.cn");
    }
    
    @Override
    public final void connect(final com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
        // The version check applies only to the companion package; with Google Play services, the
        // call goes straight to super.connect.
        if (!this.requiresGooglePlayServices()) {
            try {
                final BaseBundle metaData = this.getContext().getPackageManager().getApplicationInfo("com.google.android.wearable.app.cn", 128).metaData;
                int apiVersion;
                if (metaData != null) {
                    // A missing meta-data bundle or a missing key both give 0, which fails the
                    // version check below.
                    apiVersion = metaData.getInt("com.google.android.wearable.api.version", 0);
                }
                else {
                    apiVersion = 0;
                }
                // The companion app is too old: offer an update instead of connecting.
                if (apiVersion < 8600000) {
                    Log.w("WearableClient", "The Wear OS app is out of date. Requires API version 8600000 but found " + apiVersion);
                    final Context context = this.getContext();
                    final Context lookupContext = this.getContext();
                    Intent intent = new Intent("com.google.android.wearable.app.cn.UPDATE_ANDROID_WEAR").setPackage("com.google.android.wearable.app.cn");
                    // If no activity handles the update action, fall back to a VIEW intent on the
                    // store details URI, with the package name as its id parameter.
                    if (lookupContext.getPackageManager().resolveActivity(intent, 65536) == null) {
                        final Uri uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", "com.google.android.wearable.app.cn").build();
                        intent = new Intent("android.intent.action.VIEW", uri);
                    }
                    // Ends the attempt with code 6 and the PendingIntent so the caller has a way
                    // to start the update; returning here skips the bind.
                    this.triggerNotAvailable(callbacks, 6, PendingIntent.getActivity(context, 0, intent, com.google.android.gms.internal.wearable.OooO0Oo_2.OooO00o));
                    return;
                }
            }
            catch (PackageManager.NameNotFoundException ex) {
                // The package lookup failed even though the checker reported the package
                // installed, so the attempt ends with code 16 and no resolution intent.
                this.triggerNotAvailable(callbacks, 16, null);
                return;
            }
        }
        // Reached with Google Play services, or with a companion app declaring version 8600000 or
        // higher.
        super.connect(callbacks);
    }
    
    @Override
    public final int getMinApkVersion() {
        // Same threshold as the companion-app check in connect.
        return 8600000;
    }
    
    @Override
    protected final IInterface createServiceInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // If the binder has a local IWearableService object that is a WearableServiceProxy, that
        // object is returned as is; otherwise a new proxy wraps the binder.
        final IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.wearable.internal.IWearableService");
        if (localInterface instanceof WearableServiceProxy) {
            return (WearableServiceProxy)localInterface;
        }
        return new WearableServiceProxy(binder);
    }
    
    @Override
    public final Feature[] getApiFeatures() {
        return com.google.android.gms.wearable.OooOo00_2.OooOOOO;
    }
    
    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.wearable.internal.IWearableService";
    }
    
    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.wearable.BIND";
    }
    
    @Override
    protected final String getStartServicePackage() {
        // Must agree with requiresGooglePlayServices: bind to the companion package when it is
        // installed, otherwise to Google Play services.
        if (this.packageChecker.isPackageInstalled("com.google.android.wearable.app.cn")) {
            return "com.google.android.wearable.app.cn";
        }
        return "com.google.android.gms";
    }
    
    @Override
    protected final void onPostInitHandler(int n, final IBinder binder, final Bundle bundle, final int n2) {
        // Level 2 is the verbose level, which matches the Log.v call.
        if (Log.isLoggable("WearableClient", 2)) {
            Log.v("WearableClient", "onPostInitHandler: statusCode " + n);
        }
        // Only status 0 hands the binder to the holders; any other status goes to the superclass
        // unchanged and the holders keep their earlier state.
        if (n == 0) {
            this.dataItemListeners.attachBinder(binder);
            this.messageListeners.attachBinder(binder);
            this.nodeListeners.attachBinder(binder);
            this.capabilityListeners.attachBinder(binder);
            this.assetListeners.attachBinder(binder);
            this.connectionListeners.attachBinder(binder);
            this.chunkListeners.attachBinder(binder);
            this.depListeners.attachBinder(binder);
            this.ackListeners.attachBinder(binder);
            this.channelListeners.attachBinder(binder);
            n = 0;
        }
        // Runs after the holders are updated, so they already hold the binder when the superclass
        // handles the status.
        super.onPostInitHandler(n, binder, bundle, n2);
    }
    
    @Override
    public final boolean usesClientTelemetry() {
        // This client always opts in to client telemetry.
        return true;
    }
}
