/*
 * Holds direct references to the views of the expandable card layout: header, arrow and icon
 * buttons, title, container and stub. Callers get an instance from inflate, which builds the
 * layout and hands its root to bind, or call bind on a view tree that already exists. bind checks
 * each required child in a fixed order and throws, naming the first one missing, so every field of
 * a returned binding is non-null.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import org.telegram.messenger.regular.R;

public final class ExpandableCardviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton cardArrow;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final RelativeLayout cardHeader;

  @NonNull
  public final ImageButton cardIcon;

  /**
   * Same object as rootView: bind takes it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final MaterialCardView cardLayout;

  /**
   * A ViewStub replaces itself in its parent when it is inflated, so after that this field still
   * points at the detached stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub cardStub;

  @NonNull
  public final TextView cardTitle;

  private ExpandableCardviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton cardArrow, @NonNull LinearLayout cardContainer,
      @NonNull RelativeLayout cardHeader, @NonNull ImageButton cardIcon,
      @NonNull MaterialCardView cardLayout, @NonNull ViewStub cardStub,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardArrow = cardArrow;
    this.cardContainer = cardContainer;
    this.cardHeader = cardHeader;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.cardStub = cardStub;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that parent, while attachToRoot
    // false makes inflate return the inflated root itself, which bind needs; attaching then
    // happens by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.expandable_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_arrow;
      ImageButton cardArrow = ViewBindings.findChildViewById(rootView, id);
      if (cardArrow == null) {
        break missingId;
      }

      id = R.id.card_container;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_header;
      RelativeLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageButton cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // No lookup and no id here: the root itself is the card, and the cast throws
      // ClassCastException if the layout's root is some other type.
      MaterialCardView cardLayout = (MaterialCardView) rootView;

      id = R.id.card_stub;
      ViewStub cardStub = ViewBindings.findChildViewById(rootView, id);
      if (cardStub == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      return new ExpandableCardviewBinding((MaterialCardView) rootView, cardArrow, cardContainer,
          cardHeader, cardIcon, cardLayout, cardStub, cardTitle);
    }
    // id still holds the check that failed; getResourceName turns it into a package:type/entry
    // name, e.g. one ending in id/card_icon when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
