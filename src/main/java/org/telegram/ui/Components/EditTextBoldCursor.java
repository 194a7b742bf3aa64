package org.telegram.ui.Components;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.EditText;

import org.telegram.messenger.AndroidUtilities;

/** An EditText whose cursor takes a colour, a width and a height of its own. */
public class EditTextBoldCursor extends EditText {

    private final GradientDrawable cursorDrawable = new GradientDrawable();
    private int cursorWidth = AndroidUtilities.dp(2);
    private int cursorSize;

    public EditTextBoldCursor(Context context) {
        super(context);
        cursorDrawable.setColor(getCurrentTextColor());
        applyCursor();
    }

    public EditTextBoldCursor(Context context, AttributeSet attrs) {
        super(context, attrs);
        cursorDrawable.setColor(getCurrentTextColor());
        applyCursor();
    }

    public void setCursorColor(int color) {
        cursorDrawable.setColor(color);
        applyCursor();
    }

    public void setCursorWidth(float width) {
        cursorWidth = AndroidUtilities.dp(width);
        applyCursor();
    }

    public void setCursorSize(int size) {
        cursorSize = size;
        applyCursor();
    }

    public void setHintColor(int color) {
        setHintTextColor(color);
    }

    /** The text shown while the field is empty. */
    public void setHintText(CharSequence text) {
        setHint(text);
    }

    private void applyCursor() {
        cursorDrawable.setSize(cursorWidth, cursorSize > 0 ? cursorSize : (int) getTextSize());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextCursorDrawable(cursorDrawable);
        }
    }
}
