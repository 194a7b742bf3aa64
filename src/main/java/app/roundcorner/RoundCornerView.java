/*
 * Contract for a helper that rounds and outlines a host view. It has per-corner and grouped radius
 * setters, stroke width and colour setters, and init for XML attributes. onSizeChanged supplies
 * the geometry, and beginLayer followed by draw brackets the host's own drawing.
 */
package app.roundcorner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public interface RoundCornerView {
    void setRightRadius(float radius);

    void setBottomLeftRadius(float radius);

    void setTopLeftRadius(float radius);

    void setBottomRadius(float radius);

    void setTopRadius(float radius);

    void setTopRightRadius(float radius);

    /**
     * Called before the host draws its content; draw afterwards restores the layer this saves.
     */
    void beginLayer(Canvas canvas);

    void init(Context context, AttributeSet attributeSet, View view);

    void setRadius(float radius);

    void setLeftRadius(float radius);

    void setBottomRightRadius(float radius);

    void setStrokeWidth(float strokeWidth);

    void draw(Canvas canvas, int[] drawableState);

    void onSizeChanged(int w, int h);

    void setStrokeColor(int strokeColor);
}
