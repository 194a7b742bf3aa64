package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import org.telegram.ui.ActionBar.Theme;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Vector placeholders: the paths of a simple SVG (its path elements in its viewBox), drawn in one
 * colour of the theme.
 */
public class SvgHelper {

    /** Fills its paths, scaled from the SVG's view box to its bounds, in the colour of a theme key. */
    public static class SvgDrawable extends Drawable {

        final ArrayList<Path> paths = new ArrayList<>();
        float width;
        float height;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix matrix = new Matrix();
        private final Path scaled = new Path();
        private int colorKey = -1;
        private Theme.ResourcesProvider resourcesProvider;
        private float colorAlpha = 1f;
        private boolean aspectCenter;
        private int overrideWidth;
        private int overrideHeight;

        public void setColorKey(int colorKey, Theme.ResourcesProvider resourcesProvider) {
            this.colorKey = colorKey;
            this.resourcesProvider = resourcesProvider;
            invalidateSelf();
        }

        public void setColor(int color) {
            colorKey = -1;
            paint.setColor(color);
            invalidateSelf();
        }

        public void setAspectCenter(boolean value) {
            aspectCenter = value;
        }

        public void overrideWidthAndHeight(int w, int h) {
            overrideWidth = w;
            overrideHeight = h;
        }

        void setColorAlpha(float alpha) {
            colorAlpha = alpha;
        }

        @Override
        public int getIntrinsicWidth() {
            return overrideWidth > 0 ? overrideWidth : (int) width;
        }

        @Override
        public int getIntrinsicHeight() {
            return overrideHeight > 0 ? overrideHeight : (int) height;
        }

        @Override
        public void draw(Canvas canvas) {
            if (width <= 0 || height <= 0) {
                return;
            }
            if (colorKey >= 0) {
                paint.setColor(Theme.getColor(colorKey, resourcesProvider));
            }
            int alpha = paint.getAlpha();
            paint.setAlpha((int) (alpha * colorAlpha));
            float sx = getBounds().width() / width;
            float sy = getBounds().height() / height;
            matrix.reset();
            if (aspectCenter) {
                float scale = Math.min(sx, sy);
                matrix.setScale(scale, scale);
                matrix.postTranslate(getBounds().left + (getBounds().width() - width * scale) / 2f, getBounds().top + (getBounds().height() - height * scale) / 2f);
            } else {
                matrix.setScale(sx, sy);
                matrix.postTranslate(getBounds().left, getBounds().top);
            }
            for (Path path : paths) {
                scaled.reset();
                path.transform(matrix, scaled);
                canvas.drawPath(scaled, paint);
            }
            paint.setAlpha(alpha);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSPARENT;
        }
    }

    /** The drawable of the SVG in the raw resource; an empty one when the resource cannot be read. */
    public static SvgDrawable getDrawable(int rawRes, int color) {
        SvgDrawable drawable = new SvgDrawable();
        drawable.setColor(color);
        try (InputStream stream = ApplicationLoader.applicationContext.getResources().openRawResource(rawRes)) {
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(stream, null);
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("svg".equals(parser.getName())) {
                    String viewBox = parser.getAttributeValue(null, "viewBox");
                    if (viewBox != null) {
                        String[] parts = viewBox.trim().split("[ ,]+");
                        if (parts.length == 4) {
                            drawable.width = Float.parseFloat(parts[2]);
                            drawable.height = Float.parseFloat(parts[3]);
                        }
                    }
                    if (drawable.width <= 0) {
                        drawable.width = parseSize(parser.getAttributeValue(null, "width"));
                        drawable.height = parseSize(parser.getAttributeValue(null, "height"));
                    }
                } else if ("path".equals(parser.getName())) {
                    String d = parser.getAttributeValue(null, "d");
                    if (d != null) {
                        Path path = PathParser.createPathFromPathData(d);
                        if (path != null) {
                            drawable.paths.add(path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return drawable;
    }

    private static float parseSize(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
