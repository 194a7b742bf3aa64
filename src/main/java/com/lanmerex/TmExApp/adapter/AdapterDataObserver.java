/*
 * Declares the callbacks an observer receives when adapter data changes: a whole-set change, a
 * range change or insertion, and a single-item removal or change.
 */
package com.lanmerex.TmExApp.adapter;

import androidx.annotation.Nullable;

public abstract class AdapterDataObserver {
    public abstract void onChanged();

    public abstract void onItemRangeChanged(int start, int count, @Nullable Object payload);

    public abstract void onItemRangeInserted(int start, int count);

    public abstract void onItemRemoved(int position, @Nullable Object payload);

    public abstract void onItemChanged(int position);
}
