package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * The round button of a media message: a circle with a play, pause, download or cancel sign,
 * and the download's progress as an arc around it.
 */
public class RadialProgress2 {

    public static final int ICON_PLAY = 0;
    public static final int ICON_PAUSE = 1;
    public static final int ICON_DOWNLOAD = 2;
    public static final int ICON_CANCEL = 3;
    public static final int ICON_NONE = 4;

    private final View parent;
    private final Theme.ResourcesProvider resourcesProvider;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressRect = new RectF();
    private final RectF arcRect = new RectF();
    private int circleColorKey = Theme.key_chat_inLoader;
    private int circlePressedColorKey = Theme.key_chat_inLoaderSelected;
    private int iconColorKey = Theme.key_chat_inMediaIcon;
    private int iconPressedColorKey = Theme.key_chat_inMediaIconSelected;
    private int icon = ICON_NONE;
    private float progress;
    private boolean pressed;
    private Object overlay;

    public RadialProgress2(View parentView, Theme.ResourcesProvider resourcesProvider) {
        parent = parentView;
        this.resourcesProvider = resourcesProvider;
        iconPaint.setStrokeWidth(AndroidUtilities.dp(2));
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColorKeys(int circle, int circlePressed, int icon, int iconPressed) {
        circleColorKey = circle;
        circlePressedColorKey = circlePressed;
        iconColorKey = icon;
        iconPressedColorKey = iconPressed;
    }

    public void setImageOverlay(TLRPC.PhotoSize image, TLRPC.Document document, Object parentObject) {
        overlay = image != null ? image : document;
        parent.invalidate();
    }

    public void setImageOverlay(String url) {
        overlay = url;
        parent.invalidate();
    }

    public void setProgressRect(int left, int top, int right, int bottom) {
        progressRect.set(left, top, right, bottom);
    }

    public RectF getProgressRect() {
        return progressRect;
    }

    public void setIcon(int value, boolean ifSame, boolean animated) {
        icon = value;
        parent.invalidate();
    }

    public int getIcon() {
        return icon;
    }

    public void setProgress(float value, boolean animated) {
        progress = Math.max(0, Math.min(1, value));
        parent.invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setPressed(boolean value, boolean overlay) {
        pressed = value;
        parent.invalidate();
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void draw(Canvas canvas) {
        if (icon == ICON_NONE && overlay == null) {
            return;
        }
        circlePaint.setColor(Theme.getColor(pressed ? circlePressedColorKey : circleColorKey, resourcesProvider));
        iconPaint.setColor(Theme.getColor(pressed ? iconPressedColorKey : iconColorKey, resourcesProvider));
        float cx = progressRect.centerX(), cy = progressRect.centerY();
        float r = progressRect.width() / 2f;
        canvas.drawCircle(cx, cy, r, circlePaint);
        float s = r * 0.4f;
        switch (icon) {
            case ICON_PLAY:
                android.graphics.Path path = new android.graphics.Path();
                path.moveTo(cx - s * 0.6f, cy - s);
                path.lineTo(cx + s, cy);
                path.lineTo(cx - s * 0.6f, cy + s);
                path.close();
                iconPaint.setStyle(Paint.Style.FILL);
                canvas.drawPath(path, iconPaint);
                break;
            case ICON_PAUSE:
                canvas.drawRect(cx - s * 0.7f, cy - s, cx - s * 0.2f, cy + s, iconPaint);
                canvas.drawRect(cx + s * 0.2f, cy - s, cx + s * 0.7f, cy + s, iconPaint);
                break;
            case ICON_DOWNLOAD:
                canvas.drawLine(cx, cy - s, cx, cy + s, iconPaint);
                canvas.drawLine(cx - s * 0.6f, cy + s * 0.4f, cx, cy + s, iconPaint);
                canvas.drawLine(cx + s * 0.6f, cy + s * 0.4f, cx, cy + s, iconPaint);
                break;
            case ICON_CANCEL:
                canvas.drawLine(cx - s, cy - s, cx + s, cy + s, iconPaint);
                canvas.drawLine(cx - s, cy + s, cx + s, cy - s, iconPaint);
                break;
            default:
                break;
        }
        if (progress > 0 && progress < 1) {
            iconPaint.setStyle(Paint.Style.STROKE);
            float inset = AndroidUtilities.dp(3);
            arcRect.set(progressRect.left + inset, progressRect.top + inset, progressRect.right - inset, progressRect.bottom - inset);
            canvas.drawArc(arcRect, -90, 360 * progress, false, iconPaint);
        }
    }
}
