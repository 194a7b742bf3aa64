/*
 * Gives typed access to the nine views of the cell_user_v3 layout. inflate adds that layout
 * straight into a parent the caller supplies. There is no detached inflate: the parent is
 * required, and both the lookups and getRoot use it. The binding's root is therefore the caller's
 * own container, not a view created for it. bind checks each id in a fixed order and throws on the
 * first one missing.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.ui.ActionBar.SimpleTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.CheckBox;
import org.telegram.ui.Components.CheckBoxSquare;

public final class CellUserV3Binding implements ViewBinding {
  /**
   * Typed as plain View, so any container type can host the cell's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView userAdd;

  @NonNull
  public final TextView userAdmin;

  @NonNull
  public final BackupImageView userAvatar;

  @NonNull
  public final CheckBox userCheck;

  @NonNull
  public final CheckBoxSquare userCheckBig;

  /**
   * A ConstraintLayout Barrier is a helper that draws nothing, but bind still requires it like the
   * other views.
   */
  @NonNull
  public final Barrier userEndBarrier;

  @NonNull
  public final ImageView userIcon;

  /**
   * SimpleTextView is the app's own class from its ActionBar package, not an android widget.
   */
  @NonNull
  public final SimpleTextView userName;

  @NonNull
  public final SimpleTextView userStatus;

  private CellUserV3Binding(@NonNull View rootView, @NonNull TextView userAdd,
      @NonNull TextView userAdmin, @NonNull BackupImageView userAvatar,
      @NonNull CheckBox userCheck, @NonNull CheckBoxSquare userCheckBig,
      @NonNull Barrier userEndBarrier, @NonNull ImageView userIcon, @NonNull SimpleTextView userName,
      @NonNull SimpleTextView userStatus) {
    this.rootView = rootView;
    this.userAdd = userAdd;
    this.userAdmin = userAdmin;
    this.userAvatar = userAvatar;
    this.userCheck = userCheck;
    this.userCheckBig = userCheckBig;
    this.userEndBarrier = userEndBarrier;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUserV3Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
    // The annotation alone does not stop a null, so this check does. The exception message names
    // the parameter.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to root. That is why bind is given root
    // itself, not a separate inflated view.
    inflater.inflate(R.layout.cell_user_v3, root);
    return bind(root);
  }

  @NonNull
  public static CellUserV3Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves this block with id set to the missing view's id.
    missingId: {
      id = R.id.user_add;
      TextView userAdd = ViewBindings.findChildViewById(rootView, id);
      if (userAdd == null) {
        break missingId;
      }

      id = R.id.user_admin;
      TextView userAdmin = ViewBindings.findChildViewById(rootView, id);
      if (userAdmin == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      BackupImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_check;
      CheckBox userCheck = ViewBindings.findChildViewById(rootView, id);
      if (userCheck == null) {
        break missingId;
      }

      id = R.id.user_check_big;
      CheckBoxSquare userCheckBig = ViewBindings.findChildViewById(rootView, id);
      if (userCheckBig == null) {
        break missingId;
      }

      id = R.id.user_end_barrier;
      Barrier userEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (userEndBarrier == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      SimpleTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_status;
      SimpleTextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      // rootView is stored uncast, so the caller's container can be of any type.
      return new CellUserV3Binding(rootView, userAdd, userAdmin, userAvatar, userCheck,
          userCheckBig, userEndBarrier, userIcon, userName, userStatus);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
