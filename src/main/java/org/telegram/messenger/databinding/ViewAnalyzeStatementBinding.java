/*
 * Keeps typed references to the four child views of the view_analyze_statement layout, an arrow
 * image, its container and two text views. The layout is inflated straight into a parent supplied
 * by the caller, so it has no root of its own. inflate adds the children to that parent and then
 * calls bind on the same parent, which becomes the view returned by getRoot. bind looks up each
 * child by id and either returns a binding with every child field filled or throws.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.R;

public final class ViewAnalyzeStatementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView analyzeArrow;

  @NonNull
  public final LinearLayout analyzeArrowContainer;

  @NonNull
  public final TextView analyzeArrowText;

  @NonNull
  public final TextView analyzeTips;

  private ViewAnalyzeStatementBinding(@NonNull View rootView, @NonNull ImageView analyzeArrow,
      @NonNull LinearLayout analyzeArrowContainer, @NonNull TextView analyzeArrowText,
      @NonNull TextView analyzeTips) {
    this.rootView = rootView;
    this.analyzeArrow = analyzeArrow;
    this.analyzeArrowContainer = analyzeArrowContainer;
    this.analyzeArrowText = analyzeArrowText;
    this.analyzeTips = analyzeTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnalyzeStatementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    // The lookups run in field order and id is set again before each one. If several children are
    // absent, only the first one in this order is named: with analyze_arrow present but the
    // container absent, the message names analyze_arrow_container.
    missingId: {
      id = R.id.analyze_arrow;
      ImageView analyzeArrow = ViewBindings.findChildViewById(rootView, id);
      if (analyzeArrow == null) {
        break missingId;
      }

      id = R.id.analyze_arrow_container;
      LinearLayout analyzeArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (analyzeArrowContainer == null) {
        break missingId;
      }

      id = R.id.analyze_arrow_text;
      TextView analyzeArrowText = ViewBindings.findChildViewById(rootView, id);
      if (analyzeArrowText == null) {
        break missingId;
      }

      id = R.id.analyze_tips;
      TextView analyzeTips = ViewBindings.findChildViewById(rootView, id);
      if (analyzeTips == null) {
        break missingId;
      }

      return new ViewAnalyzeStatementBinding(rootView, analyzeArrow, analyzeArrowContainer,
          analyzeArrowText, analyzeTips);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // It throws Resources.NotFoundException if the id is not known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAnalyzeStatementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the children have no root of their own. A null parent fails
    // here with a NullPointerException naming parent, not somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to parent and returns parent, so its result
    // is ignored and the parent is searched instead.
    inflater.inflate(R.layout.view_analyze_statement, parent);
    return bind(parent);
  }
}
