package org.telegram.ui.Components;

import android.content.Context;

/** A sticker of the app's set, by its number, shown as a picture (its placeholder shape here). */
public class StickerImageView extends BackupImageView {

    private final int currentAccount;
    private int stickerNum;

    public StickerImageView(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
    }

    public void setStickerNum(int num) {
        stickerNum = num;
        AvatarDrawable placeholder = new AvatarDrawable();
        placeholder.setAvatarType(5 + num % 7);
        setImageDrawable(placeholder);
    }

    public int getStickerNum() {
        return stickerNum;
    }
}
