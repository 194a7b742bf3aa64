/*
 * Holds the item last bound or updated so that getData can return it, and clears it when the
 * holder is recycled; the attach and detach hooks are empty for subclasses to override.
 */
package com.lanmerex.TmExApp.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    protected DomainContext mDomainContext;

    private Object mData;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Nullable
    public Object getData() {
        return mData;
    }


    /**
     * Overrides must call super so that mData stays current for getData.
     */
    @CallSuper
    public void onUpdate(@NonNull Object data, int payload) {
        mData = data;
    }

    public void onBindData(Object data) {
        mData = data;
    }

    public void onViewAttachedToWindow() {

    }

    public void onViewDetachedFromWindow() {

    }

    @CallSuper
    public void onRecycler() {
        mData = null;
    }
}
