/*
 * Gives typed access to the four child views of the setting-account layout (accountAvatar,
 * accountDes, accountExpend and accountName), each found by id under one root view. inflate places
 * the layout's views in a given parent and binds that parent, so the parent becomes the root. bind
 * checks the ids in field order and creates the binding only if every view is found. Otherwise the
 * first missing id is named in a NullPointerException.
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
import org.telegram.ui.ActionBar.SimpleTextView;
import org.telegram.ui.Components.BackupImageView;

/**
 * A view binding for {@link View} that holds the layout elements as fields.
 */
public final class ViewSettingAccountBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * bind gets this through a generic lookup typed as BackupImageView, so a view of another class
     * under this id throws ClassCastException.
     */
    @NonNull
    public final BackupImageView accountAvatar;

    @NonNull
    public final FakeBoldTextView accountDes;

    @NonNull
    public final ImageView accountExpend;

    /**
     * Last in the search order, so it is looked up only after the other three were found.
     */
    @NonNull
    public final SimpleTextView accountName;

    private ViewSettingAccountBinding(@NonNull View rootView,
                                      @NonNull BackupImageView accountAvatar,
                                      @NonNull FakeBoldTextView accountDes,
                                      @NonNull ImageView accountExpend,
                                      @NonNull SimpleTextView accountName) {
        this.rootView = rootView;
        this.accountAvatar = accountAvatar;
        this.accountDes = accountDes;
        this.accountExpend = accountExpend;
        this.accountName = accountName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guarded explicitly so a null parent fails with the message parent instead of inside the
        // inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views become children of parent, which is then the root that bind searches under.
        inflater.inflate(R.layout.view_setting_account, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewSettingAccountBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set, for the error below.
        int id;
        missingId: {
            id = R.id.account_avatar;
            BackupImageView accountAvatar = ViewBindings.findChildViewById(rootView, id);
            if (accountAvatar == null) {
                break missingId;
            }

            id = R.id.account_des;
            FakeBoldTextView accountDes = ViewBindings.findChildViewById(rootView, id);
            if (accountDes == null) {
                break missingId;
            }

            // If this lookup fails after the avatar and description succeeded, id is left as
            // account_expend and the error names it.
            id = R.id.account_expend;
            ImageView accountExpend = ViewBindings.findChildViewById(rootView, id);
            if (accountExpend == null) {
                break missingId;
            }

            id = R.id.account_name;
            SimpleTextView accountName = ViewBindings.findChildViewById(rootView, id);
            if (accountName == null) {
                break missingId;
            }

            return new ViewSettingAccountBinding(rootView, accountAvatar, accountDes, accountExpend,
                    accountName);
        }
        // Resolves the failed id to a name like package:id/account_expend for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
