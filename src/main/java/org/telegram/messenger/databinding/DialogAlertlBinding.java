/*
 * Inflates or wraps the dialog_alertl layout and exposes its root ConstraintLayout and seven child
 * views as final fields. Both inflate overloads end in bind, which finds each child by resource id
 * and only then calls the private constructor, so an instance never holds a null view. If any
 * child is missing, construction stops with a NullPointerException that names the id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogAlertlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView cancel;

  @NonNull
  public final FakeBoldTextView confirm;

  @NonNull
  public final EditTextBoldCursor editName;

  @NonNull
  public final ConstraintLayout nameGroup;

  @NonNull
  public final TextView nameLimit;

  @NonNull
  public final ConstraintLayout tvContentRoot;

  @NonNull
  public final FakeBoldTextView tvTitle;

  private DialogAlertlBinding(@NonNull ConstraintLayout rootView, @NonNull FakeBoldTextView cancel,
      @NonNull FakeBoldTextView confirm, @NonNull EditTextBoldCursor editName,
      @NonNull ConstraintLayout nameGroup, @NonNull TextView nameLimit,
      @NonNull ConstraintLayout tvContentRoot, @NonNull FakeBoldTextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.editName = editName;
    this.nameGroup = nameGroup;
    this.nameLimit = nameLimit;
    this.tvContentRoot = tvContentRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the layout's
    // own root rather than the parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_alertl, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertlBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.cancel;
      FakeBoldTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      FakeBoldTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.editName;
      EditTextBoldCursor editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.name_group;
      ConstraintLayout nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.name_limit;
      TextView nameLimit = ViewBindings.findChildViewById(rootView, id);
      if (nameLimit == null) {
        break missingId;
      }

      id = R.id.tv_content_root;
      ConstraintLayout tvContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FakeBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogAlertlBinding((ConstraintLayout) rootView, cancel, confirm, editName,
          nameGroup, nameLimit, tvContentRoot, tvTitle);
    }
    // Example: if R.id.confirm is absent, id still holds it, and the message ends with a name of
    // the form package:id/confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
