package toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.drawable.SkinManager;
import inflater.ViewInflater;
import skin.DividerProvider;

/** Makes a toolbar whose background resource comes from the current skin. */
public class ToolbarOptionFactory implements ViewInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        if (!"androidx.appcompat.widget.Toolbar".equals(name)) {
            return null;
        }
        return new SkinToolbar(context, attrs);
    }

    static class SkinToolbar extends Toolbar implements DividerProvider {
        private final int backgroundResId;

        SkinToolbar(Context context, AttributeSet attrs) {
            super(context, attrs);
            backgroundResId = SkinManager.resourceOf(context, attrs, android.R.attr.background, 0);
            SkinManager.applyBackground(this, backgroundResId);
        }

        @Override
        public void applySkin() {
            SkinManager.applyBackground(this, backgroundResId);
        }
    }
}
