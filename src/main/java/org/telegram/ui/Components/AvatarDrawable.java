package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * The placeholder of a profile photo: a circle in a colour chosen by the peer's id, with the
 * initials of its name, or a sign for the kinds of chats that lists show (saved messages,
 * contacts, groups, channels, bots, muted, read, archived).
 */
public class AvatarDrawable extends Drawable {

    public static final int AVATAR_TYPE_NORMAL = 0;
    public static final int AVATAR_TYPE_SAVED = 1;

    private static final int[] COLOR_KEYS = {
            Theme.key_avatar_backgroundRed, Theme.key_avatar_backgroundOrange, Theme.key_avatar_backgroundViolet,
            Theme.key_avatar_backgroundGreen, Theme.key_avatar_backgroundCyan, Theme.key_avatar_backgroundBlue,
            Theme.key_avatar_backgroundPink
    };
    /** The sign drawn for each avatar type above 0. */
    private static final String[] TYPE_SIGNS = {"", "\u2605", "", "", "\u263A", "?", "#", "\u25B6", "\u2699", "\u2715", "\u2713", "\u25A4"};

    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private String initials = "";
    private int avatarType;
    private int color;
    private int alpha = 255;
    private boolean isProfile;
    private boolean customColor;
    private boolean drawSquare;

    public AvatarDrawable() {
        namePaint.setTypeface(AndroidUtilities.bold());
        namePaint.setTextSize(AndroidUtilities.dp(18));
        color = Theme.getColor(COLOR_KEYS[0]);
    }

    public AvatarDrawable(TLRPC.User user) {
        this();
        setInfo(user);
    }

    public AvatarDrawable(TLRPC.Chat chat) {
        this();
        setInfo(chat);
    }

    /** The index of the colour that a peer id gets. */
    public static int getColorIndex(long id) {
        return (int) Math.abs(id % COLOR_KEYS.length);
    }

    public void setProfile(boolean value) {
        isProfile = value;
    }

    public void setAvatarType(int value) {
        avatarType = value;
        if (value != AVATAR_TYPE_NORMAL && !customColor) {
            color = Theme.getColor(value == AVATAR_TYPE_SAVED ? Theme.key_avatar_backgroundBlue : COLOR_KEYS[value % COLOR_KEYS.length]);
        }
        invalidateSelf();
    }

    public int getAvatarType() {
        return avatarType;
    }

    public void setColor(int value) {
        color = value;
        customColor = true;
        invalidateSelf();
    }

    public int getColor() {
        return color;
    }

    public void setTextSize(int size) {
        namePaint.setTextSize(size);
    }

    public void setInfo(TLObject object) {
        if (object instanceof TLRPC.User) {
            setInfo((TLRPC.User) object);
        } else if (object instanceof TLRPC.Chat) {
            setInfo((TLRPC.Chat) object);
        } else {
            setInfo(0, null, null);
        }
    }

    public void setInfo(TLRPC.User user) {
        if (user != null) {
            setInfo(user.id, user.first_name, user.last_name);
        }
    }

    public void setInfo(TLRPC.Chat chat) {
        if (chat != null) {
            setInfo(chat.id, chat.title, null);
        }
    }

    /** The colour of the id and the initials of the first and the last name. */
    public void setInfo(long id, String firstName, String lastName) {
        avatarType = AVATAR_TYPE_NORMAL;
        if (!customColor) {
            color = Theme.getColor(COLOR_KEYS[getColorIndex(id)]);
        }
        StringBuilder builder = new StringBuilder();
        appendInitial(builder, firstName);
        appendInitial(builder, lastName);
        if (builder.length() == 1 && firstName != null) {
            String[] words = firstName.trim().split("\\s+");
            if (words.length > 1) {
                appendInitial(builder, words[words.length - 1]);
            }
        }
        initials = builder.toString().toUpperCase();
        invalidateSelf();
    }

    private static void appendInitial(StringBuilder builder, String name) {
        if (!TextUtils.isEmpty(name)) {
            String trimmed = name.trim();
            if (!trimmed.isEmpty()) {
                builder.appendCodePoint(trimmed.codePointAt(0));
            }
        }
    }

    /**
     * A cover for a named collection (a playlist): the colour chosen by the seed, the name's first
     * letter, filling the whole square when square is set.
     */
    public void genCover(int seed, String name, boolean square) {
        avatarType = AVATAR_TYPE_NORMAL;
        customColor = false;
        color = Theme.getColor(COLOR_KEYS[Math.abs(seed % COLOR_KEYS.length)]);
        StringBuilder builder = new StringBuilder();
        appendInitial(builder, name);
        initials = builder.toString().toUpperCase();
        drawSquare = square;
        invalidateSelf();
    }

    public String getInitials() {
        return initials;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        backgroundPaint.setColor(color);
        backgroundPaint.setAlpha((color >>> 24) * alpha / 255);
        if (drawSquare) {
            canvas.drawRect(bounds, backgroundPaint);
        } else {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 2f, backgroundPaint);
        }
        String text = avatarType == AVATAR_TYPE_NORMAL ? initials : TYPE_SIGNS[Math.min(avatarType, TYPE_SIGNS.length - 1)];
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int textColor = Theme.getColor(Theme.key_avatar_text);
        namePaint.setColor(textColor);
        namePaint.setAlpha((textColor >>> 24) * alpha / 255);
        namePaint.setTextSize(size * (isProfile ? 0.4f : 0.38f));
        namePaint.getTextBounds(text, 0, text.length(), textBounds);
        float width = namePaint.measureText(text);
        canvas.drawText(text, bounds.centerX() - width / 2f, bounds.centerY() - textBounds.exactCenterY(), namePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        backgroundPaint.setAlpha(alpha);
        namePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(50);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(50);
    }
}
