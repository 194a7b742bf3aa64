/*
 * Binds the views of the layout_slide_menu_big_icon layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload turns the layout resource into a view tree
 * and hands its root to bind. bind resolves thirteen child views by ID in a fixed order and fails
 * on the first one that is absent. bind can also be called directly on a tree inflated elsewhere.
 * The resulting object holds final references, so it stays tied to the one tree it was built from.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutSlideMenuBigIconBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind casts the
   * passed view to this type, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadInfo;

  @NonNull
  public final FakeBoldTextView downloadTitle;

  @NonNull
  public final TextView downloadingCount;

  @NonNull
  public final ConstraintLayout groupMyDisk;

  @NonNull
  public final ConstraintLayout groupSaveMessage;

  @NonNull
  public final ConstraintLayout groupSlideDownload;

  /**
   * The two Guideline fields are ConstraintLayout helpers that other children are positioned
   * against; they draw nothing themselves.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView icMyDisk;

  @NonNull
  public final ImageView icSaveMsg;

  /**
   * LottieAnimationView plays Lottie animation files; it is held with its own type so callers can
   * start or change the animation without casting.
   */
  @NonNull
  public final LottieAnimationView icSlideDowanloadIcon;

  @NonNull
  public final FakeBoldTextView saveMsgTitle;

  @NonNull
  public final FakeBoldTextView walletTitle;

  /**
   * Private so that instances come only from bind, which has already checked every reference
   * passed here for null.
   */
  private LayoutSlideMenuBigIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadInfo, @NonNull FakeBoldTextView downloadTitle,
      @NonNull TextView downloadingCount, @NonNull ConstraintLayout groupMyDisk,
      @NonNull ConstraintLayout groupSaveMessage, @NonNull ConstraintLayout groupSlideDownload,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView icMyDisk, @NonNull ImageView icSaveMsg,
      @NonNull LottieAnimationView icSlideDowanloadIcon, @NonNull FakeBoldTextView saveMsgTitle,
      @NonNull FakeBoldTextView walletTitle) {
    this.rootView = rootView;
    this.downloadInfo = downloadInfo;
    this.downloadTitle = downloadTitle;
    this.downloadingCount = downloadingCount;
    this.groupMyDisk = groupMyDisk;
    this.groupSaveMessage = groupSaveMessage;
    this.groupSlideDownload = groupSlideDownload;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.icMyDisk = icMyDisk;
    this.icSaveMsg = icSaveMsg;
    this.icSlideDowanloadIcon = icSlideDowanloadIcon;
    this.saveMsgTitle = saveMsgTitle;
    this.walletTitle = walletTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideMenuBigIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideMenuBigIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so inflation never adds the view itself; parent,
    // if given, only supplies the layout parameters the root is built with. attachToParent true
    // needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_slide_menu_big_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideMenuBigIconBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block at the first null result, and later views are
    // not searched. For example, if download_info is found and download_title is not, id is left
    // at R.id.download_title and the exception below reports that name.
    missingId: {
      id = R.id.download_info;
      // findChildViewById searches the descendants of rootView; its generic result is cast to the
      // declared type, so a view of the wrong class under this ID throws ClassCastException rather
      // than being treated as missing.
      TextView downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = R.id.download_title;
      FakeBoldTextView downloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitle == null) {
        break missingId;
      }

      id = R.id.downloading_count;
      TextView downloadingCount = ViewBindings.findChildViewById(rootView, id);
      if (downloadingCount == null) {
        break missingId;
      }

      id = R.id.group_my_disk;
      ConstraintLayout groupMyDisk = ViewBindings.findChildViewById(rootView, id);
      if (groupMyDisk == null) {
        break missingId;
      }

      id = R.id.group_save_message;
      ConstraintLayout groupSaveMessage = ViewBindings.findChildViewById(rootView, id);
      if (groupSaveMessage == null) {
        break missingId;
      }

      id = R.id.group_slide_download;
      ConstraintLayout groupSlideDownload = ViewBindings.findChildViewById(rootView, id);
      if (groupSlideDownload == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.ic_my_disk;
      ImageView icMyDisk = ViewBindings.findChildViewById(rootView, id);
      if (icMyDisk == null) {
        break missingId;
      }

      id = R.id.ic_save_msg;
      ImageView icSaveMsg = ViewBindings.findChildViewById(rootView, id);
      if (icSaveMsg == null) {
        break missingId;
      }

      id = R.id.ic_slide_dowanload_icon;
      LottieAnimationView icSlideDowanloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (icSlideDowanloadIcon == null) {
        break missingId;
      }

      id = R.id.save_msg_title;
      FakeBoldTextView saveMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveMsgTitle == null) {
        break missingId;
      }

      id = R.id.wallet_title;
      FakeBoldTextView walletTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletTitle == null) {
        break missingId;
      }

      return new LayoutSlideMenuBigIconBinding((ConstraintLayout) rootView, downloadInfo,
          downloadTitle, downloadingCount, groupMyDisk, groupSaveMessage, groupSlideDownload,
          guidelineLeft, guidelineRight, icMyDisk, icSaveMsg, icSlideDowanloadIcon, saveMsgTitle,
          walletTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
