/*
 * Binds the view_video_speed_option layout, inflated straight into a caller-supplied parent, to
 * seven typed child views. inflate attaches the layout to the parent and passes the parent to
 * bind. bind searches for speed_opt_root, the five option text views and the name view in that
 * order. The first one that is missing ends the search with a NullPointerException that carries
 * its resource name.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewVideoSpeedOptionBinding implements ViewBinding {
  /**
   * The container passed to inflate or bind, not the layout's own top view. speedOptRoot is a
   * separate child found inside it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout speedOptRoot;

  @NonNull
  public final TextView videoSpeedOp1;

  @NonNull
  public final TextView videoSpeedOp2;

  @NonNull
  public final TextView videoSpeedOp3;

  @NonNull
  public final TextView videoSpeedOp4;

  @NonNull
  public final TextView videoSpeedOp5;

  @NonNull
  public final FakeBoldTextView videoSpeedOpName;

  private ViewVideoSpeedOptionBinding(@NonNull View rootView,
      @NonNull LinearLayout speedOptRoot, @NonNull TextView videoSpeedOp1,
      @NonNull TextView videoSpeedOp2, @NonNull TextView videoSpeedOp3,
      @NonNull TextView videoSpeedOp4, @NonNull TextView videoSpeedOp5,
      @NonNull FakeBoldTextView videoSpeedOpName) {
    this.rootView = rootView;
    this.speedOptRoot = speedOptRoot;
    this.videoSpeedOp1 = videoSpeedOp1;
    this.videoSpeedOp2 = videoSpeedOp2;
    this.videoSpeedOp3 = videoSpeedOp3;
    this.videoSpeedOp4 = videoSpeedOp4;
    this.videoSpeedOp5 = videoSpeedOp5;
    this.videoSpeedOpName = videoSpeedOpName;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Gives back the caller's parent, so callers should not treat it as a view they own and can
    // detach.
    return rootView;
  }

  @NonNull
  public static ViewVideoSpeedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a message naming it, because this layout is only
    // ever attached to an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so bind must search the parent rather than the inflater's return value.
    inflater.inflate(R.layout.view_video_speed_option, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoSpeedOptionBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the constructor call to the error path, with id holding the
    // missing view. If video_speed_op_3 is absent, for instance, the first three views found are
    // discarded and id stays at R.id.video_speed_op_3.
    missingId: {
      id = R.id.speed_opt_root;
      LinearLayout speedOptRoot = ViewBindings.findChildViewById(rootView, id);
      if (speedOptRoot == null) {
        break missingId;
      }

      id = R.id.video_speed_op_1;
      TextView videoSpeedOp1 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp1 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_2;
      TextView videoSpeedOp2 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp2 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_3;
      TextView videoSpeedOp3 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp3 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_4;
      TextView videoSpeedOp4 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp4 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_5;
      TextView videoSpeedOp5 = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOp5 == null) {
        break missingId;
      }

      id = R.id.video_speed_op_name;
      FakeBoldTextView videoSpeedOpName = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedOpName == null) {
        break missingId;
      }

      return new ViewVideoSpeedOptionBinding(rootView, speedOptRoot, videoSpeedOp1, videoSpeedOp2,
          videoSpeedOp3, videoSpeedOp4, videoSpeedOp5, videoSpeedOpName);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
