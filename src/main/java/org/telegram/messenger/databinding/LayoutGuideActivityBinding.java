/*
 * Binds the guide screen's layout, layout_guide_activity, by finding its four required children by
 * id and keeping them as final public fields. The inflate overloads inflate the layout and then
 * delegate to bind, which returns a holder only when every child is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.guide.GuideViewPager;
import com.lanmerex.guide.indicator.PageIndicator;

import org.telegram.messenger.R;

public final class LayoutGuideActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicator bottomPage;

  @NonNull
  public final GuideViewPager guideViewpager;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final TextView tvSwitchLanguage;

  private LayoutGuideActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicator bottomPage, @NonNull GuideViewPager guideViewpager,
      @NonNull AppCompatTextView tvStart, @NonNull TextView tvSwitchLanguage) {
    this.rootView = rootView;
    this.bottomPage = bottomPage;
    this.guideViewpager = guideViewpager;
    this.tvStart = tvStart;
    this.tvSwitchLanguage = tvSwitchLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done separately below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order is bottom_page, guide_viewpager, tv_start, tv_switch_language. For example, if
    // both tv_start and tv_switch_language are absent, the message names only tv_start.
    missingId: {
      id = R.id.bottom_page;
      PageIndicator bottomPage = ViewBindings.findChildViewById(rootView, id);
      if (bottomPage == null) {
        break missingId;
      }

      id = R.id.guide_viewpager;
      GuideViewPager guideViewpager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewpager == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_switch_language;
      TextView tvSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLanguage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, so a root of another class throws
      // a ClassCastException after all four lookups passed.
      return new LayoutGuideActivityBinding((ConstraintLayout) rootView, bottomPage, guideViewpager,
          tvStart, tvSwitchLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
