/*
 * Turns one inflated dialog layout into an object whose final fields hold its seven required child
 * views, so callers reach them without repeated id lookups. Callers go through either inflate
 * overload, which inflates the layout resource and hands the root to bind, or call bind directly
 * on a root that already exists. bind looks up each child id in a fixed order and builds the
 * instance only when every lookup succeeds. Otherwise it throws before any object exists, so a
 * returned binding never carries a null view.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.LeftCheckBoxRightTextView;

import org.telegram.messenger.R;

public final class LayoutDialogPeriodSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LeftCheckBoxRightTextView inFourteenDays;

  @NonNull
  public final LeftCheckBoxRightTextView inSevenDays;

  @NonNull
  public final LeftCheckBoxRightTextView inThirtyDays;

  @NonNull
  public final FakeBoldTextView recordPeriod;

  private LayoutDialogPeriodSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull TextView confirm,
      @NonNull ConstraintLayout contentRoot, @NonNull LeftCheckBoxRightTextView inFourteenDays,
      @NonNull LeftCheckBoxRightTextView inSevenDays,
      @NonNull LeftCheckBoxRightTextView inThirtyDays, @NonNull FakeBoldTextView recordPeriod) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.contentRoot = contentRoot;
    this.inFourteenDays = inFourteenDays;
    this.inSevenDays = inSevenDays;
    this.inThirtyDays = inThirtyDays;
    this.recordPeriod = recordPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attachment means the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve against it. Attaching is
    // always false here and done separately below, so the inflated root itself, not the parent, is
    // what reaches bind.
    View root = inflater.inflate(R.layout.layout_dialog_period_select, parent, false);
    if (attachToParent) {
      // Precondition: a true attachToParent with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPeriodSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below.
    // Reaching the return inside the block means all seven views were found.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // If confirm and record_period were both absent, only confirm would be reported, because it
      // is checked first.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.in_fourteen_days;
      LeftCheckBoxRightTextView inFourteenDays = ViewBindings.findChildViewById(rootView, id);
      if (inFourteenDays == null) {
        break missingId;
      }

      id = R.id.in_seven_days;
      LeftCheckBoxRightTextView inSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (inSevenDays == null) {
        break missingId;
      }

      id = R.id.in_thirty_days;
      LeftCheckBoxRightTextView inThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (inThirtyDays == null) {
        break missingId;
      }

      id = R.id.record_period;
      FakeBoldTextView recordPeriod = ViewBindings.findChildViewById(rootView, id);
      if (recordPeriod == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Binding any other root
      // throws ClassCastException here, after all seven lookups have passed.
      return new LayoutDialogPeriodSelectBinding((ConstraintLayout) rootView, cancel, confirm,
          contentRoot, inFourteenDays, inSevenDays, inThirtyDays, recordPeriod);
    }
    // The numeric id is turned into its resource name so the exception message names the absent
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
