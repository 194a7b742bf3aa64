/*
 * Binds the view_disk_name layout, whose whole tree is a single BoldTextView. That view is both
 * the root and the diskTitle field, so no child lookup takes place. inflate builds the view
 * detached, optionally adds it to a parent, and then bind casts it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.BoldTextView;

import org.telegram.messenger.R;

public final class ViewDiskNameBinding implements ViewBinding {
  @NonNull
  private final BoldTextView rootView;

  @NonNull
  public final BoldTextView diskTitle;

  private ViewDiskNameBinding(@NonNull BoldTextView rootView, @NonNull BoldTextView diskTitle) {
    this.rootView = rootView;
    this.diskTitle = diskTitle;
  }

  @Override
  @NonNull
  public BoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiskNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiskNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params, because attachToRoot is false.
    View root = inflater.inflate(R.layout.view_disk_name, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiskNameBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because the cast below would let null through without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a BoldTextView, otherwise this cast throws a ClassCastException.
    // diskTitle and rootView end up as the same object.
    BoldTextView diskTitle = (BoldTextView) rootView;

    return new ViewDiskNameBinding((BoldTextView) rootView, diskTitle);
  }
}
