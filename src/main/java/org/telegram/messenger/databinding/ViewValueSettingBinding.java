/*
 * Binds the view_value_setting layout into a parent and gives typed access to a title, a
 * description and a value text view. inflate adds the layout to the parent and binds that parent.
 * bind finds the three ids in order and throws, naming the first missing one. Its switch_desc and
 * switch_title ids are the same resource ids the switch binding uses.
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

import org.telegram.messenger.R;

public final class ViewValueSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView switchDesc;

  @NonNull
  public final FakeBoldTextView switchTitle;

  @NonNull
  public final TextView switchValue;

  private ViewValueSettingBinding(@NonNull View rootView, @NonNull TextView switchDesc,
      @NonNull FakeBoldTextView switchTitle, @NonNull TextView switchValue) {
    this.rootView = rootView;
    this.switchDesc = switchDesc;
    this.switchTitle = switchTitle;
    this.switchValue = switchValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewValueSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected explicitly because the annotation does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_value_setting, parent);
    // The inflated views were just added to parent, so parent is the view searched.
    return bind(parent);
  }

  @NonNull
  public static ViewValueSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.switch_desc;
      TextView switchDesc = ViewBindings.findChildViewById(rootView, id);
      if (switchDesc == null) {
        break missingId;
      }

      id = R.id.switch_title;
      FakeBoldTextView switchTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchTitle == null) {
        break missingId;
      }

      id = R.id.switch_value;
      TextView switchValue = ViewBindings.findChildViewById(rootView, id);
      if (switchValue == null) {
        break missingId;
      }

      return new ViewValueSettingBinding(rootView, switchDesc, switchTitle, switchValue);
    }
    // A layout lacking switch_value passes the first two lookups and throws with a message ending
    // ":id/switch_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
