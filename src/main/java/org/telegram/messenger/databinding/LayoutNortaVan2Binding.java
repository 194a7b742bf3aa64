/*
 * Binds the layout_chat_manage_2 layout, rooted at a ScrollView, and exposes seven child views as
 * typed fields. inflate builds the tree and passes it to bind, and bind can also be called
 * directly on an existing tree. bind needs every listed child to be present and the root to be a
 * ScrollView; it otherwise throws, naming the first missing ID. getRoot returns the root view bind
 * was given.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.shield.SettingPlanView;
import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.view.SwitchView;
import com.lanmerex.view.widget.SettingTitleView;

import org.telegram.messenger.R;

public final class LayoutNortaVan2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingTitleView allShieldTitle;

  @NonNull
  public final SwitchView allShieldToggle;

  @NonNull
  public final SettingPlanView shieldPlan1;

  @NonNull
  public final SettingPlanView shieldPlan2;

  @NonNull
  public final LinearLayout shieldPlanMore;

  @NonNull
  public final FakeBoldTextView shieldPlanMoreName;

  @NonNull
  public final CheckContentView shieldUser;

  private LayoutNortaVan2Binding(@NonNull ScrollView rootView,
      @NonNull SettingTitleView allShieldTitle, @NonNull SwitchView allShieldToggle,
      @NonNull SettingPlanView shieldPlan1, @NonNull SettingPlanView shieldPlan2,
      @NonNull LinearLayout shieldPlanMore, @NonNull FakeBoldTextView shieldPlanMoreName,
      @NonNull CheckContentView shieldUser) {
    this.rootView = rootView;
    this.allShieldTitle = allShieldTitle;
    this.allShieldToggle = allShieldToggle;
    this.shieldPlan1 = shieldPlan1;
    this.shieldPlan2 = shieldPlan2;
    this.shieldPlanMore = shieldPlanMore;
    this.shieldPlanMoreName = shieldPlanMoreName;
    this.shieldUser = shieldUser;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNortaVan2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNortaVan2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is layout_chat_manage_2. The inflater never attaches; a true
    // attachToParent adds the root afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_manage_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNortaVan2Binding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id on the view that was not found. If
    // shield_plan_2 is absent, the lookups for all_shield_title, all_shield_toggle and
    // shield_plan_1 succeed and shield_plan_2 is the ID reported.
    missingId: {
      id = R.id.all_shield_title;
      SettingTitleView allShieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (allShieldTitle == null) {
        break missingId;
      }
      id = R.id.all_shield_toggle;
      SwitchView allShieldToggle = ViewBindings.findChildViewById(rootView, id);
      if (allShieldToggle == null) {
        break missingId;
      }
      id = R.id.shield_plan_1;
      SettingPlanView shieldPlan1 = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlan1 == null) {
        break missingId;
      }
      id = R.id.shield_plan_2;
      SettingPlanView shieldPlan2 = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlan2 == null) {
        break missingId;
      }
      id = R.id.shield_plan_more;
      LinearLayout shieldPlanMore = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlanMore == null) {
        break missingId;
      }
      id = R.id.shield_plan_more_name;
      FakeBoldTextView shieldPlanMoreName = ViewBindings.findChildViewById(rootView, id);
      if (shieldPlanMoreName == null) {
        break missingId;
      }
      id = R.id.shield_user;
      CheckContentView shieldUser = ViewBindings.findChildViewById(rootView, id);
      if (shieldUser == null) {
        break missingId;
      }
      // Reached only when all seven children were found; the root must be a ScrollView for this
      // cast to succeed.
      return new LayoutNortaVan2Binding((ScrollView) rootView, allShieldTitle, allShieldToggle,
          shieldPlan1, shieldPlan2, shieldPlanMore, shieldPlanMoreName, shieldUser);
    }
    // The ID left in id is converted to its resource name and thrown as a NullPointerException, so
    // no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
