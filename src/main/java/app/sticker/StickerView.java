package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.sticker.listener.StickerListener;
import app.ui.styles.BitmapRecycler;
import app.ui.styles.ResDimen;
import app.ui.styles.ResDrawable;
import app.ui.styles.ResString;

/**
 * A text sticker drawn as a bitmap through a Matrix, so it can be dragged, pinched, scaled and
 * rotated, with a white outline and delete and scale icons at its corners when selected.
 */
public class StickerView extends View {

    /**
     * Set to true on every touch-down.
     */
    public boolean pressed = false;
    private String text;
    /**
     * Wrap width for the text layout, which is half the display width.
     */
    private int textWidth;
    /**
     * Minimum box size in pixels. The sticker is never smaller than this, however short the text.
     */
    private int boxWidth = 300;
    private int boxHeight = 100;
    private float width, height;
    private int iconSize;
    private float minScale;
    /**
     * The last two pointer positions used for pinch scaling. All four being zero means no pinch
     * has been seeded since the last finger lift.
     */
    private float touchX0, touchY0, touchX1, touchY1;
    /**
     * Angle of the single dragging finger relative to the sticker centre at the previous rotation
     * step.
     */
    private float startAngle;
    // 1000 means no two-finger angle has been recorded yet
    private float pinchAngle;
    private Bitmap deleteIcon, scaleIcon, stickerBitmap;
    private Paint bitmapPaint, borderPaint;
    private TextPaint textPaint;
    private StaticLayout textLayout;
    private Canvas bitmapCanvas;

    private GestureDetector gestureDetector;

    /**
     * basePoints holds the unscaled box as top-left, top-right, bottom-right and bottom-left
     * corners, then the centre. mappedPoints holds the same five points after the matrix, in
     * screen coordinates.
     */
    private float[] mappedPoints, basePoints;
    private Matrix matrix;

    private HitArea mode;
    private StickerListener listener;

    private int offsetX, offsetY;
    private Path borderPath;
    private boolean showBorder = true;
    /**
     * When true, onTouchEvent returns false, so touches that start outside the sticker are not
     * consumed by this view.
     */
    private boolean passThrough = false;

    /**
     * detectTouchArea sets one of DELETE, SCALE, IMAGE or OUT.
     */
    private enum HitArea {DELETE, EDITOR, SCALE, ROTATE, IMAGE, OUT}

    public StickerView(Context context, String text, int w, int h) {
        super(context);

        this.text = text;
        if (TextUtils.isEmpty(text)) {
            this.text = context.getString(ResString.defaultStickerText);
        }
        borderPath = new Path();
        textWidth = getResources().getDisplayMetrics().widthPixels / 2;

        // The order matters: the paints must exist before the layout is built, and the layout
        // fixes width and height, which the offset, points and bitmap all depend on.
        loadIcons();
        initPaints();
        buildTextLayout();

        centerSticker(w, h);
        initPoints();
        renderTextBitmap();
        initMatrix();
        applyInitialOffset();

        // Angle of the bottom-right corner (the scale handle) around the centre. It is taken
        // before translation, which does not change the angle.
        startAngle = angleBetween(new Point((int) width, (int) height), new Point((int) width / 2, (int) height / 2));
        pinchAngle = 1000;
        gestureDetector = new GestureDetector(context, new GestureHandler());
    }

