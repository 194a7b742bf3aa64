/*
 * Binds the layout_fragment_home layout: a LinearLayout root with a FrameLayout, a plain View, a
 * RecyclerView, an AnimatorFrameLayout and a CustomTabLayout. Either inflate overload produces the
 * view tree and then calls bind, which looks up the five ids in a fixed order. A holder is built
 * only when all five resolve. Otherwise bind throws for the first missing id and returns nothing.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.animator.AnimatorFrameLayout;
import com.lanmerex.main.CustomTabLayout;

import org.telegram.messenger.regular.R;

public final class LayoutFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView tabBar;

  @NonNull
  public final AnimatorFrameLayout tabBarContainer;

  @NonNull
  public final CustomTabLayout tablayout;

  /**
   * Only bind calls this, after all five lookups succeeded, so every public field stays non-null
   * for the life of the holder.
   */
  private LayoutFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull View line, @NonNull RecyclerView tabBar,
      @NonNull AnimatorFrameLayout tabBarContainer, @NonNull CustomTabLayout tablayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.line = line;
    this.tabBar = tabBar;
    this.tabBarContainer = tabBarContainer;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself, which bind needs. Passing true would
    // return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as View, so a view of any type with this id is accepted; only its absence breaks
      // out.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tabBar;
      RecyclerView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tabBarContainer;
      AnimatorFrameLayout tabBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBarContainer == null) {
        break missingId;
      }

      id = R.id.tablayout;
      CustomTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout; any other root type throws ClassCastException
      // here.
      return new LayoutFragmentHomeBinding((LinearLayout) rootView, fragmentContainer, line, tabBar,
          tabBarContainer, tablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
