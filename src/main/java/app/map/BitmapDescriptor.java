/*
 * Holds a non-null ObjectWrapper, fixed at construction, that Marker.setIcon hands to its marker
 * delegate to set the icon.
 */
package app.map;

import app.lifecycle.ObjectWrapper;

import common.internal.api.Preconditions;

public final class BitmapDescriptor {
    private final ObjectWrapper delegate;

    public BitmapDescriptor(ObjectWrapper objectWrapper) {
        this.delegate = (ObjectWrapper) Preconditions.checkNotNullValue(objectWrapper);
    }

    public final ObjectWrapper getDelegate() {
        return this.delegate;
    }
}
