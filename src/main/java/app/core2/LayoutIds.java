/*
 * Holds R.layout resource ids as static constants; the binding classes inflate their layouts
 * through these names rather than through R directly.
 */
package app.core2;

import org.lanmerex.im.R;

public abstract class LayoutIds {
    public static final int layoutDialog = R.layout.dialog;
    public static final int layoutSheet = R.layout.sheet;
    public static final int layoutRow = R.layout.row;

    public static final int layoutImagePair = R.layout.image_pair;
    public static final int layoutItemWithImage = R.layout.item_with_image;
    public static final int loadingOverlay = R.layout.loading_overlay;
}
