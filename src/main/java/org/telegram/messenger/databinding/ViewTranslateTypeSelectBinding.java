/*
 * Binds the view_translate_type_select layout into a parent and exposes two selectable item views,
 * each paired with a title text view. inflate adds the layout's views to the parent and binds that
 * parent as root. bind looks up the two items first and then the two titles, throwing with the
 * resource name of the first id not found. All four must be present for a binding to exist.
 */
package org.telegram.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.TranslateTypeSelectItemView;

import org.telegram.messenger.R;

public final class ViewTranslateTypeSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TranslateTypeSelectItemView typeSelect1;

  @NonNull
  public final TranslateTypeSelectItemView typeSelect2;

  @NonNull
  public final TextView typeSelectTitle1;

  @NonNull
  public final TextView typeSelectTitle2;

  private ViewTranslateTypeSelectBinding(@NonNull View rootView,
      @NonNull TranslateTypeSelectItemView typeSelect1,
      @NonNull TranslateTypeSelectItemView typeSelect2, @NonNull TextView typeSelectTitle1,
      @NonNull TextView typeSelectTitle2) {
    this.rootView = rootView;
    this.typeSelect1 = typeSelect1;
    this.typeSelect2 = typeSelect2;
    this.typeSelectTitle1 = typeSelectTitle1;
    this.typeSelectTitle2 = typeSelectTitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTranslateTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not checked at run time, so null is refused here before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent directly, so bind searches parent itself.
    inflater.inflate(R.layout.view_translate_type_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTranslateTypeSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters only for which id is reported: if both items are missing, type_select_1 is
    // named.
    missingId: {
      id = R.id.type_select_1;
      TranslateTypeSelectItemView typeSelect1 = ViewBindings.findChildViewById(rootView, id);
      if (typeSelect1 == null) {
        break missingId;
      }

      id = R.id.type_select_2;
      TranslateTypeSelectItemView typeSelect2 = ViewBindings.findChildViewById(rootView, id);
      if (typeSelect2 == null) {
        break missingId;
      }

      id = R.id.type_select_title_1;
      TextView typeSelectTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectTitle1 == null) {
        break missingId;
      }

      id = R.id.type_select_title_2;
      TextView typeSelectTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (typeSelectTitle2 == null) {
        break missingId;
      }

      return new ViewTranslateTypeSelectBinding(rootView, typeSelect1, typeSelect2,
          typeSelectTitle1, typeSelectTitle2);
    }
    // The name has the form package:type/entry, for example ending ":id/type_select_title_2" when
    // only the second title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
