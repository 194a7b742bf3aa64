package org.telegram.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.TextRowsAdapter;

/**
 * Starting a voice chat in a group: start it now, schedule it, or cancel. The choice goes to the
 * delegate (which starts the call through the messenger).
 */
public class CreateGroupCallSheet extends BottomSheet {

    public interface Delegate {
        void onStart(long dialogId, boolean schedule);
    }

    static final int ROW_START = 0;
    static final int ROW_SCHEDULE = 1;
    static final int ROW_CANCEL = 2;

    private final long dialogId;
    private final Delegate delegate;

    public CreateGroupCallSheet(Context context, long dialogId, Delegate delegate, Theme.ResourcesProvider resourcesProvider) {
        super(context, false, resourcesProvider);
        this.dialogId = dialogId;
        this.delegate = delegate;
        setTitle("Voice Chat");
        TextRowsAdapter adapter = new TextRowsAdapter(resourcesProvider);
        adapter.add("Start Voice Chat", null).textColorKey = Theme.key_windowBackgroundWhiteBlueText;
        adapter.add("Schedule Voice Chat", null);
        adapter.add("Cancel", null).textColorKey = Theme.key_windowBackgroundWhiteGrayText;
        RecyclerListView listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CreateGroupCallSheetItemClickListener(this));
        setCustomView(listView);
    }

    /** Start and schedule go to the delegate; every row closes the sheet. */
    public static void onListItemClick(CreateGroupCallSheet sheet, android.view.View view, int position, float x, float y) {
        if ((position == ROW_START || position == ROW_SCHEDULE) && sheet.delegate != null) {
            sheet.delegate.onStart(sheet.dialogId, position == ROW_SCHEDULE);
        }
        sheet.dismiss();
    }
}
