package app.drawing;

import android.content.Context;

/**
 * Base of the drawers that app.drawer.DrawerInflater creates by class name; each subclass has a
 * public constructor that takes a single Context.
 */
public abstract class Drawer {
    protected final Context context;

    public Drawer(Context context) {
        this.context = context;
    }
}
