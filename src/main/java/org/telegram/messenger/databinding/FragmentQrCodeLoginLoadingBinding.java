/*
 * Binds the children of the fragment_qr_code_login_loading layout to typed final fields, so
 * callers reach those children without repeated id lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each of the seven required children by id in
 * a fixed order and constructs the binding only when every lookup succeeds. A missing child ends
 * construction with a NullPointerException naming that id, so a returned binding never holds a
 * null field. The root itself must be a ConstraintLayout, because bind casts it.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.RingLoadingView;
import com.lanmerex.view.StopLoadingView;

import org.telegram.messenger.R;

/**
 * Instances come only from bind, because the constructor is private and every field is final.
 */
public final class FragmentQrCodeLoginLoadingBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout groupLoading;

  @NonNull
  public final ConstraintLayout groupTimeOut;

  @NonNull
  public final ImageView iconLoginTimeOut;

  /**
   * bind assigns the lookup result to this type, so the view with id loading_progress must be a
   * RingLoadingView or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RingLoadingView loadingProgress;

  @NonNull
  public final TextView loginLoadingText;

  @NonNull
  public final TextView loginTimeoutText;

  @NonNull
  public final StopLoadingView stopLoading;

  /**
   * Only stores the references; bind has already checked that none of them is null.
   */
  private FragmentQrCodeLoginLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout groupLoading, @NonNull ConstraintLayout groupTimeOut,
      @NonNull ImageView iconLoginTimeOut, @NonNull RingLoadingView loadingProgress,
      @NonNull TextView loginLoadingText, @NonNull TextView loginTimeoutText,
      @NonNull StopLoadingView stopLoading) {
    this.rootView = rootView;
    this.groupLoading = groupLoading;
    this.groupTimeOut = groupTimeOut;
    this.iconLoginTimeOut = iconLoginTimeOut;
    this.loadingProgress = loadingProgress;
    this.loginLoadingText = loginLoadingText;
    this.loginTimeoutText = loginTimeoutText;
    this.stopLoading = stopLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeLoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot take layout params from a container, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeLoginLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build layout
    // params of the parent's type for the root, while attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_qr_code_login_loading, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeLoginLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes its id before searching. If group_loading is found but group_time_out is
    // not, the block exits with id equal to R.id.group_time_out, and the later five ids are never
    // searched.
    missingId: {
      id = R.id.group_loading;
      ConstraintLayout groupLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupLoading == null) {
        break missingId;
      }

      id = R.id.group_time_out;
      ConstraintLayout groupTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (groupTimeOut == null) {
        break missingId;
      }

      id = R.id.icon_login_time_out;
      ImageView iconLoginTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (iconLoginTimeOut == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      RingLoadingView loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.login_loading_text;
      TextView loginLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingText == null) {
        break missingId;
      }

      id = R.id.login_timeout_text;
      TextView loginTimeoutText = ViewBindings.findChildViewById(rootView, id);
      if (loginTimeoutText == null) {
        break missingId;
      }

      id = R.id.stopLoading;
      StopLoadingView stopLoading = ViewBindings.findChildViewById(rootView, id);
      if (stopLoading == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast throws ClassCastException if
      // the root passed to bind is not a ConstraintLayout.
      return new FragmentQrCodeLoginLoadingBinding((ConstraintLayout) rootView, groupLoading,
          groupTimeOut, iconLoginTimeOut, loadingProgress, loginLoadingText, loginTimeoutText,
          stopLoading);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
