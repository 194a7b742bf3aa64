/*
 * Builds an MlKitLogger for a given set of library options from the shared ML Kit context. The
 * create step takes the application context, a CompositeEventListener for those options, the
 * library name and the InstanceIdStore component, then passes them all to the logger's
 * constructor.
 */
package vision.logging;

import android.content.Context;

import app.core.InstanceIdStore;
import app.core.MemoizedFactory;
import app.core.MlKitContext;

final class CommonVisionTaskFactory extends MemoizedFactory {
    CommonVisionTaskFactory(TaskOptionsBase taskOptionsBase) {
    }

    @Override
    protected final Object create(Object obj) {
        LibraryOptions libraryOptions = (LibraryOptions) obj;
        MlKitContext mlKitContext = MlKitContext.getInstance();
        Context context = MlKitContext.getInstance().getApplicationContext();
        CompositeEventListener eventListener = new CompositeEventListener(context, libraryOptions);
        String libraryName = libraryOptions.getLibraryName();
        Context applicationContext = mlKitContext.getApplicationContext();
        InstanceIdStore instanceIdStore = (InstanceIdStore) mlKitContext.getComponent(InstanceIdStore.class);
        return new MlKitLogger(applicationContext, instanceIdStore, eventListener, libraryName);
    }
}
