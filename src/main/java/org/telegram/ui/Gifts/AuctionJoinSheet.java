package org.telegram.ui.Gifts;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Joining a gift's auction: what the auction is, and "Join", which runs the caller's action and
 * closes the sheet.
 */
public class AuctionJoinSheet extends BottomSheet {

    private final long auctionId;

    public AuctionJoinSheet(Context context, long auctionId, CharSequence title, Theme.ResourcesProvider resourcesProvider, Runnable onJoin) {
        super(context, false, resourcesProvider);
        this.auctionId = auctionId;
        setTitle(title != null ? title : "Gift Auction");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView info = new TextView(context);
        info.setText("Place a bid to take part in the auction of this gift.");
        info.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        info.setTextColor(getThemedColor(Theme.key_dialogTextGray));
        layout.addView(info, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 21, 0, 21, 0));
        TextView join = new TextView(context);
        join.setText("Join");
        join.setGravity(Gravity.CENTER);
        join.setTypeface(AndroidUtilities.bold());
        join.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        join.setTextColor(getThemedColor(Theme.key_featuredStickers_buttonText));
        join.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(8), getThemedColor(Theme.key_featuredStickers_addButton)));
        join.setOnClickListener(new AuctionJoinClickListener(this, auctionId, context, resourcesProvider, onJoin));
        layout.addView(join, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 21, 16, 21, 8));
        setCustomView(layout);
    }

    public long getAuctionId() {
        return auctionId;
    }

    /** "Join": the caller's action runs, the sheet closes. */
    public static void onJoinClick(AuctionJoinSheet sheet, long auctionId, Context context, Theme.ResourcesProvider resourcesProvider, Runnable onJoin, View view) {
        if (onJoin != null) {
            onJoin.run();
        }
        sheet.dismiss();
    }
}
