/*
 * Binds the layout_filter_view layout, exposing a mask view, a RecyclerView and four FilterTagView
 * children under a ConstraintLayout root. Both inflate overloads funnel into bind, so the lookup
 * and checking happen in one place. bind checks the six ids in declaration order and stops at the
 * first absent one. tag1 to tag4 are separate required views, so removing any one of them from the
 * layout makes bind throw for it.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.FilterTagView;

import org.telegram.messenger.regular.R;

public final class LayoutFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mask;

  @NonNull
  public final RecyclerView rvFilterTag;

  @NonNull
  public final FilterTagView tag1;

  @NonNull
  public final FilterTagView tag2;

  @NonNull
  public final FilterTagView tag3;

  @NonNull
  public final FilterTagView tag4;

  /**
   * Reached only from bind after all six lookups succeeded, so none of the fields is ever null.
   */
  private LayoutFilterViewBinding(@NonNull ConstraintLayout rootView, @NonNull View mask,
      @NonNull RecyclerView rvFilterTag, @NonNull FilterTagView tag1, @NonNull FilterTagView tag2,
      @NonNull FilterTagView tag3, @NonNull FilterTagView tag4) {
    this.rootView = rootView;
    this.mask = mask;
    this.rvFilterTag = rvFilterTag;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true but a null parent, parent.addView throws a NullPointerException;
    // the nullable parent works only with false.
    View root = inflater.inflate(R.layout.layout_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.mask;
      // findChildViewById searches the children of rootView and their descendants, so the root's
      // own id is never matched. A null result means no descendant carries the id.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rv_filter_tag;
      RecyclerView rvFilterTag = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterTag == null) {
        break missingId;
      }

      id = R.id.tag1;
      FilterTagView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      FilterTagView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      FilterTagView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.tag4;
      FilterTagView tag4 = ViewBindings.findChildViewById(rootView, id);
      if (tag4 == null) {
        break missingId;
      }

      return new LayoutFilterViewBinding((ConstraintLayout) rootView, mask, rvFilterTag, tag1, tag2,
          tag3, tag4);
    }
    // Turns the failing id into its package:type/entry name for the message. For example, a
    // missing tag3 yields a name ending in id/tag3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
