/*
 * Wraps a MarkerDelegate so callers can read and change a marker without handling RemoteException,
 * which each method rethrows as RuntimeRemoteException. Icons travel as the ObjectWrapper inside a
 * BitmapDescriptor. Tags are wrapped with ObjectWrapperImpl on the way in and unwrapped on the way
 * out. Equality and hashing both query the delegate, so they can throw too.
 */
package app.map;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import app.lifecycle.ObjectWrapper;
import app.lifecycle.ObjectWrapperImpl;

import common.internal.api.Preconditions;

import maps.delegate.MarkerDelegate;

public final class Marker {
    private final MarkerDelegate delegate;

    public Marker(MarkerDelegate markerDelegate) {
        this.delegate = (MarkerDelegate) Preconditions.checkNotNullValue(markerDelegate);
    }

    public LatLng getPosition() {
        try {
            return this.delegate.getPosition();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public Object getTag() {
        try {
            // Reverses the wrapping done in setTag by passing the delegate's stored wrapper
            // through ObjectWrapperImpl.unwrap.
            return ObjectWrapperImpl.unwrap(this.delegate.getTag());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void remove() {
        try {
            this.delegate.remove();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setIcon(BitmapDescriptor bitmapDescriptor) {
        ObjectWrapper objectWrapper;
        try {
            // A null descriptor is allowed: it sends a null wrapper to the delegate rather than
            // failing.
            if (bitmapDescriptor == null) {
                objectWrapper = null;
            } else {
                objectWrapper = bitmapDescriptor.getDelegate();
            }
            this.delegate.setIconWrapper(objectWrapper);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setRotation(float f) {
        try {
            this.delegate.setRotation(f);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setPosition(LatLng latLng) {
        // The check sits before the try, so a null position fails with IllegalArgumentException
        // and never reaches the delegate.
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        try {
            this.delegate.setPosition(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setTag(Object obj) {
        try {
            this.delegate.setTag(ObjectWrapperImpl.wrap(obj));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Marker)) {
            return false;
        }
        try {
            return this.delegate.equalsRemote(((Marker) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Uses the delegate's index as the hash. Each call is a remote query, so hashing can
            // throw RuntimeRemoteException.
            return this.delegate.getIndex();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
