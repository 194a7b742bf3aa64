package com.lanmerex.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The messenger's single-line text view as the app's cells and layouts name it. */
public class SimpleTextView extends org.telegram.ui.ActionBar.SimpleTextView {
    public SimpleTextView(Context context) {
        super(context);
    }

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
