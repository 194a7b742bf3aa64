/*
 * Runs the downloads screen: a six-tab pager of DownloadFragment pages sharing one selection set,
 * with an action bar that switches into a selection mode while anything is selected. Pages reach
 * this fragment through downloadCallback, which is registered on ServerBus under "DownloadManager"
 * in onFragmentCreate and removed in onFragmentDestroy. Pages then join as SubPagerListener to
 * receive insets and selection changes. A select or unselect changes selectedItems,
 * updateSelectionState refreshes the action mode, counter, forward item and select-all icon, and
 * then every listener is told to redraw. Insets come from the animated top panel height and from
 * onInsets, and they are pushed to all listeners whenever either one changes.
 */
package com.lanmerex.download

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.life.ServerBus
import app.skin2.LayoutInflaterHelper
import java.util.LinkedList
import app.widget.LayoutMargin
import org.telegram.messenger.AccountInstance
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.regular.databinding.ActivityDownloadBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.DialogsActivityTopPanelLayout
import org.telegram.ui.Components.FragmentContextView
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.Components.blur3.BlurredBackgroundDrawableViewFactory
import org.telegram.ui.Components.blur3.drawable.color.impl.BlurredBackgroundProviderImpl
import org.telegram.ui.Components.blur3.source.BlurredBackgroundSourceColor
import org.telegram.ui.DownloadPathSettingActivity
import org.lanmerex.im.R
import tabadapter.TabNameAdapter
import tabconfig.TabConfig
import tabconfig.TabIndicatorStyle
import app.channel.registry.TabTitle

class DownloadActivity(args:Bundle? =null) : BaseFragment(args)
{
	companion object
	{

	}

	/**
	 * Tab order sets the pager positions, and each TabTitle's type is passed to the page created
	 * at that position.
	 */
	private val tabs = ArrayList<TabTitle>(6)

	/**
	 * Hash set, so selecting an item that is already selected adds nothing; DownloadInfo equality
	 * decides what counts as a duplicate.
	 */
	private val selectedItems = hashSetOf<DownloadInfo>()

	/**
	 * Pages that receive insets and selection notices; addSubPager keeps out duplicates.
	 */
	private val subPagerListeners = LinkedList<SubPagerListener>()

	/**
	 * Passed to ServerBus so pages can read and change the shared selection without holding this
	 * fragment directly.
	 */
	private val downloadCallback = object :DownloadCallback2
	{
		override fun getFragment(): BaseFragment
		{
			return this@DownloadActivity
		}

		override fun select(downloadInfo:DownloadInfo, subPagerListener:SubPagerListener?)
		{
			// Refreshes only when the item was newly added. The listener argument is not used, so
			// every listener is notified, including the page that made the call.
			if (selectedItems.add(downloadInfo))
			{
				updateSelectionState()
				subPagerListeners.forEach {
					it.onSelectionChanged()
				}
			}
		}

		override fun isActionModeActive():Boolean
		{
			// actionBar is null before createActionBar and after teardown, and then selection mode
			// counts as inactive.
			return actionBar?.isActionModeShowed ?: false
		}

		override fun removeSubPager(subPagerListener:SubPagerListener)
		{
			subPagerListeners.remove(subPagerListener)
		}

		override fun addSubPager(subPagerListener:SubPagerListener)
		{
			if (!subPagerListeners.contains(subPagerListener))
			{
				subPagerListeners.add(subPagerListener)
			}
			// Pushes the current insets at once, so a page created after the panel was measured
			// starts at the right offsets.
			subPagerListener.setTopInset(topPanelHeight)
			subPagerListener.setBottomInset(bottomInset)
		}

		override fun unselect(downloadInfo:DownloadInfo, subPagerListener:SubPagerListener?)
		{
			// Unselecting an item that is not selected changes nothing and triggers no refresh.
			if (selectedItems.remove(downloadInfo))
			{
				updateSelectionState()
				subPagerListeners.forEach {
					it.onSelectionChanged()
				}
			}
		}

		override fun isSelected(downloadInfo:DownloadInfo):Boolean
		{
			return selectedItems.contains(downloadInfo)
		}
	}

