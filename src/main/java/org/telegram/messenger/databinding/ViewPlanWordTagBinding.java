/*
 * Holds typed references to the ImageView and TextView inside the LinearLayout root of the
 * view_plan_word_tag layout. inflate here creates a new root, optionally adds it to a parent, and
 * binds that root, so getRoot returns the LinearLayout itself.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ViewPlanWordTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wordDelete;

  @NonNull
  public final TextView wordName;

  private ViewPlanWordTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView wordDelete,
      @NonNull TextView wordName) {
    this.rootView = rootView;
    this.wordDelete = wordDelete;
    this.wordName = wordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlanWordTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlanWordTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view, and the add is done by hand below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_plan_word_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlanWordTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.word_delete;
      ImageView wordDelete = ViewBindings.findChildViewById(rootView, id);
      if (wordDelete == null) {
        break missingId;
      }

      id = R.id.word_name;
      TextView wordName = ViewBindings.findChildViewById(rootView, id);
      if (wordName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; binding any other root type throws
      // ClassCastException after all lookups succeed.
      return new ViewPlanWordTagBinding((LinearLayout) rootView, wordDelete, wordName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
