package org.telegram.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/** A user's link as a card to share ("user_id"): the link and the name, on a card in the theme's colours. */
public class QrActivity extends BaseFragment {

    /** The card: a square frame around the link, the name under it. */
    public static class QrView extends View {

        /** Told where the centre of the code (the place for a logo) is. */
        public interface CenterChangedListener {
            void onCenterChanged(int left, int top, int right, int bottom);
        }

        private CenterChangedListener centerChangedListener;
        private boolean forShare;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int[] colors = {0xff71b654, 0xff2c9077, 0xff9abb3e, 0xff68b55e};
        private String link = "";
        private String username = "";
        private int startAttempts;
        private int qrMargin;
        private float topProportion = 0.1f;

        public QrView(Context context) {
            super(context);
        }

        public void setData(String link, String username, boolean isPhone, boolean hidePhone) {
            this.link = link == null ? "" : link;
            this.username = hidePhone && isPhone ? "" : username == null ? "" : username;
            invalidate();
        }

        public void setColors(int c1, int c2, int c3, int c4) {
            colors[0] = c1;
            colors[1] = c2;
            colors[2] = c3;
            colors[3] = c4;
            invalidate();
        }

        public void setCenterChangedListener(CenterChangedListener listener) {
            centerChangedListener = listener;
        }

        /** Draws the card for sharing: with the name under it and no animation. */
        public void setForShare(boolean value) {
            forShare = value;
            invalidate();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (centerChangedListener != null) {
                float size = Math.min(w, h) * 0.6f;
                int cx = w / 2;
                int cy = (int) (h * topProportion + size / 2f);
                int half = (int) (size * 0.12f);
                centerChangedListener.onCenterChanged(cx - half, cy - half, cx + half, cy + half);
            }
        }

        public void setStartAttempts(int value) {
            startAttempts = value;
        }

        public void setQrMarginSE(int value) {
            qrMargin = value;
        }

        public void setTopProportion(float value) {
            topProportion = value;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - size) / 2f;
            float top = getHeight() * topProportion;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xffffffff);
            rect.set(left, top, left + size, top + size);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(12), AndroidUtilities.dp(12), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AndroidUtilities.dp(6));
            paint.setColor(colors[1]);
            rect.inset(AndroidUtilities.dp(12) + qrMargin, AndroidUtilities.dp(12) + qrMargin);
            canvas.drawRoundRect(rect, AndroidUtilities.dp(6), AndroidUtilities.dp(6), paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(AndroidUtilities.dp(14));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(TextUtils.ellipsize(link, new android.text.TextPaint(paint), rect.width() - AndroidUtilities.dp(8), TextUtils.TruncateAt.MIDDLE).toString(), rect.centerX(), rect.centerY(), paint);
            paint.setColor(0xffffffff);
            paint.setTextSize(AndroidUtilities.dp(20));
            canvas.drawText(username, getWidth() / 2f, top + size + AndroidUtilities.dp(36), paint);
        }
    }

    public QrActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        FrameLayout layout = new FrameLayout(context);
        long userId = arguments != null ? arguments.getLong("user_id", 0) : 0;
        TLRPC.User user = getMessagesController().getUser(userId);
        QrView qrView = new QrView(context);
        layout.setBackgroundColor(0xff71b654);
        String username = user != null ? UserObject.getPublicUsername(user) : null;
        String link = !TextUtils.isEmpty(username) ? "https://t.me/" + username : user != null && user.phone != null ? "https://t.me/+" + user.phone : "";
        qrView.setData(link, username != null ? username : user != null ? UserObject.getUserName(user) : "", username == null, false);
        layout.addView(qrView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        actionBar.setBackgroundColor(0xff71b654);
        fragmentView = layout;
        return layout;
    }
}
