/*
 * Provides a static attach hook for a slide-choose callback; its body does nothing.
 */
package org.telegram.ui.Components;

public abstract class SlideChooseCallbackHelper {
    public static void onCallbackAttached(SlideChooseView.Callback callback) {
    }
}
