/*
 * Binds the sheet_manage_bundle layout, rooted in a LinearLayout, to typed fields for a title, a
 * content text, a cancel view and an open button that is itself a LinearLayout. Views come either
 * from inflate, which builds the tree and can attach it, or from bind on a tree the caller already
 * holds. Both paths end in bind, which is the only caller of the private constructor.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class SheetManageBundleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FakeBoldTextView sheetCancel;

  @NonNull
  public final TextView sheetContent;

  @NonNull
  public final LinearLayout sheetOpenButton;

  @NonNull
  public final FakeBoldTextView sheetTitle;

  private SheetManageBundleBinding(@NonNull LinearLayout rootView,
      @NonNull FakeBoldTextView sheetCancel, @NonNull TextView sheetContent,
      @NonNull LinearLayout sheetOpenButton, @NonNull FakeBoldTextView sheetTitle) {
    this.rootView = rootView;
    this.sheetCancel = sheetCancel;
    this.sheetContent = sheetContent;
    this.sheetOpenButton = sheetOpenButton;
    this.sheetTitle = sheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetManageBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetManageBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only shapes the root's layout parameters. Adding the root to parent
    // is left to the check below, which needs parent non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_manage_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetManageBundleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cancel, content, open button, title. The first missing view ends
    // the block with id set to its ID, and the exception reports that resource name.
    missingId: {
      id = R.id.sheet_cancel;
      FakeBoldTextView sheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (sheetCancel == null) {
        break missingId;
      }

      id = R.id.sheet_content;
      TextView sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      id = R.id.sheet_open_button;
      LinearLayout sheetOpenButton = ViewBindings.findChildViewById(rootView, id);
      if (sheetOpenButton == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      FakeBoldTextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      return new SheetManageBundleBinding((LinearLayout) rootView, sheetCancel, sheetContent,
          sheetOpenButton, sheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
