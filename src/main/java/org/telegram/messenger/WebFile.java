package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.Locale;

/**
 * An image made by the server on request, such as the map tile of a location.
 */
public class WebFile {

    public String url;
    public String mime_type = "image/png";
    public TLRPC.GeoPoint geo;
    public int w;
    public int h;
    public int zoom;
    public int scale;

    /** The map tile around the point, w by h at the zoom, for a screen of the scale. */
    public static WebFile createWithGeoPoint(TLRPC.GeoPoint point, int w, int h, int zoom, int scale) {
        WebFile webFile = new WebFile();
        webFile.geo = point;
        webFile.w = w;
        webFile.h = h;
        webFile.zoom = zoom;
        webFile.scale = scale;
        webFile.url = String.format(Locale.US, "geo:%f,%f?w=%d&h=%d&z=%d&s=%d", point.lat, point._long, w, h, zoom, scale);
        return webFile;
    }
}
