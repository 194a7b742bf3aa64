package app.lifecycle;

import android.os.Bundle;

/** The implementation that a {@link LifecycleDelegate} hands its lifecycle calls to once it exists. */
public interface TranscribeResult {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);
}
