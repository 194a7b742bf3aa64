package com.lanmerex.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import org.telegram.ui.ActionBar.Theme;

import skin.DividerProvider;

/**
 * The settings' on/off switch: its track takes the theme's switch colours (again on each skin
 * change), and its listener hears the switch itself with the new state.
 */
public class SettingSwitchView extends SwitchCompat implements DividerProvider {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SettingSwitchView view, boolean isChecked);
    }

    public SettingSwitchView(Context context) {
        this(context, null);
    }

    public SettingSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        takeSkin();
    }

    public void setChecked(boolean checked, boolean animated) {
        setChecked(checked);
        if (!animated) {
            jumpDrawablesToCurrentState();
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null
                : (button, isChecked) -> listener.onCheckedChanged(this, isChecked));
    }

    @Override
    public void applySkin() {
        takeSkin();
    }

    private void takeSkin() {
        int[][] states = {{android.R.attr.state_checked}, {}};
        setTrackTintList(new ColorStateList(states, new int[]{
                Theme.getColor(Theme.key_switchTrackChecked), Theme.getColor(Theme.key_switchTrack)}));
    }
}
