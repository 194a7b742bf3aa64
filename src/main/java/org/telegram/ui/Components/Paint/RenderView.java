package org.telegram.ui.Components.Paint;

import android.content.Context;
import android.view.View;

/** The view that a photo's drawing is rendered in; its delegate is what RenderViewUtils binds. */
public class RenderView extends View {

    public RenderView(Context context) {
        super(context);
    }

    /** What the render view tells its host; its callers name no callback yet. */
    public interface RenderViewDelegate {
    }
}
