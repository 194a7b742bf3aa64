/*
 * Builds an ImageLabelerImpl from an ImageLabelerOptions key. It picks a remote or local engine by
 * the installed Play services APK version and pairs that engine with the labeler LabelerProvider
 * returns for a fixed name.
 */
package imagelabeling;

import android.content.Context;

import acceleration.benchmark.LabelerProvider;

import app.core.MemoizedFactory;
import app.core.MlKitContext;
import vision.label.options.ImageLabelerOptions;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class ImageLabelerTask extends MemoizedFactory {
    private final MlKitContext contextProvider;

    ImageLabelerTask(MlKitContext mlKitContext) {
        this.contextProvider = mlKitContext;
    }

    @Override
    protected final Object create(Object obj) {
        // The cast throws ClassCastException if create is handed a key that is not
        // ImageLabelerOptions.
        ImageLabelerOptions imageLabelerOptions = (ImageLabelerOptions) obj;
        Context applicationContext = this.contextProvider.getApplicationContext();
        // Versions of 204700000 or higher get RemoteImageLabeler and any lower version gets
        // LocalImageLabeler, with the version read again on each create call.
        ImageLabelerEngine remoteImageLabeler = GoogleApiAvailabilityLight.getInstance().getApkVersion(applicationContext) >= 204700000 ? new RemoteImageLabeler(applicationContext, imageLabelerOptions) : new LocalImageLabeler(applicationContext, imageLabelerOptions);
        return new ImageLabelerImpl(imageLabelerOptions, remoteImageLabeler, LabelerProvider.getLabeler("play-services-mlkit-image-labeling"));
    }
}
