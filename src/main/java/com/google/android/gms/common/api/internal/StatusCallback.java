/*
 * Binder interface for receiving a single Status result. The nested stub registers the descriptor
 * string. On transaction code 1 it reads a Status from the parcel, checks that no data remains,
 * and then passes the result to onResult.
 */
package com.google.android.gms.common.api.internal;

import ipc.base.ParcelHelper;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.gms.support.BinderStub;

public interface StatusCallback extends IInterface {
    void onResult(Status status);

    abstract class StatusCallbackStub extends BinderStub implements StatusCallback {
        public StatusCallbackStub() {
            // The descriptor passed to BinderStub must match the one the remote side uses for this
            // interface.
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @Override
        protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Code 1 is the only transaction handled; other codes return false.
            if (code != 1) {
                return false;
            } else {
                Status result = ParcelHelper.readParcelable(data, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                this.onResult(result);
                return true;
            }
        }
    }
}
