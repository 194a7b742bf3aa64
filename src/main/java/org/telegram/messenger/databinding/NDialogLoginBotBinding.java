/*
 * Binds the login-bot dialog from R.layout.n_dialog_login_bot. inflate creates the view tree, bind
 * finds the close button, the loading view and the title by id, and the private constructor keeps
 * them with the RelativeLayout root. A missing view makes bind throw a NullPointerException naming
 * its id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class NDialogLoginBotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Typed as plain View, so any widget with the loading id satisfies the lookup.
   */
  @NonNull
  public final View loading;

  @NonNull
  public final TextView title;

  private NDialogLoginBotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dialogClose,
      @NonNull View loading, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NDialogLoginBotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NDialogLoginBotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only to get layout params. attachToParent true needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.n_dialog_login_bot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NDialogLoginBotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If loading is missing, dialog_close has already been found and id holds R.id.loading, so the
    // message names loading.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass; a non-RelativeLayout root throws
      // ClassCastException here.
      return new NDialogLoginBotBinding((RelativeLayout) rootView, dialogClose, loading, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
