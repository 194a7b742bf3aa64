/*
 * Plain section title row: a TextView styled in the constructor and filled with the bound item's
 * searchName. The registered skin callback later applies the text and background colors again from
 * resources.
 */
package app.search.holders;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.common.AutoSizeEtx;

import app.skin2.LayoutInflaterHelper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.SearchExt.SearchExtHelper;

public class TitleViewHolder extends BaseViewHolder {
    private TextView title;

    public TitleViewHolder(TextView itemView) {
        super(itemView);
        // The row has a fixed height of 56 dp and 16 dp horizontal padding, and its text is
        // centred vertically.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AutoSizeEtx.dp(56)));
        itemView.setGravity(Gravity.CENTER_VERTICAL);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(16));
        itemView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhiteBlackText));
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhite));
        // This second call overrides the first, so at construction the background comes from the
        // Theme key; the skin callback later sets it from the resource color instead.
        itemView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        int padding = AutoSizeEtx.dp(16);
        itemView.setPadding(padding, 0, padding, 0);
        title = itemView;


        // Unlike the other holders, no field keeps this callback; the lambda is only passed to
        // registerSkin.
        LayoutInflaterHelper.registerSkin(LayoutInflater.from(itemView.getContext()), () -> {
            itemView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhiteBlackText));

            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhite));
        });
    }

    public void bindTitle(SearchExtHelper.DialogSearchItem item) {
        super.onBindData(item);
        title.setText(item.searchName);
    }

    @Override
    public void onBindData(Object data) {
        // Casts without checking; other data types throw ClassCastException.
        bindTitle((SearchExtHelper.DialogSearchItem) data);
    }
}
