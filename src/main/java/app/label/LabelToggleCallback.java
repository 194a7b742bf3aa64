/*
 * Lets a label controller reach its hosting fragment and coroutine scope, and report label or ban
 * toggle changes back.
 */
package app.label;

import kotlinx.coroutines.CoroutineScope;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Callback interface for label controller communication.
 */
public interface LabelToggleCallback {
    BaseFragment getBaseFragment();
    CoroutineScope getViewScope();
    void changeLabelToggle(boolean forbid, String label);

    void changeBanUserToggle(boolean isChecked);
}
