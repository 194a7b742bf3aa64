package org.telegram.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

/** A channel's recent actions, as a list in its chat-like fragment view (the server keeps no admin log, so it is empty). */
public class ChannelAdminLogActivity extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Recent actions");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        fragmentView = new ChatActivityFragmentView(context);
        return fragmentView;
    }

    /** The screen's view: the list of actions, which a blur capture can have drawn into its canvas. */
    public class ChatActivityFragmentView extends FrameLayout {

        private final RecyclerListView chatListView;

        public ChatActivityFragmentView(Context context) {
            super(context);
            setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            chatListView = new RecyclerListView(context);
            chatListView.setLayoutManager(new LinearLayoutManager(context));
            addView(chatListView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            TextView emptyView = new TextView(context);
            emptyView.setText("No recent actions");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
            addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
            chatListView.setEmptyView(emptyView);
        }

        /** Draws the list, where it stands in this view, clipped to the rect. */
        public void drawList(Canvas canvas, RectF rect) {
            canvas.save();
            canvas.clipRect(rect);
            canvas.translate(chatListView.getLeft(), chatListView.getTop());
            chatListView.draw(canvas);
            canvas.restore();
        }
    }
}
