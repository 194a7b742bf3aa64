package org.telegram.ui.iv;

import org.telegram.tgnet.tl.TL_iv;

/** Captions of media blocks: the wire format wants a caption with text and credit on each. */
public class RichCaptionController {

    /** Gives the block an empty caption, or fills an empty text or credit of the one it has. */
    public static void ensureCaption(TL_iv.PageBlock block) {
        if (block == null) {
            return;
        }
        if (block.caption == null) {
            block.caption = new TL_iv.PageCaption();
        }
        if (block.caption.text == null) {
            block.caption.text = new TL_iv.textEmpty();
        }
        if (block.caption.credit == null) {
            block.caption.credit = new TL_iv.textEmpty();
        }
    }
}
