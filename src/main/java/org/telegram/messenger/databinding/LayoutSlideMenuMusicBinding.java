/*
 * Gives typed access to the eight child views of layout_slide_menu_music: three LinearLayout
 * containers, two ImageViews and three FakeBoldTextView labels. Inflation and binding are separate
 * steps that share one path. inflate builds the tree and passes its root to bind, which looks up
 * each ID in order and throws if any is absent, so a returned instance always has every field set.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutSlideMenuMusicBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout; bind casts to it only after all eight lookups succeed, so
   * a missing child is reported before a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView layoutLikeMusicIcon;

  @NonNull
  public final LinearLayout layoutLikeMusicRoot;

  @NonNull
  public final FakeBoldTextView layoutLikeMusicTitle;

  @NonNull
  public final ImageView layoutMusicListIcon;

  @NonNull
  public final LinearLayout layoutMusicListRoot;

  @NonNull
  public final FakeBoldTextView layoutMusicListTitle;

  /**
   * layoutMusicRoot is a child found by ID, distinct from rootView; getRoot never returns it.
   */
  @NonNull
  public final LinearLayout layoutMusicRoot;

  @NonNull
  public final FakeBoldTextView titleMusic;

  private LayoutSlideMenuMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView layoutLikeMusicIcon, @NonNull LinearLayout layoutLikeMusicRoot,
      @NonNull FakeBoldTextView layoutLikeMusicTitle, @NonNull ImageView layoutMusicListIcon,
      @NonNull LinearLayout layoutMusicListRoot, @NonNull FakeBoldTextView layoutMusicListTitle,
      @NonNull LinearLayout layoutMusicRoot, @NonNull FakeBoldTextView titleMusic) {
    this.rootView = rootView;
    this.layoutLikeMusicIcon = layoutLikeMusicIcon;
    this.layoutLikeMusicRoot = layoutLikeMusicRoot;
    this.layoutLikeMusicTitle = layoutLikeMusicTitle;
    this.layoutMusicListIcon = layoutMusicListIcon;
    this.layoutMusicListRoot = layoutMusicListRoot;
    this.layoutMusicListTitle = layoutMusicListTitle;
    this.layoutMusicRoot = layoutMusicRoot;
    this.titleMusic = titleMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideMenuMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that will add the root to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideMenuMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends only layout parameters here; attaching is done just below so
    // that bind always receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_slide_menu_music, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideMenuMusicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view.
    // For example, a layout that has the six IDs before layout_music_root but lacks
    // layout_music_root fails on layout_music_root.
    missingId: {
      id = R.id.layout_like_music_icon;
      // A descendant with this ID but a different view class fails with ClassCastException at this
      // assignment, not with the missing-view exception.
      ImageView layoutLikeMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeMusicIcon == null) {
        break missingId;
      }

      id = R.id.layout_like_music_root;
      LinearLayout layoutLikeMusicRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeMusicRoot == null) {
        break missingId;
      }

      id = R.id.layout_like_music_title;
      FakeBoldTextView layoutLikeMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutLikeMusicTitle == null) {
        break missingId;
      }

      id = R.id.layout_music_list_icon;
      ImageView layoutMusicListIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicListIcon == null) {
        break missingId;
      }

      id = R.id.layout_music_list_root;
      LinearLayout layoutMusicListRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicListRoot == null) {
        break missingId;
      }

      id = R.id.layout_music_list_title;
      FakeBoldTextView layoutMusicListTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicListTitle == null) {
        break missingId;
      }

      id = R.id.layout_music_root;
      LinearLayout layoutMusicRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicRoot == null) {
        break missingId;
      }

      id = R.id.title_music;
      FakeBoldTextView titleMusic = ViewBindings.findChildViewById(rootView, id);
      if (titleMusic == null) {
        break missingId;
      }

      return new LayoutSlideMenuMusicBinding((ConstraintLayout) rootView, layoutLikeMusicIcon,
          layoutLikeMusicRoot, layoutLikeMusicTitle, layoutMusicListIcon, layoutMusicListRoot,
          layoutMusicListTitle, layoutMusicRoot, titleMusic);
    }
    // Only a break reaches here; the message carries the full resource name built from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
