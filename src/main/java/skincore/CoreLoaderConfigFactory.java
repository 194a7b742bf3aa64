package skincore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import inflater.ViewInflater;
import skin.support.widget.SkinCompatFrameLayout;
import widget.BaseView;
import widget.DividerItemView;
import widget.MessageItem;
import widget.TintableImageView;

/** Makes the skinned form of the platform's basic views that a layout names. */
public class CoreLoaderConfigFactory implements ViewInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "View":
                return new DividerItemView(context, attrs);
            case "TextView":
                return new MessageItem(context, attrs);
            case "ImageView":
                return new TintableImageView(context, attrs);
            case "LinearLayout":
                return new BaseView(context, attrs);
            case "FrameLayout":
                return new SkinCompatFrameLayout(context, attrs);
            default:
                return null;
        }
    }
}
