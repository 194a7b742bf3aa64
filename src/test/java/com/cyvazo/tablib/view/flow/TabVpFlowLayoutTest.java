package com.cyvazo.tablib.view.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lanmerex.im.R;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import tabadapter.TabNameAdapter;
import tabconfig.TabConfig;
import tabconfig.TabIndicatorStyle;

@RunWith(RobolectricTestRunner.class)
public class TabVpFlowLayoutTest {

    @Test
    public void tabsFollowThePagerAndATapTurnsIt() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> titles = Arrays.asList("All", "Video", "Music");
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }
        });

        // As DownloadActivity sets up its tab bar: the style, then the config with the tab adapter.
        TabVpFlowLayout flow = new TabVpFlowLayout(context);
        TabIndicatorStyle style = new TabIndicatorStyle();
        style.setColor(Color.RED);
        style.width = 20;
        style.height = 3;
        flow.setIndicator(style);
        TabConfig config = new TabConfig.TabLayoutBuilder()
                .selectedColor(Color.RED).unselectedColor(Color.GRAY)
                .viewPager(pager).titleId(R.id.download_title).build();
        flow.setupInfo(config, new TabNameAdapter<String>(R.layout.view_download_name, titles) {
            @Override
            public void bind(View view, String data, int position) {
                ((TextView) view).setText(data);
            }
        });
        flow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        assertEquals(3, flow.getChildCount());
        assertEquals("Music", ((TextView) flow.getChildAt(2)).getText().toString());
        assertTrue(flow.getChildAt(0).isSelected());
        assertEquals(Color.RED, ((TextView) flow.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) flow.getChildAt(1)).getCurrentTextColor());

        flow.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(flow.getChildAt(2).isSelected());
        assertFalse(flow.getChildAt(0).isSelected());
        assertEquals(Color.RED, ((TextView) flow.getChildAt(2)).getCurrentTextColor());

        pager.setCurrentItem(1, false);
        assertTrue(flow.getChildAt(1).isSelected());
        assertFalse(flow.getChildAt(2).isSelected());
        assertEquals(Color.GRAY, ((TextView) flow.getChildAt(2)).getCurrentTextColor());
    }
}
