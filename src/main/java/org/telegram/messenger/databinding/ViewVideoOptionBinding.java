/*
 * Binds the view_video_option layout's children to typed fields after inflating it directly into a
 * caller-supplied parent. inflate adds the layout's views to that parent and hands the parent
 * itself to bind. bind looks up eleven child views by resource id in a fixed order and builds the
 * binding only when every one is found. The first lookup that comes back null stops the search,
 * and that view is reported by its resource name in a NullPointerException.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.video.VideoSpeedSettingView;
import com.lanmerex.view.TextIconCell;

import org.telegram.messenger.R;

public final class ViewVideoOptionBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind. The bound views are
   * found among its descendants, so it is the container rather than the layout's own top view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextIconCell videoOpClearWindow;

  @NonNull
  public final TextIconCell videoOpCollect;

  @NonNull
  public final TextIconCell videoOpJumpToGroup;

  @NonNull
  public final TextIconCell videoOpLoadSpeed;

  @NonNull
  public final TextIconCell videoOpMiniWindow;

  @NonNull
  public final TextIconCell videoOpOtherApp;

  @NonNull
  public final TextIconCell videoOpPauseLoad;

  /**
   * Found by id among rootView's children, so it is a different view from rootView, which is the
   * outer container.
   */
  @NonNull
  public final LinearLayout videoOpRoot;

  @NonNull
  public final TextIconCell videoOpSave;

  @NonNull
  public final TextIconCell videoOpShareFile;

  @NonNull
  public final VideoSpeedSettingView videoOpSpeed;

  private ViewVideoOptionBinding(@NonNull View rootView,
      @NonNull TextIconCell videoOpClearWindow, @NonNull TextIconCell videoOpCollect,
      @NonNull TextIconCell videoOpJumpToGroup, @NonNull TextIconCell videoOpLoadSpeed,
      @NonNull TextIconCell videoOpMiniWindow, @NonNull TextIconCell videoOpOtherApp,
      @NonNull TextIconCell videoOpPauseLoad, @NonNull LinearLayout videoOpRoot,
      @NonNull TextIconCell videoOpSave, @NonNull TextIconCell videoOpShareFile,
      @NonNull VideoSpeedSettingView videoOpSpeed) {
    this.rootView = rootView;
    this.videoOpClearWindow = videoOpClearWindow;
    this.videoOpCollect = videoOpCollect;
    this.videoOpJumpToGroup = videoOpJumpToGroup;
    this.videoOpLoadSpeed = videoOpLoadSpeed;
    this.videoOpMiniWindow = videoOpMiniWindow;
    this.videoOpOtherApp = videoOpOtherApp;
    this.videoOpPauseLoad = videoOpPauseLoad;
    this.videoOpRoot = videoOpRoot;
    this.videoOpSave = videoOpSave;
    this.videoOpShareFile = videoOpShareFile;
    this.videoOpSpeed = videoOpSpeed;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the caller's parent, not a detached layout root, so removing getRoot() from the
    // hierarchy would remove the whole parent.
    return rootView;
  }

  @NonNull
  public static ViewVideoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be attached to an existing container, so a null parent is rejected here
    // with a message naming it rather than failing later inside the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent, not the
    // inflater's return value, becomes the root that bind searches.
    inflater.inflate(R.layout.view_video_option, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoOptionBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, with id still
    // set to the view that was missing. For example, if video_op_collect is absent, id stays at
    // R.id.video_op_collect, the already found clear-window view is dropped and nothing after it
    // is searched. The return inside is reached only when all eleven views are found.
    missingId: {
      id = R.id.video_op_clear_window;
      TextIconCell videoOpClearWindow = ViewBindings.findChildViewById(rootView, id);
      if (videoOpClearWindow == null) {
        break missingId;
      }

      id = R.id.video_op_collect;
      TextIconCell videoOpCollect = ViewBindings.findChildViewById(rootView, id);
      if (videoOpCollect == null) {
        break missingId;
      }

      id = R.id.video_op_jump_to_group;
      TextIconCell videoOpJumpToGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoOpJumpToGroup == null) {
        break missingId;
      }

      id = R.id.video_op_load_speed;
      TextIconCell videoOpLoadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoOpLoadSpeed == null) {
        break missingId;
      }

      id = R.id.video_op_mini_window;
      TextIconCell videoOpMiniWindow = ViewBindings.findChildViewById(rootView, id);
      if (videoOpMiniWindow == null) {
        break missingId;
      }

      id = R.id.video_op_other_app;
      TextIconCell videoOpOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (videoOpOtherApp == null) {
        break missingId;
      }

      id = R.id.video_op_pause_load;
      TextIconCell videoOpPauseLoad = ViewBindings.findChildViewById(rootView, id);
      if (videoOpPauseLoad == null) {
        break missingId;
      }

      id = R.id.video_op_root;
      LinearLayout videoOpRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoOpRoot == null) {
        break missingId;
      }

      id = R.id.video_op_save;
      TextIconCell videoOpSave = ViewBindings.findChildViewById(rootView, id);
      if (videoOpSave == null) {
        break missingId;
      }

      id = R.id.video_op_share_file;
      TextIconCell videoOpShareFile = ViewBindings.findChildViewById(rootView, id);
      if (videoOpShareFile == null) {
        break missingId;
      }

      id = R.id.video_op_speed;
      VideoSpeedSettingView videoOpSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoOpSpeed == null) {
        break missingId;
      }

      return new ViewVideoOptionBinding(rootView, videoOpClearWindow, videoOpCollect,
          videoOpJumpToGroup, videoOpLoadSpeed, videoOpMiniWindow, videoOpOtherApp, videoOpPauseLoad,
          videoOpRoot, videoOpSave, videoOpShareFile, videoOpSpeed);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
