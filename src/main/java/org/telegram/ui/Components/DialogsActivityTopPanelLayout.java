package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

/**
 * The panels at the top of a list (the playing audio, a shared location): a column of frames,
 * each shown or hidden by the panel itself, ordered by priority, over a blurred background.
 */
public class DialogsActivityTopPanelLayout extends LinearLayout {

    private final HashMap<View, Integer> priorities = new HashMap<>();
    private final HashMap<View, String> debugNames = new HashMap<>();
    private Runnable onAnimatedHeightChanged;

    public DialogsActivityTopPanelLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void setPriority(View view, int priority) {
        priorities.put(view, priority);
        sortByPriority();
    }

    public void setDebugName(View view, String name) {
        debugNames.put(view, name);
    }

    public void setViewVisible(View view, boolean visible) {
        setViewVisible(view, visible, true);
    }

    /** Shows or hides one panel; the layout is shown while any panel is. */
    public void setViewVisible(View view, boolean visible, boolean animated) {
        view.setVisibility(visible ? VISIBLE : GONE);
        boolean any = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child instanceof android.view.ViewGroup && ((android.view.ViewGroup) child).getChildCount() > 0
                    && ((android.view.ViewGroup) child).getChildAt(0).getVisibility() == VISIBLE) {
                any = true;
            }
        }
        setVisibility(any ? VISIBLE : GONE);
        if (onAnimatedHeightChanged != null) {
            onAnimatedHeightChanged.run();
        }
    }

    private void sortByPriority() {
        View[] children = new View[getChildCount()];
        for (int i = 0; i < children.length; i++) {
            children[i] = getChildAt(i);
        }
        java.util.Arrays.sort(children, (a, b) -> Integer.compare(priorities.getOrDefault(b, 0), priorities.getOrDefault(a, 0)));
        removeAllViews();
        for (View child : children) {
            super.addView(child);
        }
    }

    public void setOnAnimatedHeightChangedListener(Runnable listener) {
        onAnimatedHeightChanged = listener;
    }

    /** The height the panels take (with a padding added under them), or 0 while none shows. */
    public float getAnimatedHeightWithPadding(float padding) {
        if (getVisibility() != VISIBLE) {
            return 0;
        }
        return getMeasuredHeight() + padding;
    }

    public void setBlurredBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public void updateColors() {
        invalidate();
    }
}
