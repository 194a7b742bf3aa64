/*
 * Binds the layout_text_switch_button layout, a FakeBoldTextView label beside a SettingSwitchView
 * toggle, to typed fields. inflate loads the layout without attaching it, optionally adds it to
 * the parent, and passes it to bind. bind resolves left_text and then toggle, throwing with the
 * resource name of the first missing id. Otherwise it wraps both views and the ConstraintLayout
 * root in a new binding.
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

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.widget.SettingSwitchView;

import org.telegram.messenger.R;

public final class LayoutTextSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView leftText;

  @NonNull
  public final SettingSwitchView toggle;

  private LayoutTextSwitchButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeBoldTextView leftText, @NonNull SettingSwitchView toggle) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and is inflated without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root itself, which bind
    // requires; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.layout_text_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextSwitchButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.left_text;
      FakeBoldTextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.toggle;
      SettingSwitchView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root element throws ClassCastException
      // instead of the missing-view error.
      return new LayoutTextSwitchButtonBinding((ConstraintLayout) rootView, leftText, toggle);
    }
    // id still holds the lookup that failed, for example toggle when only left_text resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
