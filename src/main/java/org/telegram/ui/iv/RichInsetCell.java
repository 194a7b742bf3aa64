package org.telegram.ui.iv;

/** A cell whose side insets follow its row's list level and quote depth. */
public interface RichInsetCell {

    /** Takes the insets of its row again (after rows moved); updateBlocks also redraws the block. */
    void resyncBlockInset(boolean updateBlocks);
}
