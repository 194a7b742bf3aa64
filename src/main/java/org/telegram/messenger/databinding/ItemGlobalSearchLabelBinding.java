/*
 * Wraps the item_global_search_label layout, a LinearLayout holding an icon and a title, so
 * callers can set both through typed fields. Each inflate path ends in bind, which finds the icon
 * and then the title by id. If both are found it returns the binding; otherwise it throws a
 * NullPointerException naming the first one missing.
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

public final class ItemGlobalSearchLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView labelTitle;

  private ItemGlobalSearchLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView labelIcon, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.labelIcon = labelIcon;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGlobalSearchLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so layout params are left for whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGlobalSearchLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout params; the view is attached separately,
    // and only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_global_search_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGlobalSearchLabelBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // The icon is looked up first. If it is missing, the title lookup never runs and the message
    // names label_icon even when label_title is also absent.
    missingId: {
      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Built only when both children exist; the root has to be a LinearLayout for the cast.
      return new ItemGlobalSearchLabelBinding((LinearLayout) rootView, labelIcon, labelTitle);
    }
    // The unresolved id is shown by its resource name so the layout at fault can be traced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
