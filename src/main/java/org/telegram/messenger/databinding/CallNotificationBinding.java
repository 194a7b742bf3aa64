/*
 * Binds the call_notification layout, a RelativeLayout root exposed through eleven child fields.
 * These are answer and decline frames and texts, a buttons LinearLayout, icon and photo image
 * views, name, title and subtitle texts, and a textWrap LinearLayout. Both inflate overloads end
 * in bind, which resolves the children by id in a fixed order. An instance exists only if all
 * eleven are found, so no public field is ever null.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class CallNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout answerBtn;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final FrameLayout declineBtn;

  @NonNull
  public final TextView declineText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout textWrap;

  @NonNull
  public final TextView title;

  private CallNotificationBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout answerBtn,
      @NonNull TextView answerText, @NonNull LinearLayout buttons, @NonNull FrameLayout declineBtn,
      @NonNull TextView declineText, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ImageView photo, @NonNull TextView subtitle, @NonNull LinearLayout textWrap,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.answerBtn = answerBtn;
    this.answerText = answerText;
    this.buttons = buttons;
    this.declineBtn = declineBtn;
    this.declineText = declineText;
    this.icon = icon;
    this.name = name;
    this.photo = photo;
    this.subtitle = subtitle;
    this.textWrap = textWrap;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root's own layout_* attributes have no parent
    // to resolve against and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps attachment explicit. With a null
    // parent and attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.call_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds that view's id.
    int id;
    // Order matters only for the report. With both decline_btn and photo missing, decline_btn is
    // found absent first and is the one named.
    missingId: {
      id = R.id.answer_btn;
      FrameLayout answerBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerBtn == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.decline_btn;
      FrameLayout declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.decline_text;
      TextView declineText = ViewBindings.findChildViewById(rootView, id);
      if (declineText == null) {
        break missingId;
      }

      // icon and photo are both ImageView, so swapping their ids in the layout would pass every
      // check here and bind each field to the other view.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text_wrap;
      LinearLayout textWrap = ViewBindings.findChildViewById(rootView, id);
      if (textWrap == null) {
        break missingId;
      }

      // The title id is also used by other bindings in this package; the lookup is confined to
      // this root's children.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new CallNotificationBinding((RelativeLayout) rootView, answerBtn, answerText, buttons,
          declineBtn, declineText, icon, name, photo, subtitle, textWrap, title);
    }
    // The reported name is the last id assigned before the break, which is always the view whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
