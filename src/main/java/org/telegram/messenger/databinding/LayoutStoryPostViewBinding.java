/*
 * Maps the two required children of layout_story_post_view, an ImageView and a FakeBoldTextView,
 * to final fields. Both inflate overloads funnel into bind, which finds the views in order and
 * constructs the binding only when both exist. Otherwise bind throws with the name of the first ID
 * not found.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class LayoutStoryPostViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icStoryPost;

  @NonNull
  public final FakeBoldTextView title;

  private LayoutStoryPostViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icStoryPost, @NonNull FakeBoldTextView title) {
    this.rootView = rootView;
    this.icStoryPost = icStoryPost;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation ignores the root element's layout attributes and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoryPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_story_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoryPostViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_story_post;
      ImageView icStoryPost = ViewBindings.findChildViewById(rootView, id);
      if (icStoryPost == null) {
        break missingId;
      }

      // Reached only when ic_story_post was found; if title is absent, id now holds R.id.title and
      // the exception below names it.
      id = R.id.title;
      FakeBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout root is
      // another class.
      return new LayoutStoryPostViewBinding((ConstraintLayout) rootView, icStoryPost, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
