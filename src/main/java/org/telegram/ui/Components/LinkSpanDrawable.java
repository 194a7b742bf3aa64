package org.telegram.ui.Components;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/** The pressed state of links in text. */
public class LinkSpanDrawable {

    /** A text view whose links can be tapped and show when pressed. */
    public static class LinksTextView extends TextView {

        /** Told of a tap on a link, in place of the link's own action. */
        public interface OnLinkPress {
            void run(ClickableSpan span);
        }

        private OnLinkPress onLinkPressListener;
        private boolean enableDrawOffset = true;
        private ClickableSpan pressedLink;

        public LinksTextView(Context context) {
            super(context);
            setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void setOnLinkPressListener(OnLinkPress listener) {
            onLinkPressListener = listener;
        }

        /** Whether touches are placed on the text after the view's padding (true) or from its edge. */
        public void setEnableDrawOffset(boolean value) {
            enableDrawOffset = value;
        }

        private ClickableSpan linkAt(float x, float y) {
            Layout layout = getLayout();
            if (layout == null || !(getText() instanceof Spanned)) {
                return null;
            }
            if (enableDrawOffset) {
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();
            }
            x += getScrollX();
            y += getScrollY();
            int line = layout.getLineForVertical((int) y);
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
                return null;
            }
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class);
            return spans.length > 0 ? spans[0] : null;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (onLinkPressListener == null) {
                return super.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pressedLink = linkAt(event.getX(), event.getY());
                    if (pressedLink != null) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (pressedLink != null) {
                        ClickableSpan link = pressedLink;
                        pressedLink = null;
                        if (link == linkAt(event.getX(), event.getY())) {
                            onLinkPressListener.run(link);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pressedLink = null;
                    break;
            }
            return super.onTouchEvent(event);
        }
    }
}
