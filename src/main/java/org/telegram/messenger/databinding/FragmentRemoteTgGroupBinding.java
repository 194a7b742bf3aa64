/*
 * Gives typed access to six children of the fragment_remote_tg_group layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and delegate to bind. bind finds each
 * child by id, stops at the first absent one with a NullPointerException that names it, and
 * otherwise passes all six children plus the cast root to the private constructor. Fields are
 * final and set once, so a binding keeps pointing at the views it was built from even if the tree
 * is later changed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

/**
 * Holds no state beyond the view references, and can only be obtained through bind.
 */
public final class FragmentRemoteTgGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout here, while FragmentTgGroupBinding types its field for the same id as
   * LinearLayout. Each binding's types must match its own layout, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout selectGroupAllRoot;

  /**
   * Nothing here configures this RecyclerView; it is handed out exactly as inflated.
   */
  @NonNull
  public final RecyclerView selectGroupContent;

  @NonNull
  public final FrameLayout selectGroupContentRoot;

  @NonNull
  public final TextView selectedGroupTitleAll;

  @NonNull
  public final ImageView selectedGroupTitleAllIcon;

  @NonNull
  public final LinearLayout selectedGroupTitleAllRoot;

  /**
   * Stores the references in the same order bind passes them. The fields then stay fixed for the
   * object's lifetime.
   */
  private FragmentRemoteTgGroupBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout selectGroupAllRoot, @NonNull RecyclerView selectGroupContent,
      @NonNull FrameLayout selectGroupContentRoot, @NonNull TextView selectedGroupTitleAll,
      @NonNull ImageView selectedGroupTitleAllIcon,
      @NonNull LinearLayout selectedGroupTitleAllRoot) {
    this.rootView = rootView;
    this.selectGroupAllRoot = selectGroupAllRoot;
    this.selectGroupContent = selectGroupContent;
    this.selectGroupContentRoot = selectGroupContentRoot;
    this.selectedGroupTitleAll = selectedGroupTitleAll;
    this.selectedGroupTitleAllIcon = selectedGroupTitleAllIcon;
    this.selectedGroupTitleAllRoot = selectedGroupTitleAllRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteTgGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteTgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params. Adding the root is done below, so bind
    // receives the same root whether or not it gets attached.
    View root = inflater.inflate(R.layout.fragment_remote_tg_group, parent, false);
    if (attachToParent) {
      // addView is called on parent without a check, so attachToParent may be true only when
      // parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteTgGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so the error names the earliest absent id. For example, if
    // select_group_all_root and select_group_content exist but select_group_content_root does not,
    // id holds R.id.select_group_content_root when the block exits.
    missingId: {
      id = R.id.select_group_all_root;
      FrameLayout selectGroupAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupAllRoot == null) {
        break missingId;
      }

      id = R.id.select_group_content;
      RecyclerView selectGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupContent == null) {
        break missingId;
      }

      id = R.id.select_group_content_root;
      FrameLayout selectGroupContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupContentRoot == null) {
        break missingId;
      }

      id = R.id.selected_group_title_all;
      TextView selectedGroupTitleAll = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitleAll == null) {
        break missingId;
      }

      id = R.id.selected_group_title_all_icon;
      ImageView selectedGroupTitleAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitleAllIcon == null) {
        break missingId;
      }

      id = R.id.selected_group_title_all_root;
      LinearLayout selectedGroupTitleAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitleAllRoot == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root passed in to be a
      // LinearLayout.
      return new FragmentRemoteTgGroupBinding((LinearLayout) rootView, selectGroupAllRoot,
          selectGroupContent, selectGroupContentRoot, selectedGroupTitleAll,
          selectedGroupTitleAllIcon, selectedGroupTitleAllRoot);
    }
    // The resolved name comes from the root's resources, so the message shows the resource name
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
