/*
 * Wraps a small dialog layout whose only required child is a single loading view, and keeps that
 * view in a final field beside the root. The inflate overloads create the layout and delegate to
 * bind, which either returns a fully populated binding or throws.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.StopLoadingView;

import org.telegram.messenger.R;

public final class LayoutDialogStopLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StopLoadingView stopLoading;

  private LayoutDialogStopLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull StopLoadingView stopLoading) {
    this.rootView = rootView;
    this.stopLoading = stopLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogStopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogStopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is handled by the next step, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_dialog_stop_loading, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogStopLoadingBinding bind(@NonNull View rootView) {
    // With one required view, a plain null check replaces the labeled-block pattern used for
    // multi-view layouts.
    int id = R.id.stopLoading;
    StopLoadingView stopLoading = ViewBindings.findChildViewById(rootView, id);
    if (stopLoading == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only once the loading view is found. The cast requires the layout root to be a
    // ConstraintLayout.
    return new LayoutDialogStopLoadingBinding((ConstraintLayout) rootView, stopLoading);
  }
}
