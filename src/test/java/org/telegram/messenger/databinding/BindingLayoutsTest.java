package org.telegram.messenger.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.res.ViewResIds;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final String[] PACKAGES = {
            "org.telegram.messenger.databinding", "org.telegram.messenger.regular.databinding"};

    /** The view-binding classes that the build compiled, read from the classes folder. */
    private static List<String> bindingClasses() throws Exception {
        List<String> out = new ArrayList<>();
        for (String p : PACKAGES) {
            // Every folder of the package: the test classes hold one too.
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(p.replace('.', '/')))) {
                String[] names = new File(url.toURI()).list();
                for (String n : names == null ? new String[0] : names) {
                    if (n.endsWith("Binding.class")) {
                        out.add(p + "." + n.substring(0, n.length() - ".class".length()));
                    }
                }
            }
        }
        return out;
    }

    private static Object inflate(Class<?> type, LayoutInflater inflater) throws Exception {
        try {
            return type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException mergeLayout) {
            // A <merge> layout inflates into the parent that it is given.
            Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
    }

    @Test
    public void eachBindingFindsAllItsViewsInItsOwnLayout() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), org.lanmerex.im.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> names = bindingClasses();
        assertFalse("no binding class in the build", names.isEmpty());
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Object binding = inflate(Class.forName(name), inflater);
                for (Field f : binding.getClass().getFields()) {
                    if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers()) && f.get(binding) == null) {
                        failures.add(name + ": " + f.getName() + " not found");
                    }
                }
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void numericIdsInTheCodeResolveToTheResourcesTheyMean() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // ZoomLayout keys a view tag by this number.
        assertEquals("id/zoom_layout_tag", res.getResourceTypeName(ViewResIds.firstViewId) + "/" + res.getResourceEntryName(ViewResIds.firstViewId));
        // LanmerexSettingFragment caches the sun_outline animation under its id written out.
        assertEquals(2131755352, org.telegram.messenger.R.raw.sun_outline);
        // The tree's own R classes of androidx.customview and androidx.credentials.
        assertEquals("notification_action_color_filter", res.getResourceEntryName(androidx.customview.R.color.notification_action_color_filter));
        assertEquals("Password", res.getString(androidx.credentials.R.string.android_credentials_TYPE_PASSWORD_CREDENTIAL));
    }
}
