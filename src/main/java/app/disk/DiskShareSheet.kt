/*
 * Shows a bottom sheet that acts on the folder at folderPath. In mode 1 it offers only saving to
 * the disk; in other modes it offers copying a share link or sending that link to a chat. Each
 * action runs a main-dispatcher coroutine in the root view's scope and calls MyDiskSaveManager,
 * with a loading dialog around the link requests. Sharing to a chat stores the response and opens
 * a dialog picker with this sheet as its delegate. didSelectDialogs later opens the chosen chat
 * with the link in its arguments. binding exists only after onViewInflated, so no action can run
 * before the layout is in place.
 */
package app.disk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.navigation.ViewScopeHelper
import app.navigation.ViewScopeHelper.getViewScope
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.mydisk.ShareFolderResponse
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.R
import org.telegram.messenger.databinding.MyDiskBottomSheetBinding
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.Forum.ForumUtilities
import org.telegram.ui.DialogsActivity
import org.telegram.ui.TopicsFragment

class DiskShareSheet(
	private val shareMode: Int,
	val baseFragment: BaseFragment
) : InflatedBottomSheet(R.layout.my_disk_bottom_sheet, baseFragment.context),
	DialogsActivity.DialogsActivityDelegate {

	private lateinit var binding: MyDiskBottomSheetBinding

	private var loadingDialog: AlertDialog? = null

	private var detached = false

	private var shareResponse: ShareFolderResponse? = null

	/**
	 * Built on the first action. It prefers the activity's lifecycle scope and falls back to the
	 * root view's scope, so binding must already be assigned when it first resolves.
	 */
	private val viewModel: MyDiskSaveManager by lazy {
		MyDiskSaveManager(
			Dispatchers.IO,
			ViewScopeHelper.lifecycleScopeOf(baseFragment.parentActivity) ?: binding.root.getViewScope()
		)
	}

	/**
	 * Every request passes this path unchanged; it stays empty unless set from outside.
	 */
	var folderPath = ""

	private fun copyShareLink() {
		binding.root.getViewScope().launch(Dispatchers.Main) {
			showLoading()
			val response = viewModel.requestShareFolder(folderPath)
			val link = response?.shareUrl
			dismissLoading()
			// When the response is null or the URL is empty, the sheet stays open and nothing is
			// copied; the loading dialog is already closed by then.
			if (link.isNullOrEmpty().not()) {
				dismiss()
				val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
				clipboard.setPrimaryClip(ClipData.newPlainText("Label", link))
				showBulletin(R.string.copy_share_link_suc)
			}
		}
	}

	private fun saveToMyDisk() {
		binding.root.getViewScope().launch(Dispatchers.Main) {
			val result = viewModel.addShareFolder(folderPath)
			// The result can be null, so only an explicit true closes the sheet and finishes the
			// owning fragment.
			if (result == true) {
				dismiss()
				baseFragment.finishFragment()
			}
		}
	}

	private fun shareToChat() {
		binding.root.getViewScope().launch(Dispatchers.Main) {
			showLoading()
			val response = viewModel.requestShareFolder(folderPath)
			val linke = response?.shareUrl
			if (linke.isNullOrEmpty().not()) {
				// Kept so that didSelectDialogs, which runs later when a chat is picked, can read
				// its content and shareUrl.
				shareResponse = response

				val args = Bundle().apply {
					putBoolean("onlySelect", true)
					putInt("dialogsType", 3)
					putInt("messagesCount", 1)
					putInt("hasPoll", 0)
					putBoolean("hasInvoice", false)
					putBoolean("canSelectTopics", true)
				}
				// The sheet closes before the picker is pushed, while the loading dialog is
				// dismissed after the branch, on both the success and the empty-link path.
				dismiss()
				DialogsActivity(args)
					.apply {
						setDelegate(this@DiskShareSheet)
					}
					.let {
						baseFragment.presentFragment(it)
					}
			}
			dismissLoading()
		}
	}

	private fun showBulletin(@StringRes res: Int) {
		BulletinFactory.global()
			?.createSimpleBulletin(R.raw.folder_share, LocaleController.getString(res))
			?.show()
	}

	/**
	 * Each call creates a new non-cancelable dialog and overwrites loadingDialog, so
	 * dismissLoading closes only the most recent one.
	 */
	private fun showLoading() {
		AlertDialog(context, 3).apply {
			setCanCancel(false)
		}.also {
			loadingDialog = it
			it.show()
		}
	}

	private fun dismissLoading() {
		loadingDialog?.dismiss()
	}

	private fun initView() {
		binding.title.text = LocaleController.getString("my_disk_bottom_sheet_title", R.string.my_disk_bottom_sheet_title)
		binding.copyLink.text = LocaleController.getString("copy_link", R.string.copy_link)
		binding.shareToChat.text = LocaleController.getString("share_to_chat", R.string.share_to_chat)
		binding.saveToMyDisk.text = LocaleController.getString("save_disk", R.string.save_disk)
		// mode 1 only offers saving to the disk, other modes only offer sharing
		if (shareMode == 1) {
			binding.shareLinkGroup.isVisible = false
			binding.saveToMyDisk.isVisible = true
		} else {
			binding.shareLinkGroup.isVisible = true
			binding.saveToMyDisk.isVisible = false
		}
		binding.copyLink.setOnClickListener {
			copyShareLink()
		}
		binding.saveToMyDisk.setOnClickListener {
			saveToMyDisk()
		}
		binding.shareToChat.setOnClickListener {
			shareToChat()
		}
		SkinSupportHelper.applyRippleBackground(binding.shareToChat)
		SkinSupportHelper.applyRippleBackground(binding.saveToMyDisk)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		detached = true
	}

	override fun didSelectDialogs(
		fragment: DialogsActivity?,
		dialogs: ArrayList<MessagesStorage.TopicKey>?,
		message: CharSequence?,
		param: Boolean,
		notify: Boolean,
		scheduleDate: Int,
		scheduleRepeatPeriod: Int,
		topicsFragment: TopicsFragment?
	): Boolean {

		// Returns false when the picker hands back no dialogs.
		if (dialogs.isNullOrEmpty()) {
			return false
		}
		val selDialog: MessagesStorage.TopicKey = dialogs[0]
		val did = selDialog.dialogId
		val args = Bundle()
		// Encrypted dialogs open by encrypted chat id and skip the open check. User dialogs pass
		// the id as is, and other dialogs pass the negated id as chat_id, so a dialog id of -100
		// gives chat_id 100.
		if (DialogObject.isEncryptedDialog(did)) {
			args.putInt("enc_id", DialogObject.getEncryptedChatId(did))
		} else {
			if (DialogObject.isUserDialog(did)) {
				args.putLong("user_id", did)
			} else {
				args.putLong("chat_id", -did)
			}
			// When the chat may not be opened, returns true without presenting anything.
			if (!baseFragment.messagesController.checkCanOpenChat(args, fragment)) {
				return true
			}
		}
		args.putBoolean("historyPreloaded", false)
		// If shareResponse is null, both extras are stored as null.
		args.putCharSequence("senderText", shareResponse?.content)
		args.putString("shareUrl", shareResponse?.shareUrl)
		val chatActivity = ChatActivity(args)
		// A nonzero topicId applies the topic to the chat and removes the picker from the stack
		// before the chat is presented.
		if (selDialog.topicId != 0L) {
			ForumUtilities.applyTopic(chatActivity, selDialog)
			fragment?.removeSelfFromStack()
		}

		baseFragment.presentFragment(chatActivity, true)
		return true
	}

	override fun onViewInflated(view: View) {
		// Called from the inflater callback, so binding is assigned here and initView must come
		// after it.
		binding = MyDiskBottomSheetBinding.bind(view)
		DrawableFactory.createRoundedDrawable(
			ContextCompat.getColor(context, R.color.chat_inFileBackground),
			AutoSizeEtx.dpf2(8f)
		).let {
			binding.copyLink.background = it
		}
		initView()
	}
}
