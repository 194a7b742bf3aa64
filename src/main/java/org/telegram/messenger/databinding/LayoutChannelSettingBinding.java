/*
 * Binds the layout_channel_setting layout, whose root is a ScrollView, giving typed fields for ten
 * child views. Instances come from inflate, which creates the view tree and passes it to bind, or
 * from bind on a tree already inflated elsewhere. bind looks up each child by ID in declaration
 * order and returns a binding only if every one is present; the first absent ID is turned into a
 * resource name and thrown as a NullPointerException. getRoot hands back the same ScrollView that
 * bind received.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SelectShowView;
import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;

public final class LayoutChannelSettingBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ScrollView; every child field was found under this root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout channelFlowSetting;

  @NonNull
  public final TextView channelFlowSettingBtn;

  @NonNull
  public final FakeBoldTextView channelFlowSettingBtnDes;

  @NonNull
  public final ImageView channelFlowSettingBtnRefesh;

  @NonNull
  public final FrameLayout channelFlowSettingGroup;

  @NonNull
  public final SettingTitleView channelFlowSettingTitle;

  @NonNull
  public final FakeBoldTextView selectSettingBtn;

  @NonNull
  public final SelectShowView selectSettingGroup;

  @NonNull
  public final LinearLayout selectSettingRoot;

  @NonNull
  public final SettingTitleView selectSettingTitle;

  /**
   * Private, so only bind creates instances, and only after all ten lookups succeeded, which is
   * why each field is NonNull.
   */
  private LayoutChannelSettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout channelFlowSetting, @NonNull TextView channelFlowSettingBtn,
      @NonNull FakeBoldTextView channelFlowSettingBtnDes,
      @NonNull ImageView channelFlowSettingBtnRefesh,
      @NonNull FrameLayout channelFlowSettingGroup,
      @NonNull SettingTitleView channelFlowSettingTitle,
      @NonNull FakeBoldTextView selectSettingBtn, @NonNull SelectShowView selectSettingGroup,
      @NonNull LinearLayout selectSettingRoot, @NonNull SettingTitleView selectSettingTitle) {
    this.rootView = rootView;
    this.channelFlowSetting = channelFlowSetting;
    this.channelFlowSettingBtn = channelFlowSettingBtn;
    this.channelFlowSettingBtnDes = channelFlowSettingBtnDes;
    this.channelFlowSettingBtnRefesh = channelFlowSettingBtnRefesh;
    this.channelFlowSettingGroup = channelFlowSettingGroup;
    this.channelFlowSettingTitle = channelFlowSettingTitle;
    this.selectSettingBtn = selectSettingBtn;
    this.selectSettingGroup = selectSettingGroup;
    this.selectSettingRoot = selectSettingRoot;
    this.selectSettingTitle = selectSettingTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChannelSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; when attachToParent is true the root
    // is added to parent afterward instead. parent must be non-null in that case because addView
    // is called on it without a check.
    View root = inflater.inflate(R.layout.layout_channel_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChannelSettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit. id is assigned before each lookup, so when a lookup
    // returns null and the break runs, id still names that view. For example, if
    // channelFlowSettingGroup is missing, the first four lookups succeed and id equals
    // R.id.channelFlowSettingGroup at the throw.
    missingId: {
      id = R.id.channelFlowSetting;
      LinearLayout channelFlowSetting = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSetting == null) {
        break missingId;
      }
      id = R.id.channelFlowSettingBtn;
      TextView channelFlowSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingBtn == null) {
        break missingId;
      }
      id = R.id.channelFlowSettingBtnDes;
      FakeBoldTextView channelFlowSettingBtnDes = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingBtnDes == null) {
        break missingId;
      }
      id = R.id.channelFlowSettingBtnRefesh;
      ImageView channelFlowSettingBtnRefesh = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingBtnRefesh == null) {
        break missingId;
      }
      id = R.id.channelFlowSettingGroup;
      FrameLayout channelFlowSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingGroup == null) {
        break missingId;
      }
      id = R.id.channelFlowSettingTitle;
      SettingTitleView channelFlowSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelFlowSettingTitle == null) {
        break missingId;
      }
      id = R.id.selectSettingBtn;
      FakeBoldTextView selectSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingBtn == null) {
        break missingId;
      }
      id = R.id.selectSettingGroup;
      SelectShowView selectSettingGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingGroup == null) {
        break missingId;
      }
      id = R.id.selectSettingRoot;
      LinearLayout selectSettingRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingRoot == null) {
        break missingId;
      }
      id = R.id.selectSettingTitle;
      SettingTitleView selectSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectSettingTitle == null) {
        break missingId;
      }
      // Every local here is non-null at this point. The root must be a ScrollView, or the cast
      // throws ClassCastException.
      return new LayoutChannelSettingBinding((ScrollView) rootView, channelFlowSetting,
          channelFlowSettingBtn, channelFlowSettingBtnDes, channelFlowSettingBtnRefesh,
          channelFlowSettingGroup, channelFlowSettingTitle, selectSettingBtn, selectSettingGroup,
          selectSettingRoot, selectSettingTitle);
    }
    // Converts the stored ID into its resource name for the error message, so the exception
    // identifies which required view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
