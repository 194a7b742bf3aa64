/*
 * Frame layout that animates its content view between a thumbnail rectangle and a centred,
 * screen-sized position. While the state is STATE_IN or STATE_OUT, dispatchDraw draws the content
 * itself through a translate, a clip and a scale matrix taken from currentTransform. In other
 * states children draw normally. On the first such draw, prepareTransforms derives the thumbnail
 * and full-size transforms from screen metrics. If an animation is pending, a 250 ms ValueAnimator
 * then moves currentTransform from one end to the other and redraws on each frame. A click on the
 * content view calls zoomOut.
 */
package com.jude.swipbackhelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import app.res.ViewResIds;

/**
 * 查看大图动画
 */
public abstract class ZoomLayout extends FrameLayout {

    public View contentView;
    /**
     * STATE_IN moves thumbnail to full, STATE_OUT moves full to thumbnail, and STATE_NORMAL draws
     * children as usual.
     */
    protected State state;
    private Rect thumbRect;
    private float widthAndHeightRatio;
    private Transform thumbTransform;
    private Transform fullTransform;
    private Transform currentTransform;
    private Matrix matrix=new Matrix();
    /**
     * Set by zoomOut; the next transform draw starts the animator and clears this flag.
     */
    private boolean pendingAnimation;
    /**
     * True from zoomOut until the animation ends, so repeated zoomOut calls are ignored.
     */
    private boolean transitioning;
    ValueAnimator animator;
    /**
     * Subtracted from the screen's long side. It is 0 here.
     */
    private int offset = 0;
    /**
     * Cached by prepareTransforms for the matrix offsets in dispatchDraw.
     */
    private int shortSide;
    private int longSideOffset;
    /**
     * Holds the same object as fullTransform, not a copy.
     */
    private Transform transformSnapshot;
    private boolean ignoreClick;

    protected ZoomLayout(Context context) {
        super(context);
    }

    private void prepareTransforms(){
        // Transforms are computed once and kept until these fields are cleared.
        if (thumbTransform != null && fullTransform != null&& currentTransform!=null)
            return;
        // Before layout the size is 0, so the method leaves currentTransform null and dispatchDraw
        // falls back to normal drawing.
        if(getWidth()==0||getHeight()==0)
            return;
        int shortSide = getShortSide(getContext());
        int longSideOffset = getLongSideMinus(getContext(),this.offset);
        this.shortSide = shortSide;
        this.longSideOffset = longSideOffset;
        thumbTransform = new Transform();
        // The thumbnail end is fully transparent, so the background fades from 0 to 255 alpha.
        thumbTransform.alpha = 0;
        if(thumbRect==null)
        {
            thumbRect=new Rect();
        }
        thumbTransform.left = thumbRect.left;
        thumbTransform.top = thumbRect.top;

        thumbTransform.width = thumbRect.width();
        thumbTransform.height = thumbRect.height();
        float width;
        float height;

        // Fits a box with the image's aspect ratio to the thumbnail. Example: a 200x100 thumb with
        // ratio 0.5 gives width 200 and height 400. Then, on a 1080x2400 screen, scale =
        // max(200/1080, 400/2400) ≈ 0.185.
        if ((float)thumbRect.width()/thumbRect.height() >= widthAndHeightRatio){
            width=thumbRect.width();
            // 当图片是长图时，为长图赋予一个等于长宽比的高度，目的是让长图在缩放时能刚好占满ImageView
            // 但是当图片是扁图时，我们不给予它长宽比处理，避免导致缩放比无限大的情况，导致不美观
            if (widthAndHeightRatio > 0.4f){
                height = (float)thumbRect.width()/widthAndHeightRatio;
            }else {
                //此时图片的真实比例即为宽高比
                height=thumbRect.height();
            }
        }
        else {
            // The thumb is narrower than the image, so height is kept and width follows the ratio.
            // Example: a 100x200 thumb with ratio 1 gives 200x200.
            width=thumbRect.height()*widthAndHeightRatio;
            height=thumbRect.height();
        }
        float targetScaleWidth = width / shortSide;
        float targetScaleHeight = height / longSideOffset;
        thumbTransform.scale = Math.max(targetScaleWidth,targetScaleHeight);

        float scaleWidth =  ((float) getWidth() / shortSide);
        float scaleHeight =  ((float) getHeight() / longSideOffset);

        fullTransform = new Transform();
        // Uses the smaller factor so the whole screen-sized content fits the view. A 1080x2400
        // view on a 1080x2400 screen gives 1.
        fullTransform.scale = Math.min(scaleWidth, scaleHeight);
        fullTransform.alpha = 255;

        int contentWidth =(int)( shortSide* fullTransform.scale);
        int contentHeight = (int)(longSideOffset * fullTransform.scale);

        //让它居中显示
        fullTransform.left = (getWidth() - contentWidth) / 2f;
        // isLayoutFullscreen returns true, so top is always 0 and only the horizontal position is
        // centred.
        fullTransform.top = isLayoutFullscreen(this) ? 0F : (getHeight() - contentHeight)/2f;
        fullTransform.width = contentWidth;
        fullTransform.height = contentHeight;

        // currentTransform is a copy because the animator writes into it, while thumbTransform and
        // fullTransform must stay fixed as the animation endpoints.
        if (state == State.STATE_IN)
            currentTransform = thumbTransform.clone();
        else if (state == State.STATE_OUT)
            currentTransform = fullTransform.clone();
        transformSnapshot = fullTransform;
    }
    /**
     * Reads the display metrics and returns the smaller side, which does not depend on
     * orientation.
     */
    public static int getShortSide(Context context){
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return Math.min(width, height);
    }
   /**
    * Returns the larger display side minus minus.
    */
   public static int getLongSideMinus(Context context, int minus){
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return Math.max(width, height) - minus;
    }

