package org.telegram.ui.Stories;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.UserObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

/**
 * Shows the stories of some peers, one story and one peer after another (a tap goes on), over the
 * screen that opened it. The place provider tells where each peer's avatar is and loads more peers,
 * which join the peers shown as the account's stories controller lists them.
 */
public class StoryViewer implements NotificationCenter.NotificationCenterDelegate {

    /** Where the avatar of a peer is on the screen under the viewer (for the opening animation). */
    public static class TransitionViewHolder {
        public View view;
        public float alpha = 1f;
        public int storyId;
    }

    /** The screen under the viewer: the places of the avatars and the loading of more peers. */
    public interface PlaceProvider {
        boolean findView(long dialogId, int messageId, int storyId, int type, TransitionViewHolder holder);

        default void loadNext(boolean forward) {
            Body.loadNext(this, forward);
        }

        default void preLayout(long currentDialogId, int messageId, Runnable r) {
            Body.preLayout(this, currentDialogId, messageId, r);
        }
    }

    private final BaseFragment fragment;
    private FrameLayout containerView;
    private final ArrayList<Long> peerIds = new ArrayList<>();
    private int position;
    private int storyIndex;
    private final java.util.HashSet<Long> asked = new java.util.HashSet<>();
    private PlaceProvider placeProvider;
    private Runnable onAnimationReady;
    private boolean isShowing;
    private Runnable onCloseListener;

    public StoryViewer(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /** Runs once when the viewer closes (after its last story, or a close). */
    public void setOnCloseListener(Runnable listener) {
        onCloseListener = listener;
    }

    public void doOnAnimationReady(Runnable runnable) {
        onAnimationReady = runnable;
    }

    /** Opens the stories of the peers from the one at {@code position}. */
    public void open(Context context, Object storyItem, ArrayList<Long> peerIds, int position, Object storiesList, Object dialogStories, PlaceProvider placeProvider, boolean reversed) {
        this.peerIds.clear();
        if (peerIds != null) {
            this.peerIds.addAll(peerIds);
        }
        this.position = Math.max(0, Math.min(position, this.peerIds.size() - 1));
        storyIndex = 0;
        this.placeProvider = placeProvider;
        View root = fragment.getFragmentView();
        if (!(root instanceof FrameLayout) || context == null) {
            return;
        }
        if (containerView == null) {
            containerView = new FrameLayout(context);
            containerView.setBackgroundColor(Color.BLACK);
            containerView.setOnClickListener(v -> next());
            ((FrameLayout) root).addView(containerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }
        isShowing = true;
        NotificationCenter.getInstance(fragment.getCurrentAccount()).addObserver(this, NotificationCenter.storiesUpdated);
        showCurrent(context);
        if (onAnimationReady != null) {
            onAnimationReady.run();
            onAnimationReady = null;
        }
    }

    private void showCurrent(Context context) {
        containerView.removeAllViews();
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        title.setGravity(Gravity.CENTER);
        if (!peerIds.isEmpty()) {
            long id = peerIds.get(position);
            TLRPC.User user = id > 0 ? MessagesController.getInstance(fragment.getCurrentAccount()).getUser(id) : null;
            TLRPC.Chat chat = id < 0 ? MessagesController.getInstance(fragment.getCurrentAccount()).getChat(-id) : null;
            title.setText(user != null ? UserObject.getUserName(user) : chat != null ? chat.title : "");
            ArrayList<TL_stories.StoryItem> stories = StoriesController.getInstance(fragment.getCurrentAccount()).getStories(id);
            if (stories.isEmpty()) {
                if (asked.add(id)) {
                    StoriesController.getInstance(fragment.getCurrentAccount()).loadPeerStories(id);
                }
            } else if (stories.get(Math.min(storyIndex, stories.size() - 1)).caption != null) {
                title.append("\n\n" + stories.get(Math.min(storyIndex, stories.size() - 1)).caption);
            }
            if (position == peerIds.size() - 1 && placeProvider != null) {
                placeProvider.loadNext(true);
            }
        }
        containerView.addView(title, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.storiesUpdated && containerView != null) {
            for (long peerId : StoriesController.getInstance(account).getDialogListStories()) {
                if (!peerIds.contains(peerId)) {
                    peerIds.add(peerId);
                }
            }
            showCurrent(containerView.getContext());
        }
    }

    /** Goes on to the peer's next story, then to the next peer (the provider asked for more at the last); closes after the last. */
    private void next() {
        if (!peerIds.isEmpty() && storyIndex + 1 < StoriesController.getInstance(fragment.getCurrentAccount()).getStories(peerIds.get(position)).size()) {
            storyIndex++;
            showCurrent(containerView.getContext());
        } else if (position + 1 < peerIds.size()) {
            position++;
            storyIndex = 0;
            showCurrent(containerView.getContext());
        } else {
            close(true);
        }
    }

    public boolean isShown() {
        return isShowing;
    }

    public void close(boolean animated) {
        isShowing = false;
        NotificationCenter.getInstance(fragment.getCurrentAccount()).removeObserver(this, NotificationCenter.storiesUpdated);
        if (containerView != null && containerView.getParent() instanceof FrameLayout) {
            ((FrameLayout) containerView.getParent()).removeView(containerView);
        }
        containerView = null;
        if (onCloseListener != null) {
            Runnable listener = onCloseListener;
            onCloseListener = null;
            listener.run();
        }
    }
}
