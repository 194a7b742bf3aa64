/*
 * Binds the view_subdivision_content layout into a parent and exposes four text views: content,
 * count, number and title. inflate adds the layout to the parent and passes the parent to bind, so
 * the returned binding's root is that parent. bind checks the four ids in a fixed order and throws
 * at the first one not found, with that id's resource name in the message. A binding is built only
 * when all four exist.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.R;

public final class ViewSubdivisionContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView subdivisionContent;

  @NonNull
  public final TextView subdivisionCount;

  @NonNull
  public final FakeBoldTextView subdivisionNum;

  @NonNull
  public final FakeBoldTextView subdivisionTitle;

  private ViewSubdivisionContentBinding(@NonNull View rootView,
      @NonNull TextView subdivisionContent, @NonNull TextView subdivisionCount,
      @NonNull FakeBoldTextView subdivisionNum, @NonNull FakeBoldTextView subdivisionTitle) {
    this.rootView = rootView;
    this.subdivisionContent = subdivisionContent;
    this.subdivisionCount = subdivisionCount;
    this.subdivisionNum = subdivisionNum;
    this.subdivisionTitle = subdivisionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubdivisionContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front because the non-null annotation is not enforced at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent directly, which is why no attach flag is taken.
    inflater.inflate(R.layout.view_subdivision_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubdivisionContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block skips the constructor and lands on the throw, with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.subdivision_content;
      TextView subdivisionContent = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionContent == null) {
        break missingId;
      }

      id = R.id.subdivision_count;
      TextView subdivisionCount = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionCount == null) {
        break missingId;
      }

      id = R.id.subdivision_num;
      FakeBoldTextView subdivisionNum = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionNum == null) {
        break missingId;
      }

      id = R.id.subdivision_title;
      FakeBoldTextView subdivisionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subdivisionTitle == null) {
        break missingId;
      }

      return new ViewSubdivisionContentBinding(rootView, subdivisionContent, subdivisionCount,
          subdivisionNum, subdivisionTitle);
    }
    // If only subdivision_num is absent, the first two lookups pass and the message ends with
    // ":id/subdivision_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
