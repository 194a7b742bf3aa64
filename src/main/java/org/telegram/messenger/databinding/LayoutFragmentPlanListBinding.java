/*
 * Gives typed access to the views of the plan list layout: a skinnable RecyclerView inside a
 * SmartRefreshLayout, and a bottom edit bar with a select-all row (checkbox and label) and a
 * delete row. Both inflate overloads inflate R.layout.layout_fragment_plan_list and then call
 * bind, which can also wrap a view already inflated from that layout. bind looks up all eight
 * children by ID before building the instance. The first one not found ends in a
 * NullPointerException naming that ID, so every public field of a returned binding is non-null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.telegram.messenger.R;
import org.telegram.ui.Components.CheckBox2;

import skin.androidx.SkinCompatRecyclerView;

public final class LayoutFragmentPlanListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomEdit;

  /**
   * Declared as a LinearLayout despite its name. The view in the layout must be a LinearLayout, or
   * the assignment from the lookup fails at runtime.
   */
  @NonNull
  public final LinearLayout flDelete;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final SkinCompatRecyclerView planListContent;

  @NonNull
  public final SmartRefreshLayout planListRefresh;

  @NonNull
  public final CheckBox2 selectBox;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  private LayoutFragmentPlanListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBottomEdit, @NonNull LinearLayout flDelete,
      @NonNull LinearLayout llSelectAll, @NonNull SkinCompatRecyclerView planListContent,
      @NonNull SmartRefreshLayout planListRefresh, @NonNull CheckBox2 selectBox,
      @NonNull TextView tvDelete, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.clBottomEdit = clBottomEdit;
    this.flDelete = flDelete;
    this.llSelectAll = llSelectAll;
    this.planListContent = planListContent;
    this.planListRefresh = planListRefresh;
    this.selectBox = selectBox;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching, so the root is inflated without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only shapes layout params. The optional attach
    // happens right after, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentPlanListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each lookup. After any break it still holds the ID that was missing,
    // which the code after the block turns into a readable name.
    missingId: {
      id = R.id.cl_bottom_edit;
      ConstraintLayout clBottomEdit = ViewBindings.findChildViewById(rootView, id);
      if (clBottomEdit == null) {
        break missingId;
      }

      id = R.id.fl_delete;
      LinearLayout flDelete = ViewBindings.findChildViewById(rootView, id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.plan_list_content;
      SkinCompatRecyclerView planListContent = ViewBindings.findChildViewById(rootView, id);
      if (planListContent == null) {
        break missingId;
      }

      id = R.id.plan_list_refresh;
      SmartRefreshLayout planListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (planListRefresh == null) {
        break missingId;
      }

      id = R.id.select_box;
      // CheckBox2 is looked up by ID like the plain widgets. A view with this ID but a different
      // class fails with ClassCastException rather than the missing-view error.
      CheckBox2 selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a FrameLayout for this
      // cast to pass.
      return new LayoutFragmentPlanListBinding((FrameLayout) rootView, clBottomEdit, flDelete,
          llSelectAll, planListContent, planListRefresh, selectBox, tvDelete, tvSelectAll);
    }
    // getResourceName turns the numeric ID into its full name, such as package:id/tv_delete, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
