/*
 * Binds the four views of the view_check_content layout, two text views, an icon and a title,
 * after inflating that layout directly into a given parent. The layout has no root of its own, so
 * the parent is both the place the children are added and the root that getRoot returns. bind
 * resolves the children in a fixed order and stops at the first one it cannot find. A binding is
 * returned only when all four are present.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewCheckContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView switchCheckContent;

  @NonNull
  public final ImageView switchCheckContentIcon;

  @NonNull
  public final TextView switchDesc;

  @NonNull
  public final FakeBoldTextView switchTitle;

  private ViewCheckContentBinding(@NonNull View rootView, @NonNull TextView switchCheckContent,
      @NonNull ImageView switchCheckContentIcon, @NonNull TextView switchDesc,
      @NonNull FakeBoldTextView switchTitle) {
    this.rootView = rootView;
    this.switchCheckContent = switchCheckContent;
    this.switchCheckContentIcon = switchCheckContentIcon;
    this.switchDesc = switchDesc;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    // Each id is stored before its lookup so that a break leaves it pointing at the missing view.
    // For example, if switch_check_content and its icon are found but switch_desc is not, the
    // message names switch_desc and switch_title is never searched.
    missingId: {
      id = R.id.switch_check_content;
      TextView switchCheckContent = ViewBindings.findChildViewById(rootView, id);
      if (switchCheckContent == null) {
        break missingId;
      }

      id = R.id.switch_check_content_icon;
      ImageView switchCheckContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCheckContentIcon == null) {
        break missingId;
      }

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

      return new ViewCheckContentBinding(rootView, switchCheckContent, switchCheckContentIcon,
          switchDesc, switchTitle);
    }
    // The id reaching this point is always the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCheckContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named parent, before any
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag adds the children to parent. That is why bind is
    // given parent rather than the value this call returns.
    inflater.inflate(R.layout.view_check_content, parent);
    return bind(parent);
  }
}
