/*
 * Holds typed references to the four child views of the view_item_check_icon layout: an ImageView,
 * a plain View, a SwitchView and a TextView. inflate adds the layout's views to the caller's
 * parent and binds the parent itself, so getRoot returns that parent rather than a new view. bind
 * can also be used on a view inflated elsewhere, as long as every listed id is found beneath it.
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

import com.lanmerex.view.SwitchView;

import org.telegram.messenger.R;

public final class ViewItemCheckIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final View checkSeparation;

  @NonNull
  public final SwitchView checkSwitch;

  @NonNull
  public final TextView checkTitle;

  private ViewItemCheckIconBinding(@NonNull View rootView, @NonNull ImageView checkIcon,
      @NonNull View checkSeparation, @NonNull SwitchView checkSwitch, @NonNull TextView checkTitle) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.checkSeparation = checkSeparation;
    this.checkSwitch = checkSwitch;
    this.checkTitle = checkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCheckIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root without an attach flag attaches the inflated content to parent,
    // which is why parent, and not the return value, is bound next.
    inflater.inflate(R.layout.view_item_check_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewItemCheckIconBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.check_separation;
      View checkSeparation = ViewBindings.findChildViewById(rootView, id);
      if (checkSeparation == null) {
        break missingId;
      }

      id = R.id.check_switch;
      SwitchView checkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (checkSwitch == null) {
        break missingId;
      }

      id = R.id.check_title;
      TextView checkTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkTitle == null) {
        break missingId;
      }

      return new ViewItemCheckIconBinding(rootView, checkIcon, checkSeparation, checkSwitch,
          checkTitle);
    }
    // For example, if check_switch is absent, id still holds R.id.check_switch and the message
    // ends with the name getResourceName gives for it, in the form package:id/check_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
