/*
 * Dialog picker delegate that hands a music screen's pending items to a forwarder once chats are
 * picked. Story selection queries go to shared helper defaults. Dialog selection passes every
 * picker argument, plus the held fragment and the item list, to a static forward method and
 * returns that method's result unchanged.
 */
package app.music.dialog;

import com.lanmerex.music.view.MusicFragment;

import java.util.ArrayList;

import org.telegram.ui.DialogsActivity;
import org.telegram.ui.TopicsFragment;
import org.telegram.ui.DialogsDelegateHelper;

public final class DialogSelectDelegate implements DialogsActivity.DialogsActivityDelegate {
    public final MusicFragment musicFragment;
    /**
     * Stored by reference at construction and read only when dialogs are selected, so changes made
     * to the list before that point are what gets forwarded.
     */
    public final ArrayList dialogs;

    public DialogSelectDelegate(MusicFragment musicFragment, ArrayList dialogs) {
        this.musicFragment = musicFragment;
        this.dialogs = dialogs;
    }

    @Override
    public boolean canSelectStories() {
        return DialogsDelegateHelper.canSelectStories(this);
    }

    @Override
    public final boolean didSelectDialogs(DialogsActivity dialogsActivity, ArrayList arrayList, CharSequence charSequence, boolean firstFlag, boolean secondFlag, int firstValue, int secondValue, TopicsFragment topicsFragment) {
        return MusicFragment.forwardMessages(musicFragment, dialogs, dialogsActivity, arrayList, charSequence, firstFlag, secondFlag, firstValue, secondValue, topicsFragment);
    }

    @Override
    public boolean didSelectStories(DialogsActivity dialogsActivity) {
        return DialogsDelegateHelper.didSelectStories(this, dialogsActivity);
    }
}
