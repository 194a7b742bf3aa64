/*
 * Binds the view_sticker_size_setting layout into a parent and gives typed access to a slide
 * chooser with its title and description text. inflate puts the layout's views into the parent and
 * binds the parent itself. bind finds the three children by id in order and throws, naming the id,
 * at the first one missing.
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
import org.telegram.ui.Components.SlideChooseView;

public final class ViewStickerSizeSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SlideChooseView choose;

  @NonNull
  public final TextView chooseDes;

  @NonNull
  public final FakeBoldTextView chooseTitle;

  private ViewStickerSizeSettingBinding(@NonNull View rootView, @NonNull SlideChooseView choose,
      @NonNull TextView chooseDes, @NonNull FakeBoldTextView chooseTitle) {
    this.rootView = rootView;
    this.choose = choose;
    this.chooseDes = chooseDes;
    this.chooseTitle = chooseTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly because the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so parent is the view searched and kept as root.
    inflater.inflate(R.layout.view_sticker_size_setting, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStickerSizeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.choose;
      SlideChooseView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.choose_des;
      TextView chooseDes = ViewBindings.findChildViewById(rootView, id);
      if (chooseDes == null) {
        break missingId;
      }

      id = R.id.choose_title;
      FakeBoldTextView chooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseTitle == null) {
        break missingId;
      }

      return new ViewStickerSizeSettingBinding(rootView, choose, chooseDes, chooseTitle);
    }
    // For a missing description, id is R.id.choose_des and the message ends with ":id/choose_des".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
