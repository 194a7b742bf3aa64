/*
 * Binds a layout whose root is itself a BoldTextView, exposing that one view as both the root and
 * contactTitle. The inflate methods create the view and hand it to bind, which only checks for
 * null and casts.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmerex.view.BoldTextView;

import org.telegram.messenger.regular.R;

/**
 * A view binding for {@link BoldTextView} that holds the layout elements as fields.
 */
public final class ViewContactNameBinding implements ViewBinding {
    @NonNull
    private final BoldTextView rootView;

    /**
     * Same object as the root, since bind passes the one cast view for both.
     */
    @NonNull
    public final BoldTextView contactTitle;

    private ViewContactNameBinding(@NonNull BoldTextView rootView,
                                   @NonNull BoldTextView contactTitle) {
        this.rootView = rootView;
        this.contactTitle = contactTitle;
    }

    @Override
    @NonNull
    public BoldTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContactNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewContactNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, with parent only supplying layout parameters; attaching is
        // done by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_contact_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewContactNameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child search is needed since the root is the only view; a root of another class
        // throws ClassCastException.
        BoldTextView contactTitle = (BoldTextView) rootView;

        return new ViewContactNameBinding((BoldTextView) rootView, contactTitle);
    }
}
