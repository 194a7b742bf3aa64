package app.ui.scope;

import o0Oo0OOo.Oooo0_2;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Lets a fragment-backed view expose its scope, its fragment, and its refresh and bind calls.
 */
public interface FragmentScopeHost {
    Oooo0_2 getViewScope();

    void refresh();

    void bind(Object data);

    BaseFragment getBaseFragment();
}
