/*
 * Holds references to a clear button, made of a LinearLayout and its label, and to a title text,
 * all from the view_clear_cache layout. That layout is inflated into a supplied parent, and the
 * parent becomes the binding's root. bind looks up the three children by id in order and throws a
 * NullPointerException naming the first absent one. Callers get either a binding with all three
 * views or an exception.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ViewClearCacheBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout videoClearButton;

  @NonNull
  public final TextView videoClearButtonName;

  @NonNull
  public final TextView videoClearTitle;

  private ViewClearCacheBinding(@NonNull View rootView, @NonNull LinearLayout videoClearButton,
      @NonNull TextView videoClearButtonName, @NonNull TextView videoClearTitle) {
    this.rootView = rootView;
    this.videoClearButton = videoClearButton;
    this.videoClearButtonName = videoClearButtonName;
    this.videoClearTitle = videoClearTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClearCacheBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    // The button container is looked up before its label. If only the container is missing, its id
    // is reported even when the label is also absent.
    missingId: {
      id = R.id.video_clear_button;
      LinearLayout videoClearButton = ViewBindings.findChildViewById(rootView, id);
      if (videoClearButton == null) {
        break missingId;
      }

      id = R.id.video_clear_button_name;
      TextView videoClearButtonName = ViewBindings.findChildViewById(rootView, id);
      if (videoClearButtonName == null) {
        break missingId;
      }

      id = R.id.video_clear_title;
      TextView videoClearTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoClearTitle == null) {
        break missingId;
      }

      return new ViewClearCacheBinding(rootView, videoClearButton, videoClearButtonName,
          videoClearTitle);
    }
    // The resource name is read from the root's Resources, so the root must belong to a context
    // whose resources hold these ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewClearCacheBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout's children must be attached
    // somewhere.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent, and parent is what bind searches and keeps as its root.
    inflater.inflate(R.layout.view_clear_cache, parent);
    return bind(parent);
  }
}
