package app.skin2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import inflater.ViewInflater;
import skin.SkinManager;

/**
 * The skin factory's view maker: asks each view inflater registered with the skin manager, in
 * order, for the view of a layout tag; null when none makes it.
 */
public class FlowDialog {
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        SkinManager manager = SkinManager.getInstance();
        if (manager == null) {
            return null;
        }
        for (ViewInflater inflater : manager.getInflaters()) {
            View view = inflater.createView(context, name, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
