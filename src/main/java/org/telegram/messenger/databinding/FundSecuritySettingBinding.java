/*
 * Collects nine required children of the fund_security_setting layout into typed final fields,
 * with a NestedScrollView as the root. inflate creates the tree and delegates to bind. bind looks
 * up each id in a fixed order, throws a NullPointerException naming the first one not found, and
 * otherwise casts the root and calls the private constructor. Because every field is final and
 * checked before construction, callers can use any field without null checks. They reach the root
 * only through getRoot.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.TmExApp.ui.security.PrivacyBlockText;

import org.telegram.messenger.R;

import skin.support.widget.SkinCompatCardView;

/**
 * Cannot be built directly: bind, reached directly or through inflate, is the only entry point.
 */
public final class FundSecuritySettingBinding implements ViewBinding {
  /**
   * getRoot returns it typed as NestedScrollView, so bind's cast requires the layout root to be
   * one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SkinCompatCardView actionCellCard;

  @NonNull
  public final LinearLayout actionCellList;

  /**
   * A Guideline is itself a View, so bind finds it by id like the other children and treats it as
   * required.
   */
  @NonNull
  public final Guideline guideTop1;

  @NonNull
  public final SkinCompatCardView privacyBlock;

  /**
   * One of four PrivacyBlockText fields, each bound to its own id: privacy_block_custom,
   * privacy_block_default, privacy_block_recommend and privacy_block_strict.
   */
  @NonNull
  public final PrivacyBlockText privacyBlockCustom;

  @NonNull
  public final PrivacyBlockText privacyBlockDefault;

  @NonNull
  public final PrivacyBlockText privacyBlockRecommend;

  @NonNull
  public final PrivacyBlockText privacyBlockStrict;

  @NonNull
  public final TextView securityTitle;

  /**
   * The four PrivacyBlockText parameters and the two SkinCompatCardView parameters share types.
   * Reordering the arguments in bind's return call would compile yet swap views between fields, so
   * both lists must stay in the same order.
   */
  private FundSecuritySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull SkinCompatCardView actionCellCard, @NonNull LinearLayout actionCellList,
      @NonNull Guideline guideTop1, @NonNull SkinCompatCardView privacyBlock,
      @NonNull PrivacyBlockText privacyBlockCustom,
      @NonNull PrivacyBlockText privacyBlockDefault,
      @NonNull PrivacyBlockText privacyBlockRecommend,
      @NonNull PrivacyBlockText privacyBlockStrict, @NonNull TextView securityTitle) {
    this.rootView = rootView;
    this.actionCellCard = actionCellCard;
    this.actionCellList = actionCellList;
    this.guideTop1 = guideTop1;
    this.privacyBlock = privacyBlock;
    this.privacyBlockCustom = privacyBlockCustom;
    this.privacyBlockDefault = privacyBlockDefault;
    this.privacyBlockRecommend = privacyBlockRecommend;
    this.privacyBlockStrict = privacyBlockStrict;
    this.securityTitle = securityTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundSecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundSecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params for the root, since attachToRoot is false;
    // the addView below attaches it when requested.
    View root = inflater.inflate(R.layout.fund_security_setting, parent, false);
    if (attachToParent) {
      // Called on parent without a null check, so attachToParent may be true only when a parent is
      // given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundSecuritySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order. If action_cell_card, action_cell_list and guide_top1 are found
    // but privacy_block is not, the block exits with id equal to R.id.privacy_block, and the five
    // later ids are never searched.
    missingId: {
      id = R.id.action_cell_card;
      SkinCompatCardView actionCellCard = ViewBindings.findChildViewById(rootView, id);
      if (actionCellCard == null) {
        break missingId;
      }

      id = R.id.action_cell_list;
      LinearLayout actionCellList = ViewBindings.findChildViewById(rootView, id);
      if (actionCellList == null) {
        break missingId;
      }

      id = R.id.guide_top1;
      Guideline guideTop1 = ViewBindings.findChildViewById(rootView, id);
      if (guideTop1 == null) {
        break missingId;
      }

      id = R.id.privacy_block;
      SkinCompatCardView privacyBlock = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlock == null) {
        break missingId;
      }

      id = R.id.privacy_block_custom;
      PrivacyBlockText privacyBlockCustom = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlockCustom == null) {
        break missingId;
      }

      id = R.id.privacy_block_default;
      PrivacyBlockText privacyBlockDefault = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlockDefault == null) {
        break missingId;
      }

      id = R.id.privacy_block_recommend;
      PrivacyBlockText privacyBlockRecommend = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlockRecommend == null) {
        break missingId;
      }

      id = R.id.privacy_block_strict;
      PrivacyBlockText privacyBlockStrict = ViewBindings.findChildViewById(rootView, id);
      if (privacyBlockStrict == null) {
        break missingId;
      }

      id = R.id.security_title;
      TextView securityTitle = ViewBindings.findChildViewById(rootView, id);
      if (securityTitle == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a NestedScrollView.
      return new FundSecuritySettingBinding((NestedScrollView) rootView, actionCellCard,
          actionCellList, guideTop1, privacyBlock, privacyBlockCustom, privacyBlockDefault,
          privacyBlockRecommend, privacyBlockStrict, securityTitle);
    }
    // getResourceName maps the integer id to its package:type/entry name, which the exception
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
