package org.telegram.ui.iv;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalRecyclerView;

import java.util.Locale;

/** A map row: the chosen place's coordinates (a tap picks another place) and the caption. */
public class RichMapCell extends RichCaptionCell {

    public interface Delegate extends RichCaptionHost.CaptionDelegate {
        void onPickLocation(BlockRow row);

        default void onCommand(BlockRow row, int commandId, int slashStart) {
            RichMapDelegateHelper.onCommand(this, row, commandId, slashStart);
        }

        default boolean onSelectAll(BlockRow row) {
            return RichMapDelegateHelper.onSelectAll(this, row);
        }

        @Override
        default void onRequestWindowFocusable(RichEditText editText, boolean focusable) {
            RichMapDelegateHelper.onRequestWindowFocusable(this, editText, focusable);
        }

        default void onLockedInsert(CharSequence imageTag) {
            RichMapDelegateHelper.onLockedInsert(this, imageTag);
        }

        default void onEnter(BlockRow row) {
            RichMapDelegateHelper.onEnter(this, row);
        }

        default void onBackspace(BlockRow row) {
            RichMapDelegateHelper.onBackspace(this, row);
        }

        default void onBackspaceOnEmpty(BlockRow row) {
            RichMapDelegateHelper.onBackspaceOnEmpty(this, row);
        }
    }

    public static class Factory extends UItem.UItemFactory<RichMapCell> {
        public static UItem of(BlockRow row, Delegate delegate) {
            UItem item = UItem.ofFactory(Factory.class);
            item.object = row;
            item.object2 = delegate;
            return item;
        }

        @Override
        public RichMapCell createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new RichMapCell(context, resourcesProvider);
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            ((RichMapCell) view).bind((BlockRow) item.object, (Delegate) item.object2);
        }
    }

    /** Whether the map has a place (an empty point is none). */
    public static boolean hasGeo(TL_iv.pageBlockMap map) {
        return map != null && map.geo instanceof TLRPC.TL_geoPoint;
    }

    private final TextView placeView;
    private Delegate delegate;

    public RichMapCell(Context context, Theme.ResourcesProvider resourcesProvider) {
        super(context, resourcesProvider);
        placeView = new TextView(context);
        placeView.setGravity(Gravity.CENTER);
        placeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        placeView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        placeView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(8), Theme.multAlpha(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider), 0.06f)));
        placeView.setOnClickListener(v -> {
            if (delegate != null && row != null) delegate.onPickLocation(row);
        });
        addView(placeView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 120));
        addCaption();
    }

    void bind(BlockRow row, Delegate delegate) {
        this.delegate = delegate;
        bindCaption(row, delegate);
        TL_iv.pageBlockMap map = row.block instanceof TL_iv.pageBlockMap ? (TL_iv.pageBlockMap) row.block : null;
        if (hasGeo(map)) {
            placeView.setText(String.format(Locale.US, "\uD83D\uDCCD %.5f, %.5f", map.geo.lat, map.geo._long));
        } else {
            placeView.setText("Tap to choose a place");
        }
    }
}
