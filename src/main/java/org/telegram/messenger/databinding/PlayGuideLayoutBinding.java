/*
 * Binds the guide overlay from R.layout.play_guide_layout. inflate builds the tree, and bind
 * resolves the animation and text children by id, then hands them with the FrameLayout root to the
 * private constructor. The root doubles as guideContainer, so getRoot and that field return the
 * same view.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class PlayGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView guideAnimation;

  @NonNull
  public final FrameLayout guideContainer;

  @NonNull
  public final TextView guideText;

  private PlayGuideLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView guideAnimation, @NonNull FrameLayout guideContainer,
      @NonNull TextView guideText) {
    this.rootView = rootView;
    this.guideAnimation = guideAnimation;
    this.guideContainer = guideContainer;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayGuideLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideAnimation;
      LottieAnimationView guideAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guideAnimation == null) {
        break missingId;
      }

      // guideContainer is the root itself, taken by cast instead of a child lookup. It therefore
      // has no missing-view check, and id is not changed for it.
      FrameLayout guideContainer = (FrameLayout) rootView;

      // If guideAnimation was found but guideText is not, id is R.id.guideText at the break and
      // the message names guideText.
      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      return new PlayGuideLayoutBinding((FrameLayout) rootView, guideAnimation, guideContainer,
          guideText);
    }
    // Reached only from a break, so id is the first of the two looked-up ids that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
