/*
 * Binds the item_download_title layout: a LinearLayout root holding a description TextView, a
 * filter ImageView, a FrameLayout for the filter container and a FakeBoldTextView title. The
 * inflate overloads build the tree and pass it to bind. bind looks up all four ids in order and
 * throws, naming the first that is missing, so a returned binding always carries every view.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class ItemDownloadTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadTitleDes;

  @NonNull
  public final ImageView downloadTitleFilter;

  /**
   * The container and the filter icon are looked up by separate ids, so both ids must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final FrameLayout downloadTitleFilterContainer;

  @NonNull
  public final FakeBoldTextView downloadTitleTitle;

  private ItemDownloadTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadTitleDes, @NonNull ImageView downloadTitleFilter,
      @NonNull FrameLayout downloadTitleFilterContainer,
      @NonNull FakeBoldTextView downloadTitleTitle) {
    this.rootView = rootView;
    this.downloadTitleDes = downloadTitleDes;
    this.downloadTitleFilter = downloadTitleFilter;
    this.downloadTitleFilterContainer = downloadTitleFilterContainer;
    this.downloadTitleTitle = downloadTitleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root LinearLayout's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. attachToParent requires a non-null parent, otherwise
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_download_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, leaving id at that view's id for the message below.
    missingId: {
      id = R.id.download_title_des;
      TextView downloadTitleDes = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleDes == null) {
        break missingId;
      }

      id = R.id.download_title_filter;
      ImageView downloadTitleFilter = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleFilter == null) {
        break missingId;
      }

      id = R.id.download_title_filter_container;
      FrameLayout downloadTitleFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleFilterContainer == null) {
        break missingId;
      }

      id = R.id.download_title_title;
      FakeBoldTextView downloadTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadTitleTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemDownloadTitleBinding((LinearLayout) rootView, downloadTitleDes,
          downloadTitleFilter, downloadTitleFilterContainer, downloadTitleTitle);
    }
    // If only download_title_title is missing, the first three lookups pass and the message gives
    // the full resource name of download_title_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
