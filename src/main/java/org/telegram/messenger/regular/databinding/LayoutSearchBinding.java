/*
 * Maps the layout_search view tree, whose root is a FrameLayout, to five typed fields, including a
 * ViewPager2 and two nested roots. The inflate overloads inflate the layout and pass the root to
 * bind. bind resolves each of the five required IDs in order and builds the binding only when none
 * is missing, so callers can use every field without null checks.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanmerex.view.TabVpFlowLayoutHFix;

import org.telegram.messenger.regular.R;

public final class LayoutSearchBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 searchContainer;

  @NonNull
  public final LinearLayout searchRealRoot;

  @NonNull
  public final TabVpFlowLayoutHFix searchTab;

  @NonNull
  public final TextView searchVerified;

  @NonNull
  public final FrameLayout searchVerifiedRoot;

  private LayoutSearchBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 searchContainer,
      @NonNull LinearLayout searchRealRoot, @NonNull TabVpFlowLayoutHFix searchTab,
      @NonNull TextView searchVerified, @NonNull FrameLayout searchVerifiedRoot) {
    this.rootView = rootView;
    this.searchContainer = searchContainer;
    this.searchRealRoot = searchRealRoot;
    this.searchTab = searchTab;
    this.searchVerified = searchVerified;
    this.searchVerifiedRoot = searchVerifiedRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters from XML are not applied, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind runs on the layout's own root either way; a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // IDs are tried in this order, so if search_container and search_tab were both absent, the
      // exception would name search_container.
      id = R.id.search_container;
      ViewPager2 searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_real_root;
      LinearLayout searchRealRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRealRoot == null) {
        break missingId;
      }

      id = R.id.search_tab;
      TabVpFlowLayoutHFix searchTab = ViewBindings.findChildViewById(rootView, id);
      if (searchTab == null) {
        break missingId;
      }

      id = R.id.search_verified;
      TextView searchVerified = ViewBindings.findChildViewById(rootView, id);
      if (searchVerified == null) {
        break missingId;
      }

      id = R.id.search_verified_root;
      FrameLayout searchVerifiedRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchVerifiedRoot == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new LayoutSearchBinding((FrameLayout) rootView, searchContainer, searchRealRoot,
          searchTab, searchVerified, searchVerifiedRoot);
    }
    // Only reachable by a break, with id set to the failed lookup; for example, a missing
    // search_verified_root yields a message ending in :id/search_verified_root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
