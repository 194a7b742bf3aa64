/*
 * Runs a live search as the user types into an action-bar search field and opens the chat for a
 * tapped user or chat entry. Text changes go to SearchSession, which cancels any pending request
 * and starts a group search or, for search_type 1, a username search. It wraps the callback so
 * that it runs on the main thread. SearchSession holds the query, results, adapter and request id
 * shared by the list, the click handler and the holder callbacks. Its adapter is bound in
 * createView and released in onFragmentDestroy. Segment entries show as labels, and
 * DialogSearchItem entries show as dialog rows.
 */
package com.lanmerex.TmExApp.ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hashtag.SegmentList;
import app.search.holders.DialogSearchHolder;
import app.search.holders.LabelViewHolder;
import app.ui.search.SearchCallbacks;
import app.ui.search.SearchItemActions;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;

import java.util.List;

import ui.usercell.DialogItemView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.BlurredRecyclerView;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.FlickerLoadingView;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StickerEmptyView;
import org.telegram.ui.SearchExt.SearchExtHelper;

public class SimpleSearchActivity extends BaseFragment
{
	
	private SearchSession searchSession =new SearchSession();
	
	private DefaultItemAnimator itemAnimator;
	private RecyclerListView listView;
	private StickerEmptyView emptyView;
	private ActionBarMenuItem searchItem;
	/**
	 * Read once from the "search_type" argument, defaulting to 0. A value of 1 selects username
	 * search and the add option for non-bot users; any other value searches groups.
	 */
	private final int searchType;
	
	public SimpleSearchActivity(Bundle args)
	{
		super();
		searchType = args.getInt("search_type", 0);
	}
	
	/**
	 * Holders reach the screen through these callbacks. getSearchQuery returns the query last
	 * applied by SearchSession, which changes when results arrive rather than on each keystroke.
	 * Section titles are fixed to null and item types to 0.
	 */
	private SearchCallbacks createSearchCallbacks()
	{
		return new SearchCallbacks()
		{
			@Override
			public void removeHint(long dialogId)
			{
				SearchItemActions.onDialogPressed(this, dialogId);
			}
			
			@Override
			public boolean isDialogSelected(long dialogId)
			{
				return SearchItemActions.isDialogSelected(this, dialogId);
			}
			
			@Override
			public void onLabelToggled(int pos, SegmentList.Segment segment)
			{
				SearchItemActions.bindSearchItem(this, pos, segment);
			}
			
			@Override
			public void onSubDialogPressed(long touchedDialogId)
			{
				SearchItemActions.dismissHint(this, touchedDialogId);
			}
			
			@Override
			public String getSearchQuery()
			{
				return searchSession.query;
			}
			
			@Override
			public String getSectionTitle(int pos)
			{
				return null;
			}
			
			@Override
			public int getSearchItemType(int position)
			{
				return 0;
			}
		};
	}
	
