/*
 * Holds direct references to the views of the holder_setting_op layout: a ConstraintLayout root
 * with three slots, each made of a FrameLayout, an ImageView and a FakeBoldTextView numbered 1 to
 * 3. The inflate overloads build the layout and pass it to bind. bind looks up all nine children
 * by id and either returns a binding holding them or throws if any one is absent. The fields are
 * final, so a caller can keep the binding and skip repeated findViewById calls.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class HolderSettingOpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot, so callers
   * attach or inspect the whole tree from one place.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills each numbered icon, name and root field from the id with the same suffix, so index
   * 1 here pairs with setting_op_name_1 and setting_op_root_1.
   */
  @NonNull
  public final ImageView settingOpIcon1;

  @NonNull
  public final ImageView settingOpIcon2;

  @NonNull
  public final ImageView settingOpIcon3;

  @NonNull
  public final FakeBoldTextView settingOpName1;

  @NonNull
  public final FakeBoldTextView settingOpName2;

  @NonNull
  public final FakeBoldTextView settingOpName3;

  @NonNull
  public final FrameLayout settingOpRoot1;

  @NonNull
  public final FrameLayout settingOpRoot2;

  @NonNull
  public final FrameLayout settingOpRoot3;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private HolderSettingOpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView settingOpIcon1,
      @NonNull ImageView settingOpIcon2, @NonNull ImageView settingOpIcon3,
      @NonNull FakeBoldTextView settingOpName1, @NonNull FakeBoldTextView settingOpName2,
      @NonNull FakeBoldTextView settingOpName3, @NonNull FrameLayout settingOpRoot1,
      @NonNull FrameLayout settingOpRoot2, @NonNull FrameLayout settingOpRoot3) {
    this.rootView = rootView;
    this.settingOpIcon1 = settingOpIcon1;
    this.settingOpIcon2 = settingOpIcon2;
    this.settingOpIcon3 = settingOpIcon3;
    this.settingOpName1 = settingOpName1;
    this.settingOpName2 = settingOpName2;
    this.settingOpName3 = settingOpName3;
    this.settingOpRoot1 = settingOpRoot1;
    this.settingOpRoot2 = settingOpRoot2;
    this.settingOpRoot3 = settingOpRoot3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderSettingOpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root's layout_ attributes are not turned into
    // LayoutParams. Callers that need them should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderSettingOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting LayoutParams, and the view is
    // attached separately below. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.holder_setting_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderSettingOpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that failed.
    // The lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.setting_op_icon_1;
      // findChildViewById searches among the descendants of rootView, not rootView itself.
      ImageView settingOpIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpIcon1 == null) {
        break missingId;
      }

      id = R.id.setting_op_icon_2;
      ImageView settingOpIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpIcon2 == null) {
        break missingId;
      }

      id = R.id.setting_op_icon_3;
      ImageView settingOpIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpIcon3 == null) {
        break missingId;
      }

      id = R.id.setting_op_name_1;
      FakeBoldTextView settingOpName1 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpName1 == null) {
        break missingId;
      }

      id = R.id.setting_op_name_2;
      FakeBoldTextView settingOpName2 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpName2 == null) {
        break missingId;
      }

      id = R.id.setting_op_name_3;
      FakeBoldTextView settingOpName3 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpName3 == null) {
        break missingId;
      }

      id = R.id.setting_op_root_1;
      FrameLayout settingOpRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpRoot1 == null) {
        break missingId;
      }

      id = R.id.setting_op_root_2;
      FrameLayout settingOpRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpRoot2 == null) {
        break missingId;
      }

      id = R.id.setting_op_root_3;
      FrameLayout settingOpRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (settingOpRoot3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Binding any other view that
      // happens to contain these ids throws ClassCastException here, after all nine lookups have
      // succeeded.
      return new HolderSettingOpBinding((ConstraintLayout) rootView, settingOpIcon1, settingOpIcon2,
          settingOpIcon3, settingOpName1, settingOpName2, settingOpName3, settingOpRoot1,
          settingOpRoot2, settingOpRoot3);
    }
    // Reached only through break. It turns the numeric id into its full resource name: if
    // setting_op_icon_2 is missing, the message ends in the package-qualified name for
    // id/setting_op_icon_2, so the failure names the exact view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
