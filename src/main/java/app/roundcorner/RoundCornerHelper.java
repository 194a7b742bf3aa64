/*
 * Rounds the corners of a host view and can draw a border, by erasing pixels from an offscreen
 * layer. The host calls init once with its XML attributes and forwards onSizeChanged. It calls
 * beginLayer before drawing its content and draw afterwards, because draw restores the layer that
 * beginLayer saved. Radii come either from XML dimensions in init or from setters that take dp
 * values. The setters convert to pixels, rebuild the geometry from the last known size and
 * invalidate the view. The visible shape is inset by the full stroke width, while the border is
 * stroked on a rectangle inset by half of it.
 */
package app.roundcorner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.display.DisplayUtils;
import org.telegram.messenger.R;

public class RoundCornerHelper implements RoundCornerView {
    /**
     * When true, onSizeChanged replaces all four radii with half the shorter side, giving a circle
     * or pill shape.
     */
    private boolean circle;

    /**
     * Colour list read from rStrokeColor. When it is stateful, draw picks strokeColor from it for
     * the current drawable state.
     */
    private ColorStateList strokeColors;

    /**
     * Corner radii in pixels, measured to the outer edge of the view before the stroke inset is
     * subtracted.
     */
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private float topLeftRadius;
    private float topRightRadius;

    /**
     * Border width in pixels. At 0 no border is drawn and the shape reaches the view edge.
     */
    private float strokeWidth;
    private int strokeColor;
    /**
     * From rNewLayer. It decides whether the saved layer covers the whole view and whether a
     * ViewGroup host is switched to a software layer.
     */
    private boolean newLayer;

    /**
     * Eight values in x/y pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left. Each is the corner radius minus the full stroke width.
     */
    private float[] radii;
    /**
     * Same corner order as radii, but each value is reduced by only half the stroke width so the
     * border curve follows the stroke's centre line.
     */
    private float[] strokeRadii;
    private RectF bounds;
    /**
     * The view rectangle inset by strokeWidth on every side; content stays visible only inside
     * this rounded shape.
     */
    private RectF outerRect;
    /**
     * Inset by half the stroke so a stroke of strokeWidth, centred on this rectangle, ends exactly
     * at the view edge.
     */
    private RectF strokeRect;
    private Paint paint;
    private Path clipPath;
    private Path differencePath;
    private Xfermode xfermode;

    private Context context;
    private View view;

    /**
     * Last size passed to onSizeChanged, reused by the setters to rebuild the geometry. Both are 0
     * until the first size arrives.
     */
    private int width;
    private int height;

    /**
     * Example: topLeftRadius 20px with strokeWidth 4px gives a clip radius of 16 and a stroke
     * radius of 18. That keeps the three curves concentric about one corner centre.
     */
    private void computeRadii() {
        radii[0] = radii[1] = topLeftRadius - strokeWidth;
        radii[2] = radii[3] = topRightRadius - strokeWidth;
        radii[4] = radii[5] = bottomRightRadius - strokeWidth;
        radii[6] = radii[7] = bottomLeftRadius - strokeWidth;

        strokeRadii[0] = strokeRadii[1] = topLeftRadius - strokeWidth / 2;
        strokeRadii[2] = strokeRadii[3] = topRightRadius - strokeWidth / 2;
        strokeRadii[4] = strokeRadii[5] = bottomRightRadius - strokeWidth / 2;
        strokeRadii[6] = strokeRadii[7] = bottomLeftRadius - strokeWidth / 2;
    }

