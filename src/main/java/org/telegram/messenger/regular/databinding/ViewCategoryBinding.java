/*
 * Gives typed access to the eight child views of the category layout, each found by id under one
 * root view. inflate adds the layout's views into a caller's parent and passes that same parent to
 * bind, so the parent becomes the root. bind searches for the children one after another and
 * creates the binding only when every search succeeds. Otherwise the first id not found is turned
 * into its resource name and thrown as a NullPointerException.
 */
package org.telegram.messenger.regular.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmerex.explore.view.drag.HorizontalDragContainer;
import com.lanmerex.view.FakeBoldTextView;

import org.telegram.messenger.regular.R;

/**
 * A view binding for {@link View} that holds the layout elements as fields.
 */
public final class ViewCategoryBinding implements ViewBinding {
    /**
     * The view the children were searched under; after inflate it is the parent passed in, not a
     * newly created view.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View categoryDivider;

    @NonNull
    public final RecyclerView categoryFlex;

    @NonNull
    public final TextView categoryMore;

    @NonNull
    public final View categoryMoreClick;

    @NonNull
    public final ImageView categoryMoreIcon;

    @NonNull
    public final RecyclerView categorySessionContainer;

    /**
     * bind assigns the found view to this type through a generic lookup, so a view of another
     * class under this id fails with a ClassCastException inside bind.
     */
    @NonNull
    public final HorizontalDragContainer categorySessionContainerRefresh;

    @NonNull
    public final FakeBoldTextView categoryTitle;

    /**
     * Private so that bindings come only from bind, which passes only views it has already found
     * to be non-null.
     */
    private ViewCategoryBinding(@NonNull View rootView, @NonNull View categoryDivider,
                                @NonNull RecyclerView categoryFlex, @NonNull TextView categoryMore,
                                @NonNull View categoryMoreClick, @NonNull ImageView categoryMoreIcon,
                                @NonNull RecyclerView categorySessionContainer,
                                @NonNull HorizontalDragContainer categorySessionContainerRefresh,
                                @NonNull FakeBoldTextView categoryTitle) {
        this.rootView = rootView;
        this.categoryDivider = categoryDivider;
        this.categoryFlex = categoryFlex;
        this.categoryMore = categoryMore;
        this.categoryMoreClick = categoryMoreClick;
        this.categoryMoreIcon = categoryMoreIcon;
        this.categorySessionContainer = categorySessionContainer;
        this.categorySessionContainerRefresh = categorySessionContainerRefresh;
        this.categoryTitle = categoryTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The views are attached straight into parent and bind then searches under it, so a null
        // parent fails here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This overload attaches the inflated views to parent and returns parent, so its result is
        // not kept.
        inflater.inflate(R.layout.view_category, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCategoryBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id set, for the error below.
        int id;
        // For example, if category_more is absent, the divider and flex lookups succeed, id is set
        // to category_more, its lookup returns null and the break skips the return.
        missingId: {
            id = R.id.category_divider;
            View categoryDivider = ViewBindings.findChildViewById(rootView, id);
            if (categoryDivider == null) {
                break missingId;
            }

            id = R.id.category_flex;
            RecyclerView categoryFlex = ViewBindings.findChildViewById(rootView, id);
            if (categoryFlex == null) {
                break missingId;
            }

            id = R.id.category_more;
            TextView categoryMore = ViewBindings.findChildViewById(rootView, id);
            if (categoryMore == null) {
                break missingId;
            }

            id = R.id.category_more_click;
            View categoryMoreClick = ViewBindings.findChildViewById(rootView, id);
            if (categoryMoreClick == null) {
                break missingId;
            }

            id = R.id.category_more_icon;
            ImageView categoryMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (categoryMoreIcon == null) {
                break missingId;
            }

            id = R.id.category_session_container;
            RecyclerView categorySessionContainer = ViewBindings.findChildViewById(rootView, id);
            if (categorySessionContainer == null) {
                break missingId;
            }

            id = R.id.category_session_container_refresh;
            HorizontalDragContainer categorySessionContainerRefresh = ViewBindings.findChildViewById(rootView, id);
            if (categorySessionContainerRefresh == null) {
                break missingId;
            }

            id = R.id.category_title;
            FakeBoldTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view, so no field of the binding is
            // null.
            return new ViewCategoryBinding(rootView, categoryDivider, categoryFlex, categoryMore,
                    categoryMoreClick, categoryMoreIcon, categorySessionContainer,
                    categorySessionContainerRefresh, categoryTitle);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry, so the
        // message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
