/*
 * Turns a view click into a call to the static AuctionWearingSheet.onWearingClick. It passes the
 * context, theme provider, id, gift and holders list captured at construction, followed by the
 * clicked view. Every field is final, so one listener forwards the same arguments on every click.
 */
package org.telegram.ui.Gifts;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.Theme;

public final class AuctionWearingClickListener implements View.OnClickListener {
    public final Context context;
    public final Theme.ResourcesProvider resourcesProvider;
    public final long id;
    public final TL_stars.StarGift starGift;
    /**
     * Raw ArrayList stored by reference, not copied, so changes the caller makes to the list
     * before a click are what the sheet receives.
     */
    public final ArrayList holders;

    public AuctionWearingClickListener(Context context, Theme.ResourcesProvider resourcesProvider, long id, TL_stars.StarGift starGift, ArrayList holders) {
        this.context = context;
        this.resourcesProvider = resourcesProvider;
        this.id = id;
        this.starGift = starGift;
        this.holders = holders;
    }

    @Override
    public final void onClick(View view) {
        AuctionWearingSheet.onWearingClick(this.context, this.resourcesProvider, this.id, this.starGift, this.holders, view);
    }
}
