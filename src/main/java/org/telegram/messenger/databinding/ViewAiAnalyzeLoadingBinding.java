/*
 * Binds view_ai_analyze_loading into a parent that the caller supplies: a RLottieImageView, a
 * description TextView, a FakeBoldTextView title and a refresh TextView. Unlike the usual pattern,
 * the only inflate method attaches the layout directly into the parent, and bind then searches
 * that parent for the four children. A missing child ends in NullPointerException naming its
 * resource, and getRoot returns the parent itself.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RLottieImageView;

public final class ViewAiAnalyzeLoadingBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given, so it is typed as plain
   * View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RLottieImageView loadingAnim;

  @NonNull
  public final TextView loadingDes;

  @NonNull
  public final FakeBoldTextView loadingTitle;

  @NonNull
  public final TextView refresh;

  private ViewAiAnalyzeLoadingBinding(@NonNull View rootView,
      @NonNull RLottieImageView loadingAnim, @NonNull TextView loadingDes,
      @NonNull FakeBoldTextView loadingTitle, @NonNull TextView refresh) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.loadingDes = loadingDes;
    this.loadingTitle = loadingTitle;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAnalyzeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the parameter name before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root attaches the layout to parent and returns parent,
    // so the result is not needed and bind searches parent. The search walks parent's children in
    // order, so an earlier child that has one of these ids would be matched first.
    inflater.inflate(R.layout.view_ai_analyze_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAiAnalyzeLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_anim;
      RLottieImageView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loading_des;
      TextView loadingDes = ViewBindings.findChildViewById(rootView, id);
      if (loadingDes == null) {
        break missingId;
      }

      id = R.id.loading_title;
      FakeBoldTextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root here.
      return new ViewAiAnalyzeLoadingBinding(rootView, loadingAnim, loadingDes, loadingTitle,
          refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
