package inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Makes the skinned view for a layout tag's name, or null to let others make it. */
public interface ViewInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
