/*
 * Holds typed references to the root ConstraintLayout and four required child views of the
 * layout_feed_guide2 layout. Callers get an instance from either inflate overload, which inflates
 * the layout and hands its root to bind, or by calling bind on a view tree inflated elsewhere.
 * bind resolves the children by id in a fixed order. It either builds the holder or throws for the
 * first id it cannot find, and the fields never change after construction.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutFeedGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout channelEntered;

  @NonNull
  public final TextView channelEnteredDesc;

  @NonNull
  public final FakeBoldTextView selectYourVideo;

  @NonNull
  public final TextView toSelectChannel;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned a non-null view.
   */
  private LayoutFeedGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout channelEntered, @NonNull TextView channelEnteredDesc,
      @NonNull FakeBoldTextView selectYourVideo, @NonNull TextView toSelectChannel) {
    this.rootView = rootView;
    this.channelEntered = channelEntered;
    this.channelEnteredDesc = channelEnteredDesc;
    this.selectYourVideo = selectYourVideo;
    this.toSelectChannel = toSelectChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the root
    // detached so attaching can happen below. With attachToParent true and a null parent, addView
    // fails with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_feed_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGuide2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.channel_entered;
      LinearLayout channelEntered = ViewBindings.findChildViewById(rootView, id);
      if (channelEntered == null) {
        break missingId;
      }

      id = R.id.channel_entered_desc;
      TextView channelEnteredDesc = ViewBindings.findChildViewById(rootView, id);
      if (channelEnteredDesc == null) {
        break missingId;
      }

      id = R.id.select_your_video;
      FakeBoldTextView selectYourVideo = ViewBindings.findChildViewById(rootView, id);
      if (selectYourVideo == null) {
        break missingId;
      }

      id = R.id.to_select_channel;
      TextView toSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (toSelectChannel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all four children were found.
      return new LayoutFeedGuide2Binding((ConstraintLayout) rootView, channelEntered,
          channelEnteredDesc, selectYourVideo, toSelectChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
