/*
 * Shows the settings screen for recent chats: a time period and which chat types to include. A
 * lazily created settings presenter loads stored values in onFragmentCreate, before the view
 * exists. onViewInflated then binds the layout, fills texts and selection from the presenter and
 * RecentDialogManager, and wires click handlers. Type toggles live only in the views until
 * onFragmentDestroy passes the binding to the presenter for saving. While openFullChat is off, the
 * group is dimmed and every handler returns early.
 */
package com.lanmerex.nortavan

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.nortavan.NortaVanSettings
import app.nortavan.PeriodSelectDialog
import app.search.resources.ViewUtils
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.view.CheckContentView
import com.lanmerex.view.DialogTypeSelectView
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutRecentGroupBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.Components.BulletinFactory
import recent.dialog.RecentDialogManager

class RecentSettingFragment :AsyncInflateFragment(R.layout.layout_recent_group){
	companion object {
		
	}
	
	/**
	 * Created on first access and shared by all calls, so loadSettings, the period dialog and the
	 * save calls all work on one instance.
	 */
	private val presenterLazy = lazy { createPresenter() }
	
	private val typeViews = ArrayList<DialogTypeSelectView>()
	
	/**
	 * Assigned in onViewInflated and read again by onFragmentDestroy when saving the chat types.
	 */
	private lateinit var binding2 :LayoutRecentGroupBinding
	
	
	
	/**
	 * Kept so a second tap while the dialog is showing does not open another one.
	 */
	private var periodDialog:PeriodSelectDialog? = null
	
	override fun onViewInflated(view: View) {
		binding2 = LayoutRecentGroupBinding.bind(view)
		
		val drawable = ContextCompat.getDrawable(context,R.drawable.bg_recnet_chat)
		if (drawable != null){
			val backgroundColor = R.color.chat_inFileBackground
			
			// MULTIPLY tints the drawable's own pixels with the chat background color, keeping its
			// shape and alpha.
			drawable.colorFilter = PorterDuffColorFilter(
				ContextCompat.getColor(context,backgroundColor),PorterDuff.Mode.MULTIPLY
			)
			
			
			binding2.recentChatRoot.background = drawable
			val layoutInflater = LayoutInflater.from(context)
			LayoutInflaterHelper.applyBackground(
				layoutInflater, drawable, backgroundColor
			)
		}
		
		
		
		
		// 未开启时置灰并禁用。
		binding2.recentChatRoot.alpha = if (getNortaVanPresenter().openFullChat) 1f else 0.5f
		binding2.recentChatRoot.isEnabled = getNortaVanPresenter().openFullChat
		
		// 初始化一些文本信息。
		val recentChatTimeCheck: CheckContentView = binding2.recentChatTimeCheck
		recentChatTimeCheck.setTitleAndDesc(
			LocaleController.getString("chat_period_title",R.string.chat_period_title),
			LocaleController.getString("chat_period_desc", R.string.chat_period_desc)
		)
		binding2.recentChatTimeCheck.setCheckContent(getPeriodText())
		
		// 初始化聊天类型选择。
		binding2.recentChatTypeTitle.text = LocaleController.getString("record_full_chat_type",R.string.record_full_chat_type)
		binding2.recentChatType1.setTitleAndDesc(LocaleController.getString("FilterContacts", R.string.FilterContacts),null)
		binding2.recentChatType2.setTitleAndDesc(LocaleController.getString("FilterNonContact",R.string.FilterNonContact), null)
		binding2.recentChatType3.setTitleAndDesc(LocaleController.getString("group_title",R.string.group_title), null)
		binding2.recentChatType4.setTitleAndDesc(LocaleController.getString("bot", R.string.bot), null)
		
		// 从本地更新选中的类型。
		val filterFlags = RecentDialogManager.helper.getContentLimit()
		binding2.recentChatType1.isSelected = (1 and filterFlags) != 0
		binding2.recentChatType2.isSelected = (8 and filterFlags) != 0
		binding2.recentChatType3.isSelected = (4 and filterFlags) != 0
		binding2.recentChatType4.isSelected = (2 and filterFlags) != 0
		// isOnlySelected counts selections across this list, so all four views must be added here.
		typeViews.add(binding2.recentChatType1)
		typeViews.add(binding2.recentChatType2)
		typeViews.add(binding2.recentChatType3)
		typeViews.add(binding2.recentChatType4)
		
		binding2.recentChatTimeCheck.setOnClickListener {
			if (!getNortaVanPresenter().openFullChat) return@setOnClickListener
			if (periodDialog?.isShowing == true)return@setOnClickListener
			// The dialog gets the same presenter, so the dismiss listener can reread the chosen
			// period and refresh the row text.
			periodDialog = PeriodSelectDialog(it.context, getNortaVanPresenter()).apply {
				setOnDismissListener {
					binding2.recentChatTimeCheck.setCheckContent(getPeriodText())
				}
			}
			periodDialog?.show()
		}
		
		binding2.recentChatType1.setOnClickListener {
			onTypeClicked(binding2.recentChatType1)
		}
		binding2.recentChatType2.setOnClickListener {
			onTypeClicked(binding2.recentChatType2)
		}
		binding2.recentChatType3.setOnClickListener {
			onTypeClicked(binding2.recentChatType3)
		}
		binding2.recentChatType4.setOnClickListener {
			onTypeClicked(binding2.recentChatType4)
		}
	}
	
