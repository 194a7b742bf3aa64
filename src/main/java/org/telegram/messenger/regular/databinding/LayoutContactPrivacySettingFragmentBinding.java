/*
 * Binds the contact privacy settings layout, rooted in a ScrollView, to nineteen typed child
 * fields. The inflate overloads create the tree and hand its root to bind. bind looks up each
 * child by id in declaration order and only builds the binding once every lookup succeeds. The
 * first missing id aborts the whole bind with a NullPointerException that names it. Callers
 * therefore never need null checks on the fields, but any layout change that drops or renames an
 * id breaks binding at runtime.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.TextIconCell;
import com.lanmerex.view.TextSwitchButtonCell;

import org.telegram.messenger.regular.R;

public final class LayoutContactPrivacySettingFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, stored after its cast to ScrollView; getRoot hands it back unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btClose;

  @NonNull
  public final TextView btEnableContact;

  @NonNull
  public final TextIconCell calls;

  @NonNull
  public final TextIconCell clearContact;

  @NonNull
  public final TextView closeContactPermission;

  @NonNull
  public final TextView closeContactSync;

  @NonNull
  public final ConstraintLayout contactPermission;

  @NonNull
  public final TextView contactPermissionTitle;

  @NonNull
  public final TextView friendlyReminderContent;

  @NonNull
  public final ConstraintLayout friendlyReminderRoot;

  @NonNull
  public final FakeBoldTextView friendlyReminderTitle;

  @NonNull
  public final TextIconCell privacyLastSeen;

  @NonNull
  public final TextIconCell privacyPhone;

  @NonNull
  public final TextSwitchButtonCell readContact;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final FakeBoldTextView solution;

  @NonNull
  public final FakeBoldTextView tvContactPrivacy;

  @NonNull
  public final FakeBoldTextView tvContactSetting;

  @NonNull
  public final TextSwitchButtonCell writeContact;

  /**
   * Private, so bind is the only way to get an instance. Several parameters share a type, such as
   * the TextView and TextIconCell groups, so a swapped argument in bind's call would still compile
   * and silently wire the wrong view.
   */
  private LayoutContactPrivacySettingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView btClose, @NonNull TextView btEnableContact, @NonNull TextIconCell calls,
      @NonNull TextIconCell clearContact, @NonNull TextView closeContactPermission,
      @NonNull TextView closeContactSync, @NonNull ConstraintLayout contactPermission,
      @NonNull TextView contactPermissionTitle, @NonNull TextView friendlyReminderContent,
      @NonNull ConstraintLayout friendlyReminderRoot,
      @NonNull FakeBoldTextView friendlyReminderTitle, @NonNull TextIconCell privacyLastSeen,
      @NonNull TextIconCell privacyPhone, @NonNull TextSwitchButtonCell readContact,
      @NonNull ImageView rightArrow, @NonNull FakeBoldTextView solution,
      @NonNull FakeBoldTextView tvContactPrivacy, @NonNull FakeBoldTextView tvContactSetting,
      @NonNull TextSwitchButtonCell writeContact) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btEnableContact = btEnableContact;
    this.calls = calls;
    this.clearContact = clearContact;
    this.closeContactPermission = closeContactPermission;
    this.closeContactSync = closeContactSync;
    this.contactPermission = contactPermission;
    this.contactPermissionTitle = contactPermissionTitle;
    this.friendlyReminderContent = friendlyReminderContent;
    this.friendlyReminderRoot = friendlyReminderRoot;
    this.friendlyReminderTitle = friendlyReminderTitle;
    this.privacyLastSeen = privacyLastSeen;
    this.privacyPhone = privacyPhone;
    this.readContact = readContact;
    this.rightArrow = rightArrow;
    this.solution = solution;
    this.tvContactPrivacy = tvContactPrivacy;
    this.tvContactSetting = tvContactSetting;
    this.writeContact = writeContact;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPrivacySettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created without a container's layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPrivacySettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while attaching stays false so the
    // decision is made explicitly below.
    View root = inflater.inflate(R.layout.layout_contact_privacy_setting_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPrivacySettingFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be reported by name.
    int id;
    // A labeled block lets any failed lookup jump straight to the error path with id still naming
    // the culprit. For example, if calls is missing, bt_close and bt_enable_contact are found, id
    // is left as R.id.calls, and the remaining sixteen lookups never run.
    missingId: {
      id = R.id.bt_close;
      // findChildViewById searches below rootView. A view found under this id but of another class
      // fails the implicit cast with ClassCastException rather than taking the missing-id path.
      TextView btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.bt_enable_contact;
      TextView btEnableContact = ViewBindings.findChildViewById(rootView, id);
      if (btEnableContact == null) {
        break missingId;
      }

      id = R.id.calls;
      TextIconCell calls = ViewBindings.findChildViewById(rootView, id);
      if (calls == null) {
        break missingId;
      }

      id = R.id.clear_contact;
      TextIconCell clearContact = ViewBindings.findChildViewById(rootView, id);
      if (clearContact == null) {
        break missingId;
      }

      id = R.id.closeContactPermission;
      TextView closeContactPermission = ViewBindings.findChildViewById(rootView, id);
      if (closeContactPermission == null) {
        break missingId;
      }

      id = R.id.closeContactSync;
      TextView closeContactSync = ViewBindings.findChildViewById(rootView, id);
      if (closeContactSync == null) {
        break missingId;
      }

      id = R.id.contact_permission;
      ConstraintLayout contactPermission = ViewBindings.findChildViewById(rootView, id);
      if (contactPermission == null) {
        break missingId;
      }

      id = R.id.contact_permission_title;
      TextView contactPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPermissionTitle == null) {
        break missingId;
      }

      id = R.id.friendlyReminderContent;
      TextView friendlyReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (friendlyReminderContent == null) {
        break missingId;
      }

      id = R.id.friendlyReminderRoot;
      ConstraintLayout friendlyReminderRoot = ViewBindings.findChildViewById(rootView, id);
      if (friendlyReminderRoot == null) {
        break missingId;
      }

      id = R.id.friendlyReminderTitle;
      FakeBoldTextView friendlyReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (friendlyReminderTitle == null) {
        break missingId;
      }

      id = R.id.privacyLastSeen;
      TextIconCell privacyLastSeen = ViewBindings.findChildViewById(rootView, id);
      if (privacyLastSeen == null) {
        break missingId;
      }

      id = R.id.privacyPhone;
      TextIconCell privacyPhone = ViewBindings.findChildViewById(rootView, id);
      if (privacyPhone == null) {
        break missingId;
      }

      id = R.id.read_contact;
      TextSwitchButtonCell readContact = ViewBindings.findChildViewById(rootView, id);
      if (readContact == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.solution;
      FakeBoldTextView solution = ViewBindings.findChildViewById(rootView, id);
      if (solution == null) {
        break missingId;
      }

      id = R.id.tv_contact_privacy;
      FakeBoldTextView tvContactPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_contact_setting;
      FakeBoldTextView tvContactSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvContactSetting == null) {
        break missingId;
      }

      id = R.id.write_contact;
      TextSwitchButtonCell writeContact = ViewBindings.findChildViewById(rootView, id);
      if (writeContact == null) {
        break missingId;
      }

      // rootView must be a ScrollView, or this cast throws ClassCastException after all lookups
      // have already passed.
      return new LayoutContactPrivacySettingFragmentBinding((ScrollView) rootView, btClose,
          btEnableContact, calls, clearContact, closeContactPermission, closeContactSync,
          contactPermission, contactPermissionTitle, friendlyReminderContent, friendlyReminderRoot,
          friendlyReminderTitle, privacyLastSeen, privacyPhone, readContact, rightArrow, solution,
          tvContactPrivacy, tvContactSetting, writeContact);
    }
    // Only reached via break. getResourceName yields the qualified form, such as
    // package:id/bt_close, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
