/*
 * Defers lifecycle calls to an implementation that arrives later through the subclass's initialize
 * method. Create, start and resume calls become ranked actions that are queued until
 * DelegateInitializer stores the implementation and replays them. Once the implementation exists,
 * pause, stop and destroy are forwarded to it; before that, they trim queued actions from the
 * tail. Bundles passed before initialization are merged into savedState so that
 * onSaveInstanceState can return them. displayPlayServicesError builds a fallback view describing
 * the current Play services status.
 */
package app.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

import com.google.android.gms.common.GoogleApiAvailability;
import internal.ConnectionErrorMessages;

public abstract class LifecycleDelegate {
    /**
     * A single callback per delegate, reused on every initialize call.
     */
    private final LifecycleCallback delegateCallback = new DelegateInitializer(this);

    /**
     * Null until the callback runs. Whether it is set decides if a call runs now or is queued.
     */
    private TranscribeResult delegateImpl;
    /**
     * Created lazily by queueAction. Holds actions in call order, with ranks create 1, start 4 and
     * resume 5.
     */
    private LinkedList pendingActions;
    private Bundle savedState;

    /**
     * Adds a vertical layout with the status message. When a resolution intent exists, it also
     * adds a button whose click listener is built from that intent and the context.
     */
    public static void displayPlayServicesError(final FrameLayout frameLayout) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Context context = frameLayout.getContext();
        int statusCode = apiAvailability.isGooglePlayServicesAvailable(context);
        String titleMsg = ConnectionErrorMessages.getErrorMessage(context, statusCode);
        String fixingMsg = ConnectionErrorMessages.getErrorDialogButtonMessage(context, statusCode);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        // Orientation 1 is LinearLayout.VERTICAL, and -2 in these layout params is WRAP_CONTENT.
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(titleMsg);
        linearLayout.addView(textView);
        // A null intent means no resolution is offered, so only the text is shown.
        Intent intent = apiAvailability.getErrorResolutionIntent(context, statusCode, null);
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(fixingMsg);
            linearLayout.addView(button);
            button.setOnClickListener(new BatchTranslationJob(context, intent));
        }
    }

    static TranscribeResult getDelegateImpl(final LifecycleDelegate lifecycleDelegate) {
        return lifecycleDelegate.delegateImpl;
    }

    static void setDelegateImpl(final LifecycleDelegate lifecycleDelegate, final TranscribeResult delegateImpl) {
        lifecycleDelegate.delegateImpl = delegateImpl;
    }

    static LinkedList getPendingActions(final LifecycleDelegate lifecycleDelegate) {
        return lifecycleDelegate.pendingActions;
    }

    static void clearSavedState(final LifecycleDelegate lifecycleDelegate, final Bundle nullValue) {
        lifecycleDelegate.savedState = null;
    }

    private final void removeActionsFrom(int action) {
        // Only the tail is examined. With [create 1, start 4, resume 5], threshold 5 removes only
        // resume, 4 removes resume and start, and 1 empties the list; removal stops at the first
        // lower rank.
        while (!pendingActions.isEmpty() && ((LifecycleAction) pendingActions.getLast()).getState() >= action) {
            pendingActions.removeLast();
        }
    }

    /**
     * Runs the action at once when the implementation exists. Otherwise it queues the action,
     * merges the bundle and calls initialize again, so initialize runs once for every deferred
     * action.
     */
    private final void queueAction(final Bundle bundle, final LifecycleAction action) {
        if (delegateImpl != null) {
            action.runAction(delegateImpl);
            return;
        }
        if (pendingActions == null) {
            pendingActions = new LinkedList();
        }
        pendingActions.add(action);
        if (bundle != null) {
            if (savedState == null) {
                // The first bundle is cloned so later merges don't write into the caller's bundle.
                // Later bundles overwrite matching keys.
                savedState = (Bundle) bundle.clone();
            } else {
                savedState.putAll(bundle);
            }
        }
        initialize(delegateCallback);
    }

    public void onStart() {
        queueAction(null, new StartLifecycleAction(this));
    }

    public TranscribeResult getLifecycleDelegate() {
        return delegateImpl;
    }

    public void onCreate(final Bundle bundle) {
        queueAction(bundle, new CreateLifecycleAction(this, bundle));
    }

    public void onDestroy() {
        if (delegateImpl != null) {
            delegateImpl.onDestroy();
        } else {
            // Threshold 1 discards every queued action, since all ranks are at least 1.
            removeActionsFrom(1);
        }
    }

    public void onPause() {
        if (delegateImpl != null) {
            delegateImpl.onPause();
        } else {
            // Drops a queued resume so the replay won't resume a host that has already paused.
            removeActionsFrom(5);
        }
    }

    /**
     * Not queued, so low-memory notices that arrive before the implementation exists are lost.
     */
    public void onLowMemory() {
        if (delegateImpl != null) {
            delegateImpl.onLowMemory();
        }
    }

    public void onResume() {
        queueAction(null, new ResumeLifecycleAction(this));
    }

    public void onSaveInstanceState(final Bundle bundle) {
        if (delegateImpl != null) {
            delegateImpl.onSaveInstanceState(bundle);
        } else if (this.savedState != null) {
            bundle.putAll(savedState);
        }
    }

    public void onStop() {
        if (delegateImpl != null) {
            delegateImpl.onStop();
        } else {
            // Drops a queued resume and start, keeping create.
            removeActionsFrom(4);
        }
    }

    /**
     * Subclasses must eventually invoke the callback with the implementation. Until then, every
     * call either queues an action or trims the queue.
     */
    protected abstract void initialize(LifecycleCallback lifecycleCallback);
}
