/*
 * Delays creating the map view delegate until the lifecycle base class supplies a
 * LifecycleCallback. It then builds a MapViewDelegate from the remote handle and reports it
 * through onLifecycleReady. getMapAsync requests made before that point are queued and replayed in
 * order once the delegate exists; later requests go straight to the delegate.
 */
package map.view;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.lifecycle.LifecycleCallback;
import app.lifecycle.LifecycleDelegate;
import app.lifecycle.ObjectWrapperImpl;
import map.delegate.LocaleSetBuilder;
import map.delegate.MapDelegateHandle;

final class LazyMapView extends LifecycleDelegate
{
    /**
     * Set by initialize; createDelegate does nothing while this is null.
     */
    protected LifecycleCallback delegate;
    /**
     * Holds FieldOptionsBuilder requests made before the delegate exists; the list is emptied
     * after they are replayed.
     */
    private final List pendingCallbacks;
    private final ViewGroup container;
    private final Context context;
    private final GoogleMapOptions options;
    
    LazyMapView(final ViewGroup container, final Context context, final GoogleMapOptions options) {
        this.pendingCallbacks = new ArrayList();
        this.container = container;
        this.context = context;
        this.options = options;
    }
    
    @Override
    protected final void initialize(final LifecycleCallback delegate) {
        this.delegate = delegate;
        this.createDelegate();
    }
    
    public final void getMapAsync(final FieldOptionsBuilder fieldOptionsBuilder) {
        if (this.getLifecycleDelegate() != null) {
            ((MapViewDelegate)this.getLifecycleDelegate()).getMapAsync(fieldOptionsBuilder);
            return;
        }
        // Queued until the delegate has been created
        this.pendingCallbacks.add(fieldOptionsBuilder);
    }
    
    public final void createDelegate() {
        // Prevents a second build: once a lifecycle delegate exists, further calls do nothing.
        if (this.delegate != null && this.getLifecycleDelegate() == null) {
            try {
                MapsInitializer.initialize(this.context);
                final MapDelegateHandle create = LocaleSetBuilder.create(this.context, null)
                        .newMapViewDelegate(ObjectWrapperImpl.wrap(this.context), this.options);
                // A null handle skips the ready step and leaves pending requests queued; a
                // GooglePlayServicesNotAvailableException, caught with no action below, has the
                // same result.
                if (create != null) {
                    this.delegate.onLifecycleReady(new MapViewDelegate(this.container, create));
                    // The replay relies on onLifecycleReady having made the new MapViewDelegate
                    // available from getLifecycleDelegate, because each queued request is sent
                    // through it.
                    final Iterator<FieldOptionsBuilder> iterator = this.pendingCallbacks.iterator();
                    while (iterator.hasNext()) {
                        ((MapViewDelegate)this.getLifecycleDelegate()).getMapAsync(iterator.next());
                    }
                    this.pendingCallbacks.clear();
                    return;
                }
            }
            catch (RemoteException ex) {
                throw new RuntimeRemoteException(ex);
            }
            catch (GooglePlayServicesNotAvailableException ex2) {
            }
        }
    }
}
