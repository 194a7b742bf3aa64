package org.telegram.ui.Components;

import android.graphics.Path;
import android.text.Layout;

/** The outline of a run of text in a layout (a link being pressed, a text being translated). */
public class LinkPath extends Path {

    private Layout currentLayout;
    private int currentLine;
    private float xOffset;
    private float yOffset;

    public LinkPath() {
        super();
    }

    public void setCurrentLayout(Layout layout, int start, float xOffset, float yOffset) {
        currentLayout = layout;
        currentLine = layout != null ? layout.getLineForOffset(start) : 0;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, Direction dir) {
        super.addRect(left + xOffset, top + yOffset, right + xOffset, bottom + yOffset, dir);
    }

    public Layout getCurrentLayout() {
        return currentLayout;
    }
}
