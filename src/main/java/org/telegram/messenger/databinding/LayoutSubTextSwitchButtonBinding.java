/*
 * Binds the three children of layout_sub_text_switch_button, two text views and a
 * SettingSwitchView, to typed fields. inflate produces the tree and passes its root to bind. bind
 * resolves left_subTitle, left_title and toggle in that order and throws on the first one absent,
 * so a returned binding never holds null.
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
import com.lanmerex.view.widget.SettingSwitchView;

import org.telegram.messenger.R;

public final class LayoutSubTextSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftSubTitle;

  @NonNull
  public final FakeBoldTextView leftTitle;

  /**
   * Typed as SettingSwitchView so callers reach its own methods without casting.
   */
  @NonNull
  public final SettingSwitchView toggle;

  private LayoutSubTextSwitchButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftSubTitle, @NonNull FakeBoldTextView leftTitle,
      @NonNull SettingSwitchView toggle) {
    this.rootView = rootView;
    this.leftSubTitle = leftSubTitle;
    this.leftTitle = leftTitle;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubTextSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so root is always
    // the inflated layout root; parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.layout_sub_text_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubTextSwitchButtonBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which ID is reported: with both text views missing, the break
    // happens at left_subTitle and left_title is never looked up.
    missingId: {
      id = R.id.left_subTitle;
      TextView leftSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftSubTitle == null) {
        break missingId;
      }

      id = R.id.left_title;
      FakeBoldTextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.toggle;
      SettingSwitchView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new LayoutSubTextSwitchButtonBinding((ConstraintLayout) rootView, leftSubTitle,
          leftTitle, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
