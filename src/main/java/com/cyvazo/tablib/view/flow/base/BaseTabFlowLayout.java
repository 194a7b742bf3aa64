package com.cyvazo.tablib.view.flow.base;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import androidx.annotation.Nullable;

import decoration.BaseDecoration;
import tabadapter.TabAdapter;
import tabconfig.TabConfig;
import tabconfig.TabIndicatorStyle;

/**
 * A horizontal, scrollable row of tab views made by a TabAdapter. One tab is selected; its text
 * takes the selected colour and the action draws the indicator under it. A tap selects a tab.
 */
public abstract class BaseTabFlowLayout extends ViewGroup {
    protected int index;
    protected int lastIndex;
    protected BaseDecoration stateProvider;
    protected TabIndicatorStyle indicatorStyle;
    protected TabConfig tabConfig;
    protected TabAdapter adapter;
    /** Fixed number of columns sharing the width, or -1 for tabs as wide as their content. */
    protected int columnCount = -1;
    protected int measuredWidthCache;
    protected int lastScrollX;
    private int contentWidth;
    private float downX;
    private boolean dragging;
    private final int touchSlop;

    public BaseTabFlowLayout(Context context) {
        this(context, null);
    }

    public BaseTabFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stateProvider = new BaseDecoration();
        stateProvider.attach(this, 0);
    }

    public void setTabConfig(TabConfig tabConfig) {
        bindTabSource(tabConfig);
    }

    protected void bindTabSource(TabConfig config) {
        tabConfig = config;
    }

    public void setupInfo(TabConfig config, TabAdapter adapter) {
        setTabConfig(config);
        setAdapter(adapter);
        setCusAction(stateProvider);
    }

    public void setupInfo(TabConfig.TabLayoutBuilder builder, TabAdapter adapter) {
        setupInfo(builder == null ? null : builder.build(), adapter);
    }

    public void setAdapter(TabAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<?> data = adapter.getData();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = inflater.inflate(adapter.getLayoutId(), this, false);
            adapter.bindView(view, data != null && i < data.size() ? data.get(i) : null, i);
            final int position = i;
            view.setOnClickListener(v -> selectTab(v, position));
            addView(view);
        }
        updateTabStates();
    }

    public BaseTabFlowLayout setTabAction(TabIndicatorStyle style) {
        indicatorStyle = style;
        stateProvider.setIndicatorStyle(style);
        stateProvider.refresh();
        return this;
    }

    public void setIndicator(TabIndicatorStyle style) {
        setTabAction(style);
    }

    public void setCusAction(BaseDecoration act) {
        if (act != stateProvider) {
            stateProvider.detach();
            stateProvider = act;
        }
        act.attach(this, index);
        if (indicatorStyle != null) {
            act.setIndicatorStyle(indicatorStyle);
        }
        act.refresh();
    }

    /**
     * A tap on a tab: marks it selected. Subclasses move their pagers.
     */
    protected void selectTab(View v, int position) {
        setChildSelected(v, true);
    }

    /**
     * The bound pager turned to a page: its tab becomes the selected one.
     */
    public void selectFromPager(int position) {
        if (position == index || position < 0 || position >= getChildCount()) {
            return;
        }
        lastIndex = index;
        index = position;
        stateProvider.onTabSelected(lastIndex, index);
        setChildSelected(getChildAt(position), true);
    }

    protected void restoreSelection() {
        updateTabStates();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        restoreSelection();
    }

    /**
     * Marks the given tab selected and the others not, and scrolls it into view (smoothly when the
     * user moved it).
     */
    protected void setChildSelected(View child, boolean fromUser) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            boolean selected = view == child;
            view.setSelected(selected);
            applyTextColor(i, selected);
        }
        if (child != null && contentWidth > getWidth()) {
            int target = child.getLeft() - (getWidth() - child.getWidth()) / 2;
            target = Math.max(0, Math.min(target, contentWidth - getWidth()));
            scrollTo(target, 0);
            lastScrollX = target;
        }
    }

    /**
     * Colours the tabs' texts for the current index.
     */
    public void updateTabStates() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            applyTextColor(i, i == index);
        }
    }

    private void applyTextColor(int position, boolean selected) {
        TextView text = getTabTextView(position);
        if (text == null || tabConfig == null) {
            return;
        }
        int color = selected ? tabConfig.getSelectedColor() : tabConfig.getUnSelectedColor();
        if (color != -2) {
            text.setTextColor(color);
        }
    }

    /**
     * The text of the tab at a position: the view with the config's text id, or the tab itself.
     */
    @Nullable
    public TextView getTabTextView(int position) {
        View child = getChildAt(position);
        if (child == null) {
            return null;
        }
        if (tabConfig != null && tabConfig.getTextId() != -1) {
            View text = child.findViewById(tabConfig.getTextId());
            if (text instanceof TextView) {
                return (TextView) text;
            }
        }
        return child instanceof TextView ? (TextView) child : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        measuredWidthCache = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(measuredWidthCache, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            x += lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.rightMargin;
        }
        contentWidth = x + getPaddingRight();
        stateProvider.onLayout(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        stateProvider.onDraw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            lastScrollX = getScrollX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && contentWidth > getWidth()
                && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && contentWidth > getWidth()) {
            int target = (int) (lastScrollX + downX - ev.getX());
            scrollTo(Math.max(0, Math.min(target, contentWidth - getWidth())), 0);
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollX = getScrollX();
            dragging = false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
