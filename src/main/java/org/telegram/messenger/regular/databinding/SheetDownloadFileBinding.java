/*
 * Binds the sheet_download_file layout to typed fields: a confirm view, an options RecyclerView, a
 * reset view and the FrameLayout that holds it. Unlike the neighbouring bindings, inflate here
 * requires a parent and attaches the layout to it straight away. It then binds against the parent
 * itself, so that parent becomes the root that getRoot returns.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class SheetDownloadFileBinding implements ViewBinding {
  /**
   * Held as a plain View with no cast, because the root handed to bind by inflate is the caller's
   * parent rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FakeBoldTextView downloadSheetConfirm;

  @NonNull
  public final RecyclerView downloadSheetOptions;

  @NonNull
  public final FakeBoldTextView downloadSheetReset;

  @NonNull
  public final FrameLayout downloadSheetResetContainer;

  private SheetDownloadFileBinding(@NonNull View rootView,
      @NonNull FakeBoldTextView downloadSheetConfirm, @NonNull RecyclerView downloadSheetOptions,
      @NonNull FakeBoldTextView downloadSheetReset,
      @NonNull FrameLayout downloadSheetResetContainer) {
    this.rootView = rootView;
    this.downloadSheetConfirm = downloadSheetConfirm;
    this.downloadSheetOptions = downloadSheetOptions;
    this.downloadSheetReset = downloadSheetReset;
    this.downloadSheetResetContainer = downloadSheetResetContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at this point with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so the
    // lookups in bind find them under parent.
    inflater.inflate(R.layout.sheet_download_file, parent);
    return bind(parent);
  }

  @NonNull
  public static SheetDownloadFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in a fixed order and stop at the first missing view. id still holds
    // that view's ID, and the exception below turns it into its resource name.
    missingId: {
      id = R.id.download_sheet_confirm;
      FakeBoldTextView downloadSheetConfirm = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetConfirm == null) {
        break missingId;
      }

      id = R.id.download_sheet_options;
      RecyclerView downloadSheetOptions = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetOptions == null) {
        break missingId;
      }

      id = R.id.download_sheet_reset;
      FakeBoldTextView downloadSheetReset = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetReset == null) {
        break missingId;
      }

      id = R.id.download_sheet_reset_container;
      FrameLayout downloadSheetResetContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadSheetResetContainer == null) {
        break missingId;
      }

      return new SheetDownloadFileBinding(rootView, downloadSheetConfirm, downloadSheetOptions,
          downloadSheetReset, downloadSheetResetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
