/*
 * Holds typed references to the view_menu_item_check layout's ImageView and three TextView fields.
 * inflate merges the layout into a caller-supplied parent and binds the parent; bind searches
 * below its root for each of the four ids in a fixed order and throws on the first one absent.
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

import org.telegram.messenger.R;

public final class ViewMenuItemCheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView menuCheck;

  @NonNull
  public final TextView menuSubtitle;

  @NonNull
  public final TextView menuTip;

  @NonNull
  public final TextView menuTitle;

  private ViewMenuItemCheckBinding(@NonNull View rootView, @NonNull ImageView menuCheck,
      @NonNull TextView menuSubtitle, @NonNull TextView menuTip, @NonNull TextView menuTitle) {
    // The constructor only stores references and does no checks, since bind calls it only after
    // every lookup returned a view.
    this.rootView = rootView;
    this.menuCheck = menuCheck;
    this.menuSubtitle = menuSubtitle;
    this.menuTip = menuTip;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuItemCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check a null parent would reach bind(parent), which would then be given null as
    // its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_menu_item_check, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMenuItemCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.menu_check;
      ImageView menuCheck = ViewBindings.findChildViewById(rootView, id);
      if (menuCheck == null) {
        break missingId;
      }

      id = R.id.menu_subtitle;
      TextView menuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (menuSubtitle == null) {
        break missingId;
      }

      id = R.id.menu_tip;
      TextView menuTip = ViewBindings.findChildViewById(rootView, id);
      if (menuTip == null) {
        break missingId;
      }

      id = R.id.menu_title;
      // menu_title is checked last, so a layout missing both menu_tip and menu_title reports only
      // menu_tip.
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new ViewMenuItemCheckBinding(rootView, menuCheck, menuSubtitle, menuTip, menuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
