package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** A gradient wallpaper; drawn at a view's exact size, it hands back what to release later. */
public class BackgroundGradientDrawable extends GradientDrawable {

    /** Releases what a drawing keeps (a cached bitmap). */
    public interface Disposable {
        void dispose();
    }

    public BackgroundGradientDrawable(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }

    public Disposable drawExactBoundsSize(Canvas canvas, View parent) {
        draw(canvas);
        return () -> {
        };
    }
}
