/*
 * Gives typed access to the item_video layout and exposes its single FrameLayout child. The
 * inflate overloads create the tree and pass it to bind. bind either returns a complete binding or
 * throws if that child is absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.telegram.messenger.regular.R;

public final class ItemVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout aspectLayout;

    /**
     * The constructor is private, so a binding can only come from bind, which checks every view
     * first.
     */
    private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout aspectLayout) {
        this.rootView = rootView;
        this.aspectLayout = aspectLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true, addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one lookup, a failure here always reports aspectLayout. A view with this
            // id but of another class fails at the assignment with ClassCastException instead.
            id = R.id.aspectLayout;
            FrameLayout aspectLayout = ViewBindings.findChildViewById(rootView, id);
            if (aspectLayout == null) {
                break missingId;
            }

            // The root itself is not one of the looked-up children. It is only cast, so a root
            // that is not a ConstraintLayout fails here.
            return new ItemVideoBinding((ConstraintLayout) rootView, aspectLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
