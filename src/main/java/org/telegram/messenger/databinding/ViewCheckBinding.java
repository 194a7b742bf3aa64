/*
 * Wraps the three children of the view_check layout, a radio button with a title text and a
 * description text, after that layout is merged into an existing parent. inflate attaches the
 * children to the parent and binds against that parent, which then serves as the root. bind needs
 * all three ids somewhere beneath its root, or it throws with the name of the first id it cannot
 * find.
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
import org.telegram.ui.Components.RadioButton;

public final class ViewCheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton checkButton;

  @NonNull
  public final TextView checkDesc;

  @NonNull
  public final FakeBoldTextView checkTitle;

  private ViewCheckBinding(@NonNull View rootView, @NonNull RadioButton checkButton,
      @NonNull TextView checkDesc, @NonNull FakeBoldTextView checkTitle) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.checkDesc = checkDesc;
    this.checkTitle = checkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    // The lookup order only decides which id is reported. For example, a root that holds
    // check_button but neither text view produces a message naming check_desc.
    missingId: {
      id = R.id.check_button;
      RadioButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.check_desc;
      TextView checkDesc = ViewBindings.findChildViewById(rootView, id);
      if (checkDesc == null) {
        break missingId;
      }

      id = R.id.check_title;
      FakeBoldTextView checkTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkTitle == null) {
        break missingId;
      }

      return new ViewCheckBinding(rootView, checkButton, checkDesc, checkTitle);
    }
    // The numeric id is turned back into its resource name, so the error names the layout entry
    // that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because a null parent would leave the inflated children with nowhere to
    // go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached directly to parent, so bind(parent) below finds them under it.
    inflater.inflate(R.layout.view_check, parent);
    return bind(parent);
  }
}
