/*
 * Text span that paints characters with a color resource, resolved through the context on every
 * draw.
 */
package app.text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import androidx.core.content.ContextCompat;

public class ColorSpan extends CharacterStyle implements UpdateAppearance {
    private Context context;
    private int color;

    public ColorSpan(Context context, int color) {
        this.color = color;
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // color holds a resource id, not a color value, and is looked up here through the context.
        int newColor = ContextCompat.getColor(context, color);
        // The paint is changed only when the color differs.
        if (newColor != ds.getColor()) {
            ds.setColor(newColor);
        }
    }
}
