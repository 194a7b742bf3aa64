package org.telegram.ui.Components;

import android.content.Context;

/** A list that draws under a blurred action bar; it keeps its top padding for the bar. */
public class BlurredRecyclerView extends RecyclerListView {

    public int blurTopPadding;
    public int topPadding;

    public BlurredRecyclerView(Context context) {
        super(context);
    }

    public void updateTopPadding(int padding) {
        topPadding = padding;
        setPadding(getPaddingLeft(), padding + blurTopPadding, getPaddingRight(), getPaddingBottom());
    }
}
