/*
 * Binds the avatar, divider and name views of the unit layout, each found by id under a shared
 * root. inflate adds the layout's views into a parent and binds that parent, so the parent is the
 * root. bind builds the binding only when all three ids are found and otherwise throws, naming the
 * first absent one.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

/**
 * A view binding for {@link View} that holds the layout elements as fields.
 */
public final class ViewUnitBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final BackupImageView unitAvatar;

    /**
     * Held as a plain View, so bind accepts any view class under this id.
     */
    @NonNull
    public final View unitDivider;

    @NonNull
    public final FakeBoldTextView unitName;

    private ViewUnitBinding(@NonNull View rootView, @NonNull BackupImageView unitAvatar,
                            @NonNull View unitDivider, @NonNull FakeBoldTextView unitName) {
        this.rootView = rootView;
        this.unitAvatar = unitAvatar;
        this.unitDivider = unitDivider;
        this.unitName = unitName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUnitBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent and returns parent, which is why bind receives
        // parent here.
        inflater.inflate(R.layout.view_unit, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewUnitBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set, for the error below.
        int id;
        missingId: {
            // Checked first, so if both the avatar and the name are missing, only unit_avatar is
            // reported.
            id = R.id.unit_avatar;
            BackupImageView unitAvatar = ViewBindings.findChildViewById(rootView, id);
            if (unitAvatar == null) {
                break missingId;
            }

            id = R.id.unit_divider;
            View unitDivider = ViewBindings.findChildViewById(rootView, id);
            if (unitDivider == null) {
                break missingId;
            }

            id = R.id.unit_name;
            FakeBoldTextView unitName = ViewBindings.findChildViewById(rootView, id);
            if (unitName == null) {
                break missingId;
            }

            // All three lookups found a view, so none of the binding's fields is null.
            return new ViewUnitBinding(rootView, unitAvatar, unitDivider, unitName);
        }
        // The break leaves id at the failed lookup, converted here to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
