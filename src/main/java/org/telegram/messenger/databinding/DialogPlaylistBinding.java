/*
 * Wraps the dialog_playlist layout so callers reach its LinearLayout root and six child views
 * through typed final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind, which resolves every child by id and only then calls the private
 * constructor. Callers holding an already inflated tree can call bind directly. A missing child
 * stops construction with an exception, so a returned binding always has every field set.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class DialogPlaylistBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final RecyclerView rlPlayList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvMultiSelect;

  @NonNull
  public final TextView tvTitleDesc;

  private DialogPlaylistBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOption,
      @NonNull RecyclerView rlPlayList, @NonNull TextView tvCancel, @NonNull TextView tvDone,
      @NonNull TextView tvMultiSelect, @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.llOption = llOption;
    this.rlPlayList = rlPlayList;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvMultiSelect = tvMultiSelect;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes resolve against it, and attaching
    // happens separately below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id just tried. If
    // tv_cancel and tv_done were both absent, tv_cancel is reported because it is checked first.
    missingId: {
      id = R.id.ll_option;
      LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.rlPlayList;
      RecyclerView rlPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_multi_select;
      TextView tvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelect == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new DialogPlaylistBinding((LinearLayout) rootView, llOption, rlPlayList, tvCancel,
          tvDone, tvMultiSelect, tvTitleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
