/*
 * Maps the layout_fragment_select_channels view tree to typed, non-null fields. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up the seven required children in
 * a fixed order and calls the private constructor only after all are found, so a binding never
 * exists with a field unset. bind also works on a tree that was inflated elsewhere.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class LayoutFragmentSelectChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final RecyclerView channelRecycler;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView selectBox;

  @NonNull
  public final ConstraintLayout selectBoxGroup;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private LayoutFragmentSelectChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView all, @NonNull RecyclerView channelRecycler, @NonNull FrameLayout container,
      @NonNull ImageView selectBox, @NonNull ConstraintLayout selectBoxGroup,
      @NonNull TextView selectedCount, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.all = all;
    this.channelRecycler = channelRecycler;
    this.container = container;
    this.selectBox = selectBox;
    this.selectBoxGroup = selectBoxGroup;
    this.selectedCount = selectedCount;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSelectChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSelectChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent with attach set to false so the inflater can still derive layout
    // parameters from it; attaching is then done by hand.
    View root = inflater.inflate(R.layout.layout_fragment_select_channels, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSelectChannelsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Order matters for the report: with several views absent, only the first one checked is
      // named, so losing both all and tv_confirm reports all.
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.channel_recycler;
      RecyclerView channelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelRecycler == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.select_box;
      ImageView selectBox = ViewBindings.findChildViewById(rootView, id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.select_box_group;
      ConstraintLayout selectBoxGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxGroup == null) {
        break missingId;
      }

      id = R.id.selected_count;
      TextView selectedCount = ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all child lookups have passed.
      return new LayoutFragmentSelectChannelsBinding((ConstraintLayout) rootView, all,
          channelRecycler, container, selectBox, selectBoxGroup, selectedCount, tvConfirm);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName gives
    // the package:id/name form, so a missing tv_confirm ends the message with :id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
