package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Lifecycle calls wait for the implementation and reach it in order, less those undone meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleDelegateTest {

    static final class Recorder implements TranscribeResult {
        final List<String> calls = new ArrayList<>();
        Bundle created;
        @Override public void onCreate(Bundle b) { calls.add("create"); created = b; }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onDestroy() { calls.add("destroy"); }
        @Override public void onLowMemory() { calls.add("lowMemory"); }
        @Override public void onSaveInstanceState(Bundle b) { calls.add("save"); }
    }

    static final class Deferred extends LifecycleDelegate {
        LifecycleCallback callback;
        @Override protected void initialize(LifecycleCallback lifecycleCallback) { callback = lifecycleCallback; }
    }

    @Test
    public void queuedCallsReplayInOrderOnceReady() {
        Deferred delegate = new Deferred();
        Bundle state = new Bundle();
        state.putString("k", "v");
        delegate.onCreate(state);
        delegate.onStart();
        delegate.onResume();
        delegate.onPause();
        Recorder impl = new Recorder();
        delegate.callback.onLifecycleReady(impl);
        assertEquals(List.of("create", "start"), impl.calls);
        assertSame(state, impl.created);
        delegate.onResume();
        assertEquals(List.of("create", "start", "resume"), impl.calls);
    }

    @Test
    public void unsavedCreateStateSurvivesSaveAndStopDropsStart() {
        Deferred delegate = new Deferred();
        Bundle state = new Bundle();
        state.putInt("n", 3);
        delegate.onCreate(state);
        delegate.onStart();
        delegate.onStop();
        Bundle out = new Bundle();
        delegate.onSaveInstanceState(out);
        assertEquals(3, out.getInt("n"));
        Recorder impl = new Recorder();
        delegate.callback.onLifecycleReady(impl);
        assertEquals(List.of("create"), impl.calls);
    }

    @Test
    public void wrappedObjectUnwrapsInProcess() {
        Object value = new Object();
        ObjectWrapper wrapper = ObjectWrapperImpl.wrap(value);
        assertSame(value, ObjectWrapperImpl.unwrap(ObjectWrapper.ObjectWrapperStub.asInterface(wrapper.asBinder())));
    }
}
