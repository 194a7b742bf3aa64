/*
 * Binds the search service screen layout: a LinearLayout root with a service bar of tabs, a cover
 * view over the tabs, add and manage buttons, a no-tab area with its divider, and a ViewPager2 for
 * results. inflate builds the layout and passes its root to bind, which looks up all nine children
 * by id in a fixed order and throws naming the first absent one. Every field of a returned binding
 * is therefore non-null, and rootView is reachable only through getRoot.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanmerex.view.TabVpFlowLayoutHFix;

import org.telegram.messenger.regular.R;

public final class FragmentSearchServiceSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addServiceButton;

  @NonNull
  public final ImageView manageServiceButton;

  @NonNull
  public final FrameLayout noTabContainer;

  /**
   * Typed as plain View, so the layout may use any view class for the divider and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View noTabDivider;

  @NonNull
  public final LinearLayout noTabRoot;

  @NonNull
  public final ViewPager2 resultPager;

  @NonNull
  public final LinearLayout serviceBarRoot;

  @NonNull
  public final TabVpFlowLayoutHFix serviceTabs;

  /**
   * Also plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View serviceTabsCover;

  private FragmentSearchServiceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addServiceButton, @NonNull ImageView manageServiceButton,
      @NonNull FrameLayout noTabContainer, @NonNull View noTabDivider,
      @NonNull LinearLayout noTabRoot, @NonNull ViewPager2 resultPager,
      @NonNull LinearLayout serviceBarRoot, @NonNull TabVpFlowLayoutHFix serviceTabs,
      @NonNull View serviceTabsCover) {
    this.rootView = rootView;
    this.addServiceButton = addServiceButton;
    this.manageServiceButton = manageServiceButton;
    this.noTabContainer = noTabContainer;
    this.noTabDivider = noTabDivider;
    this.noTabRoot = noTabRoot;
    this.resultPager = resultPager;
    this.serviceBarRoot = serviceBarRoot;
    this.serviceTabs = serviceTabs;
    this.serviceTabsCover = serviceTabsCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchServiceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchServiceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attachToRoot false keeps the root as the
    // returned view for bind; with attachToParent true the root is then added by hand, so parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_search_service_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchServiceSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Nine lookups in fixed order, add_service_button first and service_tabs_cover last; the first
    // null breaks out, so e.g. a layout lacking both no_tab_root and result_pager reports only
    // no_tab_root.
    missingId: {
      id = R.id.add_service_button;
      ImageView addServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addServiceButton == null) {
        break missingId;
      }

      id = R.id.manage_service_button;
      ImageView manageServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (manageServiceButton == null) {
        break missingId;
      }

      id = R.id.no_tab_container;
      FrameLayout noTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (noTabContainer == null) {
        break missingId;
      }

      id = R.id.no_tab_divider;
      // A View-typed lookup accepts any view with this id, so only absence, not the view class,
      // can fail it.
      View noTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (noTabDivider == null) {
        break missingId;
      }

      id = R.id.no_tab_root;
      LinearLayout noTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (noTabRoot == null) {
        break missingId;
      }

      id = R.id.result_pager;
      ViewPager2 resultPager = ViewBindings.findChildViewById(rootView, id);
      if (resultPager == null) {
        break missingId;
      }

      id = R.id.service_bar_root;
      LinearLayout serviceBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (serviceBarRoot == null) {
        break missingId;
      }

      id = R.id.service_tabs;
      TabVpFlowLayoutHFix serviceTabs = ViewBindings.findChildViewById(rootView, id);
      if (serviceTabs == null) {
        break missingId;
      }

      id = R.id.service_tabs_cover;
      View serviceTabsCover = ViewBindings.findChildViewById(rootView, id);
      if (serviceTabsCover == null) {
        break missingId;
      }

      // The root cast comes last and throws ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentSearchServiceSearchBinding((LinearLayout) rootView, addServiceButton,
          manageServiceButton, noTabContainer, noTabDivider, noTabRoot, resultPager,
          serviceBarRoot, serviceTabs, serviceTabsCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
