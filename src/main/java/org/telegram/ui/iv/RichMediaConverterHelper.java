/*
 * Fallback for RichMediaConverter.Listener.onProgress that ignores the progress value.
 */
package org.telegram.ui.iv;

public abstract class RichMediaConverterHelper {

    public static void onProgress(RichMediaConverter.Listener listener, float progress) {
    }
}
