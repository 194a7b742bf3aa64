package skinextra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import inflater.ViewInflater;
import widget.MessageItem;
import widget.TintableImageView;

/** Makes the skinned form of the AppCompat text and image views that a layout names by class. */
public class ExtraLoaderConfigFactory implements ViewInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "androidx.appcompat.widget.AppCompatTextView":
                return new MessageItem(context, attrs);
            case "androidx.appcompat.widget.AppCompatImageView":
                return new TintableImageView(context, attrs);
            default:
                return null;
        }
    }
}
