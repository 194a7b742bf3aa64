/*
 * Binds the sheet_download_tips layout, whose root is a ConstraintLayout, to typed fields for a
 * close image, a content container, the content text and a view called known. inflate builds the
 * tree, attaches it to the given parent only when asked, then passes it to bind. bind finds all
 * four children once and throws if any is absent, so a finished binding never holds a null field.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class SheetDownloadTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadTipsClose;

  @NonNull
  public final FrameLayout downloadTipsContentContainer;

  @NonNull
  public final TextView downloadTipsContentText;

  @NonNull
  public final TextView known;

  private SheetDownloadTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadTipsClose,
      @NonNull FrameLayout downloadTipsContentContainer,
      @NonNull TextView downloadTipsContentText, @NonNull TextView known) {
    this.rootView = rootView;
    this.downloadTipsClose = downloadTipsClose;
    this.downloadTipsContentContainer = downloadTipsContentContainer;
    this.downloadTipsContentText = downloadTipsContentText;
    this.known = known;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDownloadTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDownloadTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent provide layout parameters without adding the
    // view. The flag below alone decides whether the view is added.
    View root = inflater.inflate(R.layout.sheet_download_tips, parent, false);
    if (attachToParent) {
      // This needs a non-null parent. The one-argument inflate passes false, so it never reaches
      // this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDownloadTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, the break skips the constructor and id keeps that view's ID for
    // the message. A layout missing both known and download_tips_close reports
    // download_tips_close, since that one is checked first.
    missingId: {
      id = R.id.download_tips_close;
      ImageView downloadTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsClose == null) {
        break missingId;
      }

      id = R.id.download_tips_content_container;
      FrameLayout downloadTipsContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsContentContainer == null) {
        break missingId;
      }

      id = R.id.download_tips_content_text;
      TextView downloadTipsContentText = ViewBindings.findChildViewById(rootView, id);
      if (downloadTipsContentText == null) {
        break missingId;
      }

      id = R.id.known;
      TextView known = ViewBindings.findChildViewById(rootView, id);
      if (known == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new SheetDownloadTipsBinding((ConstraintLayout) rootView, downloadTipsClose,
          downloadTipsContentContainer, downloadTipsContentText, known);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
