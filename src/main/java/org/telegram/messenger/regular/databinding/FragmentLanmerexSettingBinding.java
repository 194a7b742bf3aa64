/*
 * Binds the setting screen layout: a LinearLayout root holding a SmartRefreshLayout and a
 * NestedCompatRecyclerView for the setting content. inflate builds the layout and forwards its
 * root to bind, which finds both children and throws naming the first one missing, so both fields
 * are non-null in any returned binding.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.setting.view.NestedCompatRecyclerView;

import org.telegram.messenger.regular.R;

public final class FragmentLanmerexSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedCompatRecyclerView settingContent;

  @NonNull
  public final SmartRefreshLayout settingRefresh;

  private FragmentLanmerexSettingBinding(@NonNull LinearLayout rootView,
      @NonNull NestedCompatRecyclerView settingContent,
      @NonNull SmartRefreshLayout settingRefresh) {
    this.rootView = rootView;
    this.settingContent = settingContent;
    this.settingRefresh = settingRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanmerexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the root gets layout params suited to it; attachToRoot stays false
    // so the root, not parent, is returned for bind, and attaching is done separately, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lanmerex_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanmerexSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // setting_content is checked before setting_refresh, so if both are absent the error names
      // setting_content.
      id = R.id.setting_content;
      NestedCompatRecyclerView settingContent = ViewBindings.findChildViewById(rootView, id);
      if (settingContent == null) {
        break missingId;
      }

      id = R.id.setting_refresh;
      SmartRefreshLayout settingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (settingRefresh == null) {
        break missingId;
      }

      // The root cast is the last step and throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentLanmerexSettingBinding((LinearLayout) rootView, settingContent,
          settingRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
