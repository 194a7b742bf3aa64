/*
 * Binds the add-bot-admin dialog layout inflated from R.layout.n_dialog_add_bot_admin, whose root
 * must be a RelativeLayout. inflate builds the tree and delegates to bind. bind looks up nine
 * required children by id in a fixed order and passes them, with the cast root, to the private
 * constructor. Any missing child stops the lookup and raises a NullPointerException that names the
 * id by its resource name, so an instance only exists when the layout has every view.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class NDialogAddBotAdminBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView botAdmin;

  @NonNull
  public final TextView botDesc;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RelativeLayout descContainer;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Declared as plain View, so bind accepts a view of any type under the loading_icon id.
   */
  @NonNull
  public final View loadingIcon;

  @NonNull
  public final LinearLayout loadingPanel;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView title;

  private NDialogAddBotAdminBinding(@NonNull RelativeLayout rootView, @NonNull ImageView botAdmin,
      @NonNull TextView botDesc, @NonNull TextView confirmButton,
      @NonNull RelativeLayout descContainer, @NonNull ImageView dialogClose,
      @NonNull View loadingIcon, @NonNull LinearLayout loadingPanel, @NonNull TextView loadingText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.botAdmin = botAdmin;
    this.botDesc = botDesc;
    this.confirmButton = confirmButton;
    this.descContainer = descContainer;
    this.dialogClose = dialogClose;
    this.loadingIcon = loadingIcon;
    this.loadingPanel = loadingPanel;
    this.loadingText = loadingText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogAddBotAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogAddBotAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. When attachToParent is true the root is added below,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.n_dialog_add_bot_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogAddBotAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // There are nine checks, one per field, and id is reassigned before each lookup so that a
    // break carries the id that failed. For example, a missing dialog_close leaves id at
    // R.id.dialog_close after bot_admin through desc_container have passed.
    missingId: {
      id = R.id.bot_admin;
      ImageView botAdmin = ViewBindings.findChildViewById(rootView, id);
      if (botAdmin == null) {
        break missingId;
      }

      id = R.id.bot_desc;
      TextView botDesc = ViewBindings.findChildViewById(rootView, id);
      if (botDesc == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.desc_container;
      RelativeLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      View loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_panel;
      LinearLayout loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new NDialogAddBotAdminBinding((RelativeLayout) rootView, botAdmin, botDesc,
          confirmButton, descContainer, dialogClose, loadingIcon, loadingPanel, loadingText, title);
    }
    // Converts the failing numeric id into its package:id/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
