/*
 * Binds the bottom_sheet_qrcode_login layout: a ConstraintLayout root with close and how_to_scan
 * text views, qrcode and qrcode_logo image views, and a FakeBoldTextView title. inflate produces
 * the tree, and bind resolves all five children by id. An instance is returned only when each one
 * is present.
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

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class BottomSheetQrcodeLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView howToScan;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ImageView qrcodeLogo;

  @NonNull
  public final FakeBoldTextView title;

  private BottomSheetQrcodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView close, @NonNull TextView howToScan, @NonNull ImageView qrcode,
      @NonNull ImageView qrcodeLogo, @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.howToScan = howToScan;
    this.qrcode = qrcode;
    this.qrcodeLogo = qrcodeLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater; a null parent combined with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.bottom_sheet_qrcode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQrcodeLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    missingId: {
      // If close is absent, nothing further is checked and the error names close, even when later
      // views are also missing.
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.how_to_scan;
      TextView howToScan = ViewBindings.findChildViewById(rootView, id);
      if (howToScan == null) {
        break missingId;
      }

      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }

      id = R.id.qrcode_logo;
      ImageView qrcodeLogo = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLogo == null) {
        break missingId;
      }

      id = R.id.title;
      // The title id must resolve to a FakeBoldTextView. A plain TextView under that id throws
      // ClassCastException at this assignment, before the null check runs.
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; any other root type
      // throws ClassCastException.
      return new BottomSheetQrcodeLoginBinding((ConstraintLayout) rootView, close, howToScan,
          qrcode, qrcodeLogo, title);
    }
    // The message carries the full resource name of the missing id, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
