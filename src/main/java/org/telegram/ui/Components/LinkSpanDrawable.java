package org.telegram.ui.Components;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** The pressed state of links in text. */
public class LinkSpanDrawable {

    /** A text view whose links can be tapped and show when pressed. */
    public static class LinksTextView extends TextView {

        public LinksTextView(Context context) {
            super(context);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
