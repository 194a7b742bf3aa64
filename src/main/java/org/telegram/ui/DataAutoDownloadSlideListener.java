/*
 * Bridges a slide chooser's callback to the adapter. A selected option index goes unchanged, with
 * the stored adapter, to a static ListAdapter method, and the touch-end event uses the shared
 * default.
 */
package org.telegram.ui;

import org.telegram.ui.Components.SlideChooseView;
import org.telegram.ui.Components.SlideChooseViewCallbackDefaults;

public final class DataAutoDownloadSlideListener implements SlideChooseView.Callback {
    public final DataAutoDownloadActivity.ListAdapter adapter;

    public DataAutoDownloadSlideListener(DataAutoDownloadActivity.ListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onOptionSelected(int option) {
        DataAutoDownloadActivity.ListAdapter.onSlideOptionSelected(adapter, option);
    }

    @Override
    public void onTouchEnd() {
        SlideChooseViewCallbackDefaults.onTouchEndDefault(this);
    }
}
