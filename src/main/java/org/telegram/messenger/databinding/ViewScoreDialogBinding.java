/*
 * Binds the view_score_dialog layout to typed fields under a FrameLayout root: background, content
 * and core containers, a head icon, a close icon, three text views and a title. inflate inflates
 * the layout and hands the root to bind. bind finds each child by id in a fixed order and throws
 * on the first one that is absent. Otherwise it builds the binding in a single constructor call.
 * All fields are final and set once.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewScoreDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so this lookup accepts any view class under that id.
   */
  @NonNull
  public final View dialogContentBg;

  @NonNull
  public final LinearLayout dialogContentRoot;

  @NonNull
  public final ConstraintLayout dialogCore;

  @NonNull
  public final ImageView dialogHeadIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView scoreDes;

  @NonNull
  public final TextView scoreFiveStar;

  @NonNull
  public final TextView scoreLater;

  @NonNull
  public final FakeBoldTextView scoreTitle;

  /**
   * Private, so instances exist only after bind has found all nine children; no field can be null.
   */
  private ViewScoreDialogBinding(@NonNull FrameLayout rootView, @NonNull View dialogContentBg,
      @NonNull LinearLayout dialogContentRoot, @NonNull ConstraintLayout dialogCore,
      @NonNull ImageView dialogHeadIcon, @NonNull ImageView ivClose, @NonNull TextView scoreDes,
      @NonNull TextView scoreFiveStar, @NonNull TextView scoreLater,
      @NonNull FakeBoldTextView scoreTitle) {
    this.rootView = rootView;
    this.dialogContentBg = dialogContentBg;
    this.dialogContentRoot = dialogContentRoot;
    this.dialogCore = dialogCore;
    this.dialogHeadIcon = dialogHeadIcon;
    this.ivClose = ivClose;
    this.scoreDes = scoreDes;
    this.scoreFiveStar = scoreFiveStar;
    this.scoreLater = scoreLater;
    this.scoreTitle = scoreTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without a container's layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand instead of through inflate, so the value passed to bind is always
    // the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_score_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScoreDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks straight to the throw below. Views are checked in the order written,
    // so only the first absent one is named.
    missingId: {
      id = R.id.dialog_content_bg;
      View dialogContentBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentBg == null) {
        break missingId;
      }

      id = R.id.dialog_content_root;
      LinearLayout dialogContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRoot == null) {
        break missingId;
      }

      id = R.id.dialog_core;
      ConstraintLayout dialogCore = ViewBindings.findChildViewById(rootView, id);
      if (dialogCore == null) {
        break missingId;
      }

      // Each lookup assigns to its declared type, so a view of another class under the same id
      // raises ClassCastException instead of breaking out.
      id = R.id.dialog_head_icon;
      ImageView dialogHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.score_des;
      TextView scoreDes = ViewBindings.findChildViewById(rootView, id);
      if (scoreDes == null) {
        break missingId;
      }

      id = R.id.score_five_star;
      TextView scoreFiveStar = ViewBindings.findChildViewById(rootView, id);
      if (scoreFiveStar == null) {
        break missingId;
      }

      id = R.id.score_later;
      TextView scoreLater = ViewBindings.findChildViewById(rootView, id);
      if (scoreLater == null) {
        break missingId;
      }

      id = R.id.score_title;
      FakeBoldTextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires rootView to be a
      // FrameLayout.
      return new ViewScoreDialogBinding((FrameLayout) rootView, dialogContentBg, dialogContentRoot,
          dialogCore, dialogHeadIcon, ivClose, scoreDes, scoreFiveStar, scoreLater, scoreTitle);
    }
    // For example, if score_later is absent, id equals R.id.score_later here and the message names
    // its package:id/entry resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
