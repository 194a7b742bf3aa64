/*
 * Gives typed access to the item_timeline_map layout, holding its address text, title text and map
 * view. Either inflate overload builds the view tree and then hands it to bind. bind can also be
 * called alone on a tree that already exists. Both paths end in the private constructor, so each
 * field is set once and never changes.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.timeline.MapView;

import org.telegram.messenger.regular.R;

public final class ItemTimelineMapBinding implements ViewBinding {
    /**
     * The root is private and is reached only through getRoot. bind casts it to ConstraintLayout,
     * so a root of any other class fails there with ClassCastException instead of the missing-view
     * message.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mapAddress;

    @NonNull
    public final TextView mapTitle;

    @NonNull
    public final MapView mapView;

    private ItemTimelineMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mapAddress,
            @NonNull TextView mapTitle, @NonNull MapView mapView) {
        this.rootView = rootView;
        this.mapAddress = mapAddress;
        this.mapTitle = mapTitle;
        this.mapView = mapView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimelineMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater does not turn the root's layout_ attributes into layout
        // params, so the caller must supply params when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimelineMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done by hand below. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_timeline_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimelineMapBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out reports the first missing view in
        // check order. For example, with map_address present and map_title absent, the exception
        // names map_title and mapView is never searched for.
        missingId: {
            id = R.id.map_address;
            TextView mapAddress = ViewBindings.findChildViewById(rootView, id);
            if (mapAddress == null) {
                break missingId;
            }

            id = R.id.map_title;
            TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
            if (mapTitle == null) {
                break missingId;
            }

            id = R.id.mapView;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            return new ItemTimelineMapBinding((ConstraintLayout) rootView, mapAddress, mapTitle, mapView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
