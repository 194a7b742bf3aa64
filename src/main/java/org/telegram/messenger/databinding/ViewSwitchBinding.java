/*
 * Binds the view_switch layout into a parent and exposes a settings switch with its title and
 * description text. inflate adds the layout to the parent and binds that parent. bind finds the
 * three children by id and throws with the name of the first missing id. The switch_desc and
 * switch_title ids are the same resource ids the value-setting binding looks up, so renaming
 * either affects both.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.widget.SettingSwitchView;

import org.telegram.messenger.R;

public final class ViewSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView switchDesc;

  @NonNull
  public final SettingSwitchView switchSwitch;

  @NonNull
  public final FakeBoldTextView switchTitle;

  private ViewSwitchBinding(@NonNull View rootView, @NonNull TextView switchDesc,
      @NonNull SettingSwitchView switchSwitch, @NonNull FakeBoldTextView switchTitle) {
    this.rootView = rootView;
    this.switchDesc = switchDesc;
    this.switchSwitch = switchSwitch;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, which is then searched and kept as root.
    inflater.inflate(R.layout.view_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.switch_desc;
      TextView switchDesc = ViewBindings.findChildViewById(rootView, id);
      if (switchDesc == null) {
        break missingId;
      }

      id = R.id.switch_switch;
      SettingSwitchView switchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchSwitch == null) {
        break missingId;
      }

      id = R.id.switch_title;
      FakeBoldTextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      return new ViewSwitchBinding(rootView, switchDesc, switchSwitch, switchTitle);
    }
    // A missing switch gives a message ending in ":id/switch_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
