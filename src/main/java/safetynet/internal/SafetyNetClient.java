/*
 * Connects to the SafetyNet service through the GMS client framework. It names the service
 * descriptor and start action, wraps the returned binder in a SafetyNetServiceProxy, and reads
 * manifest meta-data for callers such as AttestOperation. The constructor keeps the context for
 * those meta-data reads.
 */
package safetynet.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class SafetyNetClient
        extends com.google.android.gms.common.internal.GmsClient {
    private final Context context;

    public SafetyNetClient(Context context, Looper looper, ClientSettings clientSettings, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 45, clientSettings, connectionCallbacks, connectionFailedListener);

        this.context = context;

    }

    @Override
    public final int getMinApkVersion() {
        return 12200000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields a null service interface, not a proxy around nothing.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.safetynet.internal.ISafetyNetService");
        // When the binder lives in this process and its local interface is already a
        // SafetyNetServiceProxy, that object is reused; otherwise a new proxy wraps the binder.
        if ((localInterface instanceof SafetyNetServiceProxy)) {
            return localInterface;
        }
        return new SafetyNetServiceProxy(binder);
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
     * Returns the string stored under key in this app's manifest meta-data. It returns an empty
     * string when the package manager, application info, meta-data bundle or entry is missing, or
     * when the package cannot be found, so it never returns null.
     */
    protected final String readMetaDataString(String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return "";
            }
            // Without GET_META_DATA, metaData would be null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return "";
            }
            BaseBundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                return "";
            }
            String value = (String) metaData.get(key);
            if (value == null) {
                value = "";
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
