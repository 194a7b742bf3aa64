/*
 * Binds the shield editing sheet, a LinearLayout root with eight required children, several of
 * them custom view classes, to typed fields. inflate creates the tree and hands its root to bind.
 * bind resolves the children by id in a fixed order, each assignment also checking the view's
 * class, and constructs the binding only when all are present. The first missing id ends bind with
 * a NullPointerException naming it, and the root must be a LinearLayout for the final cast to
 * succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.shield.ListenerCompatScrollerView;
import com.lanmerex.view.FakeBoldTextView;
import com.lanmerex.widget.ActionModelCompatTextView;

import org.telegram.messenger.R;

public final class SheetEditShieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields use the exact custom classes from the layout, so callers get their specific methods
   * without casting. The layout must declare these ids with the same classes.
   */
  @NonNull
  public final ActionModelCompatTextView shieldContent;

  @NonNull
  public final ListenerCompatScrollerView shieldContentRoot;

  @NonNull
  public final RecyclerView shieldSelectContent;

  @NonNull
  public final TextView shieldSelectCount;

  @NonNull
  public final TextView shieldSheetSubTitle;

  @NonNull
  public final FakeBoldTextView shieldSheetTitle;

  @NonNull
  public final TextView shieldSubmit;

  @NonNull
  public final ConstraintLayout shieldTitleRoot;

  private SheetEditShieldBinding(@NonNull LinearLayout rootView,
      @NonNull ActionModelCompatTextView shieldContent,
      @NonNull ListenerCompatScrollerView shieldContentRoot,
      @NonNull RecyclerView shieldSelectContent, @NonNull TextView shieldSelectCount,
      @NonNull TextView shieldSheetSubTitle, @NonNull FakeBoldTextView shieldSheetTitle,
      @NonNull TextView shieldSubmit, @NonNull ConstraintLayout shieldTitleRoot) {
    this.rootView = rootView;
    this.shieldContent = shieldContent;
    this.shieldContentRoot = shieldContentRoot;
    this.shieldSelectContent = shieldSelectContent;
    this.shieldSelectCount = shieldSelectCount;
    this.shieldSheetSubTitle = shieldSheetSubTitle;
    this.shieldSheetTitle = shieldSheetTitle;
    this.shieldSubmit = shieldSubmit;
    this.shieldTitleRoot = shieldTitleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEditShieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached sheet, and the caller places getRoot into whatever container displays
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEditShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and attachment, if requested, follows through
    // addView so bind still receives the inflated root. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.sheet_edit_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEditShieldBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.shield_content;
      // findChildViewById returns its result under the requested type, so a view with this id of
      // another class throws ClassCastException on this line instead of taking the missing-view
      // path.
      ActionModelCompatTextView shieldContent = ViewBindings.findChildViewById(rootView, id);
      if (shieldContent == null) {
        break missingId;
      }

      id = R.id.shield_content_root;
      ListenerCompatScrollerView shieldContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldContentRoot == null) {
        break missingId;
      }

      id = R.id.shield_select_content;
      RecyclerView shieldSelectContent = ViewBindings.findChildViewById(rootView, id);
      if (shieldSelectContent == null) {
        break missingId;
      }

      id = R.id.shield_select_count;
      TextView shieldSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (shieldSelectCount == null) {
        break missingId;
      }

      id = R.id.shield_sheet_sub_title;
      TextView shieldSheetSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldSheetSubTitle == null) {
        break missingId;
      }

      id = R.id.shield_sheet_title;
      FakeBoldTextView shieldSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (shieldSheetTitle == null) {
        break missingId;
      }

      id = R.id.shield_submit;
      TextView shieldSubmit = ViewBindings.findChildViewById(rootView, id);
      if (shieldSubmit == null) {
        break missingId;
      }

      // Checked last of the eight. If it is the only absent child, every earlier lookup has
      // already run and the message names shield_title_root.
      id = R.id.shield_title_root;
      ConstraintLayout shieldTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (shieldTitleRoot == null) {
        break missingId;
      }

      return new SheetEditShieldBinding((LinearLayout) rootView, shieldContent, shieldContentRoot,
          shieldSelectContent, shieldSelectCount, shieldSheetSubTitle, shieldSheetTitle,
          shieldSubmit, shieldTitleRoot);
    }
    // id is still the value set just before the failed lookup, since each step overwrites it only
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
