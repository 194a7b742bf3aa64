/*
 * Maps the layout_search_face view tree, rooted at a LinearLayout, to five typed fields: two
 * TextViews, two LinearLayouts and a FakeBoldTextView. The inflate overloads build the tree and
 * pass its root to bind. bind finds the five required children one after another and constructs
 * the binding only once all exist, so each field is non-null.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutSearchFaceBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, so callers need no cast to use it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchFaceEnterHit;

  @NonNull
  public final LinearLayout searchFaceEnterHitRoot;

  @NonNull
  public final TextView searchFaceSubmit;

  @NonNull
  public final LinearLayout searchFaceSubmitRoot;

  @NonNull
  public final FakeBoldTextView searchFaceTitle;

  private LayoutSearchFaceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchFaceEnterHit, @NonNull LinearLayout searchFaceEnterHitRoot,
      @NonNull TextView searchFaceSubmit, @NonNull LinearLayout searchFaceSubmitRoot,
      @NonNull FakeBoldTextView searchFaceTitle) {
    this.rootView = rootView;
    this.searchFaceEnterHit = searchFaceEnterHit;
    this.searchFaceEnterHitRoot = searchFaceEnterHitRoot;
    this.searchFaceSubmit = searchFaceSubmit;
    this.searchFaceSubmitRoot = searchFaceSubmitRoot;
    this.searchFaceTitle = searchFaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is used here only for layout parameters, and adding happens on the
    // next lines; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_search_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFaceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup overwrites id before testing, so on a break id names exactly the view that was
      // not found.
      id = R.id.search_face_enter_hit;
      TextView searchFaceEnterHit = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceEnterHit == null) {
        break missingId;
      }

      id = R.id.search_face_enter_hit_root;
      LinearLayout searchFaceEnterHitRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceEnterHitRoot == null) {
        break missingId;
      }

      id = R.id.search_face_submit;
      TextView searchFaceSubmit = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceSubmit == null) {
        break missingId;
      }

      id = R.id.search_face_submit_root;
      LinearLayout searchFaceSubmitRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceSubmitRoot == null) {
        break missingId;
      }

      id = R.id.search_face_title;
      FakeBoldTextView searchFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchFaceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutSearchFaceBinding((LinearLayout) rootView, searchFaceEnterHit,
          searchFaceEnterHitRoot, searchFaceSubmit, searchFaceSubmitRoot, searchFaceTitle);
    }
    // For example, a missing search_face_title gives a message ending in :id/search_face_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