    private boolean isLayoutFullscreen(View contentView) {
        contentView.getSystemUiVisibility();
        return true;
    }

    public void setThumbRect(Rect rect) {
        thumbRect = rect;
    }
    public void setWidthAndHeightRatio(float ratio){
        this.widthAndHeightRatio = ratio;
    }

    public void setOnTransformListener(OnTransformListener listener) {
    }

    /**
     * Resets any view scale left on the layout before the transform animation runs.
     */
    public void zoomOut() {
        if (transitioning)//动画执行过程中
            return;
        transitioning = true;
        if(getScaleX()!=1.0f){
            this.setScaleX(1);
            this.setScaleY(1);
        }
        // invalidate triggers dispatchDraw, which draws the first frame and then starts the
        // animator.
        pendingAnimation = true;
        state = State.STATE_OUT;
        invalidate();
    }

    @Keep
    public void setBackgroundAlpha(int alpha){
        // Clamps to 0..255 and shifts the value into the alpha byte of black. For example, 128
        // gives 0x80000000.
        setBackgroundColor(Math.min(255,Math.max(0,alpha))<<24);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if(state==State.STATE_OUT||state==State.STATE_IN){
            if (thumbTransform==null ||fullTransform == null||currentTransform == null)
                prepareTransforms();
            // prepareTransforms may still leave this null, for example before layout.
            if(currentTransform ==null){
                super.dispatchDraw(canvas);
                return;
            }
            setBackgroundAlpha(currentTransform.alpha);
            int c = canvas.getSaveCount();
            matrix.setScale(currentTransform.scale,currentTransform.scale);
            // The matrix scales the shortSide x longSideOffset content, then shifts it so that it
            // sits centred in the clip box. Example: scale 0.185 with a 200x400 box gives dx 0 and
            // dy ≈ -22, trimming top and bottom evenly.
            float dx= -(shortSide*currentTransform.scale - currentTransform.width)/2f;
            float dy=-(longSideOffset*currentTransform.scale - currentTransform.height)/2f;
            matrix.postTranslate(dx,dy);
            canvas.translate(currentTransform.left,currentTransform.top);
            canvas.clipRect(0,0,currentTransform.width,currentTransform.height);
            canvas.concat(matrix);
            View content = contentView;
            if (content!=null)
                content.draw(canvas);
            // Undoes the translate, clip and concat so later drawing is unaffected.
            canvas.restoreToCount(c);
            // Runs after drawing, so the start position is already on screen when the animation
            // begins.
            if (pendingAnimation){
                Log.d("VideoDrag", "dispatchDraw: "+state+"    开始动画");
                Log.d("VideoDrag", "dispatchDraw: "+state+"    开始动画");
                startAnimation();
            }
        }
        else {
            // Exceptions from child drawing are printed and swallowed rather than rethrown.
            try{
                super.dispatchDraw(canvas);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    private void startAnimation(){
        // Cleared first so the redraws caused by the animator do not start it again.
        pendingAnimation = false;
        if(currentTransform == null){
            transitioning = false;
        }else {
            // An all-zero thumb rectangle skips the animation. STATE_IN jumps to STATE_NORMAL, and
            // STATE_OUT stays as it is.
            if (thumbRect != null && (thumbRect.left == 0 && thumbRect.top == 0 && thumbRect.right == 0 && thumbRect.bottom == 0)) {
                if (state == State.STATE_IN) {
                    state = State.STATE_NORMAL;
                }
                transitioning = false;
            } else {
                animator = new ValueAnimator();
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // Both branches animate the same six properties, only in opposite directions. In
                // STATE_NORMAL no values are set.
                if (state == State.STATE_IN) {
                    PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat("animScale", thumbTransform.scale, fullTransform.scale);
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofInt("animAlpha", thumbTransform.alpha, fullTransform.alpha);
                    PropertyValuesHolder leftHolder = PropertyValuesHolder.ofFloat("animLeft", thumbTransform.left, fullTransform.left);
                    PropertyValuesHolder topHolder = PropertyValuesHolder.ofFloat("animTop", thumbTransform.top, fullTransform.top);
                    PropertyValuesHolder widthHolder = PropertyValuesHolder.ofFloat("animWidth", thumbTransform.width, fullTransform.width);
                    PropertyValuesHolder heightHolder = PropertyValuesHolder.ofFloat("animHeight", thumbTransform.height, fullTransform.height);
                    animator.setDuration(250);
                    animator.setValues(scaleHolder, alphaHolder, leftHolder, topHolder, widthHolder, heightHolder);
                } else if (state == State.STATE_OUT) {
                    PropertyValuesHolder scaleHolder = PropertyValuesHolder.ofFloat("animScale", fullTransform.scale, thumbTransform.scale);
                    PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofInt("animAlpha", fullTransform.alpha, thumbTransform.alpha);
                    PropertyValuesHolder leftHolder = PropertyValuesHolder.ofFloat("animLeft", fullTransform.left, thumbTransform.left);
                    PropertyValuesHolder topHolder = PropertyValuesHolder.ofFloat("animTop", fullTransform.top, thumbTransform.top);
                    PropertyValuesHolder widthHolder = PropertyValuesHolder.ofFloat("animWidth", fullTransform.width, thumbTransform.width);
                    PropertyValuesHolder heightHolder = PropertyValuesHolder.ofFloat("animHeight", fullTransform.height, thumbTransform.height);
                    animator.setDuration(250);
                    animator.setValues(scaleHolder, alphaHolder, leftHolder, topHolder, widthHolder, heightHolder);
                }
                // Alpha comes back as Integer because it was built with ofInt; the other five are
                // Float.
                animator.addUpdateListener((animation) -> {
                    currentTransform.alpha = (Integer) animation.getAnimatedValue("animAlpha");
                    currentTransform.scale = (Float) animation.getAnimatedValue("animScale");
                    currentTransform.left = (Float) animation.getAnimatedValue("animLeft");
                    currentTransform.top = (Float) animation.getAnimatedValue("animTop");
                    currentTransform.width = (Float) animation.getAnimatedValue("animWidth");
                    currentTransform.height = (Float) animation.getAnimatedValue("animHeight");
                    invalidate();
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // When the first-view tag is present, it is cleared and the long-click
                        // listener is removed as the animation starts.
                        if(ZoomLayout.this.getTag(ViewResIds.firstViewId)!=null){
                            ZoomLayout.this.setTag(ViewResIds.firstViewId, null);
                            ZoomLayout.this.setOnLongClickListener(null);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Log.d("VideoDrag", "dispatchDraw: " + ZoomLayout.this.state + "    动画结束");
                        // After zooming in, normal child drawing resumes over an opaque
                        // background. After zooming out, the state stays STATE_OUT with a
                        // transparent background.
                        if (state == State.STATE_IN) {
                            state = State.STATE_NORMAL;
                            setBackgroundAlpha(255);
                        } else if (state == State.STATE_OUT) {
                            setBackgroundAlpha(0);
                        }
                        transitioning = false;
                    }
                });
                animator.start();
            }
        }
    }

    public void setContentView(View imageView) {
        contentView = imageView;
        // Clicks are ignored while ignoreClick is set.
        imageView.setOnClickListener((v) -> {
            if(ignoreClick) return;
        zoomOut();
    });
    }

    public enum State {
        STATE_NORMAL, STATE_IN , STATE_OUT
    }

    /**
     * One end or point of the animation: box position and size, content scale and background
     * alpha.
     */
    public static class Transform implements Cloneable {
        public float left;
        public float top;
        public float width;
        public float height;

        public float scale;
        public int alpha;

        @Override
        public Transform clone() {
            // A shallow copy is enough because every field is a primitive.
            try {
                return (Transform) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                Transform result = new Transform();
                result.left = left;
                result.top = top;
                result.width = width;
                result.height = height;
                result.alpha = alpha;
                result.scale = scale;
                return result;
            }
        }
    }
    public interface OnTransformListener {
    }
}
