package org.telegram.ui.Gifts;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * Binds a join click to AuctionJoinSheet.onJoinClick. The sheet, auction id, context, theme
 * provider and onJoin runnable are fixed when the listener is built.
 */
public final class AuctionJoinClickListener implements View.OnClickListener {
    public final AuctionJoinSheet auctionJoinSheet;
    public final long auctionId;
    public final Context context;
    public final Theme.ResourcesProvider resourcesProvider;
    public final Runnable onJoin;

    public AuctionJoinClickListener(AuctionJoinSheet auctionJoinSheet, long auctionId, Context context, Theme.ResourcesProvider resourcesProvider, Runnable onJoin) {
        this.auctionJoinSheet = auctionJoinSheet;
        this.auctionId = auctionId;
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.onJoin = onJoin;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is appended after the captured values.
        AuctionJoinSheet.onJoinClick(this.auctionJoinSheet, this.auctionId, this.context, this.resourcesProvider, this.onJoin, view);
    }
}
