package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/** The coloured line and tinted background beside a reply or a quote, in the peer's colour. */
public class ReplyMessageLine {

    private final View parentView;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF lineRect = new RectF();
    private int color;

    public ReplyMessageLine(View view) {
        parentView = view;
        color = Theme.getColor(Theme.key_chat_messageLinkIn);
    }

    /** Takes the colour of the sender (by id) of what is replied to, or the link colour. */
    public int check(MessageObject messageObject, TLRPC.User user, TLRPC.Chat chat, Theme.ResourcesProvider resourcesProvider, int type) {
        long id = user != null ? user.id : chat != null ? chat.id : 0;
        if (id != 0) {
            int[] keys = {Theme.key_avatar_backgroundRed, Theme.key_avatar_backgroundOrange, Theme.key_avatar_backgroundViolet,
                    Theme.key_avatar_backgroundGreen, Theme.key_avatar_backgroundCyan, Theme.key_avatar_backgroundBlue, Theme.key_avatar_backgroundPink};
            color = Theme.getColor(keys[AvatarDrawable.getColorIndex(id)], resourcesProvider);
        } else {
            color = Theme.getColor(Theme.key_chat_messageLinkIn, resourcesProvider);
        }
        return color;
    }

    public int getColor() {
        return color;
    }

    public void drawBackground(Canvas canvas, RectF rect, float rtl, float rtr, float rbr, float alpha) {
        backgroundPaint.setColor(Theme.multAlpha(color, 0.1f * alpha));
        path.reset();
        float[] radii = {rtl, rtl, rtr, rtr, rbr, rbr, rtl, rtl};
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, backgroundPaint);
    }

    public void drawLine(Canvas canvas, RectF rect, float alpha) {
        linePaint.setColor(Theme.multAlpha(color, alpha));
        lineRect.set(rect.left, rect.top, rect.left + AndroidUtilities.dp(3), rect.bottom);
        canvas.drawRoundRect(lineRect, AndroidUtilities.dp(1.5f), AndroidUtilities.dp(1.5f), linePaint);
    }
}
