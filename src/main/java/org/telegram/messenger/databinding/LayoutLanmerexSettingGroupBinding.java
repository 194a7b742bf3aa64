/*
 * Maps the layout_lanmerex_setting_group layout onto typed fields, so callers reach its setting
 * rows, title text and guideline without their own lookups. Both inflate overloads end in bind,
 * which checks ten ids one after another under the given root. It stops at the first id that is
 * absent and throws with that id's resource name. The binding is built around the ConstraintLayout
 * root only when all ten resolve. No view is optional, so every field is set whenever an instance
 * exists.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.LanmerexSettingView;

import org.telegram.messenger.R;

/**
 * Holds the views of layout_lanmerex_setting_group: eight LanmerexSettingView rows, a title text and a
 * centre guideline. Field names follow the layout ids exactly, including enterOffical and
 * trasnlateSetting, so renaming an id in the layout renames the field here and at every caller.
 */
public final class LayoutLanmerexSettingGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LanmerexSettingView aboutUs;

  @NonNull
  public final LanmerexSettingView chatManager;

  @NonNull
  public final LanmerexSettingView contactPrivacySetting;

  @NonNull
  public final LanmerexSettingView downloadSpeedSetting;

  @NonNull
  public final LanmerexSettingView enterOffical;

  @NonNull
  public final LanmerexSettingView general;

  /**
   * Bound and required like the setting rows, so deleting this guideline from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineCenter;

  /**
   * A FakeBoldTextView rather than a LanmerexSettingView. It is looked up by the camel-case id
   * playHistory, while every other view here uses a snake_case id.
   */
  @NonNull
  public final FakeBoldTextView playHistory;

  @NonNull
  public final LanmerexSettingView securitySetting;

  @NonNull
  public final LanmerexSettingView trasnlateSetting;

  /**
   * Takes the views in the same order bind resolves them. It is private, so every instance has
   * passed bind's checks first.
   */
  private LayoutLanmerexSettingGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LanmerexSettingView aboutUs, @NonNull LanmerexSettingView chatManager,
      @NonNull LanmerexSettingView contactPrivacySetting,
      @NonNull LanmerexSettingView downloadSpeedSetting, @NonNull LanmerexSettingView enterOffical,
      @NonNull LanmerexSettingView general, @NonNull Guideline guidelineCenter,
      @NonNull FakeBoldTextView playHistory, @NonNull LanmerexSettingView securitySetting,
      @NonNull LanmerexSettingView trasnlateSetting) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.chatManager = chatManager;
    this.contactPrivacySetting = contactPrivacySetting;
    this.downloadSpeedSetting = downloadSpeedSetting;
    this.enterOffical = enterOffical;
    this.general = general;
    this.guidelineCenter = guidelineCenter;
    this.playHistory = playHistory;
    this.securitySetting = securitySetting;
    this.trasnlateSetting = trasnlateSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLanmerexSettingGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and left detached,
    // so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanmerexSettingGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root that bind expects. The
    // attachToParent flag is honoured afterwards by addView.
    View root = inflater.inflate(R.layout.layout_lanmerex_setting_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLanmerexSettingGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this fixed order, which decides which one the exception reports. If
      // both security_setting and trasnlate_setting were missing, security_setting would be named.
      id = R.id.about_us;
      LanmerexSettingView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.chat_manager;
      LanmerexSettingView chatManager = ViewBindings.findChildViewById(rootView, id);
      if (chatManager == null) {
        break missingId;
      }

      id = R.id.contact_privacy_setting;
      LanmerexSettingView contactPrivacySetting = ViewBindings.findChildViewById(rootView, id);
      if (contactPrivacySetting == null) {
        break missingId;
      }

      id = R.id.download_speed_setting;
      LanmerexSettingView downloadSpeedSetting = ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeedSetting == null) {
        break missingId;
      }

      id = R.id.enter_offical;
      LanmerexSettingView enterOffical = ViewBindings.findChildViewById(rootView, id);
      if (enterOffical == null) {
        break missingId;
      }

      id = R.id.general;
      LanmerexSettingView general = ViewBindings.findChildViewById(rootView, id);
      if (general == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.playHistory;
      FakeBoldTextView playHistory = ViewBindings.findChildViewById(rootView, id);
      if (playHistory == null) {
        break missingId;
      }

      id = R.id.security_setting;
      LanmerexSettingView securitySetting = ViewBindings.findChildViewById(rootView, id);
      if (securitySetting == null) {
        break missingId;
      }

      id = R.id.trasnlate_setting;
      LanmerexSettingView trasnlateSetting = ViewBindings.findChildViewById(rootView, id);
      if (trasnlateSetting == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The cast needs the layout's root element to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new LayoutLanmerexSettingGroupBinding((ConstraintLayout) rootView, aboutUs, chatManager,
          contactPrivacySetting, downloadSpeedSetting, enterOffical, general, guidelineCenter,
          playHistory, securitySetting, trasnlateSetting);
    }
    // The message carries the full resource name of the missing id rather than its number, so the
    // failure points at the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
