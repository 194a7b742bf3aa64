/*
 * Maps the eleven required children of the fragment_tg_group layout onto typed final fields, under
 * a LinearLayout root. The call path is inflate, then bind, then the private constructor. Neither
 * inflate overload touches the views itself: it only produces the root, optionally attaches it,
 * and relies on bind for all lookups and checks. bind searches ids in a fixed order and reports
 * only the first missing one, so a layout lacking several children needs one run per missing id to
 * reveal them all. A returned binding always has every field non-null.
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
 * Immutable once built; the only way to get one is bind, or an inflate overload that calls it.
 */
public final class FragmentTgGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, whereas the field for the same id in FragmentRemoteTgGroupBinding is
   * a FrameLayout. The cast type must match this layout's own element, or bind throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout selectGroupAllRoot;

  /**
   * One of four TextView fields; the others are selectGroupSearch, selectedGroupTitle and
   * selectedGroupTitleAll.
   */
  @NonNull
  public final TextView selectGroupCancel;

  @NonNull
  public final RecyclerView selectGroupContent;

  @NonNull
  public final FrameLayout selectGroupContentRoot;

  @NonNull
  public final TextView selectGroupSearch;

  @NonNull
  public final LinearLayout selectGroupSearchRoot;

  /**
   * Its id is distinct from select_group_search_root, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout selectGroupSearchTouchRoot;

  @NonNull
  public final TextView selectedGroupTitle;

  @NonNull
  public final TextView selectedGroupTitleAll;

  @NonNull
  public final ImageView selectedGroupTitleAllIcon;

  @NonNull
  public final LinearLayout selectedGroupTitleAllRoot;

  /**
   * Four parameters share the TextView type and three share LinearLayout, so a change in the
   * argument order of bind's return call would still compile but put views in the wrong fields.
   * The two lists must be kept in step.
   */
  private FragmentTgGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectGroupAllRoot, @NonNull TextView selectGroupCancel,
      @NonNull RecyclerView selectGroupContent, @NonNull FrameLayout selectGroupContentRoot,
      @NonNull TextView selectGroupSearch, @NonNull LinearLayout selectGroupSearchRoot,
      @NonNull FrameLayout selectGroupSearchTouchRoot, @NonNull TextView selectedGroupTitle,
      @NonNull TextView selectedGroupTitleAll, @NonNull ImageView selectedGroupTitleAllIcon,
      @NonNull LinearLayout selectedGroupTitleAllRoot) {
    this.rootView = rootView;
    this.selectGroupAllRoot = selectGroupAllRoot;
    this.selectGroupCancel = selectGroupCancel;
    this.selectGroupContent = selectGroupContent;
    this.selectGroupContentRoot = selectGroupContentRoot;
    this.selectGroupSearch = selectGroupSearch;
    this.selectGroupSearchRoot = selectGroupSearchRoot;
    this.selectGroupSearchTouchRoot = selectGroupSearchTouchRoot;
    this.selectedGroupTitle = selectedGroupTitle;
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
  public static FragmentTgGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false. The parent, when given, only shapes the root's layout
    // params, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_tg_group, parent, false);
    if (attachToParent) {
      // This runs without a null check, so attachToParent must be false whenever parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTgGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With eleven sequential checks, the first absence decides the reported id. If the first ten
    // children exist and only selected_group_title_all_root is absent, every earlier lookup still
    // runs, and id holds R.id.selected_group_title_all_root on exit.
    missingId: {
      id = R.id.select_group_all_root;
      LinearLayout selectGroupAllRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupAllRoot == null) {
        break missingId;
      }

      id = R.id.select_group_cancel;
      TextView selectGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupCancel == null) {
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

      id = R.id.select_group_search;
      TextView selectGroupSearch = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupSearch == null) {
        break missingId;
      }

      id = R.id.select_group_search_root;
      LinearLayout selectGroupSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupSearchRoot == null) {
        break missingId;
      }

      id = R.id.select_group_search_touch_root;
      FrameLayout selectGroupSearchTouchRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectGroupSearchTouchRoot == null) {
        break missingId;
      }

      id = R.id.selected_group_title;
      TextView selectedGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupTitle == null) {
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

      // Reached only when all eleven lookups succeed. The cast means the layout's root must be a
      // LinearLayout.
      return new FragmentTgGroupBinding((LinearLayout) rootView, selectGroupAllRoot,
          selectGroupCancel, selectGroupContent, selectGroupContentRoot, selectGroupSearch,
          selectGroupSearchRoot, selectGroupSearchTouchRoot, selectedGroupTitle,
          selectedGroupTitleAll, selectedGroupTitleAllIcon, selectedGroupTitleAllRoot);
    }
    // getResourceName resolves the integer id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
