/*
 * Holds typed references to one ImageView and four TextView fields of the view_menu_item_des
 * layout. inflate adds the layout's views to a caller-supplied parent and passes that parent to
 * bind, which makes it the root. bind resolves the five ids in alphabetical field order and either
 * returns a binding with every field set or throws naming the first id not found.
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

public final class ViewMenuItemDesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView menuDes;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuSubtitle;

  @NonNull
  public final TextView menuTip;

  @NonNull
  public final TextView menuTitle;

  private ViewMenuItemDesBinding(@NonNull View rootView, @NonNull TextView menuDes,
      @NonNull ImageView menuIcon, @NonNull TextView menuSubtitle, @NonNull TextView menuTip,
      @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuDes = menuDes;
    this.menuIcon = menuIcon;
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
  public static ViewMenuItemDesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Since parent is both the inflation target and the future root, it is checked first so that
    // the failure points at the argument rather than at a later lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_menu_item_des, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMenuItemDesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.menu_des;
      // findChildViewById searches the root's children and their descendants, so a view nested
      // inside an inner container is still found.
      TextView menuDes = ViewBindings.findChildViewById(rootView, id);
      if (menuDes == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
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
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new ViewMenuItemDesBinding(rootView, menuDes, menuIcon, menuSubtitle, menuTip,
          menuTitle);
    }
    // getResourceName needs the root's Resources to map the numeric id back to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
