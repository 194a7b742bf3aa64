/*
 * Binds the dialog_add_search_service layout, whose root is a FrameLayout, to thirteen typed child
 * references, among them a Space, three ConstraintLayouts, two EditTextBoldCursor inputs and
 * several TextViews. inflate builds the view hierarchy and hands it to bind; bind resolves every
 * id in the order written and constructs the binding only when all thirteen are present. Every
 * public field is therefore non-null once a binding exists, and the fields are final, so a binding
 * stays tied to one view tree for its lifetime.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class DialogAddSearchServiceBinding implements ViewBinding {
  /**
   * Only the FrameLayout root comes from the caller; all other fields are found beneath it, so
   * holding a binding keeps the whole tree referenced.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Space is a plain View, so it is required like any other child and its absence fails bind.
   */
  @NonNull
  public final Space buttonSpace;

  @NonNull
  public final FakeBoldTextView cancel;

  @NonNull
  public final FakeBoldTextView confirm;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ConstraintLayout nameGroup;

  @NonNull
  public final EditTextBoldCursor nameInput;

  @NonNull
  public final TextView nameLimit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final FakeBoldTextView title;

  @NonNull
  public final ConstraintLayout usernameGroup;

  @NonNull
  public final EditTextBoldCursor usernameInput;

  @NonNull
  public final TextView usernamePrefix;

  @NonNull
  public final TextView usernameTitle;

  private DialogAddSearchServiceBinding(@NonNull FrameLayout rootView, @NonNull Space buttonSpace,
      @NonNull FakeBoldTextView cancel, @NonNull FakeBoldTextView confirm,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout nameGroup,
      @NonNull EditTextBoldCursor nameInput, @NonNull TextView nameLimit,
      @NonNull TextView nameTitle, @NonNull FakeBoldTextView title,
      @NonNull ConstraintLayout usernameGroup, @NonNull EditTextBoldCursor usernameInput,
      @NonNull TextView usernamePrefix, @NonNull TextView usernameTitle) {
    this.rootView = rootView;
    this.buttonSpace = buttonSpace;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentRoot = contentRoot;
    this.nameGroup = nameGroup;
    this.nameInput = nameInput;
    this.nameLimit = nameLimit;
    this.nameTitle = nameTitle;
    this.title = title;
    this.usernameGroup = usernameGroup;
    this.usernameInput = usernameInput;
    this.usernamePrefix = usernamePrefix;
    this.usernameTitle = usernameTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddSearchServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller adds getRoot to a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddSearchServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but a real parent gives the root its layout params, while addView below
    // does the attaching, so bind always receives the new root and not the parent.
    View root = inflater.inflate(R.layout.dialog_add_search_service, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddSearchServiceBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.button_space;
      Space buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      // R.id.cancel and R.id.confirm are also used by the add-label dialog; the lookup only
      // searches under rootView, so the same id in another layout does not interfere.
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

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.name_group;
      ConstraintLayout nameGroup = ViewBindings.findChildViewById(rootView, id);
      if (nameGroup == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditTextBoldCursor nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_limit;
      TextView nameLimit = ViewBindings.findChildViewById(rootView, id);
      if (nameLimit == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.username_group;
      ConstraintLayout usernameGroup = ViewBindings.findChildViewById(rootView, id);
      if (usernameGroup == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditTextBoldCursor usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.username_prefix;
      TextView usernamePrefix = ViewBindings.findChildViewById(rootView, id);
      if (usernamePrefix == null) {
        break missingId;
      }

      id = R.id.username_title;
      TextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; a different root type throws
      // ClassCastException.
      return new DialogAddSearchServiceBinding((FrameLayout) rootView, buttonSpace, cancel, confirm,
          contentRoot, nameGroup, nameInput, nameLimit, nameTitle, title, usernameGroup,
          usernameInput, usernamePrefix, usernameTitle);
    }
    // The message carries the full resource name of the first absent id; with usernamePrefix
    // missing, the twelve earlier lookups succeed, id holds R.id.username_prefix, and
    // usernameTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; getResourceName itself throws Resources.NotFoundException if
    // the id has no resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
