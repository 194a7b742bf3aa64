/*
 * Holds typed references to eleven required descendants of the layout_fragment_download layout and
 * to its LinearLayout root. The inflate overloads create the view tree and pass its root to bind,
 * and bind can also be called directly on a tree inflated elsewhere. bind fetches each id in
 * declaration order. The first id that yields no view ends the search with a NullPointerException
 * naming it, so a partly filled holder is never created. Every field is final and assigned only in
 * the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutFragmentDownloadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its LinearLayout type, unlike the children,
   * which are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dataRoot;

  @NonNull
  public final RecyclerView downloadRecycler;

  @NonNull
  public final SmartRefreshLayout downloadRefresh;

  @NonNull
  public final ImageView musicListIcon;

  @NonNull
  public final ConstraintLayout myMusicListGroup;

  @NonNull
  public final FakeBoldTextView myMusicListTitle;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightArrowWaitDownload;

  @NonNull
  public final TextView waitDownloadCount;

  @NonNull
  public final ConstraintLayout waitDownloadListGroup;

  @NonNull
  public final FakeBoldTextView waitDownloadTitle;

  /**
   * Takes all eleven children in the same order bind resolves them. Adding a view to the layout
   * means adding a parameter, a field and a lookup, with the arguments in bind kept in matching
   * positions.
   */
  private LayoutFragmentDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dataRoot, @NonNull RecyclerView downloadRecycler,
      @NonNull SmartRefreshLayout downloadRefresh, @NonNull ImageView musicListIcon,
      @NonNull ConstraintLayout myMusicListGroup, @NonNull FakeBoldTextView myMusicListTitle,
      @NonNull ImageView rightArrow, @NonNull ImageView rightArrowWaitDownload,
      @NonNull TextView waitDownloadCount, @NonNull ConstraintLayout waitDownloadListGroup,
      @NonNull FakeBoldTextView waitDownloadTitle) {
    this.rootView = rootView;
    this.dataRoot = dataRoot;
    this.downloadRecycler = downloadRecycler;
    this.downloadRefresh = downloadRefresh;
    this.musicListIcon = musicListIcon;
    this.myMusicListGroup = myMusicListGroup;
    this.myMusicListTitle = myMusicListTitle;
    this.rightArrow = rightArrow;
    this.rightArrowWaitDownload = rightArrowWaitDownload;
    this.waitDownloadCount = waitDownloadCount;
    this.waitDownloadListGroup = waitDownloadListGroup;
    this.waitDownloadTitle = waitDownloadTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with false even when the caller asks to attach, because inflating with
    // true would return parent rather than the inflated root. bind must run on the root itself, so
    // the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.layout_fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentDownloadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.dataRoot;
      // The lookup order decides which id the exception names when several are missing. If both
      // dataRoot and wait_download_title are absent, only dataRoot is reported.
      FrameLayout dataRoot = ViewBindings.findChildViewById(rootView, id);
      if (dataRoot == null) {
        break missingId;
      }

      id = R.id.download_recycler;
      RecyclerView downloadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecycler == null) {
        break missingId;
      }

      id = R.id.download_refresh;
      SmartRefreshLayout downloadRefresh = ViewBindings.findChildViewById(rootView, id);
      if (downloadRefresh == null) {
        break missingId;
      }

      id = R.id.music_list_icon;
      ImageView musicListIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicListIcon == null) {
        break missingId;
      }

      id = R.id.my_music_list_group;
      ConstraintLayout myMusicListGroup = ViewBindings.findChildViewById(rootView, id);
      if (myMusicListGroup == null) {
        break missingId;
      }

      id = R.id.my_music_list_title;
      FakeBoldTextView myMusicListTitle = ViewBindings.findChildViewById(rootView, id);
      if (myMusicListTitle == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_arrow_wait_download;
      ImageView rightArrowWaitDownload = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowWaitDownload == null) {
        break missingId;
      }

      id = R.id.wait_download_count;
      // Typed as TextView, so a view with this id of an unrelated type throws ClassCastException
      // here instead of breaking out.
      TextView waitDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (waitDownloadCount == null) {
        break missingId;
      }

      id = R.id.wait_download_list_group;
      ConstraintLayout waitDownloadListGroup = ViewBindings.findChildViewById(rootView, id);
      if (waitDownloadListGroup == null) {
        break missingId;
      }

      id = R.id.wait_download_title;
      FakeBoldTextView waitDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (waitDownloadTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout,
      // even when every child was found.
      return new LayoutFragmentDownloadBinding((LinearLayout) rootView, dataRoot, downloadRecycler,
          downloadRefresh, musicListIcon, myMusicListGroup, myMusicListTitle, rightArrow,
          rightArrowWaitDownload, waitDownloadCount, waitDownloadListGroup, waitDownloadTitle);
    }
    // Reached only through a break, with id holding the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