	/**
	 * Non-null only between createView and clearViews.
	 */
	private var binding:ActivityDownloadBinding? = null
	private var settingsItem:ActionBarMenuItem? = null
	private var deleteItem:ActionBarMenuItem? = null
	private var selectAllItem:ActionBarMenuItem? = null
	private var forwardItem:ActionBarMenuItem? = null
	private var pagerRecyclerView:RecyclerView? = null
	private var backDrawable:BackDrawable? = null
	/**
	 * Set by the top panel's animated height listener in createView.
	 */
	private var topPanelHeight:Int = 0
	private var selectedCountView:NumberTextView? = null
	/**
	 * Bottom system inset from onInsets.
	 */
	private var bottomInset:Int = 0
	/**
	 * Recomputed in updateSelectAllIcon and read by menu item 4 to choose between clearing the
	 * selection and selecting everything.
	 */
	private var allSelected:Boolean = false

	/**
	 * Types 0 to 5 match the tab positions, so the page at position 2 gets type 2.
	 */
	init
	{
		tabs.add(TabTitle(0, LocaleController.getString("TitleAll", R.string.TitleAll)))
		tabs.add(TabTitle(1, LocaleController.getString("TitleVideo", R.string.TitleVideo)))
		tabs.add(TabTitle(2, LocaleController.getString("TitlePicture", R.string.TitlePicture)))
		tabs.add(TabTitle(3, LocaleController.getString("TitleFile", R.string.TitleFile)))
		tabs.add(TabTitle(4, LocaleController.getString("TitleMusic", R.string.TitleMusic)))
		tabs.add(TabTitle(5, LocaleController.getString("TitleVoice", R.string.TitleVoice)))
	}

	/**
	 * Select-all shows only with at least one selection. allSelected compares counts only: with 3
	 * waiting and 2 downloading, 5 selected items give true, and the icon turns into "unselect
	 * all" tinted with the header blue.
	 */
	private fun updateSelectAllIcon()
	{
		val selectCount = selectedItems.size
		selectAllItem?.visibility = if (selectCount >= 1)
		{
			View.VISIBLE
		} else
		{
			View.GONE
		}

		val actualCount = DownloadManager.defaultInstance.waitList.size + DownloadManager.defaultInstance.downloadingList.size
		allSelected = selectedItems.size == actualCount

		if (allSelected)
		{
			selectAllItem!!.setIcon(R.drawable.chat_menu_unselected_all)
			selectAllItem?.setIconColorFilter(PorterDuffColorFilter(getThemedColor(Theme.key_windowBackgroundWhiteBlueHeader), PorterDuff.Mode.SRC_IN))}
		else
		{
			selectAllItem?.setIcon(R.drawable.chat_menu_select_all)
			selectAllItem?.setIconColorFilter(PorterDuffColorFilter(getThemedColor(Theme.key_actionBarActionModeDefaultIcon), PorterDuff.Mode.SRC_IN))
		}
	}

	/**
	 * Called when the panel height or the bottom inset changes, so every page gets both current
	 * values.
	 */
	private fun dispatchInsetsToSubPagers()
	{
		subPagerListeners.forEach {
			it.setTopInset(topPanelHeight)
			it.setBottomInset(bottomInset)
		}
	}

	private fun createActionMode()
	{
		// Builds the "long" action mode once; later calls return early and reuse the counter and
		// items created here.
		if (null == actionBar)
		{
			return
		}
		if (actionBar!!.actionModeIsExist("long"))
		{
			return
		}
		val actionMode = actionBar!!.createActionMode(false, "long")
		actionMode.drawBlur = false
		selectedCountView = NumberTextView(actionMode.context).apply {
			setTextSize(18)
			setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"))
			setTextColor(Theme.getColor(Theme.key_actionBarActionModeDefaultIcon))
			actionMode.addView(this, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0f, 72, 0, 0, 0))
			// Consumes touches so taps on the counter do not pass through to the action bar.
			setOnTouchListener { v, event ->
				return@setOnTouchListener true
			}
		}

