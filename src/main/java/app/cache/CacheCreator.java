/*
 * Builds an MlKitLogger for a given LibraryOptions through MemoizedFactory's create hook. The
 * logger gets the shared application context, the InstanceIdStore component registered with
 * MlKitContext, the library name, and an event listener built from those same options.
 */
package app.cache;

import android.content.Context;
import app.core.InstanceIdStore;
import app.core.MemoizedFactory;
import app.core.MlKitContext;
import vision.logging.CompositeEventListener;
import vision.logging.LibraryOptions;
import vision.logging.MlKitLogger;

final class CacheCreator extends MemoizedFactory {
    CacheCreator(CacheOptions cacheOptions) {
    }

    @Override // app.core.MemoizedFactory
    protected final Object create(Object obj) {
        LibraryOptions libraryOptions = (LibraryOptions) obj;
        MlKitContext mlKitContext = MlKitContext.getInstance();
        Context context = MlKitContext.getInstance().getApplicationContext();
        CompositeEventListener eventListener = new CompositeEventListener(context, libraryOptions);
        String name = libraryOptions.getLibraryName();
        Context applicationContext = mlKitContext.getApplicationContext();
        // The store comes from the shared MlKitContext component registry, so every logger built
        // here gets whatever instance that registry returns.
        InstanceIdStore instanceIdStore = (InstanceIdStore) mlKitContext.getComponent(InstanceIdStore.class);
        return new MlKitLogger(applicationContext, instanceIdStore, eventListener, name);
    }
}
