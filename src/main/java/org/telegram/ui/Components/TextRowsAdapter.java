package org.telegram.ui.Components;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextSettingsCell;

import java.util.ArrayList;

/**
 * Rows of a plain list: a text and an optional value each (TextSettingsCell), as the plain screens
 * and sheets show their options.
 */
public class TextRowsAdapter extends RecyclerListView.SelectionAdapter {

    public static class Row {
        public CharSequence text;
        public CharSequence value;
        public int textColorKey = Theme.key_windowBackgroundWhiteBlackText;
        public Object tag;

        public Row(CharSequence text, CharSequence value) {
            this.text = text;
            this.value = value;
        }
    }

    public final ArrayList<Row> rows = new ArrayList<>();
    private final Theme.ResourcesProvider resourcesProvider;

    public TextRowsAdapter(Theme.ResourcesProvider resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public Row add(CharSequence text, CharSequence value) {
        Row row = new Row(text, value);
        rows.add(row);
        return row;
    }

    public Row get(int position) {
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        return true;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextSettingsCell cell = new TextSettingsCell(parent.getContext(), 21, resourcesProvider);
        cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite, resourcesProvider));
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(cell);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        TextSettingsCell cell = (TextSettingsCell) holder.itemView;
        boolean divider = position != rows.size() - 1;
        if (row.value != null) {
            cell.setTextAndValue(row.text, row.value, divider);
        } else {
            cell.setText(row.text, divider);
        }
        cell.setTextColor(Theme.getColor(row.textColorKey, resourcesProvider));
    }
}
