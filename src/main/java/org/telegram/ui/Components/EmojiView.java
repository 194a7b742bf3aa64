package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

import animator.FactorAnimator;

/**
 * The emoji keyboard under the message field: a grid of emoji; a tap hands the emoji to the
 * delegate, which puts it into the field.
 */
public class EmojiView extends FrameLayout {

    public interface EmojiViewDelegate {
        void onEmojiSelected(String emoji);

        default boolean onBackspace() {
            return false;
        }
    }

    /** The emoji offered: the most used faces, hands and hearts. */
    public static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE09", "\uD83D\uDE0E", "\uD83E\uDD14",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83E\uDD73", "\uD83D\uDE07", "\uD83D\uDE43",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDE4F", "\uD83D\uDCAA", "\uD83D\uDC4C", "\u270C\uFE0F", "\uD83D\uDC4B",
            "\u2764\uFE0F", "\uD83D\uDC94", "\uD83D\uDD25", "\u2B50", "\uD83C\uDF89", "\uD83C\uDF39", "\u2705", "\u274C"
    };

    private final GridLayout grid;
    private EmojiViewDelegate delegate;
    private float showFactor = 1f;
    private final FactorAnimator showAnimator = new FactorAnimator(0, new EmojiViewFactorListener(this), null, 150, 0f);

    public EmojiView(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_chat_messagePanelBackground));
        ScrollView scroll = new ScrollView(context);
        grid = new GridLayout(context);
        grid.setColumnCount(8);
        for (String emoji : EMOJI) {
            TextView cell = new TextView(context);
            cell.setText(emoji);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
            cell.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector)));
            cell.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onEmojiSelected(emoji);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            params.height = AndroidUtilities.dp(44);
            grid.addView(cell, params);
        }
        scroll.addView(grid, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        addView(scroll, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showAnimator.animateTo(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        showAnimator.forceFactor(0f);
    }

    public void setDelegate(EmojiViewDelegate delegate) {
        this.delegate = delegate;
    }

    /** The keyboard's show animation: the factor goes from 0 (hidden) to 1 (shown) and sets its alpha. */
    public static void onAnimatorFactorChanged(EmojiView view, int id, float factor, float fraction, Object animator) {
        view.showFactor = factor;
        view.setAlpha(Math.max(0f, Math.min(1f, factor)));
    }
}
