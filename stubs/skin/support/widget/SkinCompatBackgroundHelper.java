/*
 * Stand-in for skin-support's background helper (skin.support, not served): keeps the background
 * resource that a skinned view was given and takes it again from the current skin; while the view
 * is attached it hears the skin manager, so each skin change re-skins it.
 */
package skin.support.widget;

import android.util.AttributeSet;
import android.view.View;

import app.drawable.SkinManager;
import app.skinobserver.SkinObserver;
import app.skinobserver.SkinUpdateSource;
import skin.DividerProvider;

public class SkinCompatBackgroundHelper implements SkinObserver, View.OnAttachStateChangeListener {
    private final View view;
    private final DividerProvider owner;
    private int backgroundResId;

    public SkinCompatBackgroundHelper(View view, DividerProvider owner, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        this.owner = owner;
        backgroundResId = SkinManager.resourceOf(view.getContext(), attrs, android.R.attr.background, defStyleAttr);
        view.addOnAttachStateChangeListener(this);
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        SkinManager.applyBackground(view, backgroundResId);
    }

    @Override
    public void onUpdate(SkinUpdateSource source, Object value) {
        owner.applySkin();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        skin.SkinManager manager = skin.SkinManager.getInstance();
        if (manager != null) {
            manager.addObserver(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        skin.SkinManager manager = skin.SkinManager.getInstance();
        if (manager != null) {
            manager.removeObserver(this);
        }
    }
}
