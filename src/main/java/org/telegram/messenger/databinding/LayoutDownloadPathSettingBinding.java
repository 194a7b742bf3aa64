/*
 * Binds a settings layout of nineteen required child views, a mix of radio buttons, switches,
 * containers, dividers and text views, to final fields under a ConstraintLayout root. The data
 * flow matches the smaller bindings. inflate creates the view tree from the layout resource and
 * forwards its root to bind, which resolves every id in declaration order and builds the instance
 * in one constructor call. A single absent view anywhere in the tree makes bind throw instead of
 * returning a partial binding, so callers may use any field without null checks. The binding holds
 * references only and adds no behaviour to the views.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.SwitchView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class LayoutDownloadPathSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton askCheckButton;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final SwitchView netDownloadContinue;

  @NonNull
  public final RadioButton publicCheckButton;

  /**
   * Declared as plain View, so any view class under this id is accepted without a type check
   * beyond View itself.
   */
  @NonNull
  public final View publicDivider;

  @NonNull
  public final RelativeLayout rlAskForever;

  @NonNull
  public final LinearLayout rlPublicFolder;

  @NonNull
  public final LinearLayout rlSecretFolder;

  @NonNull
  public final RadioButton secretCheckButton;

  @NonNull
  public final View secretDivider;

  @NonNull
  public final TextView tvAskForever;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPublicFolder;

  @NonNull
  public final TextView tvPublicPath;

  @NonNull
  public final TextView tvSecretFolder;

  @NonNull
  public final TextView tvSecretPath;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SwitchView wifiDownloadContinue;

  /**
   * Private, so instances come only from bind, which guarantees all nineteen arguments are
   * non-null. The argument order has to match the call in bind exactly, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private LayoutDownloadPathSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton askCheckButton, @NonNull ConstraintLayout clContent,
      @NonNull SwitchView netDownloadContinue, @NonNull RadioButton publicCheckButton,
      @NonNull View publicDivider, @NonNull RelativeLayout rlAskForever,
      @NonNull LinearLayout rlPublicFolder, @NonNull LinearLayout rlSecretFolder,
      @NonNull RadioButton secretCheckButton, @NonNull View secretDivider,
      @NonNull TextView tvAskForever, @NonNull TextView tvDesc, @NonNull TextView tvPublicFolder,
      @NonNull TextView tvPublicPath, @NonNull TextView tvSecretFolder,
      @NonNull TextView tvSecretPath, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull SwitchView wifiDownloadContinue) {
    this.rootView = rootView;
    this.askCheckButton = askCheckButton;
    this.clContent = clContent;
    this.netDownloadContinue = netDownloadContinue;
    this.publicCheckButton = publicCheckButton;
    this.publicDivider = publicDivider;
    this.rlAskForever = rlAskForever;
    this.rlPublicFolder = rlPublicFolder;
    this.rlSecretFolder = rlSecretFolder;
    this.secretCheckButton = secretCheckButton;
    this.secretDivider = secretDivider;
    this.tvAskForever = tvAskForever;
    this.tvDesc = tvDesc;
    this.tvPublicFolder = tvPublicFolder;
    this.tvPublicPath = tvPublicPath;
    this.tvSecretFolder = tvSecretFolder;
    this.tvSecretPath = tvSecretPath;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.wifiDownloadContinue = wifiDownloadContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadPathSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root without parent layout params; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadPathSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes layout params, and bind always
    // receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.layout_download_path_setting, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent ends in a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadPathSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All nineteen lookups share one exit: any null result breaks out of this block, skips the
    // constructor call and falls through to the exception below.
    missingId: {
      // id is overwritten before every lookup, so when a break happens it holds the id of the view
      // that failed. If tv_desc and tv_tips were both absent, tv_desc would be reported because it
      // comes first in the sequence.
      id = R.id.ask_check_button;
      // The generic result is cast to RadioButton on assignment, so a view with this id but
      // another class throws ClassCastException, not the missing-view error.
      RadioButton askCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (askCheckButton == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.net_download_continue;
      SwitchView netDownloadContinue = ViewBindings.findChildViewById(rootView, id);
      if (netDownloadContinue == null) {
        break missingId;
      }

      id = R.id.public_check_button;
      RadioButton publicCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (publicCheckButton == null) {
        break missingId;
      }

      id = R.id.public_divider;
      // Because the target type is View, a view found under this id always passes the type check
      // and only its absence can fail.
      View publicDivider = ViewBindings.findChildViewById(rootView, id);
      if (publicDivider == null) {
        break missingId;
      }

      id = R.id.rl_ask_forever;
      RelativeLayout rlAskForever = ViewBindings.findChildViewById(rootView, id);
      if (rlAskForever == null) {
        break missingId;
      }

      id = R.id.rl_public_folder;
      LinearLayout rlPublicFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlPublicFolder == null) {
        break missingId;
      }

      id = R.id.rl_secret_folder;
      LinearLayout rlSecretFolder = ViewBindings.findChildViewById(rootView, id);
      if (rlSecretFolder == null) {
        break missingId;
      }

      id = R.id.secret_check_button;
      RadioButton secretCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (secretCheckButton == null) {
        break missingId;
      }

      id = R.id.secret_divider;
      View secretDivider = ViewBindings.findChildViewById(rootView, id);
      if (secretDivider == null) {
        break missingId;
      }

      id = R.id.tv_ask_forever;
      TextView tvAskForever = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForever == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_public_folder;
      TextView tvPublicFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicFolder == null) {
        break missingId;
      }

      id = R.id.tv_public_path;
      TextView tvPublicPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicPath == null) {
        break missingId;
      }

      id = R.id.tv_secret_folder;
      TextView tvSecretFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretFolder == null) {
        break missingId;
      }

      id = R.id.tv_secret_path;
      TextView tvSecretPath = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretPath == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Last in the sequence, so this switch is reported only when every earlier view was found.
      id = R.id.wifi_download_continue;
      SwitchView wifiDownloadContinue = ViewBindings.findChildViewById(rootView, id);
      if (wifiDownloadContinue == null) {
        break missingId;
      }

      // Reached only after all nineteen views resolved. The root cast requires the layout's top
      // element to be a ConstraintLayout, otherwise ClassCastException is thrown.
      return new LayoutDownloadPathSettingBinding((ConstraintLayout) rootView, askCheckButton,
          clContent, netDownloadContinue, publicCheckButton, publicDivider, rlAskForever,
          rlPublicFolder, rlSecretFolder, secretCheckButton, secretDivider, tvAskForever, tvDesc,
          tvPublicFolder, tvPublicPath, tvSecretFolder, tvSecretPath, tvTips, tvTitle,
          wifiDownloadContinue);
    }
    // The resource name, rather than the bare integer id, goes into the message so the absent view
    // can be identified directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
