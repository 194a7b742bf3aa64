/*
 * Supplies create for MemoizedFactory, turning a LabelerOptions key into a labeler. It builds a
 * LabelerDispatcher from the MlKitContext application context and those options. It wraps the
 * dispatcher in an MlKitLogger together with the context's InstanceIdStore component and the
 * options' library name.
 */
package acceleration.benchmark;

import android.content.Context;

import app.core.InstanceIdStore;
import app.core.MemoizedFactory;
import app.core.MlKitContext;

final class ImageLabelerFactory extends MemoizedFactory {
    ImageLabelerFactory(Base marker) {
    }

    @Override // app.core.MemoizedFactory
    protected final Object create(Object obj) {
        // The key must be a LabelerOptions; any other type throws ClassCastException here.
        LabelerOptions labelerOptions = (LabelerOptions) obj;
        MlKitContext mlKitContext = MlKitContext.getInstance();
        LabelerDispatcher labelerDispatcher = new LabelerDispatcher(MlKitContext.getInstance().getApplicationContext(), labelerOptions);
        String libraryName = labelerOptions.getLibraryName();
        Context applicationContext = mlKitContext.getApplicationContext();
        return new MlKitLogger(applicationContext, (InstanceIdStore) mlKitContext.getComponent(InstanceIdStore.class), labelerDispatcher, libraryName);
    }
}
