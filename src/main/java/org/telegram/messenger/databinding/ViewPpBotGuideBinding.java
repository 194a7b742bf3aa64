/*
 * Binds the view_pp_bot_guide layout to typed fields: a FrameLayout root and thirty child views.
 * inflate inflates the layout and hands its root to bind. bind runs a fixed sequence of id
 * lookups, one per field, and stops at the first view that is absent. It then throws an exception
 * naming that view's resource; if none is missing, it passes every view to the private constructor
 * in one call. The result gives direct, typed access to the app header, its three tags, the
 * operation title and description, and three numbered picture blocks. No further view lookups are
 * needed after bind returns.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

/**
 * Holds references only; it neither creates nor changes any view state beyond what bind finds in
 * the given tree.
 */
public final class ViewPpBotGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ppAppBound;

  @NonNull
  public final ImageView ppAppIcon;

  @NonNull
  public final FakeBoldTextView ppAppName;

  @NonNull
  public final ConstraintLayout ppAppOpRoot;

  /**
   * The three tag text views are bound separately from the horizontal scroll view that holds the
   * ppAppTagScrollerRoot id.
   */
  @NonNull
  public final TextView ppAppTag1;

  @NonNull
  public final TextView ppAppTag2;

  @NonNull
  public final TextView ppAppTag3;

  @NonNull
  public final HorizontalScrollView ppAppTagScrollerRoot;

  @NonNull
  public final ConstraintLayout ppContentRoot;

  @NonNull
  public final ImageView ppLogo;

  @NonNull
  public final TextView ppOpDec;

  @NonNull
  public final FakeBoldTextView ppOpTitle;

  @NonNull
  public final ImageView ppOpTitleDecorate;

  /**
   * Pictures 1 to 3 each have a matching container, description, number and root field. Each is
   * bound from its own id, so changing one set does not affect the others.
   */
  @NonNull
  public final ImageView ppPicture1;

  /**
   * The container type comes from ExoPlayer's UI library, whose AspectRatioFrameLayout sizes its
   * content to a set aspect ratio.
   */
  @NonNull
  public final AspectRatioFrameLayout ppPicture1Container;

  @NonNull
  public final ImageView ppPicture2;

  @NonNull
  public final AspectRatioFrameLayout ppPicture2Container;

  @NonNull
  public final ImageView ppPicture3;

  @NonNull
  public final AspectRatioFrameLayout ppPicture3Container;

  @NonNull
  public final TextView ppPictureDes1;

  @NonNull
  public final TextView ppPictureDes2;

  @NonNull
  public final TextView ppPictureDes3;

  @NonNull
  public final TextView ppPictureNum1;

  @NonNull
  public final TextView ppPictureNum2;

  @NonNull
  public final TextView ppPictureNum3;

  @NonNull
  public final LinearLayout ppPictureRoot1;

  @NonNull
  public final LinearLayout ppPictureRoot2;

  @NonNull
  public final LinearLayout ppPictureRoot3;

  /**
   * Space views are bound like every other id, so removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  /**
   * Private, so only bind can create an instance, and only after all thirty lookups have returned
   * a view. The argument order must match the order used in the return statement of bind.
   */
  private ViewPpBotGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView ppAppBound,
      @NonNull ImageView ppAppIcon, @NonNull FakeBoldTextView ppAppName,
      @NonNull ConstraintLayout ppAppOpRoot, @NonNull TextView ppAppTag1,
      @NonNull TextView ppAppTag2, @NonNull TextView ppAppTag3,
      @NonNull HorizontalScrollView ppAppTagScrollerRoot,
      @NonNull ConstraintLayout ppContentRoot, @NonNull ImageView ppLogo, @NonNull TextView ppOpDec,
      @NonNull FakeBoldTextView ppOpTitle, @NonNull ImageView ppOpTitleDecorate,
      @NonNull ImageView ppPicture1, @NonNull AspectRatioFrameLayout ppPicture1Container,
      @NonNull ImageView ppPicture2, @NonNull AspectRatioFrameLayout ppPicture2Container,
      @NonNull ImageView ppPicture3, @NonNull AspectRatioFrameLayout ppPicture3Container,
      @NonNull TextView ppPictureDes1, @NonNull TextView ppPictureDes2,
      @NonNull TextView ppPictureDes3, @NonNull TextView ppPictureNum1,
      @NonNull TextView ppPictureNum2, @NonNull TextView ppPictureNum3,
      @NonNull LinearLayout ppPictureRoot1, @NonNull LinearLayout ppPictureRoot2,
      @NonNull LinearLayout ppPictureRoot3, @NonNull Space space1, @NonNull Space space2) {
    this.rootView = rootView;
    this.ppAppBound = ppAppBound;
    this.ppAppIcon = ppAppIcon;
    this.ppAppName = ppAppName;
    this.ppAppOpRoot = ppAppOpRoot;
    this.ppAppTag1 = ppAppTag1;
    this.ppAppTag2 = ppAppTag2;
    this.ppAppTag3 = ppAppTag3;
    this.ppAppTagScrollerRoot = ppAppTagScrollerRoot;
    this.ppContentRoot = ppContentRoot;
    this.ppLogo = ppLogo;
    this.ppOpDec = ppOpDec;
    this.ppOpTitle = ppOpTitle;
    this.ppOpTitleDecorate = ppOpTitleDecorate;
    this.ppPicture1 = ppPicture1;
    this.ppPicture1Container = ppPicture1Container;
    this.ppPicture2 = ppPicture2;
    this.ppPicture2Container = ppPicture2Container;
    this.ppPicture3 = ppPicture3;
    this.ppPicture3Container = ppPicture3Container;
    this.ppPictureDes1 = ppPictureDes1;
    this.ppPictureDes2 = ppPictureDes2;
    this.ppPictureDes3 = ppPictureDes3;
    this.ppPictureNum1 = ppPictureNum1;
    this.ppPictureNum2 = ppPictureNum2;
    this.ppPictureNum3 = ppPictureNum3;
    this.ppPictureRoot1 = ppPictureRoot1;
    this.ppPictureRoot2 = ppPictureRoot2;
    this.ppPictureRoot3 = ppPictureRoot3;
    this.space1 = space1;
    this.space2 = space2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPpBotGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPpBotGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always told not to attach, so it returns the layout root rather than the parent.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_pp_bot_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written below. If several views are absent, only the first one in
   * that order is reported. Each lookup result is assigned to its declared type, so a view of a
   * different class with the same id fails with ClassCastException instead of a null result.
   */
  @NonNull
  public static ViewPpBotGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block and falls through to the throw. The
    // return at its end is reached only when all thirty views were found.
    missingId: {
      id = R.id.pp_app_bound;
      TextView ppAppBound = ViewBindings.findChildViewById(rootView, id);
      if (ppAppBound == null) {
        break missingId;
      }

      id = R.id.pp_app_icon;
      ImageView ppAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ppAppIcon == null) {
        break missingId;
      }

      id = R.id.pp_app_name;
      FakeBoldTextView ppAppName = ViewBindings.findChildViewById(rootView, id);
      if (ppAppName == null) {
        break missingId;
      }

      id = R.id.pp_app_op_root;
      ConstraintLayout ppAppOpRoot = ViewBindings.findChildViewById(rootView, id);
      if (ppAppOpRoot == null) {
        break missingId;
      }

      id = R.id.pp_app_tag1;
      TextView ppAppTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ppAppTag1 == null) {
        break missingId;
      }

      id = R.id.pp_app_tag2;
      TextView ppAppTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ppAppTag2 == null) {
        break missingId;
      }

      id = R.id.pp_app_tag3;
      TextView ppAppTag3 = ViewBindings.findChildViewById(rootView, id);
      if (ppAppTag3 == null) {
        break missingId;
      }

      // The scroll view is looked up after the three tags it shows, so a missing tag is reported
      // before a missing scroller.
      id = R.id.pp_app_tag_scroller_root;
      HorizontalScrollView ppAppTagScrollerRoot = ViewBindings.findChildViewById(rootView, id);
      if (ppAppTagScrollerRoot == null) {
        break missingId;
      }

      id = R.id.pp_content_root;
      ConstraintLayout ppContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (ppContentRoot == null) {
        break missingId;
      }

      id = R.id.pp_logo;
      ImageView ppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ppLogo == null) {
        break missingId;
      }

      id = R.id.pp_op_dec;
      TextView ppOpDec = ViewBindings.findChildViewById(rootView, id);
      if (ppOpDec == null) {
        break missingId;
      }

      id = R.id.pp_op_title;
      FakeBoldTextView ppOpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ppOpTitle == null) {
        break missingId;
      }

      id = R.id.pp_op_title_decorate;
      ImageView ppOpTitleDecorate = ViewBindings.findChildViewById(rootView, id);
      if (ppOpTitleDecorate == null) {
        break missingId;
      }

      id = R.id.pp_picture1;
      ImageView ppPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (ppPicture1 == null) {
        break missingId;
      }

      // Each container is looked up right after its picture. For example, if pp_picture2_container
      // is absent, pp_picture1, its container and pp_picture2 were already found and the report
      // names pp_picture2_container.
      id = R.id.pp_picture1_container;
      AspectRatioFrameLayout ppPicture1Container = ViewBindings.findChildViewById(rootView, id);
      if (ppPicture1Container == null) {
        break missingId;
      }

      id = R.id.pp_picture2;
      ImageView ppPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (ppPicture2 == null) {
        break missingId;
      }

      id = R.id.pp_picture2_container;
      AspectRatioFrameLayout ppPicture2Container = ViewBindings.findChildViewById(rootView, id);
      if (ppPicture2Container == null) {
        break missingId;
      }

      id = R.id.pp_picture3;
      ImageView ppPicture3 = ViewBindings.findChildViewById(rootView, id);
      if (ppPicture3 == null) {
        break missingId;
      }

      id = R.id.pp_picture3_container;
      AspectRatioFrameLayout ppPicture3Container = ViewBindings.findChildViewById(rootView, id);
      if (ppPicture3Container == null) {
        break missingId;
      }

      id = R.id.pp_picture_des1;
      TextView ppPictureDes1 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureDes1 == null) {
        break missingId;
      }

      id = R.id.pp_picture_des2;
      TextView ppPictureDes2 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureDes2 == null) {
        break missingId;
      }

      id = R.id.pp_picture_des3;
      TextView ppPictureDes3 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureDes3 == null) {
        break missingId;
      }

      id = R.id.pp_picture_num1;
      TextView ppPictureNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureNum1 == null) {
        break missingId;
      }

      id = R.id.pp_picture_num2;
      TextView ppPictureNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureNum2 == null) {
        break missingId;
      }

      id = R.id.pp_picture_num3;
      TextView ppPictureNum3 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureNum3 == null) {
        break missingId;
      }

      id = R.id.pp_picture_root1;
      LinearLayout ppPictureRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureRoot1 == null) {
        break missingId;
      }

      id = R.id.pp_picture_root2;
      LinearLayout ppPictureRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureRoot2 == null) {
        break missingId;
      }

      id = R.id.pp_picture_root3;
      LinearLayout ppPictureRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (ppPictureRoot3 == null) {
        break missingId;
      }

      // The two spacers are checked last, so a missing spacer is reported only when every other
      // view is present.
      id = R.id.space1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout. Arguments follow the constructor's
      // parameter order exactly.
      return new ViewPpBotGuideBinding((FrameLayout) rootView, ppAppBound, ppAppIcon, ppAppName,
          ppAppOpRoot, ppAppTag1, ppAppTag2, ppAppTag3, ppAppTagScrollerRoot, ppContentRoot,
          ppLogo, ppOpDec, ppOpTitle, ppOpTitleDecorate, ppPicture1, ppPicture1Container,
          ppPicture2, ppPicture2Container, ppPicture3, ppPicture3Container, ppPictureDes1,
          ppPictureDes2, ppPictureDes3, ppPictureNum1, ppPictureNum2, ppPictureNum3, ppPictureRoot1,
          ppPictureRoot2, ppPictureRoot3, space1, space2);
    }
    // id still holds the resource of the lookup that failed, and getResourceName turns it into its
    // full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
