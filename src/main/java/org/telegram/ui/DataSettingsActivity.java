package org.telegram.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.TextRowsAdapter;

/** Data and storage: the storage usage, the automatic media download per network, the proxy. */
public class DataSettingsActivity extends BaseFragment {

    static final int ROW_STORAGE = 0;
    static final int ROW_MOBILE = 1;
    static final int ROW_WIFI = 2;
    static final int ROW_ROAMING = 3;
    static final int ROW_PROXY = 4;

    private TextRowsAdapter adapter;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Data and Storage");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        adapter = new TextRowsAdapter(getResourceProvider());
        adapter.add("Storage Usage", null);
        adapter.add("When using mobile data", null);
        adapter.add("When connected on Wi-Fi", null);
        adapter.add("When roaming", null);
        adapter.add("Proxy Settings", null);
        RecyclerListView listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        listView.setOnItemClickListener(new DataSettingsItemClickListener(this, context));
        fragmentView = listView;
        return listView;
    }

    /** A row opens its screen: storage, one network's download settings, or the proxies. */
    public static void onListItemClick(DataSettingsActivity activity, Context context, View view, int position, float x, float y) {
        switch (position) {
            case ROW_STORAGE:
                activity.presentFragment(new CacheControlActivity());
                break;
            case ROW_MOBILE:
                activity.presentFragment(new DataAutoDownloadActivity(0));
                break;
            case ROW_WIFI:
                activity.presentFragment(new DataAutoDownloadActivity(1));
                break;
            case ROW_ROAMING:
                activity.presentFragment(new DataAutoDownloadActivity(2));
                break;
            case ROW_PROXY:
                activity.presentFragment(new ProxyListActivity());
                break;
        }
    }
}
