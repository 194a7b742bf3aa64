package app.skin2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import inflater.ViewInflater;
import skin.DividerProvider;
import skin.SkinManager;

/**
 * The skin factory's view maker: asks each view inflater registered with the skin manager, in
 * order, for the view of a layout tag; a tag naming one of the app's skinned view classes is made
 * here, so that the factory tracks it too. Null leaves the view to the inflater's other factories.
 */
public class FlowDialog {
    private static final HashMap<String, Constructor<? extends View>> skinnedConstructors = new HashMap<>();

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
        return name.indexOf('.') > 0 ? createSkinnedView(name, context, attrs) : null;
    }

    private static View createSkinnedView(String name, Context context, AttributeSet attrs) {
        try {
            Constructor<? extends View> constructor = skinnedConstructors.get(name);
            if (constructor == null && !skinnedConstructors.containsKey(name)) {
                Class<?> type = Class.forName(name, false, context.getClassLoader());
                if (View.class.isAssignableFrom(type) && DividerProvider.class.isAssignableFrom(type)) {
                    constructor = type.asSubclass(View.class).getConstructor(Context.class, AttributeSet.class);
                }
                skinnedConstructors.put(name, constructor);
            }
            return constructor == null ? null : constructor.newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            skinnedConstructors.put(name, null);
            return null;
        }
    }
}
