package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.DownloadController;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Which media download by themselves on one network (0 mobile, 1 Wi-Fi, 2 roaming): photos,
 * videos and files, each switched on or off in the preset of that network.
 */
public class DataAutoDownloadActivity extends BaseFragment {

    private static final String[] TITLES = {"Photos", "Videos", "Files"};
    private static final int[] MASKS = {1, 4, 8};

    /** The rows of the media types. */
    public class ListAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return TITLES.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextCheckCell cell = new TextCheckCell(context);
            cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextCheckCell) holder.itemView).setTextAndCheck(TITLES[position], isEnabledType(position), position < TITLES.length - 1);
        }

        /** A size option picked on the slider; this list keeps the preset's size as it is. */
        public static void onSlideOptionSelected(ListAdapter adapter, int option) {
            adapter.notifyDataSetChanged();
        }
    }

    private final int currentType;
    private ListAdapter adapter;

    public DataAutoDownloadActivity(int type) {
        currentType = type;
    }

    private DownloadController.Preset preset() {
        DownloadController controller = getDownloadController();
        return currentType == 0 ? controller.getCurrentMobilePreset() : currentType == 1 ? controller.getCurrentWiFiPreset() : controller.getCurrentRoamingPreset();
    }

    private boolean isEnabledType(int position) {
        for (int mask : preset().mask) {
            if ((mask & MASKS[position]) != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle(currentType == 0 ? "When using mobile data" : currentType == 1 ? "When connected on Wi-Fi" : "When roaming");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        RecyclerListView listView = new RecyclerListView(context);
        listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DataAutoDownloadItemClickListener(this));
        fragmentView = listView;
        return listView;
    }

    /**
     * Switches a media type on or off for every kind of chat in this network's own preset (first a
     * copy of the built-in one in use), and saves that preset as the network's choice.
     */
    public static void onListItemClick(DataAutoDownloadActivity activity, View view, int position, float x, float y) {
        DownloadController controller = activity.getDownloadController();
        DownloadController.Preset preset = activity.currentType == 0 ? controller.mobilePreset : activity.currentType == 1 ? controller.wifiPreset : controller.roamingPreset;
        boolean enable = !activity.isEnabledType(position);
        preset.set(activity.preset());
        for (int i = 0; i < preset.mask.length; i++) {
            preset.mask[i] = enable ? preset.mask[i] | MASKS[position] : preset.mask[i] & ~MASKS[position];
        }
        MessagesController.getMainSettings(activity.currentAccount).edit()
                .putString(activity.currentType == 0 ? "mobilePreset" : activity.currentType == 1 ? "wifiPreset" : "roamingPreset", preset.toString())
                .putInt(activity.currentType == 0 ? "currentMobilePreset" : activity.currentType == 1 ? "currentWifiPreset" : "currentRoamingPreset", 3)
                .commit();
        controller.checkAutodownloadSettings();
        activity.adapter.notifyItemChanged(position);
    }
}
