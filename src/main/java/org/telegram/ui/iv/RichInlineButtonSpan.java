package org.telegram.ui.iv;

import android.text.Editable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.Theme;

/**
 * An inline button over a run of text: the run is its label, drawn on the colour of the button's
 * style (primary, danger, success, or a link).
 */
public class RichInlineButtonSpan extends CharacterStyle {

    private final TL_iv.textButton button;
    private RichEditText boundTo;
    private Theme.ResourcesProvider resourcesProvider;

    public RichInlineButtonSpan(TL_iv.textButton button) {
        this.button = button;
    }

    public TL_iv.textButton getButton() {
        return button;
    }

    /** Buttons that open a link or a user's profile can be made in the editor. */
    public static boolean isSupported(TL_keyboard.InlineButtonType type) {
        return type instanceof TL_keyboard.TL_inlineButtonTypeUrl || type instanceof TL_keyboard.TL_inlineButtonTypeUserProfile;
    }

    /** Draws the button in the field's theme; the field redraws when the button changes. */
    public void bind(RichEditText editText, int currentAccount, Theme.ResourcesProvider resourcesProvider) {
        this.boundTo = editText;
        this.resourcesProvider = resourcesProvider;
        if (editText != null) {
            editText.invalidate();
        }
    }

    public void detach(RichEditText editText) {
        if (boundTo == editText) {
            boundTo = null;
        }
    }

    /** A label is plain text: replacement spans (formulas, emoji) inside it are taken out. */
    public void removeNestedReplacementSpans(Editable text) {
        int start = text.getSpanStart(this);
        int end = text.getSpanEnd(this);
        if (start < 0 || end <= start) {
            return;
        }
        for (ReplacementSpan span : text.getSpans(start, end, ReplacementSpan.class)) {
            text.removeSpan(span);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        TL_keyboard.RichButtonStyle style = button != null ? button.style : null;
        if (style != null && style.link) {
            paint.setColor(Theme.getColor(Theme.key_chat_messageLinkIn, resourcesProvider));
            paint.setUnderlineText(true);
            return;
        }
        int background;
        if (style != null && style.bg_danger) {
            background = 0xffe53935;
        } else if (style != null && style.bg_success) {
            background = 0xff43a047;
        } else if (style != null && style.bg_primary) {
            background = Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider);
        } else {
            background = 0xff8e8e93;
        }
        paint.bgColor = background;
        paint.setColor(0xffffffff);
    }
}
