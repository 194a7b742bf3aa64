/*
 * Binds a layout made of a rounded container root, one image and two text views, and exposes those
 * children as final fields. Either inflate overload inflates the layout and passes the root to
 * bind, or bind can be used on an existing root. bind resolves the three ids in order, and the
 * first absent one aborts construction with an exception naming it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.roundview.RoundConstraintLayout;

import org.telegram.messenger.R;

public final class LayoutDialogTypeSelectBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView icTypeSelect;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private LayoutDialogTypeSelectBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView icTypeSelect, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.icTypeSelect = icTypeSelect;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_type_select, parent, false);
    // Attachment is done by hand, so the parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTypeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks to the code after the block with id still set to the failing
    // view's id, so one error path serves all three checks.
    missingId: {
      id = R.id.ic_type_select;
      // findChildViewById's result is cast to the declared type on assignment, so a view with this
      // id but a different class throws ClassCastException rather than returning null.
      ImageView icTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (icTypeSelect == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout root to really
      // be a RoundConstraintLayout.
      return new LayoutDialogTypeSelectBinding((RoundConstraintLayout) rootView, icTypeSelect,
          subTitle, title);
    }
    // Resolving the id to its resource name makes the message identify the exact view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
