/*
 * Creates a Drawer by class name through reflection, resolving a leading dot against the context's
 * package and calling the public constructor that takes a single Context.
 */
package app.drawer;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

import app.drawing.Drawer;

public abstract class DrawerInflater {
    private static final Class[] constructorArgTypes = new Class[]{Context.class};

    public static Drawer inflate(Context context, String drawerName) {
        if (TextUtils.isEmpty(drawerName)) {
            return null;
        }
        // A name such as ".MyDrawer" becomes the package name followed by ".MyDrawer".
        if (drawerName.startsWith(".")) {
            drawerName = context.getPackageName() + drawerName;
        }
        try {
            Class<?> drawerClass = context.getClassLoader().loadClass(drawerName);
            Constructor<?> constructor = drawerClass.getConstructor(constructorArgTypes);
            constructor.setAccessible(true);
            return (Drawer) constructor.newInstance(context);
        } catch (Exception e) {
            // Any failure to load, find the public constructor, construct or cast is rethrown
            // unchecked, with the name in the message.
            throw new RuntimeException("Could not inflate Drawer subclass " + drawerName, e);
        }
    }

}
