/*
 * Row offering to add a contact by phone number, with localized text built from the number in the
 * bound item. Text and background colors are applied at construction and again whenever the
 * registered skin callback runs.
 */
package app.search.holders;

import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;

import skin.DividerProvider;
import app.skin2.LayoutInflaterHelper;
import org.telegram.PhoneFormat.PhoneFormat;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.TextCell;
import org.telegram.ui.SearchExt.SearchExtHelper;

public class PhoneViewHolder extends BaseViewHolder {
    private final DividerProvider skin;
    private final TextCell cell;

    public PhoneViewHolder(TextCell itemView) {
        super(itemView);
        cell = itemView;
        skin = () -> {
            int color = ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhiteValueText);
            cell.setTextColor(color);
            cell.setBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(), R.color.windowBackgroundWhite)
            );
        };
        skin.applySkin();

        LayoutInflaterHelper.registerSkin(LayoutInflater.from(cell.getContext()), skin);
    }

    public void bindPhone(SearchExtHelper.DialogSearchItem item) {
        super.onBindData(item);
        if (item.extraData instanceof String) {
            // A "+" is prepended to the stored string before PhoneFormat formats it, and the
            // result fills the AddContactByPhone string. Any extraData that is not a String, null
            // included, shows empty text so a recycled row drops the old number.
            cell.setText(LocaleController.formatString("AddContactByPhone", R.string.AddContactByPhone, PhoneFormat.getInstance().format("+" + (String) item.extraData)), false);
        } else {
            cell.setText("", false);
        }
    }

    @Override
    public void onBindData(Object data) {
        bindPhone((SearchExtHelper.DialogSearchItem) data);
    }
}
