/*
 * Inflates or binds the timeline's empty-state view: a LinearLayout root holding a title, guide
 * text, a button, and an image inside its own container. inflate always passes the new view to
 * bind. bind resolves five ids in a fixed order. The first missing one ends the search with a
 * NullPointerException that names it. Otherwise all five fields are non-null and the root is cast
 * to LinearLayout.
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

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

public final class ItemTimelineEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timelineEmptyBtn;

  @NonNull
  public final TextView timelineEmptyGuide;

  /**
   * The image and its container are separate lookups, and both must be present. bind does not
   * check that the image sits inside the container.
   */
  @NonNull
  public final BackupImageView timelineEmptyImage;

  @NonNull
  public final FrameLayout timelineEmptyImageContainer;

  @NonNull
  public final TextView timelineEmptyTitle;

  private ItemTimelineEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timelineEmptyBtn, @NonNull TextView timelineEmptyGuide,
      @NonNull BackupImageView timelineEmptyImage,
      @NonNull FrameLayout timelineEmptyImageContainer, @NonNull TextView timelineEmptyTitle) {
    this.rootView = rootView;
    this.timelineEmptyBtn = timelineEmptyBtn;
    this.timelineEmptyGuide = timelineEmptyGuide;
    this.timelineEmptyImage = timelineEmptyImage;
    this.timelineEmptyImageContainer = timelineEmptyImageContainer;
    this.timelineEmptyTitle = timelineEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater. The addView call below does that only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineEmptyBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are absent: the button
      // is checked first and the title last.
      id = R.id.timeline_empty_btn;
      TextView timelineEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (timelineEmptyBtn == null) {
        break missingId;
      }

      id = R.id.timeline_empty_guide;
      TextView timelineEmptyGuide = ViewBindings.findChildViewById(rootView, id);
      if (timelineEmptyGuide == null) {
        break missingId;
      }

      id = R.id.timeline_empty_image;
      BackupImageView timelineEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (timelineEmptyImage == null) {
        break missingId;
      }

      id = R.id.timeline_empty_image_container;
      FrameLayout timelineEmptyImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineEmptyImageContainer == null) {
        break missingId;
      }

      id = R.id.timeline_empty_title;
      TextView timelineEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelineEmptyTitle == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup succeeds. A root of another type fails
      // here with ClassCastException.
      return new ItemTimelineEmptyBinding((LinearLayout) rootView, timelineEmptyBtn,
          timelineEmptyGuide, timelineEmptyImage, timelineEmptyImageContainer, timelineEmptyTitle);
    }
    // For example, if only timeline_empty_title is absent, four lookups succeed and the message
    // names timeline_empty_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
