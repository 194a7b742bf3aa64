package skinwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import inflater.ViewInflater;
import skin.support.constraint.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatCardView;

/** Makes the skinned form of the library layouts (constraint layout, card) that a layout names. */
public class WidgetLoaderConfigFactory implements ViewInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "androidx.constraintlayout.widget.ConstraintLayout":
                return new SkinCompatConstraintLayout(context, attrs);
            case "androidx.cardview.widget.CardView":
                return new SkinCompatCardView(context, attrs);
            default:
                return null;
        }
    }
}
