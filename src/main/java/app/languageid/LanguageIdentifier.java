package app.languageid;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.tasks.Task;

import java.io.Closeable;

/** Interface to perform language recognition. */
public interface LanguageIdentifier extends OptionalModuleApi, Closeable, LifecycleObserver {

    /**
     * Starts identifying the language of the given text.
     *
     * @param text the text to process.
     * @return a {@link Task} with the result of the identification.
     */
    Task identifyLanguage(String text);

    /**
     * Releases the resources the identifier uses; also called when the observed lifecycle is
     * destroyed.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();


}
