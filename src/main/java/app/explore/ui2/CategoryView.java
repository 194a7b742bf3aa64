/*
 * Renders one explore category as a themed block with a clickable title, a horizontal strip of
 * session cards and an optional horizontal strip of tag strings. The constructor inflates the
 * layout and wires each strip to its own MultiTypeAdapter through an ObservableList. bindCategory
 * then refills those lists from a CategorySt and chooses which filter tags to show. Clicks on a
 * tag, a session, the title, the "more" control or a drag on the session strip go through dispatch
 * methods. These report to the listener together with the currently bound category, and they do
 * nothing until bindCategory has run.
 */
package app.explore.ui2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;

import com.lanmerex.TmExApp.adapter.BaseViewHolder;
import com.lanmerex.TmExApp.adapter.DefaultDomainContext;
import com.lanmerex.TmExApp.adapter.ItemViewDelegate;
import com.lanmerex.TmExApp.adapter.MultiTypeAdapter;
import com.lanmerex.TmExApp.adapter.ObservableList;
import com.lanmerex.common.AutoSizeEtx;
import com.lanmerex.explore.bean.CategorySt;
import com.lanmerex.explore.bean.SessionSt;
import com.lanmerex.language.TranslationController;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import skin.DividerProvider;
import app.skin2.LayoutInflaterHelper;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.regular.databinding.ViewCategoryBinding;
import org.telegram.ui.ActionBar.Theme;
import org.lanmerex.im.R;

import skin.support.constraint.SkinCompatConstraintLayout;

public class CategoryView extends SkinCompatConstraintLayout {
	public void setCategoryClickListener(CategoryClickListener listener) {
		this.listener = listener;
	}
	
	public interface CategoryClickListener {
		void onCategoryClick(View item, CategorySt category, String tag, String value, String categoryId);
		void onSessionClick(View item, CategorySt category, SessionSt session);
		void onTagClick(View item, CategorySt category, String categoryId);
	}
	
	/**
	 * Both lists are attached to their adapters in the constructor, so the clear and addAll calls
	 * in bindCategory drive the adapter refreshes.
	 */
	private final ObservableList sessionList = new ObservableList(new LinkedList<>());
	private final ObservableList tagList = new ObservableList(new LinkedList<>());
	private String title;
	private CategorySt category;
	private ViewCategoryBinding binding;
	/**
	 * Package-private so TextHolder can read it when a click happens. It holds "tagTrans" or "tag"
	 * while the tag strip is shown, and null when the strip is hidden.
	 */
	String filterKey;
	private String categoryId;
	/**
	 * May be null; every dispatch method checks it before calling.
	 */
	private CategoryClickListener listener;
	
	public CategoryView(Context context) {
		this(context, null);
	}
	
	public CategoryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
		setPadding(0, 0, 0, AutoSizeEtx.dp(12));
		// Only the inflation and divider setup are timed, and the result is reported to
		// AnalyticsTracker under this class's simple name.
		long startTime = System.currentTimeMillis();
		binding = ViewCategoryBinding.inflate(LayoutInflater.from(context), this);
		// The divider color is also reapplied in applySkin, so a theme change recolors it.
		binding.categoryDivider.setBackground(new ColorDrawable(Theme.getColor(Theme.key_divider)));
		
