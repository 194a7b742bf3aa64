/*
 * Binds the dialog_video_time_set layout to typed fields: two text actions, four option rows, a
 * container and a title. The inflate methods build the tree and hand its root to bind. bind checks
 * eight ids in a fixed order, builds the binding only when all are present, and otherwise throws
 * naming the first missing id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.LeftCheckBoxRightTextView;

import org.telegram.messenger.R;

public final class DialogVideoTimeSetBinding implements ViewBinding {
  /**
   * The tree's root, typed as FrameLayout because bind casts the root view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * optino1 to optino4 are separate LeftCheckBoxRightTextView views, each found under its own id,
   * optino_1 to optino_4. They are used under these names as they stand.
   */
  @NonNull
  public final LeftCheckBoxRightTextView optino1;

  @NonNull
  public final LeftCheckBoxRightTextView optino2;

  @NonNull
  public final LeftCheckBoxRightTextView optino3;

  @NonNull
  public final LeftCheckBoxRightTextView optino4;

  @NonNull
  public final ConstraintLayout optionRoot;

  @NonNull
  public final FakeBoldTextView recordPeriod;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogVideoTimeSetBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull LeftCheckBoxRightTextView optino1,
      @NonNull LeftCheckBoxRightTextView optino2, @NonNull LeftCheckBoxRightTextView optino3,
      @NonNull LeftCheckBoxRightTextView optino4, @NonNull ConstraintLayout optionRoot,
      @NonNull FakeBoldTextView recordPeriod) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.optino1 = optino1;
    this.optino2 = optino2;
    this.optino3 = optino3;
    this.optino4 = optino4;
    this.optionRoot = optionRoot;
    this.recordPeriod = recordPeriod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params cannot be built, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false. parent only supplies layout params, and any attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.dialog_video_time_set, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoTimeSetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it names the failing view. Example: if
    // optino_2 is missing, cancel, confirm and optino_1 have passed, and the message names
    // optino_2.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.optino_1;
      LeftCheckBoxRightTextView optino1 = ViewBindings.findChildViewById(rootView, id);
      if (optino1 == null) {
        break missingId;
      }

      id = R.id.optino_2;
      LeftCheckBoxRightTextView optino2 = ViewBindings.findChildViewById(rootView, id);
      if (optino2 == null) {
        break missingId;
      }

      id = R.id.optino_3;
      LeftCheckBoxRightTextView optino3 = ViewBindings.findChildViewById(rootView, id);
      if (optino3 == null) {
        break missingId;
      }

      id = R.id.optino_4;
      LeftCheckBoxRightTextView optino4 = ViewBindings.findChildViewById(rootView, id);
      if (optino4 == null) {
        break missingId;
      }

      id = R.id.option_root;
      ConstraintLayout optionRoot = ViewBindings.findChildViewById(rootView, id);
      if (optionRoot == null) {
        break missingId;
      }

      id = R.id.record_period;
      FakeBoldTextView recordPeriod = ViewBindings.findChildViewById(rootView, id);
      if (recordPeriod == null) {
        break missingId;
      }

      // The FrameLayout cast is applied only after all eight lookups succeed, so a missing view is
      // reported before any type mismatch at the root.
      return new DialogVideoTimeSetBinding((FrameLayout) rootView, cancel, confirm, optino1,
          optino2, optino3, optino4, optionRoot, recordPeriod);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
