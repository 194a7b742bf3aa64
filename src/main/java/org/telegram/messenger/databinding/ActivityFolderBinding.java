/*
 * Binds the activity_folder layout, whose LinearLayout root holds a TabVpFlowLayout, a label, a
 * ViewPager2 and share-related views: a container, a forward text and a shadow view. Callers get
 * an instance from inflate, or by calling bind on an existing view. bind resolves all six children
 * before constructing anything, so every public field is non-null once an instance exists.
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

import com.lanmerex.animator.AnimatorFrameLayout;
import com.cyvazo.tablib.view.flow.TabVpFlowLayout;

import org.telegram.messenger.R;

public final class ActivityFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabVpFlowLayout diskFlow;

  @NonNull
  public final TextView diskLabel;

  @NonNull
  public final ViewPager2 diskPager;

  @NonNull
  public final View diskShareButtonShadow;

  @NonNull
  public final AnimatorFrameLayout diskShareContainer;

  @NonNull
  public final TextView diskShareForward;

  private ActivityFolderBinding(@NonNull LinearLayout rootView, @NonNull TabVpFlowLayout diskFlow,
      @NonNull TextView diskLabel, @NonNull ViewPager2 diskPager,
      @NonNull View diskShareButtonShadow, @NonNull AnimatorFrameLayout diskShareContainer,
      @NonNull TextView diskShareForward) {
    this.rootView = rootView;
    this.diskFlow = diskFlow;
    this.diskLabel = diskLabel;
    this.diskPager = diskPager;
    this.diskShareButtonShadow = diskShareButtonShadow;
    this.diskShareContainer = diskShareContainer;
    this.diskShareForward = diskShareForward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; addView below does it, and with a null parent
    // and attachToParent true that call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.disk_flow;
      // findChildViewById returns whatever type the assignment asks for. If the view with this id
      // is not a TabVpFlowLayout, the assignment throws ClassCastException instead of taking the
      // missing-view path.
      TabVpFlowLayout diskFlow = ViewBindings.findChildViewById(rootView, id);
      if (diskFlow == null) {
        break missingId;
      }

      id = R.id.disk_label;
      TextView diskLabel = ViewBindings.findChildViewById(rootView, id);
      if (diskLabel == null) {
        break missingId;
      }

      id = R.id.disk_pager;
      ViewPager2 diskPager = ViewBindings.findChildViewById(rootView, id);
      if (diskPager == null) {
        break missingId;
      }

      id = R.id.disk_share_button_shadow;
      // Typed as plain View, so any kind of view carrying disk_share_button_shadow satisfies this
      // check.
      View diskShareButtonShadow = ViewBindings.findChildViewById(rootView, id);
      if (diskShareButtonShadow == null) {
        break missingId;
      }

      id = R.id.disk_share_container;
      AnimatorFrameLayout diskShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (diskShareContainer == null) {
        break missingId;
      }

      id = R.id.disk_share_forward;
      TextView diskShareForward = ViewBindings.findChildViewById(rootView, id);
      if (diskShareForward == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFolderBinding((LinearLayout) rootView, diskFlow, diskLabel, diskPager,
          diskShareButtonShadow, diskShareContainer, diskShareForward);
    }
    // Missing views are reported as NullPointerException, so callers catching other exception
    // types will not intercept a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