		long viewCostTime = System.currentTimeMillis() - startTime;
		AnalyticsTracker.INSTANCE.trackViewInflateTime(viewCostTime, getClass().getSimpleName());
		RecyclerView categorySessionContainer = binding.categorySessionContainer;
		categorySessionContainer.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
		LinearLayoutManager sessionManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		categorySessionContainer.setLayoutManager(sessionManager);
		// Adds an 8dp gap to the right of each item except the last one, and adds none while no
		// adapter is set; with 3 items, positions 0 and 1 get 8dp and position 2 gets 0.
		categorySessionContainer.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				RecyclerView.Adapter adapter = parent.getAdapter();
				if (adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
					outRect.set(0, 0, 0, 0);
				} else {
					outRect.set(0, 0, AutoSizeEtx.dp(8), 0);
				}
			}
		});
		
		// Each session cell is created by SessionAdapter for SessionSt items; attaching the list
		// makes the adapter render from it.
		MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(new DefaultDomainContext());
		multiTypeAdapter.registerHolderFactory(new SessionAdapter(this, SessionSt.class));
		sessionList.setAdapter(multiTypeAdapter);
		categorySessionContainer.setAdapter(multiTypeAdapter);
		
		RecyclerView categoryFlex = binding.categoryFlex;
		LinearLayoutManager linear = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		categoryFlex.setLayoutManager(linear);
		// Uses the same spacing rule as the session strip.
		categoryFlex.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				RecyclerView.Adapter adapter = parent.getAdapter();
				if (adapter == null || parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
					outRect.set(0, 0, 0, 0);
				} else {
					outRect.set(0, 0, AutoSizeEtx.dp(8), 0);
				}
			}
		});
		// Tags are plain Strings rendered by TextAdapter.
		var tagAdapter = new MultiTypeAdapter(new DefaultDomainContext());
		tagAdapter.registerHolderFactory(new TextAdapter(this, String.class, context));
		tagList.setAdapter(tagAdapter);
		categoryFlex.setAdapter(tagAdapter);
		// The title and the "more" control both lead to onTagClick.
		binding.categoryTitle.setOnClickListener(v -> dispatchTitleClick());
		binding.categoryMoreClick.setOnClickListener(v -> dispatchTitleClick());
		binding.categoryMore.setText(LocaleController.getString("DescriptionMore", R.string.DescriptionMore));
	}
	
	/**
	 * Reached from TextHolder with the tag text and the current filterKey. It is ignored before
	 * the first bind or when the tag is null.
	 */
	final void dispatchCategoryClick(String tag, String value) {
		if (category == null) return;
		if (tag == null) return;
		CategoryClickListener l = listener;
		if (l != null) {
			l.onCategoryClick(this, category, tag, value, categoryId);
		}
	}
	
	final void dispatchSessionClick(SessionSt session) {
		if (category == null) return;
		if (session == null) return;
		CategoryClickListener l = listener;
		if (l != null) {
			l.onSessionClick(this, category, session);
		}
	}
	
	/**
	 * Reached from the title, the "more" control and the drag listener set in bindCategory.
	 */
	private void dispatchTitleClick() {
		if (category == null) return;
		CategoryClickListener l = listener;
		if (l != null) {
			l.onTagClick(this, category, categoryId);
		}
	}
	
	@SuppressWarnings("unchecked")
	public void bindCategory(String title, String categoryId, CategorySt model) {
		this.category = model;
		this.title = title;
		this.categoryId = categoryId;
		binding.categoryTitle.setText(title);
		List<SessionSt> sessions = model.getSessions();
		// The list is cleared before refilling because the view may be rebound, and the strip is
		// then scrolled back to its start. Null sessions leave the strip empty.
		sessionList.clear();
		if (sessions != null) {
			sessionList.addAll(sessions);
		}
		((LinearLayoutManager) binding.categorySessionContainer.getLayoutManager()).scrollToPositionWithOffset(0, 0);
		HashMap<String, List<String>> filterMap = category.getFilter();
		if (filterMap != null) {
			// Translated tags are used only when explore translation is on, the locale language
			// contains "zh" and the map has "tagTrans"; for an "en" locale the key is "tag".
			if (TranslationController.getSelectedInstance().isTranslateExplore() && LocaleController.getInstance().getCurrentLocale().getLanguage().contains("zh") && filterMap.containsKey("tagTrans")) {
				filterKey = "tagTrans";
			} else {
				filterKey = "tag";
			}
			List<String> tags = filterMap.get(filterKey);
			// When the chosen key has no list, the strip and divider are hidden and filterKey
			// becomes null; tagList keeps its previous items, but they are not visible.
			if (tags != null) {
				tagList.clear();
				tagList.addAll(tags);
				((LinearLayoutManager) binding.categoryFlex.getLayoutManager()).scrollToPositionWithOffset(0, 0);
				binding.categoryDivider.setVisibility(View.VISIBLE);
				binding.categoryFlex.setVisibility(View.VISIBLE);
			} else {
				filterKey = null;
				binding.categoryDivider.setVisibility(View.GONE);
				binding.categoryFlex.setVisibility(View.GONE);
			}
		} else {
			filterKey = null;
			binding.categoryDivider.setVisibility(View.GONE);
			binding.categoryFlex.setVisibility(View.GONE);
		}
		// Dragging a child of the session container's refresh wrapper is handled like a title
		// click; the listener is set again on every bind.
		binding.categorySessionContainerRefresh.setOnChildDragListener(view -> dispatchTitleClick());
		
	}
	
	/**
	 * Reaches the owning CategoryView through its categoryView field so that holders can dispatch
	 * clicks to it.
	 */
	static class SessionAdapter extends ItemViewDelegate {
		final CategoryView categoryView;
		
		SessionAdapter(CategoryView categoryView, Class<?> type) {
			super(type);
			this.categoryView = categoryView;
		}
		
		@Nullable
		@Override
		protected BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
			ExploreSessionView view = new ExploreSessionView(parent.getContext());
			// The same view is passed as both the generic item view and the typed session view.
			return new SessionHolder(this, view, view);
		}
		
		static class SessionHolder extends BaseViewHolder {
			final SessionAdapter sessionAdapter;
			final ExploreSessionView sessionView;
			
			SessionHolder(SessionAdapter sessionAdapter, View itemView, ExploreSessionView sessionView) {
				super(itemView);
				this.sessionAdapter = sessionAdapter;
				this.sessionView = sessionView;
			}
			
			public void bindSession(final SessionSt session) {
				super.onBindData(session);
				sessionView.setSession(session);
				// The click listener is replaced on every bind, so a recycled cell reports the
				// session it currently shows.
				sessionView.setOnClickListener(v -> sessionAdapter.categoryView.dispatchSessionClick(session));
			}
			
			@Override
			public void onBindData(Object item) {
				// The cast holds because this delegate is registered only for SessionSt.class.
				bindSession((SessionSt) item);
			}
		}
	}
	
	@Override
	public void applySkin() {
		// Only tag children currently attached to categoryFlex that implement DividerProvider are
		// reskinned; the session cells are not touched here.
		super.applySkin();
		setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
		for (int i = 0; i < binding.categoryFlex.getChildCount(); i++) {
			View child = binding.categoryFlex.getChildAt(i);
			if (child instanceof DividerProvider) {
				((DividerProvider) child).applySkin();
			}
		}
		binding.categoryDivider.setBackground(new ColorDrawable(Theme.getColor(Theme.key_divider)));
	}
	
	/**
	 * Cells are built with the context passed to the constructor rather than the parent's context.
	 */
	static class TextAdapter extends ItemViewDelegate {
		final CategoryView categoryView;
		final Context context;
		
		TextAdapter(CategoryView chatListView, Class<?> type, Context context) {
			super(type);
			this.categoryView = chatListView;
			this.context = context;
		}
		
		@Nullable
		@Override
		protected BaseViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
			var tagView = new TagTextView(context);
			// Inflates the layout into the new TagTextView before it is wrapped in a holder.
			LayoutInflaterHelper.inflateInto(LayoutInflater.from(context), tagView);
			return new TextHolder(this, tagView, tagView);
		}
		
		static class TextHolder extends BaseViewHolder {
			final TextAdapter textAdapter;
			final TagTextView tagView;
			
			TextHolder(TextAdapter textAdapter, View itemView, TagTextView tagView) {
				super(itemView);
				this.textAdapter = textAdapter;
				this.tagView = tagView;
			}
			
			public void bindText(final String text) {
				super.onBindData(text);
				tagView.setText(text);
				// The tag text is captured at bind time, but filterKey is read at click time, so
				// it follows the latest bindCategory.
				tagView.setOnClickListener(v -> textAdapter.categoryView.dispatchCategoryClick(text, textAdapter.categoryView.filterKey));
			}
			
			@Override
			public void onBindData(Object item) {
				// The cast holds because this delegate is registered only for String.class.
				bindText((String) item);
			}
		}
	}
}
