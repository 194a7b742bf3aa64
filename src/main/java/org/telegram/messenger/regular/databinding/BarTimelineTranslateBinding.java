/*
 * Inflates the bar_timeline_translate layout, or wraps one already inflated, and holds typed
 * references to its LinearLayout root and four children found by id. Both inflate overloads end in
 * bind, which looks up every child before the constructor runs, so a returned instance never has a
 * null field and a missing child fails the whole call.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class BarTimelineTranslateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView barBtnTranslate;

  @NonNull
  public final ImageView barIconAiResult;

  @NonNull
  public final TextView barTipsAiCount;

  @NonNull
  public final TextView barTipsAiResult;

  private BarTimelineTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView barBtnTranslate, @NonNull ImageView barIconAiResult,
      @NonNull TextView barTipsAiCount, @NonNull TextView barTipsAiResult) {
    this.rootView = rootView;
    this.barBtnTranslate = barBtnTranslate;
    this.barIconAiResult = barIconAiResult;
    this.barTipsAiCount = barTipsAiCount;
    this.barTipsAiResult = barTipsAiResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarTimelineTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is never attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarTimelineTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent still supplies layout params, and inflate
    // returns the new root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.bar_timeline_translate, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarTimelineTranslateBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still set for the error below.
    int id;
    missingId: {
      id = R.id.bar_btn_translate;
      TextView barBtnTranslate = ViewBindings.findChildViewById(rootView, id);
      if (barBtnTranslate == null) {
        break missingId;
      }

      id = R.id.bar_icon_ai_result;
      ImageView barIconAiResult = ViewBindings.findChildViewById(rootView, id);
      if (barIconAiResult == null) {
        break missingId;
      }

      id = R.id.bar_tips_ai_count;
      TextView barTipsAiCount = ViewBindings.findChildViewById(rootView, id);
      if (barTipsAiCount == null) {
        break missingId;
      }

      id = R.id.bar_tips_ai_result;
      TextView barTipsAiResult = ViewBindings.findChildViewById(rootView, id);
      if (barTipsAiResult == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BarTimelineTranslateBinding((LinearLayout) rootView, barBtnTranslate,
          barIconAiResult, barTipsAiCount, barTipsAiResult);
    }
    // Only the first missing view in lookup order is named; if bar_tips_ai_count is absent, id
    // still holds R.id.bar_tips_ai_count and bar_tips_ai_result is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
