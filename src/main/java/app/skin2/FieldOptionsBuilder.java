package app.skin2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Wraps the context that a skinned view is made with; null keeps the one given. */
public interface FieldOptionsBuilder {
    Context wrapContext(Context context, View parent, AttributeSet attrs);
}
