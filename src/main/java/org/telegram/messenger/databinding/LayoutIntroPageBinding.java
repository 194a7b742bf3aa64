/*
 * Binds the intro page layout by inflating it and then looking up four required child views by id,
 * which it holds as final fields next to the ConstraintLayout root. Both inflate overloads end in
 * bind, and bind is the one place where views are resolved. A binding is built only after every
 * lookup succeeds; otherwise bind throws an exception that names the first absent id.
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
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutIntroPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnim;

  @NonNull
  public final ConstraintLayout lottieAnimContainer;

  @NonNull
  public final TextView message;

  @NonNull
  public final FakeBoldTextView title;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private LayoutIntroPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnim, @NonNull ConstraintLayout lottieAnimContainer,
      @NonNull TextView message, @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.lottieAnim = lottieAnim;
    this.lottieAnimContainer = lottieAnimContainer;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are generated from it, and attaching is done
    // by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_intro_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroPageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set, so only the code
    // after the block throws; for example, if message is absent, id equals R.id.message and the
    // exception text names that resource.
    missingId: {
      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      id = R.id.lottie_anim_container;
      ConstraintLayout lottieAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimContainer == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new LayoutIntroPageBinding((ConstraintLayout) rootView, lottieAnim,
          lottieAnimContainer, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
