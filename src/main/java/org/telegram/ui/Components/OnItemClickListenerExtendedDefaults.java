package org.telegram.ui.Components;

import android.view.View;

/** What a {@link RecyclerListView.OnItemClickListenerExtended} does where it does not say otherwise: no double taps. */
public abstract class OnItemClickListenerExtendedDefaults {

    public static boolean hasDoubleTapDefault(RecyclerListView.OnItemClickListenerExtended listener, View view, int position) {
        return false;
    }

    public static void onDoubleTapDefault(RecyclerListView.OnItemClickListenerExtended listener, View view, int position, float x, float y) {
    }
}
