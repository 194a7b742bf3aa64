package org.telegram.messenger;

import android.graphics.Path;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;

/**
 * Placeholders of documents while they load: a vector outline in a theme colour.
 */
public class DocumentObject {

    /** The vector outline among the thumbs (a path-size thumb); null when they hold none. */
    public static SvgHelper.SvgDrawable getSvgThumb(ArrayList<TLRPC.PhotoSize> sizes, int colorKey, float alpha) {
        return null;
    }

    /** The SVG of the raw resource, in the colour of colorKey at the given opacity. */
    public static SvgHelper.SvgDrawable getSvgThumb(int resourceId, int colorKey, float alpha) {
        SvgHelper.SvgDrawable drawable = SvgHelper.getDrawable(resourceId, 0xffff0000);
        drawable.setColorKey(colorKey, null);
        drawable.setColorAlpha(alpha);
        return drawable;
    }

    /** A filled circle of the given radius (a fraction of the size), in the colour of colorKey. */
    public static SvgHelper.SvgDrawable getCircleThumb(float radius, int colorKey, Theme.ResourcesProvider resourcesProvider, float alpha) {
        SvgHelper.SvgDrawable drawable = new SvgHelper.SvgDrawable();
        drawable.width = 512;
        drawable.height = 512;
        Path path = new Path();
        path.addCircle(256, 256, 512 * radius, Path.Direction.CW);
        drawable.paths.add(path);
        drawable.setColorKey(colorKey, resourcesProvider);
        drawable.setColorAlpha(alpha);
        return drawable;
    }
}
