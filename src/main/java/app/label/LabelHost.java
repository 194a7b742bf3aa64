package app.label;

import android.content.Context;

import java.util.List;

import com.lanmerex.label_manage.Bundle;

import kotlinx.coroutines.CoroutineScope;

/**
 * Contract a label screen implements so its controller can reach lifecycle scopes, label data and
 * the refresh hooks without holding the fragment itself.
 */
public interface LabelHost {

    // Lifecycle for async operations
    CoroutineScope getLifecycleScope();

    // Data getters from host
    PeerType getLabelInfo();

    // Data setters to host
    void setLabels(List<Bundle> labels);

    // UI control from host
    void finishFragment();
    void refreshLabels();
    void refreshBans();
    void refreshUnits();

    // Context for resources/dialogs
    Context getContext();

    // Scope for async operations
    CoroutineScope getViewScope();
}
