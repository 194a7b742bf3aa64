/*
 * Exposes the views of layout_select_group_search through a binding with a LinearLayout root and
 * seven required children: three containers, a RecyclerView, two TextViews and an ImageView.
 * Instances are built only in bind, reached directly or through the inflate overloads, so every
 * field is resolved before any caller sees the binding. Lookup stops at the first missing id and
 * throws with that id's resource name.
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

public final class LayoutSelectGroupSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field keeps the exact widget type, so callers can, for example, set an adapter on
   * selectGroupContent without casting. If the XML and a field's type disagree, the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout selectGroupAllRoot;

  @NonNull
  public final RecyclerView selectGroupContent;

  @NonNull
  public final FrameLayout selectGroupContentRoot;

  @NonNull
  public final TextView selectedGroupTitle;

  @NonNull
  public final TextView selectedGroupTitleAll;

  @NonNull
  public final ImageView selectedGroupTitleAllIcon;

  @NonNull
  public final LinearLayout selectedGroupTitleAllRoot;

  private LayoutSelectGroupSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selectGroupAllRoot, @NonNull RecyclerView selectGroupContent,
      @NonNull FrameLayout selectGroupContentRoot, @NonNull TextView selectedGroupTitle,
      @NonNull TextView selectedGroupTitleAll, @NonNull ImageView selectedGroupTitleAllIcon,
      @NonNull LinearLayout selectedGroupTitleAllRoot) {
    this.rootView = rootView;
    this.selectGroupAllRoot = selectGroupAllRoot;
    this.selectGroupContent = selectGroupContent;
    this.selectGroupContentRoot = selectGroupContentRoot;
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

  /**
   * For callers with no container yet. It is the same as inflate(inflater, null, false), so the
   * XML root's layout parameters are not applied, and the caller must add the root to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutSelectGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's layout parameters. Attachment is left to
    // the explicit addView below, so the view passed to bind is always this layout's root.
    View root = inflater.inflate(R.layout.layout_select_group_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGroupSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If select_group_all_root, select_group_content and select_group_content_root resolve but
    // selected_group_title does not, the fourth check breaks with id set to
    // R.id.selected_group_title, and the last three lookups are skipped.
    missingId: {
      id = R.id.select_group_all_root;
      LinearLayout selectGroupAllRoot = ViewBindings.findChildViewById(rootView, id);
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

      // All seven references are non-null here. The root is cast rather than looked up, so it is
      // not one of the checked ids, and it must be a LinearLayout or the cast throws.
      return new LayoutSelectGroupSearchBinding((LinearLayout) rootView, selectGroupAllRoot,
          selectGroupContent, selectGroupContentRoot, selectedGroupTitle, selectedGroupTitleAll,
          selectedGroupTitleAllIcon, selectedGroupTitleAllRoot);
    }
    // The name comes from the bound view's Resources and is built only on this failure path, so
    // the message names the missing id in package:id/name form instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