	@Override
	public ActionBar createActionBar(Context context)
	{
		ActionBar bar = super.createActionBar(context);
		bar.setBackButtonImage(R.drawable.ic_ab_back);
		// onSearchExpand hides the menu item once the field is open. canCollapseSearch closes the
		// whole screen and returns false, so the field itself never collapses.
		searchItem = bar.createMenu().addItem(0, 0).setIsSearchField(true).setActionBarMenuItemSearchListener(new ActionBarMenuItem.ActionBarMenuItemSearchListener()
		{
			@Override
			public void onSearchExpand()
			{
				searchItem.setVisibility(View.GONE);
			}
			
			@Override
			public boolean canCollapseSearch()
			{
				finishFragment();
				return false;
			}
			
			@Override
			public void onTextChanged(EditText editText)
			{
				Editable text = editText.getText();
				String query = text!=null?text.toString():null;
				// Surrounding whitespace is trimmed, so "  ab " searches for "ab" and a blank
				// entry counts as an empty query.
				searchSession.updateQuery(query !=null? query.trim():null);
			}
		});
		searchItem.setSearchFieldHint(LocaleController.getString("Search",R.string.Search));
		searchItem.setContentDescription(LocaleController.getString("Search",R.string.Search));
		bar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick()
		{
			@Override
			public void onItemClick(int id)
			{
				// Id -1 is the back button set above.
				if (id == -1)
				{
					finishFragment();
				}
			}
		});
		// The search field opens by itself 100 ms after the bar is created.
		bar.postDelayed(()->{
			searchItem.openSearch(true);
		}, 100);
		return bar;
	}
	
	@Override
	public View createView(Context context)
	{
		FrameLayout layout = new FrameLayout(context);
		// Tapping outside the list hides the keyboard.
		layout.setOnClickListener(v -> {
			Activity activity = getParentActivity();
			if (activity != null)
			{
				AndroidUtilities.hideKeyboard(activity.getCurrentFocus());
			}
		});
		
		listView = new BlurredRecyclerView(context);
		itemAnimator = new DefaultItemAnimator();
		// Additions fade in over 150 ms and moves overshoot over 350 ms, while changes and
		// removals are instant.
		itemAnimator.setAddDuration(150);
		itemAnimator.setMoveDuration(350);
		itemAnimator.setChangeDuration(0);
		itemAnimator.setRemoveDuration(0);
		itemAnimator.setMoveInterpolator(new OvershootInterpolator(1.1f));
		itemAnimator.setTranslationInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
		listView.setItemAnimator(itemAnimator);
		listView.setPivotY(0f);
		listView.setVerticalScrollBarEnabled(true);
		listView.setInstantClick(true);
		// 1 and 2 are the left and right scrollbar positions, chosen by the layout direction.
		listView.setVerticalScrollbarPosition(LocaleController.isRTL ? 1 : 2);
		// 1 is vertical orientation, not reversed.
		listView.setLayoutManager(new LinearLayoutManager(context, 1, false));
		listView.setAnimateEmptyView(true, 0);
		
		FlickerLoadingView loading = new FlickerLoadingView(context);
		loading.setViewType(1);
		
		emptyView = new StickerEmptyView(context, loading, 1);
		emptyView.title.setText(LocaleController.getString("NoResult", R.string.NoResult));
		emptyView.subtitle.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		emptyView.addView(loading, 0);
		listView.setEmptyView(emptyView);
		// The list stays hidden until a non-empty query is entered. After that, its empty view
		// shows progress until an empty or failed result switches it off.
		listView.hide();
		listView.setOnItemClickListener((v, position) -> {
			// getItem returns null for an out-of-range position, and only taps on a
			// DialogSearchItem do anything.
			Object o = SimpleSearchActivity.this.searchSession.getItem(position);
			Bundle args = new Bundle();
			if (o instanceof SearchExtHelper.DialogSearchItem)
			{
				SearchExtHelper.DialogSearchItem item = (SearchExtHelper.DialogSearchItem) o;
				if (item.searchObject instanceof TLRPC.User)
				{
					// In username search, show_add_force is true for people and false for bots.
					if (searchType == 1) {
						args.putBoolean("show_add_force", !((TLRPC.User) item.searchObject).bot);
					}
					args.putLong("user_id", ((TLRPC.User) item.searchObject).id);
				}else if (item.searchObject instanceof TLRPC.Chat) {
					args.putLong("chat_id", ((TLRPC.Chat) item.searchObject).id);
				}
				// The chat opens only if checkCanOpenChat accepts these arguments.
				if (getMessagesController().checkCanOpenChat(args, SimpleSearchActivity.this))
				{
					presentFragment(new ChatActivity(args));
				}
			}
		});
		
		MultiTypeAdapter adapter = new MultiTypeAdapter(createSearchCallbacks());
		adapter.registerHolderFactory(new ItemViewDelegate(SegmentList.Segment.class)
		{
			@Override
			protected BaseViewHolder createHolder(ViewGroup parent, int viewType)
			{
				return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_label, parent, false));
			}
		});
		adapter.registerHolderFactory(new ItemViewDelegate(SearchExtHelper.DialogSearchItem.class)
		{
			@Override
			protected BaseViewHolder createHolder(ViewGroup parent, int viewType)
			{
				DialogItemView view = new DialogItemView(parent.getContext());
				return new DialogSearchHolder(view);
				
			}
		});
		
		// bindAdapter loads any results the session already holds, so a recreated view shows the
		// last list.
		listView.setAdapter(searchSession.bindAdapter(adapter));
		layout.addView(emptyView);
		layout.addView(listView);
		return (fragmentView = layout);
	}
	
	@Override
	public boolean onFragmentCreate()
	{
		searchSession.init();
		return super.onFragmentCreate();
	}
	
	@Override
	public void onFragmentDestroy()
	{
		// Empties and drops the adapter and cancels any request still pending.
		searchSession.release();
		super.onFragmentDestroy();
	}
	
	class SearchSession
	{
		/**
		 * Set only when results arrive or the query is cleared, not on each keystroke.
		 */
		String query = null;
		List results = null;
		MultiTypeAdapter adapter = null;
		/**
		 * -1 means no request is pending; startSearch and both listener outcomes reset it.
		 */
		int requestId = -1;
		
		void init()
		{
		
		}
		
		void release()
		{
			if (adapter != null)
			{
				adapter.setData(null);
				adapter.notifyDataSetChanged();
				adapter = null;
			}
			if (requestId  != -1) {
				SearchExtHelper.cancelRequest(requestId);
				requestId = -1;
			}
		}
		
		/**
		 * 清空当前结果，关键词不为空时发起新的搜索
		 */
		void updateQuery(String query)
		{
			// The old list is cleared at once, before the new query is checked.
			if (results != null)
			{
				SimpleSearchActivity.this.searchSession.results = null;
				if (adapter != null)
				{
					adapter.setData(null);
					adapter.notifyDataSetChanged();
				}
			}
			
			// A null or empty query hides the list and starts no search.
			if (query == null || query.isEmpty())
			{
				searchSession.query = query;
				listView.hide();
				return;
			}
			listView.show();
			emptyView.showProgress(true, false);
			startSearch(query, new MainThreadSearchListener(new SearchExtHelper.SearchListener()
			{
				@Override
				public void onErrorMessage(String msg)
				{
					// An error only stops the progress state; the results stay cleared and the
					// stored query is unchanged.
					emptyView.showProgress(false);
				}
				
				@Override
				public void onSearch(SegmentList list)
				{
					searchSession.query = query;
					searchSession.results = list;
					if (adapter != null)
					{
						adapter.setData(list);
						adapter.notifyDataSetChanged();
					}
					// Progress is switched off here only for an empty result.
					if (SimpleSearchActivity.this.searchSession.results == null || SimpleSearchActivity.this.searchSession.results.isEmpty())
					{
						emptyView.showProgress(false);
					}
				}
			}));
		}
		
		private void startSearch(String query, SearchExtHelper.SearchListener callback)
		{
			// Example: typing "ab" then "abc" cancels the "ab" request and stores the id of the
			// "abc" one.
			if (requestId != -1)
			{
				SearchExtHelper.cancelRequest(requestId);
				requestId = -1;
			}
			// Both outcomes clear requestId before forwarding, so a finished request is not
			// cancelled later.
			SearchExtHelper.SearchListener listener = new SearchExtHelper.SearchListener() {
				@Override
				public void onErrorMessage(String msg)
				{
					requestId = -1;
					callback.onErrorMessage(msg);
				}
				
				@Override
				public void onSearch(SegmentList list)
				{
					requestId = -1;
					callback.onSearch(list);
				}
			};
			if (searchType != 1)
			{
				requestId = SearchExtHelper.searchGroup(query, listener);
				return;
			}
			requestId = SearchExtHelper.searchByUserName(query, listener);
		}
		
		RecyclerView.Adapter bindAdapter(MultiTypeAdapter multiTypeAdapter)
		{
			// The previous adapter is emptied so that it no longer shows this session's data.
			if (adapter != null)
			{
				adapter.setData(null);
				adapter.notifyDataSetChanged();
			}
			multiTypeAdapter.setData(results);
			multiTypeAdapter.notifyDataSetChanged();
			adapter = multiTypeAdapter;
			return multiTypeAdapter;
		}
		
		Object getItem(int position)
		{
			// Guards against a null list and out-of-range positions; for example, position 5 in a
			// 3-item list yields null.
			if (results != null && position >= 0 && position < results.size())
			{
				return results.get(position);
			}else{
				return null;
			}
		}
	}
	
	// 确保回调在主线程执行
	class MainThreadSearchListener implements SearchExtHelper.SearchListener
	{
		private final SearchExtHelper.SearchListener delegate;
		MainThreadSearchListener(SearchExtHelper.SearchListener delegate)
		{this.delegate = delegate;}
		private boolean isMainThread() {
			return (Looper.getMainLooper() == Looper.myLooper());
		}
		@Override
		public void onErrorMessage(String msg)
		{
			// On the main thread the delegate runs at once instead of being posted.
			if (!isMainThread())
			{
				AndroidUtilities.runOnUIThread(()->delegate.onErrorMessage(msg));
			}else{
				delegate.onErrorMessage(msg);
			}
		}
		
		@Override
		public void onSearch(SegmentList list)
		{
			if (!isMainThread())
			{
				AndroidUtilities.runOnUIThread(()->delegate.onSearch(list));
			}else{
				delegate.onSearch(list);
			}
		}
	}
}
