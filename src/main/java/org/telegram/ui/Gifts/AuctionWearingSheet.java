package org.telegram.ui.Gifts;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

import java.util.ArrayList;

/** Who wears a gift won at an auction: the gift's title and number, and the holders' names. */
public class AuctionWearingSheet extends BottomSheet {

    public AuctionWearingSheet(Context context, Theme.ResourcesProvider resourcesProvider, long id, TL_stars.StarGift gift, ArrayList holders) {
        super(context, false, resourcesProvider);
        setTitle(gift != null && gift.title != null ? gift.title + (gift.num != 0 ? " #" + gift.num : "") : "Gift");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (holders != null) {
            for (Object holder : holders) {
                TextView row = new TextView(context);
                row.setText(String.valueOf(holder));
                row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                row.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
                layout.addView(row, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 40, 21, 0, 21, 0));
            }
        }
        setCustomView(layout);
    }

    /** A tap on a worn gift opens the sheet of who wears it. */
    public static void onWearingClick(Context context, Theme.ResourcesProvider resourcesProvider, long id, TL_stars.StarGift gift, ArrayList holders, View view) {
        new AuctionWearingSheet(context, resourcesProvider, id, gift, holders).show();
    }
}
