/*
 * Supplies an empty holder: createPlaceholder builds a zero-by-zero Space view in the parent's
 * context and wraps it, with the given domain context, through the private constructor.
 */
package com.lanmerex.TmExApp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

public class PlaceholderHolder extends BaseViewHolder {
    private PlaceholderHolder(View view, DomainContext domainContext) {
        super(view);
        mDomainContext = domainContext;
    }

    public static PlaceholderHolder createPlaceholder(ViewGroup parent, DomainContext domainContext) {
        View view = new Space(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        return new PlaceholderHolder(view, domainContext);
    }
}
