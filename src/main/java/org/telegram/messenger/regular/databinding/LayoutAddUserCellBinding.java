/*
 * Gives typed access to the layout_add_user_cell layout: a left icon and two FakeBoldTextView
 * labels. inflate creates the tree, attaches it only when asked, and hands it to bind. bind finds
 * the three children by id and builds the binding, or throws naming the first one that is absent.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

public final class LayoutAddUserCellBinding implements ViewBinding {
    /**
     * getRoot returns this same tree, so code that adds the root elsewhere keeps working through
     * the fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final FakeBoldTextView leftText;

    /**
     * rightTips has the same type as leftText, so the order of those two arguments in the
     * constructor call decides which view each field holds.
     */
    @NonNull
    public final FakeBoldTextView rightTips;

    private LayoutAddUserCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
            @NonNull FakeBoldTextView leftText, @NonNull FakeBoldTextView rightTips) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.leftText = leftText;
        this.rightTips = rightTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddUserCellBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params, so
        // the caller supplies params when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddUserCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params because attachToRoot is false. The explicit
        // addView that follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_add_user_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddUserCellBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run left_icon, left_text, right_tips. For example, if only right_tips is
        // missing, the first two succeed and id is left as R.id.right_tips for the message.
        missingId: {
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.left_text;
            FakeBoldTextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.right_tips;
            FakeBoldTextView rightTips = ViewBindings.findChildViewById(rootView, id);
            if (rightTips == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a ConstraintLayout
            // throws ClassCastException here even when all three children exist.
            return new LayoutAddUserCellBinding((ConstraintLayout) rootView, leftIcon, leftText, rightTips);
        }
        // The failing int id is turned into its full resource name so the message shows which
        // layout child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
