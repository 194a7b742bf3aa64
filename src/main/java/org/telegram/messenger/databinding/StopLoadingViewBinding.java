/*
 * Binds stop_loading_view to typed fields: a ConstraintLayout root holding an inner content
 * ConstraintLayout, an icon ImageView, a FakeBoldTextView title, a TextView description, and
 * cancel and confirm FakeBoldTextViews. Both inflate paths end in bind, which resolves the
 * children in the order cancel, confirm, content root, description, title, icon. The first child
 * it cannot find ends the lookup, and bind throws NullPointerException carrying that child's
 * resource name.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

/**
 * 停止加载页面UI
 */
public final class StopLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeBoldTextView cancel;

  @NonNull
  public final FakeBoldTextView confirm;

  /**
   * Found by id as a child, so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout stopLoadingContentRoot;

  @NonNull
  public final TextView stopLoadingDesc;

  @NonNull
  public final FakeBoldTextView stopLoadingTitle;

  @NonNull
  public final ImageView viewIcon;

  private StopLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeBoldTextView cancel, @NonNull FakeBoldTextView confirm,
      @NonNull ConstraintLayout stopLoadingContentRoot, @NonNull TextView stopLoadingDesc,
      @NonNull FakeBoldTextView stopLoadingTitle, @NonNull ImageView viewIcon) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.stopLoadingContentRoot = stopLoadingContentRoot;
    this.stopLoadingDesc = stopLoadingDesc;
    this.stopLoadingTitle = stopLoadingTitle;
    this.viewIcon = viewIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.stop_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that the error path can report exactly which view was
    // absent.
    missingId: {
      id = R.id.cancel;
      // The lookup result is cast to the declared type, so a view of another type under this id
      // throws ClassCastException instead of taking the missing-id path.
      FakeBoldTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      FakeBoldTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.stop_loading_content_root;
      ConstraintLayout stopLoadingContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (stopLoadingContentRoot == null) {
        break missingId;
      }

      id = R.id.stop_loading_desc;
      TextView stopLoadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (stopLoadingDesc == null) {
        break missingId;
      }

      id = R.id.stop_loading_title;
      FakeBoldTextView stopLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (stopLoadingTitle == null) {
        break missingId;
      }

      id = R.id.view_icon;
      ImageView viewIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewIcon == null) {
        break missingId;
      }

      // The root cast is checked last; a root that is not a ConstraintLayout throws
      // ClassCastException only after all six children resolve.
      return new StopLoadingViewBinding((ConstraintLayout) rootView, cancel, confirm,
          stopLoadingContentRoot, stopLoadingDesc, stopLoadingTitle, viewIcon);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException for an id
    // without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
