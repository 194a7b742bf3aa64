/*
 * Binds the item_with_image layout: inflate builds the view tree from
 * LayoutIds.layoutItemWithImage and passes its root to bind, which finds the icon, content layout,
 * header layout and title view by id. The lookups run in a fixed order and stop at the first
 * missing view, so every field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core2.LayoutIds;
import app.core2.ViewIds;

public final class ItemWithImageBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final ImageView icon;
    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final TextView titleView;
    private ItemWithImageBinding(LinearLayout rootLayout, ImageView icon, LinearLayout contentLayout, RelativeLayout headerLayout, TextView titleView) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static ItemWithImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ItemWithImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
               boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true, in
        // which case parent must not be null.
        View root = inflater.inflate(LayoutIds.layoutItemWithImage, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    public static ItemWithImageBinding bind(View view) {
        // viewId is set before each lookup so the exception below can name whichever view was
        // missing.
        int viewId;
        viewId = ViewIds.viewIdIcon;
        ImageView icon = ViewBindings.findChildViewById(view, viewId);
        if (icon != null) {
            viewId = ViewIds.viewIdContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, viewId);
            if (contentLayout != null) {
                viewId = ViewIds.viewIdHeader;
                RelativeLayout headerLayout = ViewBindings.findChildViewById(view, viewId);
                if (headerLayout != null) {
                    viewId = ViewIds.viewIdTitle;
                    TextView titleView = ViewBindings.findChildViewById(view, viewId);
                    if (titleView != null) {
                        // The root view is cast to LinearLayout; a layout with another root type
                        // throws ClassCastException here.
                        return new ItemWithImageBinding((LinearLayout) view, icon, contentLayout, headerLayout, titleView); } } } }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId))); }}
