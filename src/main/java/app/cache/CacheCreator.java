package app.cache;

import android.content.Context;
import app.core.InstanceIdStore;
import app.core.MemoizedFactory;
import app.core.MlKitContext;

final class CacheCreator extends MemoizedFactory {
    CacheCreator(CacheOptions cacheOptions) {
    }

    @Override // app.core.MemoizedFactory
    protected final Object create(Object obj) {
        CacheConfig cacheConfig = (CacheConfig) obj;
        // Both the context and the component come from the same shared instance.
        MlKitContext mlKitContext = MlKitContext.getInstance();
        Context context = MlKitContext.getInstance().getApplicationContext();
        CacheSettings cacheSettings = new CacheSettings(context, cacheConfig);
        String name = cacheConfig.getName();
        Context applicationContext = mlKitContext.getApplicationContext();
        // The cast assumes the component registry maps this class to a matching instance.
        InstanceIdStore instanceIdStore = (InstanceIdStore) mlKitContext.getComponent(InstanceIdStore.class);
        return new Cache(applicationContext, instanceIdStore, cacheSettings, name);
    }
}
