package org.telegram.ui.Components;

/** What a {@link SlideChooseView.Callback} does where it does not say otherwise. */
public abstract class SlideChooseViewCallbackDefaults {

    /** Nothing happens when the finger leaves the slider; the option was told already. */
    public static void onTouchEndDefault(SlideChooseView.Callback callback) {
    }
}
