/*
 * Binds the image_pair layout: inflate builds the view tree from LayoutIds.layoutImagePair and
 * hands its root to bind, which finds the left and right ImageViews by id. Callers reach both
 * images through the public fields, and bind throws if either one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core2.LayoutIds;
import app.core2.ViewIds;

public final class ImagePairBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final LinearLayout innerLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    private ImagePairBinding(LinearLayout rootLayout, LinearLayout innerLayout, ImageView firstImage, ImageView secondImage) {
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
    public static ImagePairBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ImagePairBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(LayoutIds.layoutImagePair, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
    public static ImagePairBinding bind(View view) {
        // The root must itself be a LinearLayout or the cast throws; it serves as both rootLayout
        // and innerLayout.
        LinearLayout innerLayout = (LinearLayout) view;
        int viewId = ViewIds.viewIdLeftImage;
        ImageView firstImage = ViewBindings.findChildViewById(view, viewId);
        if (firstImage != null) {
            viewId = ViewIds.viewIdRightImage;
            ImageView secondImage = ViewBindings.findChildViewById(view, viewId);
            if (secondImage != null) {
                return new ImagePairBinding((LinearLayout) view, innerLayout, firstImage, secondImage); } }
        // viewId holds the id whose lookup returned null, so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId))); }}
