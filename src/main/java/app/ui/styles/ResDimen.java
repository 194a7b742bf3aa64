/*
 * Pairs a hard-coded int with a dimension id taken from the generated R class.
 */
package app.ui.styles;

public abstract class ResDimen {

    public static final int iconId = 2131165978;

    public static final int stickerTextSize = org.telegram.messenger.R.dimen.sticker_text_size;
}
