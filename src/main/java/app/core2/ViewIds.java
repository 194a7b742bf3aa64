/*
 * Holds R.id resource ids as static constants; the binding classes pass them to
 * ViewBindings.findChildViewById and, when a lookup fails, turn the id back into a resource name
 * for the error.
 */
package app.core2;

import org.lanmerex.im.R;

public abstract class ViewIds {
    public static final int viewIdPanel = R.id.panel;
    public static final int viewIdIcon = R.id.icon;
    public static final int viewIdContent = R.id.content;
    public static final int viewIdFooter = R.id.footer;
    public static final int viewIdHeader = R.id.header;

    public static final int viewIdRightImage = R.id.right_image;
    public static final int viewIdLeftImage = R.id.left_image;
    public static final int viewIdSwitch = R.id.switch_view;

    public static final int viewIdTitle = R.id.title;
    public static final int viewIdSubtitle = R.id.subtitle;
}
