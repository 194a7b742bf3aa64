/*
 * Keeps typed references to the four children of the view_icon_description_item layout, an icon, a
 * name, a description and a right arrow. The layout is inflated straight into a parent, and that
 * parent becomes the binding's root. bind finds each child by id in a fixed order and either
 * returns a binding with all four views or throws a NullPointerException naming the first id it
 * cannot find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewIconDescriptionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemArrowRight;

  @NonNull
  public final FakeBoldTextView itemDes;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final FakeBoldTextView itemName;

  private ViewIconDescriptionItemBinding(@NonNull View rootView,
      @NonNull ImageView itemArrowRight, @NonNull FakeBoldTextView itemDes,
      @NonNull ImageView itemIcon, @NonNull FakeBoldTextView itemName) {
    this.rootView = rootView;
    this.itemArrowRight = itemArrowRight;
    this.itemDes = itemDes;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconDescriptionItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    // The arrow is searched first and the name last. A root that lacks both item_icon and
    // item_name reports item_icon, because the search stops at the first gap.
    missingId: {
      id = R.id.item_arrow_right;
      ImageView itemArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowRight == null) {
        break missingId;
      }

      id = R.id.item_des;
      FakeBoldTextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      FakeBoldTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ViewIconDescriptionItemBinding(rootView, itemArrowRight, itemDes, itemIcon,
          itemName);
    }
    // The resource name, not the raw integer, goes into the message, so the failing entry can be
    // read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewIconDescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because the layout's children need a parent to be attached to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are added to parent and the returned parent is ignored, so bind(parent)
    // searches and keeps the same container.
    inflater.inflate(R.layout.view_icon_description_item, parent);
    return bind(parent);
  }
}
