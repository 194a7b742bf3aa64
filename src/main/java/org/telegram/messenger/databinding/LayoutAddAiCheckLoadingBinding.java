/*
 * Binds the layout_add_ai_check_loading layout, exposing its two Lottie animation views, a text
 * view and an inner ConstraintLayout group as fields. An instance comes from inflate, which builds
 * the tree and hands it to bind, or from bind on an existing tree. bind needs all four children
 * and a ConstraintLayout root, or it throws.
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

public final class LayoutAddAiCheckLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingEndIcon;

  @NonNull
  public final ConstraintLayout loadingGroup;

  @NonNull
  public final LottieAnimationView loadingIcon;

  @NonNull
  public final TextView loadingText;

  private LayoutAddAiCheckLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingEndIcon, @NonNull ConstraintLayout loadingGroup,
      @NonNull LottieAnimationView loadingIcon, @NonNull TextView loadingText) {
    this.rootView = rootView;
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
  public static LayoutAddAiCheckLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so this overload never attaches and the root is built
    // without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddAiCheckLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of inflate and done afterward by addView. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_ai_check_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddAiCheckLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the missing view's ID to the throw below.
    // Lookups run in the order written, and the first missing one is the one reported; if
    // loading_icon and loading_text are both absent, only loading_icon is named.
    missingId: {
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
      // Reached only once all four lookups returned non-null views. The cast needs the root to be
      // a ConstraintLayout.
      return new LayoutAddAiCheckLoadingBinding((ConstraintLayout) rootView, loadingEndIcon,
          loadingGroup, loadingIcon, loadingText);
    }
    // Builds the error text from the resource name of whichever ID id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
