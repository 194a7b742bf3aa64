/*
 * Binds the fragment_bandwidth_setting layout: a FrameLayout root holding a settings LinearLayout,
 * two SwitchView toggles, a container FrameLayout, and a text and title for the speed rate. The
 * inflate methods build the tree and pass its root to bind. bind checks six ids in the order the
 * fields are declared, builds the binding only when all six are present, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SwitchView;

import org.telegram.messenger.R;

public final class FragmentBandwidthSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutSetting;

  /**
   * netDownloadContinue and wifiDownloadContinue are two separate SwitchView instances, each with
   * its own id. Nothing here ties their states together.
   */
  @NonNull
  public final SwitchView netDownloadContinue;

  /**
   * Found under the id spedd_slider_container. The field name follows that id and is used as it
   * stands, so a rename must change both the field and the id.
   */
  @NonNull
  public final FrameLayout speddSliderContainer;

  @NonNull
  public final TextView speedRateText;

  @NonNull
  public final FakeBoldTextView speedRateTitle;

  @NonNull
  public final SwitchView wifiDownloadContinue;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private FragmentBandwidthSettingBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutSetting, @NonNull SwitchView netDownloadContinue,
      @NonNull FrameLayout speddSliderContainer, @NonNull TextView speedRateText,
      @NonNull FakeBoldTextView speedRateTitle, @NonNull SwitchView wifiDownloadContinue) {
    this.rootView = rootView;
    this.layoutSetting = layoutSetting;
    this.netDownloadContinue = netDownloadContinue;
    this.speddSliderContainer = speddSliderContainer;
    this.speedRateText = speedRateText;
    this.speedRateTitle = speedRateTitle;
    this.wifiDownloadContinue = wifiDownloadContinue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBandwidthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBandwidthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bandwidth_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBandwidthSettingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves it on the view that failed. Example: if
    // speed_rate_text is missing, the three earlier lookups have passed, and speed_rate_title and
    // wifi_download_continue are never searched.
    missingId: {
      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.net_download_continue;
      SwitchView netDownloadContinue = ViewBindings.findChildViewById(rootView, id);
      if (netDownloadContinue == null) {
        break missingId;
      }

      id = R.id.spedd_slider_container;
      FrameLayout speddSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (speddSliderContainer == null) {
        break missingId;
      }

      id = R.id.speed_rate_text;
      TextView speedRateText = ViewBindings.findChildViewById(rootView, id);
      if (speedRateText == null) {
        break missingId;
      }

      id = R.id.speed_rate_title;
      FakeBoldTextView speedRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (speedRateTitle == null) {
        break missingId;
      }

      id = R.id.wifi_download_continue;
      SwitchView wifiDownloadContinue = ViewBindings.findChildViewById(rootView, id);
      if (wifiDownloadContinue == null) {
        break missingId;
      }

      // Reached only when all six views exist. The root must be a FrameLayout or this cast fails.
      return new FragmentBandwidthSettingBinding((FrameLayout) rootView, layoutSetting,
          netDownloadContinue, speddSliderContainer, speedRateText, speedRateTitle,
          wifiDownloadContinue);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
