/*
 * Holds typed references to the views of the navigation_bar_switch_setting layout: two
 * ConstraintLayout groups, each with a text, an image and a radio button, plus a navigation text.
 * inflate adds the layout into a given parent and then binds against that parent, so the parent
 * becomes the binding's root. bind looks up each child by ID and builds the binding only when all
 * nine are found. Otherwise it stops at the first missing view and throws a NullPointerException
 * that names that view's resource.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;
import org.telegram.ui.Components.RadioButton;

public final class NavigationBarSwitchSettingBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate this is the caller's parent, not a view created by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomNavigationText;

  @NonNull
  public final ImageView ivBottomNavigation;

  @NonNull
  public final ImageView ivSideNavigation;

  @NonNull
  public final ConstraintLayout llBottomNavigation;

  @NonNull
  public final ConstraintLayout llSideNavigation;

  @NonNull
  public final TextView navigation;

  @NonNull
  public final RadioButton radioBottomNavigation;

  @NonNull
  public final RadioButton radioSideNavigation;

  @NonNull
  public final TextView sideNavigationText;

  private NavigationBarSwitchSettingBinding(@NonNull View rootView,
      @NonNull TextView bottomNavigationText, @NonNull ImageView ivBottomNavigation,
      @NonNull ImageView ivSideNavigation, @NonNull ConstraintLayout llBottomNavigation,
      @NonNull ConstraintLayout llSideNavigation, @NonNull TextView navigation,
      @NonNull RadioButton radioBottomNavigation, @NonNull RadioButton radioSideNavigation,
      @NonNull TextView sideNavigationText) {
    this.rootView = rootView;
    this.bottomNavigationText = bottomNavigationText;
    this.ivBottomNavigation = ivBottomNavigation;
    this.ivSideNavigation = ivSideNavigation;
    this.llBottomNavigation = llBottomNavigation;
    this.llSideNavigation = llSideNavigation;
    this.navigation = navigation;
    this.radioBottomNavigation = radioBottomNavigation;
    this.radioSideNavigation = radioSideNavigation;
    this.sideNavigationText = sideNavigationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationBarSwitchSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the new views to parent, which is why the following
    // bind searches parent itself.
    inflater.inflate(R.layout.navigation_bar_switch_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static NavigationBarSwitchSettingBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below, and the block only ends
    // normally by returning a finished binding.
    missingId: {
      id = R.id.bottom_navigation_text;
      // findChildViewById searches rootView's descendants, so each required view must sit
      // somewhere inside it, at any depth.
      TextView bottomNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationText == null) {
        break missingId;
      }

      id = R.id.iv_bottom_navigation;
      ImageView ivBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNavigation == null) {
        break missingId;
      }

      id = R.id.iv_side_navigation;
      ImageView ivSideNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivSideNavigation == null) {
        break missingId;
      }

      id = R.id.ll_bottom_navigation;
      ConstraintLayout llBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigation == null) {
        break missingId;
      }

      id = R.id.ll_side_navigation;
      ConstraintLayout llSideNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llSideNavigation == null) {
        break missingId;
      }

      id = R.id.navigation;
      TextView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.radio_bottom_navigation;
      RadioButton radioBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (radioBottomNavigation == null) {
        break missingId;
      }

      id = R.id.radio_side_navigation;
      RadioButton radioSideNavigation = ViewBindings.findChildViewById(rootView, id);
      if (radioSideNavigation == null) {
        break missingId;
      }

      id = R.id.side_navigation_text;
      TextView sideNavigationText = ViewBindings.findChildViewById(rootView, id);
      if (sideNavigationText == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null views.
      return new NavigationBarSwitchSettingBinding(rootView, bottomNavigationText,
          ivBottomNavigation, ivSideNavigation, llBottomNavigation, llSideNavigation, navigation,
          radioBottomNavigation, radioSideNavigation, sideNavigationText);
    }
    // Example: if iv_side_navigation is absent, id still holds R.id.iv_side_navigation, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
