/*
 * Binds the view_summary_content layout into a parent and gives typed access to its content, count
 * and title text views. inflate attaches the layout to the parent and binds the parent as root.
 * bind resolves the three ids in order and throws, naming the id, at the first missing one.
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

public final class ViewSummaryContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView summaryContent;

  @NonNull
  public final TextView summaryCount;

  @NonNull
  public final FakeBoldTextView summaryTitle;

  private ViewSummaryContentBinding(@NonNull View rootView, @NonNull TextView summaryContent,
      @NonNull TextView summaryCount, @NonNull FakeBoldTextView summaryTitle) {
    this.rootView = rootView;
    this.summaryContent = summaryContent;
    this.summaryCount = summaryCount;
    this.summaryTitle = summaryTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSummaryContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block null at run time, so the check is done here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_summary_content, parent);
    // Binding the parent works because the inflated children were just added to it.
    return bind(parent);
  }

  @NonNull
  public static ViewSummaryContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.summary_content;
      TextView summaryContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryContent == null) {
        break missingId;
      }

      id = R.id.summary_count;
      TextView summaryCount = ViewBindings.findChildViewById(rootView, id);
      if (summaryCount == null) {
        break missingId;
      }

      id = R.id.summary_title;
      FakeBoldTextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      return new ViewSummaryContentBinding(rootView, summaryContent, summaryCount, summaryTitle);
    }
    // For example, a layout lacking summary_count fails on the second lookup, and the message ends
    // with ":id/summary_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
