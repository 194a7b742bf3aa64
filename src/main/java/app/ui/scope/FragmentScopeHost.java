package app.ui.scope;

import kotlinx.coroutines.CoroutineScope;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Contract for a view that has a coroutine scope, can refresh, binds data and exposes its
 * fragment.
 */
public interface FragmentScopeHost {
    CoroutineScope getViewScope();

    void refresh();

    void bind(Object data);

    BaseFragment getBaseFragment();
}
