package app.search2;

import o0Oo0OoO.Oooo00O_2;

/**
 * Exposes the service config together with its observable state.
 */
public interface StateHolder {
    SearchServiceConfig getConfig();

    Oooo00O_2 getState();
}
