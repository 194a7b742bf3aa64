/*
 * Maps the layout_gpt_test view tree to three typed fields: an EditText and two TextViews. The
 * inflate overloads build the tree and hand its root to bind. bind finds each required child and
 * then constructs the binding, so every public field is non-null once an instance exists.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class LayoutGptTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText enterMsg;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView sendBt;

  private LayoutGptTestBinding(@NonNull ConstraintLayout rootView, @NonNull EditText enterMsg,
      @NonNull TextView result, @NonNull TextView sendBt) {
    this.rootView = rootView;
    this.enterMsg = enterMsg;
    this.result = result;
    this.sendBt = sendBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGptTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container is used to resolve the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGptTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so parent may still supply layout parameters while
    // attaching is done by hand below; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_gpt_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGptTestBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.enter_msg;
      EditText enterMsg = ViewBindings.findChildViewById(rootView, id);
      if (enterMsg == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.send_bt;
      TextView sendBt = ViewBindings.findChildViewById(rootView, id);
      if (sendBt == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutGptTestBinding((ConstraintLayout) rootView, enterMsg, result, sendBt);
    }
    // id holds the ID whose lookup failed; for example, a missing send_bt gives a message ending
    // in :id/send_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
