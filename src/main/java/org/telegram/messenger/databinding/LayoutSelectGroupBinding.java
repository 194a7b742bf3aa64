/*
 * Wraps the layout_select_group layout as a typed binding. Its LinearLayout root holds a custom
 * tab layout, a ViewPager2 and two TextViews. inflate builds the view tree and hands it to bind,
 * which resolves all four ids in order and builds the instance through the private constructor. If
 * an id is absent, bind throws with that id's resource name instead of leaving a field null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanmerex.view.TabVpFlowLayoutHFix;

import org.telegram.messenger.R;

public final class LayoutSelectGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabVpFlowLayoutHFix selectTabLayout;

  @NonNull
  public final ViewPager2 selectTabPager;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvSelectCount;

  private LayoutSelectGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TabVpFlowLayoutHFix selectTabLayout, @NonNull ViewPager2 selectTabPager,
      @NonNull TextView tvConfirm, @NonNull TextView tvSelectCount) {
    this.rootView = rootView;
    this.selectTabLayout = selectTabLayout;
    this.selectTabPager = selectTabPager;
    this.tvConfirm = tvConfirm;
    this.tvSelectCount = tvSelectCount;
  }

  /**
   * Returns the LinearLayout root, which callers add to a container or set as content; the child
   * fields only point into this tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not parent. That
    // matters because bind searches below the exact view it is given.
    View root = inflater.inflate(R.layout.layout_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // select_tab_layout is checked first. If both it and select_tab_pager were missing, the
    // message would name only select_tab_layout.
    missingId: {
      id = R.id.select_tab_layout;
      TabVpFlowLayoutHFix selectTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTabLayout == null) {
        break missingId;
      }

      id = R.id.select_tab_pager;
      ViewPager2 selectTabPager = ViewBindings.findChildViewById(rootView, id);
      if (selectTabPager == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, which matches the type getRoot
      // returns.
      return new LayoutSelectGroupBinding((LinearLayout) rootView, selectTabLayout, selectTabPager,
          tvConfirm, tvSelectCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
