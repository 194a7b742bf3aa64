/*
 * Binds the activity_privacy_detection layout, a ConstraintLayout root exposed through fourteen
 * public view fields. They include text views, frame, linear and relative layouts, an image view,
 * a Lottie animation view and a RecyclerView. Thirteen of them are located by id beneath the root
 * in bind, while privacyBg is the root itself. inflate builds the tree and delegates to bind,
 * which either returns a complete instance or throws for the first absent view.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.telegram.messenger.R;

public final class ActivityPrivacyDetectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fixText;

  @NonNull
  public final FrameLayout flButton;

  @NonNull
  public final FrameLayout flScore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llFix;

  @NonNull
  public final LinearLayout llReturn;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final ConstraintLayout privacyBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView returnText;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFixScore;

  @NonNull
  public final TextView tvScore;

  private ActivityPrivacyDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fixText, @NonNull FrameLayout flButton, @NonNull FrameLayout flScore,
      @NonNull ImageView ivBack, @NonNull LinearLayout llFix, @NonNull LinearLayout llReturn,
      @NonNull LottieAnimationView loadingLottie, @NonNull ConstraintLayout privacyBg,
      @NonNull RecyclerView recyclerView, @NonNull TextView returnText,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title, @NonNull TextView tvFixScore,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.fixText = fixText;
    this.flButton = flButton;
    this.flScore = flScore;
    this.ivBack = ivBack;
    this.llFix = llFix;
    this.llReturn = llReturn;
    this.loadingLottie = loadingLottie;
    this.privacyBg = privacyBg;
    this.recyclerView = recyclerView;
    this.returnText = returnText;
    this.rlTitle = rlTitle;
    this.title = title;
    this.tvFixScore = tvFixScore;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so parent only shapes its layout
    // parameters. A null parent with attachToParent true makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_privacy_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyDetectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Lookups run in the order the fields are declared, which decides which id the error reports
    // when several are missing. With both ll_fix and tv_score absent, the message names ll_fix.
    missingId: {
      id = R.id.fix_text;
      TextView fixText = ViewBindings.findChildViewById(rootView, id);
      if (fixText == null) {
        break missingId;
      }

      id = R.id.fl_button;
      FrameLayout flButton = ViewBindings.findChildViewById(rootView, id);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.fl_score;
      FrameLayout flScore = ViewBindings.findChildViewById(rootView, id);
      if (flScore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_fix;
      LinearLayout llFix = ViewBindings.findChildViewById(rootView, id);
      if (llFix == null) {
        break missingId;
      }

      id = R.id.ll_return;
      LinearLayout llReturn = ViewBindings.findChildViewById(rootView, id);
      if (llReturn == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      // A view found under loading_lottie that is not a LottieAnimationView fails this assignment
      // with ClassCastException rather than reaching the missing-view path.
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      // privacyBg is the root view itself, taken by cast instead of a child lookup. It and
      // getRoot() therefore return the same object, and it can never trigger the missing-view
      // error.
      ConstraintLayout privacyBg = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.return_text;
      TextView returnText = ViewBindings.findChildViewById(rootView, id);
      if (returnText == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // title is also an id bound in other layouts here; the lookup is confined to this root's
      // children, so same-named views elsewhere do not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_fix_score;
      TextView tvFixScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFixScore == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Both the root argument and privacyBg come from the same rootView, so the constructor
      // receives one object twice. A root that is not a ConstraintLayout would already have failed
      // at the earlier cast.
      return new ActivityPrivacyDetectionBinding((ConstraintLayout) rootView, fixText, flButton,
          flScore, ivBack, llFix, llReturn, loadingLottie, privacyBg, recyclerView, returnText,
          rlTitle, title, tvFixScore, tvScore);
    }
    // getResourceName gives the package:type/name form of the first absent id. For example, the
    // message names tv_score when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
