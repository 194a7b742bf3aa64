package swipeback;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

import swipedrawer.SwipeDrawer;

/**
 * Stands for the outside swipe-back library that the app's base activity uses (not served):
 * attach puts a layout between the window's decor and its content; a drag that starts at the edge
 * named by the direction (1 left, 2 right) moves the content along, and letting go past a third of
 * the width tells the listener (the activity then goes back), else the content springs back.
 */
public final class SwipeBackHelper {

    private static final WeakHashMap<Activity, Layout> layouts = new WeakHashMap<>();

    private SwipeBackHelper() {
    }

    public interface SwipeListener {
        void onSwiped();
    }

    public static Layout attach(Activity activity) {
        Layout layout = layouts.get(activity);
        if (layout != null) {
            return layout;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) {
            return null;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        layout = new Layout(activity);
        layout.addView(content);
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layouts.put(activity, layout);
        return layout;
    }

    public static void detach(Activity activity) {
        Layout layout = layouts.remove(activity);
        if (layout != null) {
            layout.listener = null;
        }
    }

    public static final class Layout extends FrameLayout {
        private int direction = 1;
        private SwipeDrawer drawer;
        SwipeListener listener;
        private final int edge;
        private final int touchSlop;
        private float downX;
        private boolean tracking;
        private boolean dragging;
        private float offset;

        Layout(Context context) {
            super(context);
            edge = (int) (20 * context.getResources().getDisplayMetrics().density);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setWillNotDraw(false);
        }

        public void setDirection(int value) {
            direction = value;
        }

        public void setDrawer(SwipeDrawer value) {
            drawer = value;
        }

        public void setSwipeListener(SwipeListener value) {
            listener = value;
        }

        /** The content's move: positive to the right, for direction 1. */
        private float dragOf(MotionEvent event) {
            float dx = event.getX() - downX;
            return direction == 2 ? Math.min(0, dx) : Math.max(0, dx);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    tracking = direction == 2 ? downX > getWidth() - edge : downX < edge;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (tracking && Math.abs(dragOf(event)) > touchSlop) {
                        dragging = true;
                    }
                    break;
                default:
                    tracking = false;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!tracking) {
                return super.onTouchEvent(event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    moveTo(dragOf(event));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = dragging = false;
                    boolean out = event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > getWidth() / 3f;
                    settle(out ? Math.signum(offset) * getWidth() : 0, out);
                    break;
            }
            return true;
        }

        private void moveTo(float value) {
            offset = value;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationX(value);
            }
            invalidate();
        }

        private void settle(float target, boolean finish) {
            ValueAnimator animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
            animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
            if (finish) {
                animator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        if (listener != null) {
                            listener.onSwiped();
                        }
                    }
                });
            }
            animator.start();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (drawer != null && offset != 0) {
                drawer.draw(canvas, offset, getWidth(), getHeight());
            }
        }
    }
}
