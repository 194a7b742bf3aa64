/*
 * Maps the layout_label_manage view tree to four typed fields, two of them containers and one a
 * RecyclerView. Either inflate overload inflates the layout and forwards the root to bind. bind
 * checks the four required IDs in order and constructs the binding only if all are found;
 * otherwise it throws, naming the first one missing.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutLabelManageBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, whose ConstraintLayout return type saves
   * callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout editLabelGroup;

  @NonNull
  public final FakeBoldTextView editLabelTitle;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final RecyclerView rvLabelData;

  private LayoutLabelManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout editLabelGroup, @NonNull FakeBoldTextView editLabelTitle,
      @NonNull FrameLayout loadingContainer, @NonNull RecyclerView rvLabelData) {
    this.rootView = rootView;
    this.editLabelGroup = editLabelGroup;
    this.editLabelTitle = editLabelTitle;
    this.loadingContainer = loadingContainer;
    this.rvLabelData = rvLabelData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing attaches the view and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, because the root is inflated first
    // and then added with addView; a null parent with attachToParent true fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_label_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelManageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // With several views absent, the report names whichever is checked first, here
      // edit_label_group before the rest.
      id = R.id.edit_label_group;
      LinearLayout editLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (editLabelGroup == null) {
        break missingId;
      }

      id = R.id.edit_label_title;
      FakeBoldTextView editLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (editLabelTitle == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.rv_label_data;
      RecyclerView rvLabelData = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelData == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root; otherwise ClassCastException is
      // thrown.
      return new LayoutLabelManageBinding((ConstraintLayout) rootView, editLabelGroup,
          editLabelTitle, loadingContainer, rvLabelData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
