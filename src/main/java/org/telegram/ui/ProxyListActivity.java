package org.telegram.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;

/** The proxy settings: whether a proxy is used (its address is set where it is added), and the proxy help page. */
public class ProxyListActivity extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setTitle("Proxy");
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        SharedPreferences preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));
        TextCheckCell useProxy = new TextCheckCell(context);
        useProxy.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        useProxy.setTextAndCheck("Use Proxy", preferences.getBoolean("proxy_enabled", false), false);
        useProxy.setOnClickListener(v -> {
            boolean enabled = !useProxy.isChecked();
            preferences.edit().putBoolean("proxy_enabled", enabled).apply();
            useProxy.setChecked(enabled);
        });
        layout.addView(useProxy);
        TextInfoPrivacyCell info = new TextInfoPrivacyCell(context);
        info.setText("A proxy server can help to connect where the service is blocked.");
        layout.addView(info);
        TextSettingsCell help = new TextSettingsCell(context);
        help.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        help.setText("Proxy help", false);
        help.setOnClickListener(v -> app.login.QrLoginManager.INSTANCE.openProxyHelp(getParentActivity()));
        layout.addView(help);
        fragmentView = layout;
        return layout;
    }
}
