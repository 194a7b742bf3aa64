/*
 * Binds the pre-translation loading layout: two text views, two Lottie animation views and a
 * nested ConstraintLayout group, all under a ConstraintLayout root. Callers get it through inflate
 * or by binding an existing view. bind resolves the five children in a fixed order and either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first id it could not find. The fields are final, so one binding stays tied to one view tree.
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

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class LayoutPretranslateLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aiTips;

  @NonNull
  public final LottieAnimationView loadingEndIcon;

  @NonNull
  public final ConstraintLayout loadingGroup;

  @NonNull
  public final LottieAnimationView loadingIcon;

  @NonNull
  public final TextView loadingText;

  private LayoutPretranslateLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aiTips, @NonNull LottieAnimationView loadingEndIcon,
      @NonNull ConstraintLayout loadingGroup, @NonNull LottieAnimationView loadingIcon,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.aiTips = aiTips;
    this.loadingEndIcon = loadingEndIcon;
    this.loadingGroup = loadingGroup;
    this.loadingIcon = loadingIcon;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPretranslateLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPretranslateLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params that suit
    // that parent.
    View root = inflater.inflate(R.layout.layout_pretranslate_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPretranslateLoadingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The five lookups share one id variable, and the break leaves it holding the id that failed;
    // for example, if ai_tips is found but loading_end_icon is not, the second lookup breaks and
    // the message names loading_end_icon.
    missingId: {
      id = R.id.ai_tips;
      TextView aiTips = ViewBindings.findChildViewById(rootView, id);
      if (aiTips == null) {
        break missingId;
      }

      id = R.id.loading_end_icon;
      LottieAnimationView loadingEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingEndIcon == null) {
        break missingId;
      }

      id = R.id.loading_group;
      ConstraintLayout loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      LottieAnimationView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LayoutPretranslateLoadingBinding((ConstraintLayout) rootView, aiTips,
          loadingEndIcon, loadingGroup, loadingIcon, loadingText);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
