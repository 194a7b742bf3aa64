package org.telegram.ui.Gifts;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * Binds a join click to AuctionJoinSheet.onJoinClick. The sheet, id, context, theme provider and
 * runnable are fixed when the listener is built.
 */
public final class AuctionJoinClickListener implements View.OnClickListener {
    public final AuctionJoinSheet auctionJoinSheet;
    public final long id;
    public final Context context;
    public final Theme.ResourcesProvider resourcesProvider;
    public final Runnable runnable;

    public AuctionJoinClickListener(AuctionJoinSheet auctionJoinSheet, long id, Context context, Theme.ResourcesProvider resourcesProvider, Runnable runnable) {
        this.auctionJoinSheet = auctionJoinSheet;
        this.id = id;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended after the captured values.
        AuctionJoinSheet.onJoinClick(this.auctionJoinSheet, this.id, this.context, this.resourcesProvider, this.runnable, view);
    }
}