    private void detectTouchArea(int x, int y) {
        // Square around the touch point, reaching iconSize/2 + 40 px on each side. A corner icon
        // counts as hit when its nudged position falls inside this square.
        RectF deleteRect = new RectF(x - iconSize / 2 - 40, y - iconSize / 2 - 40, x + iconSize / 2 + 40, y + iconSize / 2 + 40);
        Rect imageRect = new Rect();

        if (deleteRect.contains(mappedPoints[2] - 20, mappedPoints[3])) {
            mode = HitArea.DELETE;
        } else if (deleteRect.contains(mappedPoints[4] + 20, mappedPoints[5])) {
            mode = HitArea.SCALE;
        } else {
            RectF rect = new RectF();
            // The outline is rebuilt from the current mapped corners, so the hit test follows
            // rotation and scaling rather than the axis-aligned bounds.
            updateBorderPath();
            borderPath.computeBounds(rect, true);
            Region r = new Region();
            // Region.setPath needs a clip region. The path's own bounds are used, so the region is
            // exactly the rotated quadrilateral.
            r.setPath(borderPath, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
            if (r.contains(x, y)) {
                if (passThrough) {
                    passThrough = false;
                }

                if (!showBorder) {
                    showBorder = true;
                    // onFocus fires only on the transition from unselected to selected, not on
                    // every touch inside.
                    listener.onFocus();
                    postInvalidate();
                }
                this.mode = HitArea.IMAGE;
            } else {
                if (showBorder) {
                    showBorder = false;
                    postInvalidate();
                }

                if (!passThrough) {
                    passThrough = true;
                }
                // A touch outside hides the outline and sets passThrough, so this gesture is
                // handed on to what lies underneath.
                this.mode = HitArea.OUT;
            }
        }
    }

    private void applyGesture(MotionEvent event) {
        // Scaling runs before rotation, and both act about the centre point (mappedPoints[8],
        // mappedPoints[9]).
        scaleByTouch(event);
        rotateByTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        gestureDetector.onTouchEvent(event);
        // 1 and 6 are ACTION_UP and ACTION_POINTER_UP. 262 is ACTION_POINTER_UP carrying pointer
        // index 1. Any lifted finger ends the current pinch or handle drag.
        if (1 == event.getAction() || 6 == event.getAction() || MotionEvent.ACTION_POINTER_UP == event.getAction() || 262 == event.getAction()) {
            // Zeroing the saved points makes the next two-finger scroll seed fresh positions
            // instead of scaling against stale ones.
            saveTouchPoints(0, 0, 0, 0);
            pinchAngle = 1000;
            // Re-bases the handle angle on the current bottom-right corner, so the next handle
            // drag does not make the sticker jump.
            startAngle = angleBetween(new Point((int) mappedPoints[4], (int) mappedPoints[5]), new Point((int) mappedPoints[8], (int) mappedPoints[9]));
        }
        return !passThrough;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(stickerBitmap, matrix, bitmapPaint);

        if (showBorder) {
            drawBorder(canvas);
        }
    }

    private void updateBorderPath() {
        borderPath.reset();
        borderPath.moveTo(mappedPoints[0], mappedPoints[1]);
        borderPath.lineTo(mappedPoints[2], mappedPoints[3]);
        borderPath.lineTo(mappedPoints[4], mappedPoints[5]);
        borderPath.lineTo(mappedPoints[6], mappedPoints[7]);
        borderPath.lineTo(mappedPoints[0], mappedPoints[1]);
    }

    private void drawBorder(Canvas canvas) {
        updateBorderPath();

        // Draws edges 0→1, 1→2 and 2→3 with i = 0, 2, 4. At i = 6 it closes the shape from the
        // bottom-left corner back to the top-left.
        int i = 0;
        while (true) {
            if (i != 6) {
                canvas.drawLine(mappedPoints[i], mappedPoints[i + 1], mappedPoints[i + 2], mappedPoints[i + 3], borderPaint);
                i += 2;
            } else {
                canvas.drawLine(mappedPoints[i], mappedPoints[i + 1], mappedPoints[0], mappedPoints[1], borderPaint);
                break;
            }
        }

        // The delete icon is centred on the top-right corner and the scale icon on the
        // bottom-right, matching the corners tested in detectTouchArea.
        canvas.drawBitmap(deleteIcon, mappedPoints[2] - iconSize / 2, mappedPoints[3] - iconSize / 2, bitmapPaint);
        canvas.drawBitmap(scaleIcon, mappedPoints[4] - iconSize / 2, mappedPoints[5] - iconSize / 2, bitmapPaint);
    }

    /**
     * Returns the direction from p2 to p1 in degrees, with 0 pointing up and values growing
     * clockwise, within −180..180. Example: p1 (10,10), p2 (0,20) gives asin(10/14.14) = 45. p1
     * (10,30), p2 (0,20) gives 180 − 45 = 135.
     */
    public float angleBetween(Point p1, Point p2) {
        double distance = Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y));
        float angle = (float) (Math.asin((p1.x - p2.x) / distance) * 180 / Math.PI);
        // Coincident points give 0/0, which is NaN, so they yield 0.
        if (Float.isNaN(angle))
            return 0;
        if ((p1.x - p2.x >= 0 && p1.y - p2.y <= 0) || (p1.x - p2.x <= 0 && p1.y - p2.y <= 0)) {
        } else if ((p1.x - p2.x <= 0 && p1.y - p2.y >= 0)) {
            // Covers the lower-left quadrant on screen: asin only spans −90..90, so angles
            // pointing below horizontal are mirrored.
            angle = -180 - angle;
        } else if ((p1.x - p2.x >= 0 && p1.y - p2.y >= 0)) {
            angle = 180 - angle;
        } else {
            angle = 0;
        }
        return angle;
    }

    private float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
    }

    private void openEditor() {
        listener.onDoubleTap();
    }

    public void deleteSticker() {
        // A listener is required. The view is hidden and its bitmap recycled before onDelete is
        // called.
        if (listener != null) {
            setVisibility(GONE);
            BitmapRecycler.recycle(stickerBitmap);
            listener.onDelete();
        } else {
            throw new NullPointerException("OnStickerClickListener listener is null");
        }
    }

    private void loadIcons() {
        deleteIcon = BitmapFactory.decodeResource(getResources(), ResDrawable.deleteIcon);
        scaleIcon = BitmapFactory.decodeResource(getResources(), ResDrawable.scaleIcon);
        // Icons are assumed square, so the width doubles as the size for both centring and hit
        // testing.
        iconSize = deleteIcon.getWidth();
    }

    public boolean isUsing() {
        return showBorder;
    }

    private void centerSticker(int w, int h) {
        // Places the sticker so its middle sits at (w, h). If that would put the left or top edge
        // under 100 px, the offset falls back to w/2 or h/2. Example: w = 120 with width 300 gives
        // −30, so the offset becomes 60.
        offsetX = w - (int) width / 2;
        if (offsetX < 100)
            offsetX = w / 2;

        offsetY = h - (int) height / 2;
        if (offsetY < 100)
            offsetY = h / 2;
    }

    private void initMatrix() {
        matrix = new Matrix();
    }

    private void applyInitialOffset() {
        matrix.postTranslate(offsetX, offsetY);
        // Fills mappedPoints with the translated corners so hit testing works before any gesture.
        matrix.mapPoints(mappedPoints, basePoints);
    }

    private void initPaints() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setFilterBitmap(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Text size comes from a dimension resource and color defaults to white. Both are baked
        // into the bitmap at render time.
        textPaint.setTextSize(getResources().getDimensionPixelSize(ResDimen.stickerTextSize));
        textPaint.setColor(Color.WHITE);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setFilterBitmap(true);
        borderPaint.setStrokeWidth(1f);
        borderPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
    }

    private void initPoints() {
        basePoints = new float[]{0, 0, width, 0, width, height, 0, height, width / 2, height / 2};
        // Cloned so that mapping into mappedPoints never overwrites the base coordinates.
        mappedPoints = basePoints.clone();
    }

    private void updateMappedPoints() {
        // Every matrix change must go through here, because hit testing, drawing and the pivot
        // point all read mappedPoints.
        matrix.mapPoints(mappedPoints, basePoints);
        postInvalidate();
    }

    private void translateBy(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        updateMappedPoints();
    }

    private void saveTouchPoints(float x0, float y0, float x1, float y1) {
        this.touchX0 = x0;
        this.touchY0 = y0;
        this.touchX1 = x1;
        this.touchY1 = y1;
    }

    private void rotateByTouch(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float angle = angleBetween(new Point((int) event.getX(0), (int) event.getY(0)), new Point((int) event.getX(1), (int) event.getY(1)));
            // On the first two-finger move after a lift, the stored angle is seeded, so the first
            // rotation step is 0 degrees.
            if (pinchAngle == 1000) {
                pinchAngle = angle;
            }
            // Rotates by the change in the line between the two fingers since the last event,
            // about the current centre.
            matrix.postRotate(angle - pinchAngle, mappedPoints[8], mappedPoints[9]);
            updateMappedPoints();
            pinchAngle = angle;
        } else {
            float angle = angleBetween(new Point((int) event.getX(), (int) event.getY()), new Point((int) mappedPoints[8], (int) mappedPoints[9]));
            // In a single-finger drag of the scale handle, the rotation delta makes the corner
            // follow the finger's angle around the centre.
            matrix.postRotate(angle - startAngle, mappedPoints[8], mappedPoints[9]);
            updateMappedPoints();
            startAngle = angle;
        }
    }

    private void renderTextBitmap() {
        BitmapRecycler.recycle(stickerBitmap);
        // The bitmap is sized to the box, not the layout, and drawn at its top-left. The old one
        // is recycled first so each text change frees the previous bitmap.
        stickerBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_4444);
        bitmapCanvas = new Canvas(stickerBitmap);
        textLayout.draw(bitmapCanvas);
    }

    private void resetPoints() {
        // Size changes keep the existing matrix, so the resized sticker keeps its position,
        // rotation and scale.
        basePoints = new float[]{0, 0, width, 0, width, height, 0, height, width / 2, height / 2};
    }

    private void buildTextLayout() {
        textLayout = new StaticLayout(text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        width = (float) boxWidth;
        height = boxHeight;
        // StaticLayout reports the wrap width given to it, so the box width ends up as the larger
        // of 300 and textWidth.
        if (width < textLayout.getWidth())
            width = textLayout.getWidth();
        if (height < textLayout.getHeight())
            height = textLayout.getHeight();
        // Lower limit for getScaleValue. Example: a 1080 px display gives textWidth 540, so
        // minScale = 300/540 ≈ 0.56.
        minScale = boxWidth / width;
    }

    private void scaleByTouch(MotionEvent event) {
        float x0, y0, x1, y1, x2, y2, x3, y3;

        if (event.getPointerCount() == 2) {
            x0 = touchX1;
            y0 = touchY1;

            x1 = touchX0;
            y1 = touchY0;

            x2 = event.getX(1);
            y2 = event.getY(1);

            x3 = event.getX(0);
            y3 = event.getY(0);
        } else {
            // Handle drag: the old length is the diagonal from top-left to bottom-right, and the
            // new length runs from top-left to the finger. Example: a 500 px diagonal and a finger
            // 550 px away give a scale of 1.1.
            x0 = mappedPoints[4];
            y0 = mappedPoints[5];

            x1 = mappedPoints[0];
            y1 = mappedPoints[1];

            x2 = event.getX();
            y2 = event.getY();

            x3 = x1;
            y3 = y1;
        }

        // With two fingers this compares the previous spacing of the saved points with the current
        // pointer spacing.
        float currentDistance = distance(x0, y0, x1, y1);
        float newDistance = distance(x2, y2, x3, y3);

        float scale = newDistance / currentDistance;

        // Once the sticker is below minScale, further shrinking is refused, but growing is still
        // allowed.
        if (getScaleValue() < minScale && scale < 1) {
            return;
        }

        matrix.postScale(scale, scale, mappedPoints[8], mappedPoints[9]);
        updateMappedPoints();
        if (event.getPointerCount() == 2) {
            // The current pointers become the baseline, so each event scales only by the change
            // since the previous one.
            saveTouchPoints(x3, y3, x2, y2);
        }
    }

    public void setText(String text) {
        this.text = text;
        buildTextLayout();
        resetPoints();
        renderTextBitmap();
        updateMappedPoints();
    }

    public String getText() {
        return this.text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        // The text is baked into the bitmap, so a color or alpha change needs the layout rebuilt
        // and the bitmap re-rendered.
        buildTextLayout();
        resetPoints();
        renderTextBitmap();
        updateMappedPoints();
    }

    public void setTextAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        buildTextLayout();
        resetPoints();
        renderTextBitmap();
        updateMappedPoints();
    }

    public void setUsing(boolean showBorder) {
        this.showBorder = showBorder;
        postInvalidate();
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public int getTextAlpha() {
        return textPaint.getAlpha();
    }

    private void selectSticker() {
        bringToFront();
        invalidate();
        listener.onSelect();
    }

    public void moveBy(float x, float y) {
        // After the move, the centre's x equals x and the top-left corner's y equals y.
        translateBy(x - mappedPoints[8], y - mappedPoints[1]);
    }

    public float getScaleValue() {
        // Ratio of the mapped centre-to-top-left distance to the same distance in base
        // coordinates. Rotation and translation cancel out. Example: a base distance of 100 with a
        // mapped distance of 200 gives 2.0.
        return (float) Math.sqrt(((mappedPoints[8] - mappedPoints[0]) * (mappedPoints[8] - mappedPoints[0]) + (mappedPoints[9] - mappedPoints[1]) * (mappedPoints[9] - mappedPoints[1])) / ((basePoints[8] - basePoints[0]) * (basePoints[8] - basePoints[0]) + (basePoints[9] - basePoints[1]) * (basePoints[9] - basePoints[1])));
    }

    public void setOnStickerClickListener(StickerListener listener) {
        this.listener = listener;
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            switch (mode) {
                case EDITOR:
                case ROTATE:
                case OUT:
                case DELETE:
                case SCALE:
                    break;
                case IMAGE:
                    openEditor();
                    break;
            }

            return super.onDoubleTap(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            pressed = true;
            // Every gesture starts with a hit test, which fixes mode for the taps and scrolls that
            // follow. It calls the listener when focus is gained.
            detectTouchArea((int) event.getX(), (int) event.getY());
            if (mode == HitArea.IMAGE) {
                // Selection raises this view above its siblings, so the touched sticker draws on
                // top.
                selectSticker();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            switch (mode) {
                case IMAGE:
                    break;
                case DELETE:
                    deleteSticker();
                    break;
                case ROTATE:
                case SCALE:
                case OUT:
                case EDITOR:
                    break;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
            switch (mode) {
                case EDITOR:
                case ROTATE:
                    break;
                case OUT:
                    break;
                case DELETE:
                    break;
                case SCALE:
                    // Dragging the scale handle both scales and rotates. Extra fingers are ignored
                    // in this mode.
                    if (currentEvent.getPointerCount() <= 1) {
                        applyGesture(currentEvent);
                    }
                    break;
                case IMAGE:
                    if (currentEvent.getPointerCount() == 2) {
                        // The pinch baseline is seeded on the first two-finger scroll after a
                        // lift.
                        if (touchX0 + touchY0 + touchX1 + touchY1 == 0) {
                            saveTouchPoints(currentEvent.getX(0), currentEvent.getY(0), currentEvent.getX(1), currentEvent.getY(1));
                        }
                        applyGesture(currentEvent);
                    } else if (currentEvent.getPointerCount() == 1) {
                        // GestureDetector reports the previous position minus the current one, so
                        // the distances are negated to follow the finger.
                        translateBy(-distanceX, -distanceY);
                    }
                    break;
            }
            return true;
        }
    }
}
