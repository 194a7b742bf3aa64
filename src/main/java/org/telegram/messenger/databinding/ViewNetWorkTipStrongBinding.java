/*
 * Holds typed references to the three TextView children of the view_net_work_tip_strong layout.
 * inflate inflates the layout straight into a caller-supplied parent and binds the parent, making
 * it the root; bind finds net_tips_mobile, net_tips_title and net_tips_wifi in that order and
 * throws on the first one missing.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ViewNetWorkTipStrongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView netTipsMobile;

  @NonNull
  public final TextView netTipsTitle;

  @NonNull
  public final TextView netTipsWifi;

  private ViewNetWorkTipStrongBinding(@NonNull View rootView, @NonNull TextView netTipsMobile,
      @NonNull TextView netTipsTitle, @NonNull TextView netTipsWifi) {
    this.rootView = rootView;
    this.netTipsMobile = netTipsMobile;
    this.netTipsTitle = netTipsTitle;
    this.netTipsWifi = netTipsWifi;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetWorkTipStrongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" and nothing is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so a second call on the same parent
    // adds a second set of views, and bind then finds the first matching views in child order.
    inflater.inflate(R.layout.view_net_work_tip_strong, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNetWorkTipStrongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.net_tips_mobile;
      TextView netTipsMobile = ViewBindings.findChildViewById(rootView, id);
      if (netTipsMobile == null) {
        break missingId;
      }

      id = R.id.net_tips_title;
      TextView netTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (netTipsTitle == null) {
        break missingId;
      }

      id = R.id.net_tips_wifi;
      TextView netTipsWifi = ViewBindings.findChildViewById(rootView, id);
      if (netTipsWifi == null) {
        break missingId;
      }

      return new ViewNetWorkTipStrongBinding(rootView, netTipsMobile, netTipsTitle, netTipsWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
