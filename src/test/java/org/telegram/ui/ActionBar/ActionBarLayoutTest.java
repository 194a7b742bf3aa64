package org.telegram.ui.ActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActionBarLayoutTest {

    /** A fragment that records what its host does to it. */
    static class Probe extends BaseFragment {
        final String name;
        final ArrayList<String> events;
        boolean allowCreate = true;
        boolean allowBack = true;
        boolean allowSlide = true;

        Probe(String name, ArrayList<String> events) {
            this.name = name;
            this.events = events;
        }

        @Override
        public boolean onFragmentCreate() {
            events.add(name + ":create");
            return allowCreate;
        }

        @Override
        public View createView(Context context) {
            fragmentView = new FrameLayout(context);
            return fragmentView;
        }

        @Override
        public void onFragmentDestroy() {
            events.add(name + ":destroy");
            super.onFragmentDestroy();
        }

        @Override
        public boolean onBackPressed(boolean invoked) {
            return allowBack;
        }

        @Override
        public boolean canBeginSlide() {
            return allowSlide;
        }
    }

    private Activity activity;
    private ActionBarLayout layout;
    private final ArrayList<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new ActionBarLayout(activity);
        activity.setContentView(layout);
        layout.onResume();
    }

    @Test
    public void presentingAndFinishingKeepTheBackStack() {
        Probe a = new Probe("a", events);
        Probe b = new Probe("b", events);
        Probe c = new Probe("c", events);
        assertTrue(layout.addFragmentToStack(a));
        layout.showLastFragment();
        assertTrue(a.presentFragment(b));
        assertTrue(b.presentFragment(c));
        assertEquals(Arrays.asList(a, b, c), layout.getFragmentStack());
        assertSame(layout, c.getParentLayout());

        c.finishFragment();
        assertEquals(Arrays.asList(a, b), layout.getFragmentStack());
        assertTrue(events.contains("c:destroy"));
        assertSame(b.getFragmentView().getParent().getParent(), layout);

        b.removeSelfFromStack();
        assertEquals(Arrays.asList(a), layout.getFragmentStack());

        Probe d = new Probe("d", events);
        assertTrue(a.presentFragment(d, true));
        assertEquals(Arrays.asList(d), layout.getFragmentStack());
        assertTrue(events.contains("a:destroy"));
    }

    @Test
    public void aFragmentThatRefusesToBeCreatedIsNotPresented() {
        Probe a = new Probe("a", events);
        layout.addFragmentToStack(a);
        layout.showLastFragment();
        Probe refused = new Probe("refused", events);
        refused.allowCreate = false;
        assertFalse(a.presentFragment(refused));
        assertEquals(Arrays.asList(a), layout.getFragmentStack());
        assertEquals(null, refused.getParentLayout());
    }

    @Test
    public void backClosesTheLastFragmentUnlessItRefuses() {
        Probe a = new Probe("a", events);
        Probe b = new Probe("b", events);
        layout.addFragmentToStack(a);
        layout.showLastFragment();
        a.presentFragment(b);
        b.allowBack = false;
        assertTrue(layout.onBackPressed());
        assertEquals(Arrays.asList(a, b), layout.getFragmentStack());
        b.allowBack = true;
        assertTrue(layout.onBackPressed());
        assertEquals(Arrays.asList(a), layout.getFragmentStack());
        assertFalse(layout.onBackPressed());
    }

    private boolean swipe(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        boolean closed = layout.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 310, 0));
        layout.onInterceptTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 310, 0));
        return closed;
    }

    @Test
    public void aSwipeFromTheLeftEdgeClosesTheLastFragmentWhenItAllows() {
        Probe a = new Probe("a", events);
        Probe b = new Probe("b", events);
        layout.addFragmentToStack(a);
        layout.showLastFragment();
        a.presentFragment(b);
        layout.layout(0, 0, 900, 1600);

        b.allowSlide = false;
        assertFalse(swipe(5, 600));
        assertFalse(swipe(200, 800));
        b.allowSlide = true;
        assertFalse(swipe(5, 200));
        assertEquals(Arrays.asList(a, b), layout.getFragmentStack());
        assertTrue(swipe(5, 600));
        assertEquals(Arrays.asList(a), layout.getFragmentStack());
        assertFalse(swipe(5, 600));
        assertEquals(Arrays.asList(a), layout.getFragmentStack());
    }
}
