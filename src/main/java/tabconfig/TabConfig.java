package tabconfig;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

/**
 * What a tab flow is bound to: its pager, the first selected tab, the id of each tab's text and
 * the text colours (-2 leaves them as the layout has them).
 */
public class TabConfig {
    private final ViewPager pagerSource;
    private final ViewPager2 pager2Source;
    private final int index;
    private final int textId;
    private final int selectedColor;
    private final int unSelectedColor;

    TabConfig(TabLayoutBuilder builder) {
        pagerSource = builder.pagerSource;
        pager2Source = builder.pager2Source;
        index = builder.index;
        textId = builder.textId;
        selectedColor = builder.selectedColor;
        unSelectedColor = builder.unSelectedColor;
    }

    public ViewPager getPagerSource() {
        return pagerSource;
    }

    public ViewPager2 getPager2Source() {
        return pager2Source;
    }

    public int getIndex() {
        return index;
    }

    public int getTextId() {
        return textId;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnSelectedColor() {
        return unSelectedColor;
    }

    public static class TabLayoutBuilder {
        private ViewPager pagerSource;
        private ViewPager2 pager2Source;
        private int index;
        private int textId = -1;
        private int selectedColor = -2;
        private int unSelectedColor = -2;

        public TabLayoutBuilder setViewPager(ViewPager pager) {
            pagerSource = pager;
            return this;
        }

        public TabLayoutBuilder setViewPager(ViewPager2 pager) {
            pager2Source = pager;
            return this;
        }

        public TabLayoutBuilder viewPager(ViewPager pager) {
            return setViewPager(pager);
        }

        public TabLayoutBuilder viewPager(ViewPager2 pager) {
            return setViewPager(pager);
        }

        public TabLayoutBuilder setDefaultPosition(int position) {
            index = position;
            return this;
        }

        public TabLayoutBuilder setTextId(int id) {
            textId = id;
            return this;
        }

        public TabLayoutBuilder setTextViewId(int id) {
            return setTextId(id);
        }

        public TabLayoutBuilder setTitleId(int id) {
            return setTextId(id);
        }

        public TabLayoutBuilder titleId(int id) {
            return setTextId(id);
        }

        public TabLayoutBuilder setSelectedColor(int color) {
            if (color != -2) {
                selectedColor = color;
            }
            return this;
        }

        public TabLayoutBuilder selectedColor(int color) {
            return setSelectedColor(color);
        }

        public TabLayoutBuilder setUnSelectedColor(int color) {
            if (color != -2) {
                unSelectedColor = color;
            }
            return this;
        }

        public TabLayoutBuilder setUnselectedColor(int color) {
            return setUnSelectedColor(color);
        }

        public TabLayoutBuilder unselectedColor(int color) {
            return setUnSelectedColor(color);
        }

        public TabConfig build() {
            return new TabConfig(this);
        }
    }

    public static class Builder extends TabLayoutBuilder {
    }
}
