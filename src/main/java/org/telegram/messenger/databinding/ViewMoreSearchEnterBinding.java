/*
 * Holds typed references to the ImageView and TextView of the view_more_search_enter layout.
 * inflate inflates the layout into the given parent and binds that parent, so the two views end up
 * as descendants of the caller's own ViewGroup; bind finds each by id or throws naming the missing
 * one.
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

public final class ViewMoreSearchEnterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchEnterArrow;

  @NonNull
  public final TextView searchEnterContent;

  /**
   * Private, so a binding can only come from bind, which passes non-null arguments only.
   */
  private ViewMoreSearchEnterBinding(@NonNull View rootView, @NonNull ImageView searchEnterArrow,
      @NonNull TextView searchEnterContent) {
    this.rootView = rootView;
    this.searchEnterArrow = searchEnterArrow;
    this.searchEnterContent = searchEnterContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreSearchEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_more_search_enter, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMoreSearchEnterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // search_enter_arrow is looked up before search_enter_content; if both are missing, the
    // message names the arrow id.
    missingId: {
      id = R.id.search_enter_arrow;
      ImageView searchEnterArrow = ViewBindings.findChildViewById(rootView, id);
      if (searchEnterArrow == null) {
        break missingId;
      }

      id = R.id.search_enter_content;
      TextView searchEnterContent = ViewBindings.findChildViewById(rootView, id);
      if (searchEnterContent == null) {
        break missingId;
      }

      return new ViewMoreSearchEnterBinding(rootView, searchEnterArrow, searchEnterContent);
    }
    // Only reached through a break, so id here is never an id whose view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
