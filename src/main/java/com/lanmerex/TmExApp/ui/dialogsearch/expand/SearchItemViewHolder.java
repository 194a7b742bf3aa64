/*
 * Shows one dialog search result as a row with an avatar and a name, and highlights the typed
 * query inside the name. The constructor adds the avatar to the inflated row and styles the name
 * once. Each bind picks the avatar source from the type of the result's object, then reads the
 * current query from the holder's domain context, which must implement
 * MessageExpandActivity.QueryProvider.
 */
package com.lanmerex.TmExApp.ui.dialogsearch.expand;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.SearchExt.SearchExtHelper;

public class SearchItemViewHolder extends BaseViewHolder
{
	private final TextView  nameView;
	private final BackupImageView avatarView;
	private       AvatarDrawable  avatarDrawable;
	
	public SearchItemViewHolder(View itemView)
	{
		super(itemView);
		itemView.setBackgroundResource(R.color.windowBackgroundWhite);
		
		this.avatarView = new BackupImageView(itemView.getContext());
		((LinearLayout) itemView).addView(avatarView, 0, LayoutHelper.createLinear(48, 48, Gravity.CENTER_VERTICAL));
		avatarView.setRoundRadius(AndroidUtilities.dp(17));
		
		nameView = itemView.findViewById(R.id.message_name);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.dp(16));
		nameView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
		avatarDrawable = new AvatarDrawable();
	}

	public void bindSearchItem(SearchExtHelper.DialogSearchItem item)
	{
		// The super call runs BaseViewHolder's implementation, not the override below, so it does
		// not loop back into this method.
		super.onBindData(item);
		if (item.searchObject instanceof TLRPC.Chat)
		{
			avatarDrawable.setInfo(item.searchObject);
			avatarView.setForUserOrChat(item.searchObject, avatarDrawable);
		}else if (item.searchObject instanceof TLRPC.User)
		{
			avatarDrawable.setInfo((TLRPC.User) item.searchObject);
			avatarView.setForUserOrChat(item.searchObject, avatarDrawable);
		}else{
			avatarDrawable.setInfo(0L, null, null);
			avatarView.setImageDrawable(avatarDrawable);
		}
		String searchQuery = ((MessageExpandActivity.QueryProvider)mDomainContext).getQuery();
		// Only match type 0 is highlighted. The match is case-sensitive and marks only the first
		// occurrence: name "Alpha Group" with query "Group" gives idx 6 and a span from 6 to 11.
		if (item.matchOriginType == 0)
		{
			SpannableString string = new SpannableString(item.searchName);
			int idx = item.searchName.indexOf(searchQuery);
			if (idx >= 0)
			{
				string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(),R.color.windowBackgroundWhiteValueText)), idx, idx+searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			nameView.setText(string);
		}else {
			nameView.setText(item.searchName);
		}
	}
	
	@Override
	public void onBindData(Object data)
	{
		// Data that is not a DialogSearchItem fails this cast with a ClassCastException.
		bindSearchItem((SearchExtHelper.DialogSearchItem) data);
	}
}
