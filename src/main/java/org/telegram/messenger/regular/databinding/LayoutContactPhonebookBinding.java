/*
 * Holds typed references to the views of the phonebook contact layout. Both inflate overloads
 * build the tree and pass its root to bind. bind resolves every child id in a fixed order and
 * constructs the object only once all four are found, so no field is ever null.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class LayoutContactPhonebookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnPermissionSetting;

  @NonNull
  public final TextView emptyContactTips;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView phonebookList;

  private LayoutContactPhonebookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnPermissionSetting, @NonNull TextView emptyContactTips,
      @NonNull FrameLayout emptyView, @NonNull RecyclerView phonebookList) {
    this.rootView = rootView;
    this.btnPermissionSetting = btnPermissionSetting;
    this.emptyContactTips = emptyContactTips;
    this.emptyView = emptyView;
    this.phonebookList = phonebookList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPhonebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPhonebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below.
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_contact_phonebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPhonebookBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that view's id, so only the first missing
    // view is reported. If empty_view is absent, id holds R.id.empty_view and phonebook_list is
    // never searched.
    missingId: {
      id = R.id.btn_permission_setting;
      TextView btnPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionSetting == null) {
        break missingId;
      }

      id = R.id.empty_contact_tips;
      TextView emptyContactTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyContactTips == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.phonebook_list;
      RecyclerView phonebookList = ViewBindings.findChildViewById(rootView, id);
      if (phonebookList == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new LayoutContactPhonebookBinding((FrameLayout) rootView, btnPermissionSetting,
          emptyContactTips, emptyView, phonebookList);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
