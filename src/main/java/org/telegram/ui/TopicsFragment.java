package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCell;

/** The topics of a forum chat ("chat_id"); a tap opens the chat at its general topic. */
public class TopicsFragment extends BaseFragment {

    private long chatId;
    private TLRPC.Chat chat;

    public TopicsFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        chatId = arguments != null ? arguments.getLong("chat_id", 0) : 0;
        chat = getMessagesController().getChat(chatId);
        return chat != null && super.onFragmentCreate();
    }

    public long getChatId() {
        return chatId;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(chat.title);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        TextCell general = new TextCell(context);
        general.setText("General", false);
        general.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putLong("chat_id", chatId);
            presentFragment(new ChatActivity(args));
        });
        layout.addView(general);
        fragmentView = layout;
        return layout;
    }
}
