/*
 * Binds the close image and the text of the label layout, both found by id under one root view.
 * inflate adds the layout's views into the given parent and passes that parent to bind. bind makes
 * the binding only when both children are found and otherwise throws, naming the missing id.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

/**
 * A view binding for {@link View} that holds the layout elements as fields.
 */
public final class ViewLabelBinding implements ViewBinding {
    /**
     * The parent given to inflate, or the view passed to bind; both children are searched below
     * it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView labelClose;

    @NonNull
    public final TextView labelText;

    private ViewLabelBinding(@NonNull View rootView, @NonNull ImageView labelClose,
                             @NonNull TextView labelText) {
        this.rootView = rootView;
        this.labelClose = labelClose;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLabelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the layout's views to parent; the return value is parent itself and is not
        // needed.
        inflater.inflate(R.layout.view_label, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewLabelBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set, for the error below.
        int id;
        missingId: {
            // Searched first, so when both views are absent the error names label_close.
            id = R.id.label_close;
            ImageView labelClose = ViewBindings.findChildViewById(rootView, id);
            if (labelClose == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ViewLabelBinding(rootView, labelClose, labelText);
        }
        // Reached only by a break; id still holds the failed lookup, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
