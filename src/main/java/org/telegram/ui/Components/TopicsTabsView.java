package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;

import animator.FactorAnimator;

/**
 * The topics of a forum as a row of tabs; the selected one is underlined, a tap selects another.
 */
public class TopicsTabsView extends HorizontalScrollView {

    public interface Delegate {
        void onTopicSelected(long topicId);
    }

    private final LinearLayout tabs;
    private final ArrayList<Long> topicIds = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long selectedTopicId;
    private float selectionFactor = 1f;
    private final FactorAnimator selectionAnimator = new FactorAnimator(0, new TopicsTabsFactorListener(this), null, 200, 1f);
    private Delegate delegate;

    public TopicsTabsView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabs, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 44, Gravity.LEFT | Gravity.TOP));
        linePaint.setColor(Theme.getColor(Theme.key_featuredStickers_addButton));
        setWillNotDraw(false);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void addTopic(long topicId, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        tab.setOnClickListener(v -> {
            setSelectedTopic(topicId);
            if (delegate != null) {
                delegate.onTopicSelected(topicId);
            }
        });
        topicIds.add(topicId);
        tabs.addView(tab, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
        updateColors();
    }

    public void setSelectedTopic(long topicId) {
        selectedTopicId = topicId;
        updateColors();
        selectionAnimator.forceFactor(0f);
        selectionAnimator.animateTo(1f);
    }

    public long getSelectedTopicId() {
        return selectedTopicId;
    }

    private void updateColors() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            boolean selected = topicIds.get(i) == selectedTopicId;
            ((TextView) tabs.getChildAt(i)).setTextColor(Theme.getColor(selected ? Theme.key_windowBackgroundWhiteBlueHeader : Theme.key_windowBackgroundWhiteGrayText));
        }
    }

    /** The selection line's animation: factor 0 hides the line, 1 shows it fully. */
    public static void onAnimatorFactorChanged(TopicsTabsView view, int id, float factor, float fraction, Object animator) {
        view.selectionFactor = factor;
        view.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int index = topicIds.indexOf(selectedTopicId);
        if (index >= 0 && index < tabs.getChildCount()) {
            android.view.View tab = tabs.getChildAt(index);
            linePaint.setAlpha((int) (255 * Math.max(0, Math.min(1, selectionFactor))));
            canvas.drawRect(tab.getLeft(), getHeight() - AndroidUtilities.dp(3), tab.getRight(), getHeight(), linePaint);
        }
    }
}