    /**
     * Sets both right corners from a dp value. Like every radius setter here, it does nothing
     * before init has stored a context. Once a view is attached, it rebuilds the geometry from the
     * last stored size and invalidates so the change is redrawn.
     */
    @Override
    public void setRightRadius(float radius) {
        if (context == null) {
            return;
        }
        topRightRadius = bottomRightRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            // Before the first layout width and height are 0, so the rectangles stay empty until
            // onSizeChanged is called with the real size.
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setBottomLeftRadius(float radius) {
        if (context == null) {
            return;
        }
        bottomLeftRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setTopLeftRadius(float radius) {
        if (context == null) {
            return;
        }
        topLeftRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setBottomRadius(float radius) {
        if (context == null) {
            return;
        }
        bottomLeftRadius = bottomRightRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setTopRadius(float radius) {
        if (context == null) {
            return;
        }
        topLeftRadius = topRightRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setTopRightRadius(float radius) {
        if (context == null) {
            return;
        }
        topRightRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    /**
     * Saves an offscreen layer that draw later restores. With newLayer on and API level above 28
     * the layer spans the whole view. Otherwise it spans only outerRect, the area inside the
     * stroke.
     */
    @Override
    public void beginLayer(Canvas canvas) {
        canvas.saveLayer(
                newLayer && Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                        ? bounds : outerRect
                , null, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void init(Context context, AttributeSet attributeSet, View view) {
        // A ViewGroup with no background normally skips its own draw pass. A transparent
        // background makes it draw, so the corner masking runs.
        if (view instanceof ViewGroup) {
            if (view.getBackground() == null) {
                view.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
        this.context = context;
        this.view = view;
        radii = new float[8];
        strokeRadii = new float[8];
        paint = new Paint();
        outerRect = new RectF();
        strokeRect = new RectF();
        bounds = new RectF();
        clipPath = new Path();
        differencePath = new Path();
        // From API 23, draw paints the region outside the rounded shape and DST_OUT erases it.
        // Earlier, draw paints the rounded shape itself and DST_IN keeps only what lies under it.
        // Either way content outside the corners is cleared.
        xfermode = new PorterDuffXfermode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PorterDuff.Mode.DST_OUT : PorterDuff.Mode.DST_IN);

        // Default border colour, used unless rStrokeColor overrides it.
        strokeColor = Color.WHITE;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundCorner);
        if (typedArray == null) {
            // Without attributes all radii and the stroke stay 0, so nothing is rounded until a
            // setter is called.
            return;
        }

        // Precedence per corner: its own attribute first, then rTopRadius or rBottomRadius when
        // greater than 0, then rLeftRadius or rRightRadius, which fall back to rRadius. Example:
        // rRadius 8dp and rTopRadius 12dp give 12 on both top corners and 8 on both bottom
        // corners.
        float radius = typedArray.getDimension(R.styleable.RoundCorner_rRadius, 0);
        float leftRadius = typedArray.getDimension(R.styleable.RoundCorner_rLeftRadius, radius);
        float rightRadius = typedArray.getDimension(R.styleable.RoundCorner_rRightRadius, radius);
        float topRadius = typedArray.getDimension(R.styleable.RoundCorner_rTopRadius, 0);
        float bottomRadius = typedArray.getDimension(R.styleable.RoundCorner_rBottomRadius, 0);

        topLeftRadius = typedArray.getDimension(R.styleable.RoundCorner_rTopLeftRadius,
                topRadius > 0 ? topRadius : leftRadius);
        topRightRadius = typedArray.getDimension(R.styleable.RoundCorner_rTopRightRadius,
                topRadius > 0 ? topRadius : rightRadius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RoundCorner_rBottomLeftRadius,
                bottomRadius > 0 ? bottomRadius : leftRadius);
        bottomRightRadius = typedArray.getDimension(R.styleable.RoundCorner_rBottomRightRadius,
                bottomRadius > 0 ? bottomRadius : rightRadius);

        strokeWidth = typedArray.getDimension(R.styleable.RoundCorner_rStrokeWidth, 0);
        // rStrokeColor is read twice: once as a single colour for strokeColor and once as a list
        // so stateful colours can be picked in draw.
        strokeColor = typedArray.getColor(R.styleable.RoundCorner_rStrokeColor, strokeColor);
        strokeColors = typedArray.getColorStateList(R.styleable.RoundCorner_rStrokeColor);
        newLayer = typedArray.getBoolean(R.styleable.RoundCorner_rNewLayer, false);

        //(1 软件 2 类似硬件加速)
        if (newLayer && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && view instanceof ViewGroup) {
            // Only a ViewGroup host with newLayer set, on API 28 or later, is switched to software
            // rendering.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Returned here after all attributes are read; the only early exit before this is the null
        // check above.
        typedArray.recycle();
    }

    @Override
    public void setRadius(float radius) {
        if (context == null) {
            return;
        }
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setLeftRadius(float radius) {
        if (context == null) {
            return;
        }
        bottomLeftRadius = topLeftRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setBottomRightRadius(float radius) {
        if (context == null) {
            return;
        }
        bottomRightRadius = DisplayUtils.dpToPx(context, radius);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        if (context == null) {
            return;
        }
        this.strokeWidth = DisplayUtils.dpToPx(context, strokeWidth);
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }

    /**
     * Must follow beginLayer, because the restore below pops the layer saved there. The border is
     * drawn after that restore, straight onto the canvas.
     */
    @Override
    public void draw(Canvas canvas, int[] drawableState) {
        // The paint and path are reset because the previous call left the paint in STROKE style,
        // with a colour and width, and the path holding the border shape.
        paint.reset();
        clipPath.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        clipPath.addRoundRect(outerRect, radii, Path.Direction.CCW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // erase everything outside the rounded rect
            differencePath.reset();
            differencePath.addRect(bounds, Path.Direction.CCW);
            // The whole view rectangle minus the rounded shape leaves just the corners and the
            // stroke band, which DST_OUT then erases from the layer.
            differencePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(differencePath, paint);
        } else {
            canvas.drawPath(clipPath, paint);
        }
        // The xfermode is cleared so the border paints normally. The restore then composites the
        // masked layer back onto the canvas.
        paint.setXfermode(null);
        canvas.restore();

        // Drawn after the restore so the erasing pass cannot remove the border itself.
        if (strokeWidth > 0) {
            // With a stateful list, this replaces whatever colour setStrokeColor stored on every
            // draw.
            if (strokeColors != null && strokeColors.isStateful()) {
                strokeColor = strokeColors.getColorForState(drawableState, strokeColors.getDefaultColor());
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            clipPath.reset();
            clipPath.addRoundRect(strokeRect, strokeRadii, Path.Direction.CCW);
            canvas.drawPath(clipPath, paint);
        }
    }

    /**
     * Example: w 100, h 60, stroke 4 gives outerRect (4,4,96,56), strokeRect (2,2,98,58) and
     * bounds (0,0,100,60). With circle set, each radius becomes 30 before the stroke inset is
     * applied.
     */
    @Override
    public void onSizeChanged(int w, int h) {
        width = w;
        height = h;
        if (circle) {
            topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = Math.min(h, w) * 1.0f / 2;
        }
        computeRadii();
        if (outerRect != null) {
            outerRect.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
        }
        if (strokeRect != null) {
            strokeRect.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        }
        if (bounds != null) {
            bounds.set(0, 0, w, h);
        }
    }

    /**
     * Takes a literal colour, so unlike the radius setters it needs no context for unit
     * conversion. A stateful rStrokeColor list still overrides it at draw time.
     */
    @Override
    public void setStrokeColor(int color) {
        strokeColor = color;
        if (view != null) {
            onSizeChanged(width, height);
            view.invalidate();
        }
    }
}
