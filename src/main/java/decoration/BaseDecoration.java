package decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvazo.tablib.view.flow.base.BaseTabFlowLayout;

import tabconfig.TabIndicatorStyle;

/**
 * The tab flow's action: keeps the selected index, follows the bound pager and draws the indicator
 * (a rect or rounded rect under the selected tab). Subclasses change where and how it is drawn.
 */
public class BaseDecoration {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF indicatorBounds = new RectF();
    protected TabIndicatorStyle style;
    protected BaseTabFlowLayout parentView;
    protected int selectedIndex;
    protected int lastIndex;
    protected float indicatorRatio = 1f;
    protected Drawable startDrawable;
    protected Drawable endDrawable;
    protected boolean fillSpace;
    protected boolean wrapText;
    protected boolean textSelected;
    protected boolean colorTextSelected;

    private ViewPager pagerSource;
    private ViewPager2 pager2Source;

    private final ViewPager.SimpleOnPageChangeListener pagerListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            onPagerSelected(position);
        }
    };

    private final ViewPager2.OnPageChangeCallback pager2Callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            onPagerSelected(position);
        }
    };

    private void onPagerSelected(int position) {
        if (parentView != null) {
            parentView.selectFromPager(position);
        }
    }

    public void attach(BaseTabFlowLayout parent, int index) {
        parentView = parent;
        selectedIndex = index;
        lastIndex = index;
    }

    /**
     * Stops following the pagers, when the flow takes another action.
     */
    public void detach() {
        if (pagerSource != null) {
            pagerSource.removeOnPageChangeListener(pagerListener);
            pagerSource = null;
        }
        if (pager2Source != null) {
            pager2Source.unregisterOnPageChangeCallback(pager2Callback);
            pager2Source = null;
        }
    }

    public ViewPager getPagerSource() {
        return pagerSource;
    }

    public ViewPager2 getPager2Source() {
        return pager2Source;
    }

    public void attachPager(ViewPager pager) {
        pagerSource = pager;
        pager.addOnPageChangeListener(pagerListener);
    }

    public void attachPager2(ViewPager2 pager) {
        pager2Source = pager;
        pager.registerOnPageChangeCallback(pager2Callback);
    }

    public void setIndicatorStyle(TabIndicatorStyle style) {
        this.style = style;
        refreshStyle();
    }

    public void refreshStyle() {
        if (style != null) {
            paint.setColor(style.indicatorColor);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setTextSelected(boolean textSelected) {
        this.textSelected = textSelected;
    }

    public void setColorTextSelected(boolean colorTextSelected) {
        this.colorTextSelected = colorTextSelected;
    }

    public void onIndexChanged(int lastIndex, int index) {
        this.lastIndex = lastIndex;
        this.selectedIndex = index;
    }

    public void onTabSelected(int lastIndex, int index) {
        onIndexChanged(lastIndex, index);
        refresh();
    }

    /**
     * Places the indicator again under the selected tab and redraws.
     */
    public void refresh() {
        indicatorBounds.setEmpty();
        if (parentView != null) {
            parentView.updateTabStates();
            parentView.requestLayout();
            parentView.invalidate();
        }
    }

    public void onLayout(BaseTabFlowLayout parentView) {
        this.parentView = parentView;
        refreshStyle();
        indicatorBounds.setEmpty();
    }

    public void onDraw(Canvas canvas) {
        if (style == null || parentView == null) {
            return;
        }
        if (indicatorBounds.isEmpty()) {
            View child = parentView.getChildAt(selectedIndex);
            if (child == null) {
                return;
            }
            float left = child.getLeft() + style.leftPadding;
            float right = child.getRight() - style.rightPadding;
            if (style.width > 0) {
                left = child.getLeft() + (child.getWidth() - style.width) / 2f;
                right = left + style.width;
            }
            float top = child.getBottom() + style.verticalOffset - style.height - style.bottomMargin;
            indicatorBounds.set(left, top, right, top + style.height);
        }
        float radius = Math.max(style.cornerRadius, 0);
        canvas.drawRoundRect(indicatorBounds, radius, radius, paint);
    }

    /**
     * Moves the indicator to the given rect; horizontally only its left and right are taken.
     */
    protected void applyRect(RectF value) {
        if (isVertical()) {
            indicatorBounds.top = value.top;
            indicatorBounds.bottom = value.bottom;
        } else {
            indicatorBounds.left = value.left;
            indicatorBounds.right = value.right;
        }
        if (parentView != null) {
            parentView.invalidate();
        }
    }

    protected boolean isStartAligned() {
        return style != null && style.alignment == TabIndicatorStyle.ALIGN_START;
    }

    protected boolean isEndAligned() {
        return style != null && style.alignment == TabIndicatorStyle.ALIGN_END;
    }

    protected boolean isVertical() {
        return isStartAligned() || isEndAligned();
    }
}
