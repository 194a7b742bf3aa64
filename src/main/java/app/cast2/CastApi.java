/*
 * Entry point for a Cast connection API. A static block registers the Api object, which pairs a
 * client builder with the shared client key, and createClient turns a CastOptions2 into a
 * CastClient. Callers build CastOptions2 through its Builder from a device and a status callback,
 * optionally adding extras. Each built options object gets a fresh random session id. The nested
 * result, listener and callback types describe what a connected client reports back.
 */
package app.cast2;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Result;

import java.util.UUID;

import cast.client.CastConstants;
import common.internal.api.ObjectUtils;
import common.internal.api.Preconditions;

public abstract class CastApi {

    public static final com.google.android.gms.common.api.Api API;
    /**
     * Declared before the static block so it is already set when API is constructed there, because
     * static initializers run in textual order.
     */
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder = new CastClientBuilder();
    public static final CastEventListener REMOTE_DISPLAY;

    public interface CastApplicationResult extends Result {
        String getApplicationStatus();

        String getApplicationId();

        ApplicationMetadata getApplicationMetadata();

        boolean wasLaunched();
    }

    public interface CastDeviceListener {
        void onConnected(CastDevice castDevice, String str, String str2);
    }

    /**
     * Only onApplicationStatusChanged has an empty default body; subclasses must implement every
     * other method.
     */
    public abstract static class CastStatusCallback {
        public void onApplicationStatusChanged() {
        }

        public abstract void onApplicationMetadataChanged(ApplicationMetadata applicationMetadata);

        public abstract void onApplicationStopFailed(int i);

        public abstract void onError(int i);

        public abstract void onInactiveStateChanged();

        public abstract void onStandbyChanged();

        public abstract void onVolumeChanged(int i);
    }

    public interface CastEventListener {
    }

    public static final class CastOptions2 implements com.google.android.gms.common.api.Api.ApiOptions {
        final CastDevice castDevice;
        final CastStatusCallback listener;
        final int flags;
        final Bundle extras;
        final String sessionId;

        CastOptions2(Builder builder, CastBase castBase) {
            this.castDevice = builder.castDevice;
            this.listener = builder.listener;
            this.flags = Builder.getFlags(builder);
            this.extras = Builder.getExtras(builder);
            // Each build draws a new random UUID, so two options built from identical builders
            // still differ in equals and hashCode.
            this.sessionId = UUID.randomUUID().toString();
        }

        /**
         * Compares device, extras, flags and session id; the listener takes no part in equality.
         */
        public final boolean equals(Object obj) {
            if (obj != this) {
                if (obj instanceof CastOptions2) {
                    CastOptions2 castOptions2 = (CastOptions2) obj;
                    if (ObjectUtils.equal(this.castDevice, castOptions2.castDevice) && ObjectUtils.bundlesEqual(this.extras, castOptions2.extras) && this.flags == castOptions2.flags && ObjectUtils.equal(this.sessionId, castOptions2.sessionId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Hashes exactly the fields that equals compares, which keeps the two consistent.
            return ObjectUtils.hash(this.castDevice, this.extras, Integer.valueOf(this.flags), this.sessionId);
        }

        public static final class Builder {
            private Bundle extras;
            final CastDevice castDevice;
            final CastStatusCallback listener;
            private int flags;

            public Builder(CastDevice castDevice, CastStatusCallback castStatusCallback) {
                // Both null checks run before any field is set, so a Builder never holds a null
                // device or callback.
                Preconditions.checkNotNull(castDevice, "CastDevice parameter cannot be null");
                Preconditions.checkNotNull(castStatusCallback, "CastListener parameter cannot be null");
                this.castDevice = castDevice;
                this.listener = castStatusCallback;
                this.flags = 0;
            }

            public final CastOptions2 build() {
                return new CastOptions2(this, null);
            }

            public final Builder setExtras(Bundle bundle) {
                this.extras = bundle;
                return this;
            }

            /**
             * These static accessors let the CastOptions2 constructor read the builder's private
             * extras and flags.
             */
            static Bundle getExtras(Builder builder) {
                return builder.extras;
            }

            static int getFlags(Builder builder) {
                return builder.flags;
            }
        }
    }

    static {
        com.google.android.gms.common.api.Api.ClientKey clientKey = CastConstants.CLIENT_KEY;
        // The name "Cast.API" and the shared client key identify this API to the framework.
        API = new com.google.android.gms.common.api.Api<>("Cast.API", clientBuilder, clientKey);
        REMOTE_DISPLAY = new EmptyCastApiListener();
    }

    /**
     * Each call makes a new CastClient; nothing here caches or shares clients.
     */
    public static CastConnectionController createClient(Context context, CastOptions2 castOptions2) {
        return new CastClient(context, castOptions2);
    }
}
