/*
 * Wraps a CircleDelegate so callers can read and change a circle without handling RemoteException.
 * Each call goes straight to the delegate, and any RemoteException is rethrown as
 * RuntimeRemoteException. Equality is decided by the delegate, and no state is cached here.
 */
package app.map;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import common.internal.api.Preconditions;

import maps.delegate.CircleDelegate;

public final class Circle {
    private final CircleDelegate delegate;

    /**
     * The delegate must be non-null and stays fixed for the life of this wrapper.
     */
    public Circle(CircleDelegate circleDelegate) {
        this.delegate = (CircleDelegate) Preconditions.checkNotNullValue(circleDelegate);
    }

    public double getRadius() {
        try {
            return this.delegate.getRadius();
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

    public void setCenter(LatLng latLng) {

        try {
            // The null check runs before the delegate call, so a null center never reaches the
            // delegate.
            Preconditions.checkNotNull(latLng, "center must not be null.");
            this.delegate.setCenter(latLng);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setFillColor(int i) {

        try {
            this.delegate.setFillColor(i);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    public void setStrokeColor(int i) {

        try {
            this.delegate.setStrokeColor(i);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The radius is passed on as given, with no range check here.
     */
    public void setRadius(double d) {

        try {
            this.delegate.setRadius(d);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {

        // A non-Circle, including null, is unequal without any remote call. Otherwise the two
        // delegates are compared through equalsRemote.
        if (!(obj instanceof Circle)) {
            return false;
        }
        try {
            return this.delegate.equalsRemote(((Circle) obj).delegate);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Returns a constant, since equality is decided remotely and no mutable state may feed the hash.
     */
    @Override
    public final int hashCode() {

        return 0;
    }
}
