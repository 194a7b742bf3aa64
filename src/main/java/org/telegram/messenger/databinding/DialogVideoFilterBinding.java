/*
 * Holds typed references to the views of the dialog_video_filter layout, so callers can reach them
 * without looking up ids themselves. Both inflate methods turn that layout into a view tree and
 * pass its root to bind. bind looks up all eighteen required child views by id in a fixed order
 * and builds the binding only when every one is found. If a view is missing, bind throws a
 * NullPointerException that names that view's resource, so a finished binding has no null fields.
 * All fields are final and set once, and no state is shared between bindings.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.animator.AnimatorFrameLayout;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class DialogVideoFilterBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and exposed through getRoot. bind casts the view
   * it is given to AnimatorFrameLayout, so the layout's top element must be of that type.
   */
  @NonNull
  private final AnimatorFrameLayout rootView;

  /**
   * This and every public field below come from bind's lookup with the matching id and are never
   * reassigned after construction.
   */
  @NonNull
  public final ConstraintLayout filterContentRoot;

  /**
   * filterDuration1 to filterDuration4 are four separate views with four separate ids, not a list,
   * so code that treats them as a group has to handle each one.
   */
  @NonNull
  public final TextView filterDuration1;

  @NonNull
  public final TextView filterDuration2;

  @NonNull
  public final TextView filterDuration3;

  @NonNull
  public final TextView filterDuration4;

  @NonNull
  public final FakeBoldTextView filterDurationTitle;

  /**
   * filterOpLine1 to filterOpLine4 work the same way: one id each, checked in number order in
   * bind.
   */
  @NonNull
  public final LinearLayout filterOpLine1;

  @NonNull
  public final LinearLayout filterOpLine2;

  @NonNull
  public final LinearLayout filterOpLine3;

  @NonNull
  public final LinearLayout filterOpLine4;

  @NonNull
  public final FrameLayout filterReset;

  @NonNull
  public final FakeBoldTextView filterResetText;

  @NonNull
  public final TextView filterSize1;

  @NonNull
  public final TextView filterSize2;

  @NonNull
  public final TextView filterSizeCheckContent;

  @NonNull
  public final ImageView filterSizeCheckIcon;

  @NonNull
  public final FakeBoldTextView filterSizeTitle;

  @NonNull
  public final FakeBoldTextView filterSure;

  /**
   * Private, so the only way to get an instance is bind, either directly or through inflate. Every
   * argument has already been checked for null there.
   */
  private DialogVideoFilterBinding(@NonNull AnimatorFrameLayout rootView,
      @NonNull ConstraintLayout filterContentRoot, @NonNull TextView filterDuration1,
      @NonNull TextView filterDuration2, @NonNull TextView filterDuration3,
      @NonNull TextView filterDuration4, @NonNull FakeBoldTextView filterDurationTitle,
      @NonNull LinearLayout filterOpLine1, @NonNull LinearLayout filterOpLine2,
      @NonNull LinearLayout filterOpLine3, @NonNull LinearLayout filterOpLine4,
      @NonNull FrameLayout filterReset, @NonNull FakeBoldTextView filterResetText,
      @NonNull TextView filterSize1, @NonNull TextView filterSize2,
      @NonNull TextView filterSizeCheckContent, @NonNull ImageView filterSizeCheckIcon,
      @NonNull FakeBoldTextView filterSizeTitle, @NonNull FakeBoldTextView filterSure) {
    this.rootView = rootView;
    this.filterContentRoot = filterContentRoot;
    this.filterDuration1 = filterDuration1;
    this.filterDuration2 = filterDuration2;
    this.filterDuration3 = filterDuration3;
    this.filterDuration4 = filterDuration4;
    this.filterDurationTitle = filterDurationTitle;
    this.filterOpLine1 = filterOpLine1;
    this.filterOpLine2 = filterOpLine2;
    this.filterOpLine3 = filterOpLine3;
    this.filterOpLine4 = filterOpLine4;
    this.filterReset = filterReset;
    this.filterResetText = filterResetText;
    this.filterSize1 = filterSize1;
    this.filterSize2 = filterSize2;
    this.filterSizeCheckContent = filterSizeCheckContent;
    this.filterSizeCheckIcon = filterSizeCheckIcon;
    this.filterSizeTitle = filterSizeTitle;
    this.filterSure = filterSure;
  }

  /**
   * Returns the same AnimatorFrameLayout on every call. The narrower return type than
   * ViewBinding's View lets callers use it without a cast.
   */
  @Override
  @NonNull
  public AnimatorFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build the root's layout params from, so the
    // root's layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent is used only to build the root's layout params.
    // Attaching happens separately on the next lines, before bind runs.
    View root = inflater.inflate(R.layout.dialog_video_filter, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the root is therefore already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogVideoFilterBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the lookup that failed.
    // Example: if filter_duration_3 is absent, the first four lookups succeed, id equals
    // R.id.filter_duration_3, and the later views are never checked. The return at the end of the
    // block is the only exit that does not throw.
    missingId: {
      id = R.id.filter_content_root;
      // findChildViewById searches the views under rootView for the id and returns null when
      // nothing matches. The null check below turns that into a break.
      ConstraintLayout filterContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (filterContentRoot == null) {
        break missingId;
      }

      id = R.id.filter_duration_1;
      TextView filterDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration1 == null) {
        break missingId;
      }

      id = R.id.filter_duration_2;
      TextView filterDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration2 == null) {
        break missingId;
      }

      id = R.id.filter_duration_3;
      TextView filterDuration3 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration3 == null) {
        break missingId;
      }

      id = R.id.filter_duration_4;
      TextView filterDuration4 = ViewBindings.findChildViewById(rootView, id);
      if (filterDuration4 == null) {
        break missingId;
      }

      id = R.id.filter_duration_title;
      FakeBoldTextView filterDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterDurationTitle == null) {
        break missingId;
      }

      id = R.id.filter_op_line_1;
      LinearLayout filterOpLine1 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine1 == null) {
        break missingId;
      }

      id = R.id.filter_op_line_2;
      LinearLayout filterOpLine2 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine2 == null) {
        break missingId;
      }

      id = R.id.filter_op_line_3;
      LinearLayout filterOpLine3 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine3 == null) {
        break missingId;
      }

      id = R.id.filter_op_line_4;
      LinearLayout filterOpLine4 = ViewBindings.findChildViewById(rootView, id);
      if (filterOpLine4 == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      FrameLayout filterReset = ViewBindings.findChildViewById(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      id = R.id.filter_reset_text;
      FakeBoldTextView filterResetText = ViewBindings.findChildViewById(rootView, id);
      if (filterResetText == null) {
        break missingId;
      }

      id = R.id.filter_size_1;
      TextView filterSize1 = ViewBindings.findChildViewById(rootView, id);
      if (filterSize1 == null) {
        break missingId;
      }

      id = R.id.filter_size_2;
      TextView filterSize2 = ViewBindings.findChildViewById(rootView, id);
      if (filterSize2 == null) {
        break missingId;
      }

      id = R.id.filter_size_check_content;
      TextView filterSizeCheckContent = ViewBindings.findChildViewById(rootView, id);
      if (filterSizeCheckContent == null) {
        break missingId;
      }

      id = R.id.filter_size_check_icon;
      ImageView filterSizeCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterSizeCheckIcon == null) {
        break missingId;
      }

      id = R.id.filter_size_title;
      FakeBoldTextView filterSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterSizeTitle == null) {
        break missingId;
      }

      id = R.id.filter_sure;
      FakeBoldTextView filterSure = ViewBindings.findChildViewById(rootView, id);
      if (filterSure == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed. A root of a different type fails
      // here with a ClassCastException rather than the missing-view error.
      return new DialogVideoFilterBinding((AnimatorFrameLayout) rootView, filterContentRoot,
          filterDuration1, filterDuration2, filterDuration3, filterDuration4, filterDurationTitle,
          filterOpLine1, filterOpLine2, filterOpLine3, filterOpLine4, filterReset, filterResetText,
          filterSize1, filterSize2, filterSizeCheckContent, filterSizeCheckIcon, filterSizeTitle,
          filterSure);
    }
    // getResourceName gives the package:type/entry form of the failing id, which makes the message
    // easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break. It is thrown instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
