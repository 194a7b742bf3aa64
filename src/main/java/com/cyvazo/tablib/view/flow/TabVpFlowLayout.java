/*
 * Keeps a tab strip's selected index in step with a ViewPager, a ViewPager2, or both, taken from
 * the TabConfig. bindTabSource stores the pagers and the starting index, and setCusAction and
 * setTabAction hand any stored pager to stateProvider if it has none yet. A tab click moves the
 * index, notifies stateProvider and scrolls each pager with animation. Restoring selection does
 * the same without animation. The index pair is saved and restored through a Bundle, and onLayout
 * pulls the index back when tabs are removed.
 */
package com.cyvazo.tablib.view.flow;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvazo.tablib.view.flow.base.BaseTabFlowLayout;

import decoration.BaseDecoration;
import tabconfig.TabConfig;
import tabconfig.TabIndicatorStyle;

/**
 * 同时兼容viewpager和viewpager2的TabFlowLayout
 */
public class TabVpFlowLayout extends BaseTabFlowLayout {

    private ViewPager viewPager;
    private ViewPager2 viewPager2;

    public TabVpFlowLayout(Context context) {
        super(context);
    }

    public TabVpFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindTabSource(TabConfig config) {
        super.bindTabSource(config);
        // A null config returns after the super call, so the pagers and index stay as they were.
        if (config == null) {
            return;
        }
        // The two checks are independent: both pagers can be held at once, and a pager missing
        // from the config does not clear one stored earlier.
        if (config.getPager2Source() != null) {
            viewPager2 = config.getPager2Source();
        }

        if (config.getPagerSource() != null) {
            viewPager = config.getPagerSource();
        }

        index = config.getIndex();
    }

    @Override
    public void setCusAction(BaseDecoration act) {
        super.setCusAction(act);

        // The null check on stateProvider keeps an already attached pager from being attached
        // again on repeated calls.
        if (viewPager != null && stateProvider.getPagerSource() == null) {
            stateProvider.attachPager(viewPager);
        }


        if (viewPager2 != null && stateProvider.getPager2Source() == null) {
            stateProvider.attachPager2(viewPager2);
        }
    }

    @Override
    public BaseTabFlowLayout setTabAction(TabIndicatorStyle style) {
        // The pagers are attached before delegating to super.setTabAction, so stateProvider
        // already has them when the style is applied.
        if (viewPager != null && stateProvider.getPagerSource() == null) {
            //预防组件内部没有绑定viewpager，这里补漏
            stateProvider.attachPager(viewPager);
        }

        if (viewPager2 != null && stateProvider.getPager2Source() == null) {
            //预防组件内部没有绑定viewpager2，这里补漏
            stateProvider.attachPager2(viewPager2);
        }
        return super.setTabAction(style);
    }

    /**
     * 设置当前需要选择的向下
     */
    public BaseTabFlowLayout setSelectedIndex(int selectedIndex) {
        // Only stores the index: unlike setIndexAndUpdate, it sends no notification, does no
        // refresh and does not move a pager.
        index = selectedIndex;
        return this;
    }

    /**
     * 设置新的index，之后刷新
     */
    public void setIndexAndUpdate(int newIndex) {
        // The old index must be saved before index is overwritten, or stateProvider would get the
        // new value twice.
        lastIndex = index;
        index = newIndex;
        stateProvider.onIndexChanged(lastIndex, index);
        stateProvider.refresh();

    }

    /**
     * 同步attachViewPager的index，同步过去，任何时候都是最新的，注意这个执行顺序
     */
    @Override
    protected void selectTab(View v, int position) {
        super.selectTab(v, position);


        //保存刚刚的index
        lastIndex = index;

        //保存最新的index
        index = position;

        stateProvider.onTabSelected(lastIndex, index);

        // Each pager that is set is moved with a smooth scroll to the clicked position.
        if (viewPager != null) {
            viewPager.setCurrentItem(position, true);

        }
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(position, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //防止错误的下标，比如减少数量的后
        int childCount = getChildCount();
        // For example, with index 5 and only 3 children, index becomes 2, stateProvider gets (5,
        // 2) and a redraw is posted. With zero children the index is left alone.
        if (childCount > 0 && childCount - 1 < index) {
            int oldIndex = index;
            index = childCount - 1;
            stateProvider.onIndexChanged(oldIndex, index);
            postInvalidate();

        }

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Parcelable target = state;
        // Any state that is not a Bundle goes to super unchanged and leaves both indices
        // untouched. The keys must match those written in onSaveInstanceState.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            target = bundle.getParcelable("instancestatus");
            index = bundle.getInt("index");
            lastIndex = bundle.getInt("lastindex");
        }
        super.onRestoreInstanceState(target);

    }


    @Override
    protected void restoreSelection() {
        super.restoreSelection();

        // Unlike selectTab, the pagers jump here without animation.
        stateProvider.onIndexChanged(lastIndex, index);

        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }

        if (viewPager2 != null) {
            viewPager2.setCurrentItem(index, false);
        }

        // getChildAt returns null for an index outside the child range, hence the check.
        View childAt = getChildAt(index);
        if (childAt != null) {
            setChildSelected(childAt, false);
        }

    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instancestatus", super.onSaveInstanceState());

        //有viewpager时以其当前页为准重新赋值
        if (viewPager != null) {
            index = viewPager.getCurrentItem();
            lastIndex = 0;
        } else if (viewPager2 != null) {
            index = viewPager2.getCurrentItem();
            lastIndex = 0;
        } else if (stateProvider != null) {
            lastIndex = stateProvider.getLastIndex();
        }


        bundle.putInt("index", index);
        bundle.putInt("lastindex", lastIndex);
        return bundle;
    }

}
