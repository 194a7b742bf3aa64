package banner;

import androidx.lifecycle.LifecycleOwner;

/**
 * A banner that follows its owner's lifecycle: it plays while started and stops and releases when
 * the owner stops or is destroyed.
 */
public interface BannerController {
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
