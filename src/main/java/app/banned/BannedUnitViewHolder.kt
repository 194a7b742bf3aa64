/*
 * Renders one row of a banned-units list with a name, an avatar and an unban button. Clicks on the
 * button go to the holder's DomainContext, which must implement BannedUnitActions or the cast
 * fails. While the row is attached to a window, a delegate listens for userDidLoad on the account
 * that was selected when the row was built. When the set of loaded users contains the bound id,
 * the delegate redraws the avatar. The avatar is the loaded user if one is cached, otherwise a
 * text badge made from the unit name.
 */
package app.banned

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.textbadge.TextBadgeDrawable
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.TmExApp.adapter.DomainContext
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.label_manage.BannedUnitInfo
import java.util.HashSet
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.ItemBannedBinding
import org.telegram.ui.ActionBar.Theme

abstract class BannedUnitViewHolder(
	parent: ViewGroup
) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_banned, parent, false)) {

	val binding: ItemBannedBinding

	private fun onUnbanClick(holder: BannedUnitViewHolder, view: View) {
		// Clicks are ignored until a BannedUnitInfo has been bound.
		val data = holder.data as? BannedUnitInfo ?: return
		(holder.mDomainContext as BannedUnitActions).onUnbanRequested(data)
	}

	private fun onUserLoaded(holder: BannedUnitViewHolder, flag: Int, account: Int, args: Array<Any>) {
		if (flag != NotificationCenter.userDidLoad)return

		val data = holder.data as? BannedUnitInfo ?: return
		// The first argument is read as the set of user ids that just loaded, and it is matched
		// against data.id.
		val users = args[0] as HashSet<*>
		if (data.id !in users)return

		holder.refreshAvatar()
	}

	init {
		binding = ItemBannedBinding.bind(itemView)
		binding.bannedButton.text = LocaleController.getString("UnBanned", R.string.UnBanned)
		binding.bannedButton.setOnClickListener { onUnbanClick(this, it) }
		val userAccount = NotificationCenter.NotificationCenterDelegate { flag, account, args -> onUserLoaded(this, flag, account, args) }
		// Observer registration follows the attach state, so a recycled or off-screen row holds no
		// subscription and nothing is registered before the first attach.
		binding.root.addOnAttachStateChangeListener(ObserverAttachListener(userAccount))
	}

	private fun refreshAvatar() {
		val data = data as? BannedUnitInfo ?: return
		val peer = MessagesController.getInstance(UserConfig.selectedAccount).getUser(data.id)
		if (peer != null) {
			// Clears any text badge left from an earlier bind before the real user avatar is
			// applied.
			binding.bannedAvatar.setImageDrawable(null)
			binding.bannedAvatar.setUser(peer)
			return
		}
		// 用户未加载时，用名称生成文字头像
		TextBadgeDrawable().apply {
			setText(data.name)
			setSolidColor(Theme.getColor(Theme.key_avatar_backgroundRed))
			setCornerRadius(AutoSizeEtx.dp(16f))
			binding.bannedAvatar.setImageDrawable(this)
		}
	}

	/**
	 * onBindData runs first so that refreshAvatar reads the new data rather than the previous
	 * row's.
	 */
	open fun bindData(data: BannedUnitInfo) {
		super.onBindData(data)
		refreshAvatar()
		binding.bannedName.text = data.name
	}

	interface BannedUnitActions: DomainContext {

		fun onUnbanRequested(unitInfo: BannedUnitInfo)

	}

	class ObserverAttachListener(
		val userAccount: NotificationCenter.NotificationCenterDelegate
	) : View.OnAttachStateChangeListener {
		/**
		 * The account is captured once, so removeObserver reaches the same NotificationCenter as
		 * addObserver even if the selected account changes in between.
		 */
		private val accountId = UserConfig.selectedAccount

		override fun onViewAttachedToWindow(v: View) {
			NotificationCenter.getInstance(accountId).addObserver(userAccount, NotificationCenter.userDidLoad)
		}

		override fun onViewDetachedFromWindow(v: View) {
			NotificationCenter.getInstance(accountId).removeObserver(userAccount, NotificationCenter.userDidLoad)
		}
	}

}
