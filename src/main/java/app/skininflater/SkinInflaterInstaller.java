package app.skininflater;

import android.view.LayoutInflater;

import java.lang.reflect.Field;

import app.skin2.LayoutInflaterHelper;
/**
 * Puts the skin engine's factory on an inflater. Where a factory is already set (AppCompat sets
 * one before the activity callbacks run), the skin factory takes its place and hands it the views
 * that it declines; inflaters cloned for themed contexts keep the same factory.
 */
public final class SkinInflaterInstaller {
    public static void install(LayoutInflater inflater, LayoutInflaterHelper factory) throws Exception {
        LayoutInflater.Factory2 previous = inflater.getFactory2();
        if (previous == factory) {
            return;
        }
        if (previous == null && inflater.getFactory() == null) {
            inflater.setFactory2(factory);
            return;
        }
        factory.setFallback(previous);
        for (String name : new String[]{"mFactory", "mFactory2"}) {
            Field field = LayoutInflater.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(inflater, factory);
        }
    }
}
