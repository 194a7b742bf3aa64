package org.telegram.ui.iv;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ReplyMessageLine;

/** The look that the editor gives to block containers. */
public class RichBlockChrome {

    /** Quotes in the editor take the theme's link colour, as a quote that names no sender. */
    public static void applyEditorQuoteColor(ReplyMessageLine line, Theme.ResourcesProvider resourcesProvider) {
        line.check(null, null, null, resourcesProvider, 1);
    }
}
