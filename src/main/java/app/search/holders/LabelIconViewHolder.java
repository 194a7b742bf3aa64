/*
 * Section header row showing an icon and a title that the search callbacks choose from an Integer
 * section type. The background color is set once when the holder is built and again whenever the
 * registered skin callback runs.
 */
package app.search.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;

import app.ui.search.SearchCallbacks;

import app.hashtag.HashtagSearchItem;

import skin.DividerProvider;
import app.skin2.LayoutInflaterHelper;
import org.telegram.messenger.R;

public class LabelIconViewHolder extends BaseViewHolder {
    private final ImageView icon;
    private final TextView title;
    private final DividerProvider skin;

    public LabelIconViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.label_icon);
        title = itemView.findViewById(R.id.label_title);
        // Consumes clicks on the row without doing anything.
        itemView.setOnClickListener(view -> {
        });
        skin = () -> {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhite));
        };
        skin.applySkin();
        LayoutInflaterHelper.registerSkin(LayoutInflater.from(itemView.getContext()), skin);
    }

    public void bindLabel(HashtagSearchItem item) {
        super.onBindData(item);
        // Any extraData that is not an Integer, null included, clears both the icon and the title,
        // so a recycled row never keeps a previous section's header.
        if (item.extraData instanceof Integer) {
            int type = (int) item.extraData;
            icon.setImageResource(((SearchCallbacks) mDomainContext).getSearchItemType(type));
            title.setText(((SearchCallbacks) mDomainContext).getSectionTitle(type));
        } else {
            icon.setImageResource(0);
            title.setText("");
        }
    }

    @Override
    public void onBindData(Object data) {
        // Casts without checking; other data types throw ClassCastException.
        bindLabel((HashtagSearchItem) data);
    }
}
