package safetynet.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * SafetyNet client that binds to the service and provides the proxy and the manifest meta-data
 * lookups used by attestation.
 */
public final class SafetyNetClient
        extends com.google.android.gms.common.internal.GmsClient {
    private final Context context;

    public SafetyNetClient(Context paramContext, Looper paramLooper, ClientSettings paramClientSettings, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks paramCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener paramFailureListener) {
        // 45 is passed to the superclass unchanged as its third constructor argument.
        super(paramContext, paramLooper, 45, paramClientSettings, paramCallbacks, paramFailureListener);

        context = paramContext;

    }

    @Override
    public final int getMinApkVersion() {
        return 12200000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder paramIBinder) {
        // A null binder gives null and not a proxy.
        if (paramIBinder == null) {
            return null;
        }
        IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
        // When the binder lives in the same process and already exposes a SafetyNetServiceProxy,
        // that object is reused instead of being wrapped again.
        if ((localIInterface instanceof SafetyNetServiceProxy)) {
            return (SafetyNetServiceProxy) localIInterface;
        }
        return new SafetyNetServiceProxy(paramIBinder);
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.safetynet.internal.ISafetyNetService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.safetynet.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    /**
     * Returns the manifest meta-data string for a key, and "" whenever the package manager,
     * application info, bundle or value is missing, or the package is not found.
     */
    protected final String readMetaDataString(String paramString) {
        try {
            PackageManager localPackageManager = context.getPackageManager();
            if (localPackageManager == null) {
                return "";
            }
            // 128 is PackageManager.GET_META_DATA. Without it, metaData would be null.
            ApplicationInfo localApplicationInfo = localPackageManager.getApplicationInfo(context.getPackageName(), 128);
            if (localApplicationInfo == null) {
                return "";
            }
            BaseBundle localBundle = localApplicationInfo.metaData;
            if (localBundle == null) {
                return "";
            }
            // The cast throws ClassCastException if the value is not a String, and the catch below
            // does not stop it.
            String str2 = (String) localBundle.get(paramString);
            String str3 = str2;
            String str1 = str3;
            if (str3 == null) {
                str1 = "";
            }
            return str1;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        return "";
    }
}
