/*
 * Binds the sheet_unit layout, rooted in a LinearLayout, to typed fields for a title, an edit
 * button, a remove button and a close image. inflate builds the tree and can attach it to a
 * parent. bind then finds each child by ID a single time, so callers use the fields instead of
 * searching the tree again.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class SheetUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FakeBoldTextView sheetButtonEdit;

  @NonNull
  public final FakeBoldTextView sheetButtonRemove;

  @NonNull
  public final ImageView sheetClose;

  @NonNull
  public final FakeBoldTextView sheetTitle;

  private SheetUnitBinding(@NonNull LinearLayout rootView,
      @NonNull FakeBoldTextView sheetButtonEdit, @NonNull FakeBoldTextView sheetButtonRemove,
      @NonNull ImageView sheetClose, @NonNull FakeBoldTextView sheetTitle) {
    this.rootView = rootView;
    this.sheetButtonEdit = sheetButtonEdit;
    this.sheetButtonRemove = sheetButtonRemove;
    this.sheetClose = sheetClose;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attaching is requested. parent supplies only
    // layout parameters, and the next step adds the root.
    View root = inflater.inflate(R.layout.sheet_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so when one returns null the break leaves id pointing
    // at that view. If sheet_close is missing, the message names sheet_close, even though edit and
    // remove were found.
    missingId: {
      id = R.id.sheet_button_edit;
      FakeBoldTextView sheetButtonEdit = ViewBindings.findChildViewById(rootView, id);
      if (sheetButtonEdit == null) {
        break missingId;
      }

      id = R.id.sheet_button_remove;
      FakeBoldTextView sheetButtonRemove = ViewBindings.findChildViewById(rootView, id);
      if (sheetButtonRemove == null) {
        break missingId;
      }

      id = R.id.sheet_close;
      ImageView sheetClose = ViewBindings.findChildViewById(rootView, id);
      if (sheetClose == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      FakeBoldTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new SheetUnitBinding((LinearLayout) rootView, sheetButtonEdit, sheetButtonRemove,
          sheetClose, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
