/*
 * Holds typed references to the five child views of the view_icon_description_item_v2 layout,
 * including a Lottie animation view and two FakeBoldTextView fields. inflate inflates the layout
 * directly into a given parent and passes that parent to bind, so the parent becomes the root.
 * bind looks up each child by id and either builds the binding or throws, naming the first id it
 * failed to find.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

/**
 * All fields are final and set only by the private constructor, which bind calls after every
 * lookup has succeeded, so a built instance never holds a null view.
 */
public final class ViewIconDescriptionItemV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemArrowRight;

  @NonNull
  public final TextView itemBridge;

  @NonNull
  public final FakeBoldTextView itemDes;

  @NonNull
  public final LottieAnimationView itemIcon;

  @NonNull
  public final FakeBoldTextView itemName;

  private ViewIconDescriptionItemV2Binding(@NonNull View rootView,
      @NonNull ImageView itemArrowRight, @NonNull TextView itemBridge,
      @NonNull FakeBoldTextView itemDes, @NonNull LottieAnimationView itemIcon,
      @NonNull FakeBoldTextView itemName) {
    this.rootView = rootView;
    this.itemArrowRight = itemArrowRight;
    this.itemBridge = itemBridge;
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
  public static ViewIconDescriptionItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_icon_description_item_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIconDescriptionItemV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last attempted id, so breaking out on a null lookup leaves it naming the
    // missing view for the message built below.
    missingId: {
      id = R.id.item_arrow_right;
      ImageView itemArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (itemArrowRight == null) {
        break missingId;
      }

      id = R.id.item_bridge;
      TextView itemBridge = ViewBindings.findChildViewById(rootView, id);
      if (itemBridge == null) {
        break missingId;
      }

      id = R.id.item_des;
      FakeBoldTextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_icon;
      LottieAnimationView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      FakeBoldTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      return new ViewIconDescriptionItemV2Binding(rootView, itemArrowRight, itemBridge, itemDes,
          itemIcon, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