		// Ids 3, 2 and 4 match the forward, delete and select-all branches of onItemClick.
		forwardItem = actionMode.addItemWithWidthAndMargin(3, R.drawable.msg_message, AutoSizeEtx.dp(26f), LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0))
		deleteItem = actionMode.addItemWithWidth(2, R.drawable.msg_delete, AndroidUtilities.dp(54f), LocaleController.getString("Delete", R.string.Delete))
		selectAllItem = actionMode.addItemWithWidth(4, R.drawable.chat_menu_unselected_all, AndroidUtilities.dp(54f), LocaleController.getString(R.string.SelectAll))

		// Both start hidden; updateSelectionState decides visibility from the selection count.
		forwardItem?.visibility = View.GONE
		selectAllItem?.visibility = View.GONE

	}

	/**
	 * w is the animate flag for the counter. It is false only when action mode is entered on this
	 * call, so the count appears without animating. With zero selected the action mode is hidden.
	 */
	private fun updateSelectionState()
	{
		val selectedCount = selectedItems.size
		var w = true
		if (actionBar != null)
		{
			if (selectedCount <= 0)
			{
				if (actionBar!!.isActionModeShowed)
				{
					actionBar!!.hideActionMode()
				}
				w = true
			} else
			{
				if (!actionBar!!.isActionModeShowed)
				{
					// enterActionMode calls back into this method, so on this path the counter and
					// items are set twice, and the outer call runs last.
					enterActionMode()
					w = false
				} else
				{
					w = true
				}
			}
		}

		selectedCountView?.setNumber(selectedCount, w)

		// Forward needs exactly one item, because branch 3 opens the chat of a single message.
		forwardItem?.visibility = if (selectedItems.size == 1)
		{
			View.VISIBLE
		} else
		{
			View.GONE
		}

		updateSelectAllIcon()
	}

	private fun enterActionMode()
	{
		// This guard ends the recursion from updateSelectionState, which runs again once the mode
		// is showing.
		if (actionBar == null || actionBar!!.isActionModeShowed)
		{
			return
		}

		createActionMode()
		actionBar!!.setActionModeOverrideColor(Theme.getColor(Theme.key_windowBackgroundWhite))
		actionBar!!.showActionMode()
		updateSelectionState()
	}

	override fun clearViews()
	{
		super.clearViews()
		// Detaches the pager adapter before dropping the binding, so the pager no longer holds its
		// page fragments.
		binding?.downloadPager?.adapter = null
		binding = null
		pagerRecyclerView = null
	}

	override fun createActionBar(context:Context):ActionBar
	{
		return super.createActionBar(context).apply {
			// Id 1 opens the download path settings.
			settingsItem = createMenu().addItem(1, ContextCompat.getDrawable(context, R.drawable.download_path_setting))
			backDrawable = BackDrawable(false)
			setBackButtonDrawable(backDrawable)
			setCastShadows(false)
			setTitle(LocaleController.getString(R.string.SaveFiles))
			setActionBarMenuOnItemClick(object :ActionBar.ActionBarMenuOnItemClick()
			{
				override fun onItemClick(id:Int)
				{
					when (id)
					{
						-1 ->
						{
							val actionBar = actionBar
							if (actionBar == null)
							{
								finishFragment()
								return
							}

							// In selection mode, back clears the selection and leaves the mode
							// without closing the screen. allSelected is reset so the next
							// select-all press selects.
							if (actionBar.isActionModeShowed)
							{
								if (selectedItems.isNotEmpty())
								{
									selectedItems.clear()
									subPagerListeners.forEach {
										it.onSelectionChanged()
									}
								}
								actionBar.hideActionMode()
								allSelected = false
								return
							} else
							{
								finishFragment()
							}
						}

						1 ->
						{
							val activity = DownloadPathSettingActivity()
							presentFragment(activity)
						}

						2 ->
						{
							val messageList = arrayListOf<MessageObject>()
							selectedItems.forEach {
								val message = it.messageObject
								if (message != null)
								{
									messageList.add(message)
								}
							}
							// Passes a copy because the set is cleared on the next line. The count
							// of zero then makes updateSelectionState hide the action mode.
							DownloadManager.getInstance(currentAccount).deleteDownloads(ArrayList(selectedItems))
							selectedItems.clear()
							updateSelectionState()
						}

						3 ->
						{
							// Forward is visible only with one selection, so firstOrNull is that
							// single item.
							val message = selectedItems.firstOrNull()?.messageObject
							if (message != null)
							{
								var dialogId = message.dialogId
								val args = Bundle()
								// Encrypted dialogs pass enc_id and user dialogs pass user_id.
								// Otherwise the chat id is the negated dialog id, so -123 gives
								// chat 123.
								if (DialogObject.isEncryptedDialog(dialogId))
								{
									args.putInt("enc_id", DialogObject.getEncryptedChatId(dialogId))
								} else if (DialogObject.isUserDialog(dialogId))
								{
									args.putLong("user_id", dialogId)
								} else
								{
									var chat = AccountInstance.getInstance(currentAccount).messagesController.getChat(-dialogId)
									// For a migrated group, the old dialog id goes in migrated_to
									// and chat_id becomes the new channel: channel 456 yields
									// dialogId -456 and chat_id 456.
									if (chat?.migrated_to != null)
									{
										args.putLong("migrated_to", dialogId)
										dialogId = -chat.migrated_to.channel_id
									}
									args.putLong("chat_id", -dialogId)
								}
								// Opens the chat positioned at this message.
								args.putInt("message_id", message.id)
								presentFragment(ChatActivity(args))
							}
						}

						4 ->
						{
							// Toggles the selection. Otherwise it adds the waiting and downloading
							// items of the default manager, and the set ignores those already
							// selected.
							if (allSelected)
							{
								selectedItems.clear()
							}else{
								val waitList = DownloadManager.defaultInstance.waitList
								val downloadingList = DownloadManager.defaultInstance.downloadingList
								selectedItems.addAll(waitList)
								selectedItems.addAll(downloadingList)
							}
							subPagerListeners.forEach {
								it.onSelectionChanged()
							}
							updateSelectionState()
						}
					}
				}

			})
		}
	}

	override fun createView(context:Context):View
	{
		// Builds the floating top panel with its blurred background and two context slots, then
		// the tab strip and the pager.
		binding = ActivityDownloadBinding.inflate(LayoutInflater.from(context))
		fragmentView = binding!!.root

		val panel = DialogsActivityTopPanelLayout(context)
		val actualLayoutParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP or Gravity.LEFT, 0f, -14f, 0f, 0f)
		binding!!.downloadFloat.addView(panel, actualLayoutParams)
		val blurredBackgroundSourceColor = BlurredBackgroundSourceColor().apply {
			setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
		}
		val blur = BlurredBackgroundDrawableViewFactory(blurredBackgroundSourceColor).create(panel, BlurredBackgroundProviderImpl.topPanel(null)).apply {
			setRadius(AndroidUtilities.dp(24f))
			setPadding(AndroidUtilities.dp(7f))
		}
		panel.setPadding(AndroidUtilities.dp(11f), AndroidUtilities.dp(21f), AndroidUtilities.dp(11f), AndroidUtilities.dp(21f))
		panel.setBlurredBackground(blur)
		// Converts the panel's animated height, with 7dp padding, into topPanelHeight and pushes
		// it to the pages, so their content clears the panel as it grows or shrinks.
		panel.setOnAnimatedHeightChangedListener {
			topPanelHeight = panel.getAnimatedHeightWithPadding(AndroidUtilities.dpf2(7f)).toInt()
			dispatchInsetsToSubPagers()
		}

		// Two panel slots with priorities 5 and 4 hold the location view and the float context
		// view.
		val location = FrameLayout(context).apply {
			panel.addView(this)
			panel.setPriority(this, 5)
			panel.setDebugName(this, "fragment location")
			panel.setViewVisible(this, true, false)
		}
		val contextContainer = FrameLayout(context).apply {
			panel.addView(this)
			panel.setPriority(this, 4)
			panel.setDebugName(this, "fragment context")
			panel.setViewVisible(this, true, false)
		}
		val locationContextView = DownloadLocationContextView(context, this, panel, location).apply {
			setShowType(1)
			setHitsType(10)
			location.addView(this)
		}
		val downloadContextView = DownloadFloatContextView(context, this, panel, contextContainer, binding!!.downloadFloat).apply {
			setShowType(1)
			setHitsType(10)
			contextContainer.addView(this)
		}
		// Runs after a theme re-inflation so the blur colour, panel and context views pick up the
		// new theme.
		LayoutInflaterHelper.whenInflated(LayoutInflater.from(context)) {
			// 更新颜色
			blurredBackgroundSourceColor.setColor(Theme.getColor(Theme.key_windowBackgroundWhite))
			panel.updateColors()
			downloadContextView.updateColors()
			locationContextView.updateColors()
		}

		try
		{
			// Reads ViewPager2's inner RecyclerView by field name to turn off overscroll and
			// multiply its touch slop by 2.25, so 8 px becomes 18 px and a swipe must travel
			// further before the pager takes it. Any failure is ignored and the pager keeps its
			// defaults.
			val fieldRecyclerView = binding!!.downloadPager.javaClass.getDeclaredField("mRecyclerView").apply {
				isAccessible = true
			}
			pagerRecyclerView = fieldRecyclerView.get(binding!!.downloadPager) as RecyclerView
			pagerRecyclerView!!.overScrollMode = View.OVER_SCROLL_NEVER
			val mTouchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
				isAccessible = true
			}
			val currentTouchSlop = mTouchSlop.get(pagerRecyclerView) as Int

			val newTouchSlop = (currentTouchSlop * 2.25f).toInt()
			mTouchSlop.set(pagerRecyclerView, newTouchSlop)
		} catch (e: Throwable)
		{
		}

		binding!!.downloadFlow.apply {
			// Tab text and indicator colours depend on whether the current theme is dark.
			val resId = if (Theme.isCurrentThemeDark())
			{
				R.color.windowBackgroundWhiteBlueHeader
			} else
			{
				R.color.filterTabview_tab_text_select
			}

			val selectedColor = ContextCompat.getColor(context, resId)
			val unSelectedColor = ContextCompat.getColor(context, if (Theme.isCurrentThemeDark())
			{
				R.color.filterTabview_tab_text_unselect_night
			} else
			{
				R.color.filterTabview_tab_text_unselect
			})

			val config = TabConfig.TabLayoutBuilder()
				.selectedColor(selectedColor)
				.unselectedColor(unSelectedColor)
				.viewPager(binding!!.downloadPager)
				.titleId(R.id.download_title)
				.build()
			val styleConfig = TabIndicatorStyle()
			styleConfig.color = selectedColor
			styleConfig.width = AutoSizeEtx.dp(28f)
			styleConfig.height = AutoSizeEtx.dp(3f)
			styleConfig.radius = AutoSizeEtx.dp(1.5f)
			styleConfig.topMargin = 0

			setIndicator(styleConfig)
			setupInfo(config, object :TabNameAdapter<TabTitle>(R.layout.view_download_name, tabs)
			{
				override fun bind(view:View?, data:TabTitle?, position:Int)
				{
					if (data == null || view !is TextView)
					{
						return
					}

					// First and last tabs get 21dp of outer padding and inner tabs get 15dp, so
					// the strip lines up with the screen edges.
					val index = tabs.indexOf(data)

					view.setPadding(
						if (0 == index)
						{
							AutoSizeEtx.dp(21f)
						} else
						{
							AutoSizeEtx.dp(15f)
						},
						AutoSizeEtx.dp(12f),
						if (index == tabs.size - 1)
						{
							AutoSizeEtx.dp(21f)
						} else
						{
							AutoSizeEtx.dp(15f)
						},
						AutoSizeEtx.dp(12f)
					)
					view.text = data.name
				}
			})
		}

		binding!!.downloadPager.apply {
			// parentActivity must be a FragmentActivity for the adapter's cast.
			adapter = DownloadPagerAdapter(parentActivity)
		}

		return binding!!.root
	}

	override fun onFragmentCreate():Boolean
	{
		// Registered before super so pages created later can find the callback.
		ServerBus.getInstance().registerStrong("DownloadManager", downloadCallback)
		return super.onFragmentCreate()
	}

	override fun onFragmentDestroy()
	{
		super.onFragmentDestroy()
		// Unregisters the same key, so pages can no longer reach this fragment through the bus.
		ServerBus.getInstance().unregister("DownloadManager")
		binding?.downloadPager?.adapter = null
	}

	/**
	 * Only the bottom value is stored; the top offset comes from the panel height.
	 */
	override fun onInsets(left:Int, top:Int, right:Int, bottom:Int)
	{
		bottomInset = bottom
		dispatchInsetsToSubPagers()
	}

	override fun isSupportEdgeToEdge():Boolean
	{
		return true
	}

	/**
	 * One page per tab, each created with that tab's type in "type".
	 */
	inner class DownloadPagerAdapter(parent:Activity?):FragmentStateAdapter(parent as FragmentActivity)
	{
		override fun createFragment(position:Int):Fragment
		{
			val args = Bundle()
			args.putInt("type", tabs[position].type)
			return DownloadFragment(args, this@DownloadActivity)
		}

		override fun getItemCount():Int
		{
			return tabs.size
		}
	}

	/**
	 * Implemented by pages to receive insets and to redraw when the shared selection changes.
	 */
	interface SubPagerListener
	{
		fun setTopInset(inset:Int)

		fun setBottomInset(inset:Int)

		fun onSelectionChanged()
	}

	/**
	 * Overrides setVisibility so that, instead of hiding itself, the view shows or hides its slot
	 * in the panel, and the panel height follows.
	 */
	class DownloadFloatContextView(
		context:Context,
		activity:DownloadActivity,
		private val panel:DialogsActivityTopPanelLayout,
		private val target:FrameLayout,
		parent:FrameLayout,
	):FragmentContextView(context, activity, parent, false, null)
	{
		override fun setVisibility(visibility:Int)
		{
			panel.setViewVisible(target, visibility == View.VISIBLE)
		}
	}

	/**
	 * Same visibility handling as DownloadFloatContextView, for the location slot.
	 */
	class DownloadLocationContextView(
		context:Context,
		activity:DownloadActivity,
		private val panel:DialogsActivityTopPanelLayout,
		private val target:FrameLayout,
	):FragmentContextView(context, activity, true)
	{
		override fun setVisibility(visibility:Int)
		{
			panel.setViewVisible(target, visibility == View.VISIBLE)
		}
	}

	/**
	 * Contract given to pages through ServerBus: selection access, the action mode state, the host
	 * fragment, and listener registration.
	 */
	interface DownloadCallback2
	{
		fun select(downloadInfo:DownloadInfo, subPagerListener:SubPagerListener? = null)

		fun unselect(downloadInfo:DownloadInfo, subPagerListener:SubPagerListener? = null)

		fun getFragment():BaseFragment

		fun isActionModeActive():Boolean

		fun removeSubPager(subPagerListener:SubPagerListener)

		fun addSubPager(subPagerListener:SubPagerListener)

		fun isSelected(downloadInfo:DownloadInfo):Boolean
	}
}
