/*
 * Holds the arrow image and the name text of the mark-bundle layout, found by id under a shared
 * root. inflate puts the layout's views into a parent and binds that parent, so the parent is the
 * root. bind requires both children and throws with the resource name of the first one missing.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * A view binding for {@link View} that holds the layout elements as fields.
 */
public final class ViewMarkBundleBinding implements ViewBinding {
    /**
     * For a binding made by inflate this is the caller's parent rather than a view the inflater
     * created.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView bundleArrow;

    @NonNull
    public final FakeBoldTextView bundleName;

    private ViewMarkBundleBinding(@NonNull View rootView, @NonNull ImageView bundleArrow,
                                  @NonNull FakeBoldTextView bundleName) {
        this.rootView = rootView;
        this.bundleArrow = bundleArrow;
        this.bundleName = bundleName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMarkBundleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent would leave nothing to search under, so it fails here with the message
        // parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_mark_bundle, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewMarkBundleBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set, for the error below.
        int id;
        missingId: {
            id = R.id.bundle_arrow;
            ImageView bundleArrow = ViewBindings.findChildViewById(rootView, id);
            if (bundleArrow == null) {
                break missingId;
            }

            id = R.id.bundle_name;
            // The generic lookup casts the found view to FakeBoldTextView; a different class under
            // this id throws ClassCastException.
            FakeBoldTextView bundleName = ViewBindings.findChildViewById(rootView, id);
            if (bundleName == null) {
                break missingId;
            }

            return new ViewMarkBundleBinding(rootView, bundleArrow, bundleName);
        }
        // id holds whichever lookup failed, e.g. bundle_name when the arrow was found but the name
        // was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
