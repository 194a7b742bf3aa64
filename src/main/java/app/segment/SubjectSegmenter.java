/*
 * Segmenter contract: process takes an InputImage and returns a Task. Because close is bound to
 * ON_DESTROY, an observed segmenter closes when its lifecycle is destroyed.
 */
package app.segment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import com.google.mlkit.vision.common.InputImage;

public interface SubjectSegmenter extends Closeable, LifecycleObserver, com.google.android.gms.common.api.OptionalModuleApi {

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

    Task process(InputImage image);
}
