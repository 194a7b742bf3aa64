/*
 * Gives typed access to the item_wait_download layout: three text views, two image views, a
 * BackupImageView and a RoundImageView. inflate creates the view tree and then calls bind. bind
 * looks up the seven children one at a time and throws as soon as one is missing. Only a complete
 * set reaches the private constructor, so the public fields set there never change and are never
 * null.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.view.roundview.RoundImageView;

import org.telegram.messenger.regular.R;
import org.telegram.ui.Components.BackupImageView;

public final class ItemWaitDownloadBinding implements ViewBinding {
    /**
     * This is the root passed to bind. getRoot returns it unchanged, so a caller that adds the
     * root somewhere else still holds the same children through the fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView downloadFileDesc;

    @NonNull
    public final TextView downloadFileName;

    @NonNull
    public final TextView downloadFilePlaceDesc;

    @NonNull
    public final ImageView downloadFilePlaceThumb;

    @NonNull
    public final BackupImageView downloadFileThumb;

    @NonNull
    public final RoundImageView labelDelete;

    @NonNull
    public final ImageView labelOrder;

    /**
     * Four of the seven parameters share the types TextView and ImageView. Two same-typed
     * arguments passed in the wrong order would still compile but would bind the wrong views.
     */
    private ItemWaitDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView downloadFileDesc,
            @NonNull TextView downloadFileName, @NonNull TextView downloadFilePlaceDesc,
            @NonNull ImageView downloadFilePlaceThumb, @NonNull BackupImageView downloadFileThumb,
            @NonNull RoundImageView labelDelete, @NonNull ImageView labelOrder) {
        this.rootView = rootView;
        this.downloadFileDesc = downloadFileDesc;
        this.downloadFileName = downloadFileName;
        this.downloadFilePlaceDesc = downloadFilePlaceDesc;
        this.downloadFilePlaceThumb = downloadFilePlaceThumb;
        this.downloadFileThumb = downloadFileThumb;
        this.labelDelete = labelDelete;
        this.labelOrder = labelOrder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWaitDownloadBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // until a caller adds the view with its own params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWaitDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the inflater build fitting layout
        // params without attaching. When attachToParent is true, parent must not be null or
        // addView throws.
        View root = inflater.inflate(R.layout.item_wait_download, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWaitDownloadBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups run in field order, which is also the alphabetical order of the ids.
        // For example, if only label_delete is missing, five lookups succeed, the sixth breaks out
        // with id equal to R.id.label_delete, and label_order is never searched for.
        missingId: {
            id = R.id.download_file_desc;
            TextView downloadFileDesc = ViewBindings.findChildViewById(rootView, id);
            if (downloadFileDesc == null) {
                break missingId;
            }

            id = R.id.download_file_name;
            TextView downloadFileName = ViewBindings.findChildViewById(rootView, id);
            if (downloadFileName == null) {
                break missingId;
            }

            id = R.id.download_file_place_desc;
            TextView downloadFilePlaceDesc = ViewBindings.findChildViewById(rootView, id);
            if (downloadFilePlaceDesc == null) {
                break missingId;
            }

            id = R.id.download_file_place_thumb;
            ImageView downloadFilePlaceThumb = ViewBindings.findChildViewById(rootView, id);
            if (downloadFilePlaceThumb == null) {
                break missingId;
            }

            id = R.id.download_file_thumb;
            // The lookup casts its result to the declared type. A view with this id but of another
            // class throws ClassCastException here rather than reaching the missing-view message.
            BackupImageView downloadFileThumb = ViewBindings.findChildViewById(rootView, id);
            if (downloadFileThumb == null) {
                break missingId;
            }

            id = R.id.label_delete;
            RoundImageView labelDelete = ViewBindings.findChildViewById(rootView, id);
            if (labelDelete == null) {
                break missingId;
            }

            id = R.id.label_order;
            ImageView labelOrder = ViewBindings.findChildViewById(rootView, id);
            if (labelOrder == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a ConstraintLayout fails here
            // even after all seven children were found.
            return new ItemWaitDownloadBinding((ConstraintLayout) rootView, downloadFileDesc, downloadFileName,
                    downloadFilePlaceDesc, downloadFilePlaceThumb, downloadFileThumb, labelDelete, labelOrder);
        }
        // id still holds the id that failed, so the resource name in the message is the first
        // absent child in check order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
