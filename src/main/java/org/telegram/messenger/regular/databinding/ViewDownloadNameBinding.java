/*
 * Wraps the download-name layout, whose root is a single BoldTextView that also serves as
 * downloadTitle. inflate builds the view and bind casts it, so the binding holds one view under
 * two references.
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
public final class ViewDownloadNameBinding implements ViewBinding {
    @NonNull
    private final BoldTextView rootView;

    @NonNull
    public final BoldTextView downloadTitle;

    private ViewDownloadNameBinding(@NonNull BoldTextView rootView,
                                    @NonNull BoldTextView downloadTitle) {
        this.rootView = rootView;
        this.downloadTitle = downloadTitle;
    }

    @Override
    @NonNull
    public BoldTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDownloadNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view comes back unattached and the caller must add it to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDownloadNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, because the view is added by
        // addView below; that path needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_download_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDownloadNameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Casting is the whole lookup: a root that is not a BoldTextView throws
        // ClassCastException.
        BoldTextView downloadTitle = (BoldTextView) rootView;

        return new ViewDownloadNameBinding((BoldTextView) rootView, downloadTitle);
    }
}