	private fun onTypeClicked(view: DialogTypeSelectView) {
		if (!getNortaVanPresenter().openFullChat)return
		
		
		// Stops the last selected type from being cleared, so at least one type stays on.
		// Selecting an unselected view always toggles it, because that view is not selected yet.
		if (isOnlySelected(view)){
			// 弹出Bulletin提示。
			BulletinFactory.global()?.createSimpleBulletin(
				R.raw.error,ViewUtils.getStringRes(context,R.string.dialog_type_select_tips))?.show()
		}else{
			// 选择/取消选择。
			view.isSelected = !view.isSelected
		}
	}
	private fun createPresenter(): NortaVanSettings {
		return NortaVanSettings()
	}
	
	/**
	 * Maps the stored day count to a label: up to 7 is seven days, 8 to 14 is fourteen days, and
	 * anything else is thirty. For example, 10 gives fourteen days and 20 gives thirty.
	 */
	private fun getPeriodText():String {
		
		val filterTime = getNortaVanPresenter().filterFlags
		
		return when{
			filterTime <= 7 -> ViewUtils.getStringRes(context,R.string.in_seven_days)
			filterTime in 8..14 -> ViewUtils.getStringRes(context,R.string.in_fourteen_days)
			else -> ViewUtils.getStringRes(context,R.string.in_thirty_days)
		}
	}
	
	private fun isOnlySelected(view: DialogTypeSelectView):Boolean {
		val selectedList = typeViews.filter { it.isSelected }.toMutableList()
		// True only when this view is the single selected one.
		return selectedList.size == 1 && view.isSelected
	}
	
	private fun getNortaVanPresenter() = presenterLazy.value
	
	override fun createActionBar(context: Context): ActionBar {
		return super.createActionBar(context).apply {
			setBackButtonImage(R.drawable.ic_ab_back)
			setAllowOverlayTitle(true)
			setTitle(LocaleController.getString(R.string.RecentSetting))
			setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
				override fun onItemClick(id: Int) {
					// Only id -1 closes the fragment; every other menu id is ignored.
					if (id == -1) {
						finishFragment()
					}
				}
			})
		}
	}
	
	override fun onFragmentCreate(): Boolean {
		// Loaded here, before any view callback reads openFullChat or filterFlags.
		getNortaVanPresenter().loadSettings()
		return super.onFragmentCreate()
	}
	
	
	override fun onFragmentDestroy() {
		super.onFragmentDestroy()
		// Saved from the binding's current selection state, since toggles are not written anywhere
		// earlier.
		getNortaVanPresenter().saveChatTypeFilter(binding2)
		getNortaVanPresenter().saveOpenFullChat()
	}
	
	
	
}
