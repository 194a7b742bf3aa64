/*
 * Routes list item clicks to a static handler on the sheet, passing the stored sheet along with
 * the view, the position and the tap coordinates. Double-tap queries and double-tap events are
 * handled by the shared defaults, not by this class.
 */
package org.telegram.ui;

import android.view.View;

import org.telegram.ui.Components.OnItemClickListenerExtendedDefaults;
import org.telegram.ui.Components.RecyclerListView;

public final class CreateGroupCallSheetItemClickListener implements RecyclerListView.OnItemClickListenerExtended {
    /**
     * Set once in the constructor and never reassigned, so every click reaches the same sheet
     * instance.
     */
    public final CreateGroupCallSheet sheet;

    public CreateGroupCallSheetItemClickListener(CreateGroupCallSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean hasDoubleTap(View view, int position) {
        return OnItemClickListenerExtendedDefaults.hasDoubleTapDefault(this, view, position);
    }

    @Override
    public void onDoubleTap(View view, int position, float x, float y) {
        OnItemClickListenerExtendedDefaults.onDoubleTapDefault(this, view, position, x, y);
    }

    @Override
    public final void onItemClick(View view, int position, float x, float y) {
        CreateGroupCallSheet.onListItemClick(sheet, view, position, x, y);
    }
}
