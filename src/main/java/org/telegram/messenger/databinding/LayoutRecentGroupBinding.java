/*
 * Binds a recent-chat filter group whose root is a LinearLayout. The group holds an inner
 * ConstraintLayout, a CheckContentView, a plain View, four DialogTypeSelectView selectors and a
 * title TextView. inflate creates the tree and defers to bind, which checks each of the eight
 * children by id in declaration order and builds the binding only when all of them exist. The four
 * selectors are kept as separate numbered fields, so code that works on all of them must name each
 * one.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.DialogTypeSelectView;

import org.telegram.messenger.R;

public final class LayoutRecentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout recentChatRoot;

  @NonNull
  public final CheckContentView recentChatTimeCheck;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View recentChatTimeCheckDivider;

  /**
   * The four selectors are found by separate ids, recent_chat_type_1 to recent_chat_type_4, and
   * each field's number matches its id's number.
   */
  @NonNull
  public final DialogTypeSelectView recentChatType1;

  @NonNull
  public final DialogTypeSelectView recentChatType2;

  @NonNull
  public final DialogTypeSelectView recentChatType3;

  @NonNull
  public final DialogTypeSelectView recentChatType4;

  @NonNull
  public final TextView recentChatTypeTitle;

  /**
   * Arguments are positional, and the four selector parameters share one type, so swapping two of
   * them at a call site still compiles but assigns them to the wrong fields.
   */
  private LayoutRecentGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout recentChatRoot, @NonNull CheckContentView recentChatTimeCheck,
      @NonNull View recentChatTimeCheckDivider,
      @NonNull DialogTypeSelectView recentChatType1,
      @NonNull DialogTypeSelectView recentChatType2,
      @NonNull DialogTypeSelectView recentChatType3,
      @NonNull DialogTypeSelectView recentChatType4, @NonNull TextView recentChatTypeTitle) {
    this.rootView = rootView;
    this.recentChatRoot = recentChatRoot;
    this.recentChatTimeCheck = recentChatTimeCheck;
    this.recentChatTimeCheckDivider = recentChatTimeCheckDivider;
    this.recentChatType1 = recentChatType1;
    this.recentChatType2 = recentChatType2;
    this.recentChatType3 = recentChatType3;
    this.recentChatType4 = recentChatType4;
    this.recentChatTypeTitle = recentChatTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_recent_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Eight lookups guard the constructor, and the first null breaks out with id left at that
    // view's id; for example, with recent_chat_type_3 absent, lookups one through six run, the
    // sixth breaks, the exception names recent_chat_type_3, and later views are not checked.
    missingId: {
      id = R.id.recent_chat_root;
      ConstraintLayout recentChatRoot = ViewBindings.findChildViewById(rootView, id);
      if (recentChatRoot == null) {
        break missingId;
      }

      id = R.id.recent_chat_time_check;
      CheckContentView recentChatTimeCheck = ViewBindings.findChildViewById(rootView, id);
      if (recentChatTimeCheck == null) {
        break missingId;
      }

      id = R.id.recent_chat_time_check_divider;
      View recentChatTimeCheckDivider = ViewBindings.findChildViewById(rootView, id);
      if (recentChatTimeCheckDivider == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_1;
      DialogTypeSelectView recentChatType1 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType1 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_2;
      DialogTypeSelectView recentChatType2 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType2 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_3;
      DialogTypeSelectView recentChatType3 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType3 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_4;
      DialogTypeSelectView recentChatType4 = ViewBindings.findChildViewById(rootView, id);
      if (recentChatType4 == null) {
        break missingId;
      }

      id = R.id.recent_chat_type_title;
      TextView recentChatTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentChatTypeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, unlike the ConstraintLayout roots of the other bindings
      // here, or this cast throws.
      return new LayoutRecentGroupBinding((LinearLayout) rootView, recentChatRoot,
          recentChatTimeCheck, recentChatTimeCheckDivider, recentChatType1, recentChatType2,
          recentChatType3, recentChatType4, recentChatTypeTitle);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
