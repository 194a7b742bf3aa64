/*
 * Binds the dialog_add_label layout, whose root is a ConstraintLayout, to seven typed child
 * references: two nested ConstraintLayouts, three FakeBoldTextViews, an EditTextBoldCursor and a
 * TextView. Both inflate overloads inflate the layout and delegate to bind, which also accepts a
 * view inflated elsewhere. bind checks each id in a fixed order and builds the object only after
 * all are found, so no public field is null on a returned instance.
 */
package org.telegram.messenger.regular.databinding;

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

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogAddLabelBinding implements ViewBinding {
  /**
   * Returned by getRoot; it differs from addLabelContentRoot, which is a child found by id inside
   * this root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addLabelContentRoot;

  @NonNull
  public final FakeBoldTextView addLabelTitle;

  @NonNull
  public final FakeBoldTextView cancel;

  @NonNull
  public final FakeBoldTextView confirm;

  @NonNull
  public final EditTextBoldCursor editLabelName;

  @NonNull
  public final ConstraintLayout labelNameGroup;

  @NonNull
  public final TextView labelNameLimit;

  private DialogAddLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addLabelContentRoot, @NonNull FakeBoldTextView addLabelTitle,
      @NonNull FakeBoldTextView cancel, @NonNull FakeBoldTextView confirm,
      @NonNull EditTextBoldCursor editLabelName, @NonNull ConstraintLayout labelNameGroup,
      @NonNull TextView labelNameLimit) {
    this.rootView = rootView;
    this.addLabelContentRoot = addLabelContentRoot;
    this.addLabelTitle = addLabelTitle;
    this.cancel = cancel;
    this.confirm = confirm;
    this.editLabelName = editLabelName;
    this.labelNameGroup = labelNameGroup;
    this.labelNameLimit = labelNameLimit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Result is detached and has no parent layout params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root; attaching is done separately below, so the
    // returned binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.dialog_add_label, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddLabelBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.add_label_content_root;
      ConstraintLayout addLabelContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (addLabelContentRoot == null) {
        break missingId;
      }

      id = R.id.add_label_title;
      FakeBoldTextView addLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (addLabelTitle == null) {
        break missingId;
      }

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

      // The id is looked up as R.id.editLabelName exactly, so the layout must declare that name or
      // bind fails with it in the message.
      id = R.id.editLabelName;
      EditTextBoldCursor editLabelName = ViewBindings.findChildViewById(rootView, id);
      if (editLabelName == null) {
        break missingId;
      }

      id = R.id.label_name_group;
      ConstraintLayout labelNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelNameGroup == null) {
        break missingId;
      }

      id = R.id.label_name_limit;
      TextView labelNameLimit = ViewBindings.findChildViewById(rootView, id);
      if (labelNameLimit == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root; any other view type throws
      // ClassCastException on this cast.
      return new DialogAddLabelBinding((ConstraintLayout) rootView, addLabelContentRoot,
          addLabelTitle, cancel, confirm, editLabelName, labelNameGroup, labelNameLimit);
    }
    // Names the first absent view only; if cancel and confirm were both missing, the message
    // reports cancel because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
