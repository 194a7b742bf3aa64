/*
 * Binds a downloaded audio or document to a list row showing a name, a thumbnail, a description
 * line, download progress and a playing highlight. onBindData reads the DownloadInfo's message to
 * pick the name, load the thumbnail and build the description, then calls updateState and
 * updatePlayingState. Later progress arrives through onUpdate, and playback changes arrive through
 * didReceivedNotification, which re-run those same two helpers. Playback and emoji observers are
 * registered only while the row is attached to a window. Clicks and long clicks are passed to the
 * DownloadFragment.DownloadItemCallback held in mDomainContext, and the download icon pauses or
 * retries through DownloadManager.
 */
package app.download.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lanmerex.TmExApp.adapter.BaseViewHolder
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.download.DownloadFragment
import com.lanmerex.download.DownloadInfo
import com.lanmerex.download.DownloadManager
import com.lanmerex.widget.DotSpan
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.ItemDownloadAudioBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.FilteredSearchView
import org.lanmerex.im.R

class DownloadAudioHolder(parent: ViewGroup) : BaseViewHolder(
	LayoutInflater.from(parent.context).inflate(R.layout.item_download_audio, parent, false)
), NotificationCenter.NotificationCenterDelegate {
	private val binding: ItemDownloadAudioBinding = ItemDownloadAudioBinding.bind(itemView)

	/**
	 * Captured once at construction, so the observers below stay on this account even if the
	 * selected account changes later.
	 */
	private val currentAccount = UserConfig.selectedAccount
	/**
	 * A one-character builder whose dot is drawn by DotSpan; it is reused as the separator in
	 * every description line.
	 */
	private val dotSeparator: SpannableStringBuilder = SpannableStringBuilder(".")

	init {
		dotSeparator.setSpan(DotSpan(), 0, 1, 0)
		// The placeholder fades as the thumbnail fades in: with a bitmap at alpha 0.3 it gets 0.7,
		// and with no bitmap it is fully opaque.
		val placeholderAlpha = if (binding.downloadFileThumb.imageReceiver.hasBitmapImage()) {
			1f - binding.downloadFileThumb.imageReceiver.currentAlpha
		} else {
			1f
		}
		binding.downloadFilePlaceThumb.alpha = placeholderAlpha
		binding.downloadFileThumb.setRoundRadius(AutoSizeEtx.dp(4f))
		// Playback observers are added on attach and removed on detach with the same three ids, so
		// this holder hears playback events only while it is on screen.
		binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
			override fun onViewAttachedToWindow(v: View) {
				NotificationCenter.getInstance(currentAccount)
					.addObserver(this@DownloadAudioHolder, NotificationCenter.messagePlayingDidReset)
				NotificationCenter.getInstance(currentAccount)
					.addObserver(this@DownloadAudioHolder, NotificationCenter.messagePlayingPlayStateChanged)
				NotificationCenter.getInstance(currentAccount)
					.addObserver(this@DownloadAudioHolder, NotificationCenter.messagePlayingDidStart)
			}

			override fun onViewDetachedFromWindow(v: View) {
				NotificationCenter.getInstance(currentAccount)
					.removeObserver(this@DownloadAudioHolder, NotificationCenter.messagePlayingDidReset)
				NotificationCenter.getInstance(currentAccount)
					.removeObserver(this@DownloadAudioHolder, NotificationCenter.messagePlayingPlayStateChanged)
				NotificationCenter.getInstance(currentAccount)
					.removeObserver(this@DownloadAudioHolder, NotificationCenter.messagePlayingDidStart)
			}
		})
		binding.downloadFileProgress.setProgressColor(ContextCompat.getColor(itemView.context, R.color.player_progress))
		// Redraws the description when emoji finish loading
		val delegate = NotificationCenter.NotificationCenterDelegate { id, _, _ ->
			if (id == NotificationCenter.emojiLoaded) {
				binding.downloadFileDesc.invalidate()
			}
		}
		// Emoji redraws use the global NotificationCenter rather than the per-account one, so they
		// get their own attach listener.
		itemView.addOnAttachStateChangeListener(EmojiAttachListener(delegate))
		SkinSupportHelper.applyRippleBackground(binding.downloadFilePlaceThumb, 4f)
	}

	override fun onBindData(data: Any?) {
		data as DownloadInfo
		super.onBindData(data)

		val message = data.messageObject ?: return
		if (message.document != null) {
			// For music, the name is built from the message's musicAuthor and musicTitle, not the
			// attribute fields, but only when some audio attribute has a non-empty performer or
			// title; otherwise name stays null.
			var name = if (message.isMusic) {
				val attr = message.document.attributes
				var audio: String? = null
				for (attribute in attr) {
					if (attribute is TLRPC.TL_documentAttributeAudio) {
						if (!attribute.performer.isNullOrEmpty() || !attribute.title.isNullOrEmpty()) {
							audio = "${message.musicAuthor} - ${message.musicTitle}"
						}
					}
				}
				audio
			} else null

			// Fallback: the document's file name, except for videos, photo media and GIFs, which
			// leave name null here.
			name = name ?: if (!message.isVideo && message.messageOwner.media !is TLRPC.TL_messageMediaPhoto && !MessageObject.isGifDocument(
					message.document
				)
			) {
				FileLoader.getDocumentFileName(message.document)
			} else null
			// Still empty with a known MIME type: choose a generic label by prefix, e.g.
			// "video/mp4" gives AttachVideo (AttachGif for a GIF document), "image/png" gives
			// AttachPhoto or AttachGif, "audio/ogg" gives AttachAudio, anything else
			// AttachDocument. With a null MIME type the name stays as is.
			if (TextUtils.isEmpty(name) && message.document.mime_type != null) {
				name =
					if (message.document != null && message.document.mime_type != null && message.document.mime_type.startsWith("video")) {
						if (MessageObject.isGifDocument(message.document)) LocaleController.getString(
							"AttachGif",
							R.string.AttachGif
						) else LocaleController.getString("AttachVideo", R.string.AttachVideo)
					} else if (message.document != null && message.document.mime_type != null && message.document.mime_type.startsWith(
							"image"
						)
					) {
						if (MessageObject.isGifDocument(message.document)) LocaleController.getString(
							"AttachGif",
							R.string.AttachGif
						) else LocaleController.getString("AttachPhoto", R.string.AttachPhoto)
					} else if (message.document != null && message.document.mime_type != null && message.document.mime_type.startsWith(
							"audio"
						)
					) {
						LocaleController.getString("AttachAudio", R.string.AttachAudio)
					} else {
						LocaleController.getString("AttachDocument", R.string.AttachDocument)
					}
			}
			// Words matching the message's highlightedWords are marked; when highlightText returns
			// null, the plain name is shown.
			val text = AndroidUtilities.highlightText(name, message.highlightedWords, null)
			if (text != null) {
				binding.downloadFileName.setText(text)
			} else {
				binding.downloadFileName.setText(name)
			}
			binding.downloadFilePlaceThumb.visibility = View.VISIBLE
			// Two sizes are looked up; when a document has one thumbnail, both lookups return the
			// same object, so thumb is cleared and only the small one is used, with quality-thumb
			// generation turned on.
			var thumb = FileLoader.getClosestPhotoSizeWithSize(message.document.thumbs, 320)
			val smallThumb = FileLoader.getClosestPhotoSizeWithSize(message.document.thumbs, 40)
			if (smallThumb === thumb) {
				thumb = null
			}
			// A stripped thumbnail, when present, is the placeholder; otherwise the small
			// thumbnail location is passed as the secondary image.
			if (smallThumb !is TLRPC.TL_photoSizeEmpty && smallThumb != null) {
				binding.downloadFileThumb.imageReceiver.setNeedsQualityThumb(thumb == null)
				binding.downloadFileThumb.imageReceiver.setShouldGenerateQualityThumb(thumb == null)
				binding.downloadFileThumb.visibility = View.VISIBLE
				if (message.strippedThumb != null) {
					binding.downloadFileThumb.setImage(
						ImageLocation.getForDocument(thumb, message.document),
						"40_40",
						null,
						null,
						message.strippedThumb,
						null,
						null,
						1,
						message
					)
				} else {
					binding.downloadFileThumb.setImage(
						ImageLocation.getForDocument(thumb, message.document),
						"40_40",
						ImageLocation.getForDocument(smallThumb, message.document),
						"40_40_b",
						null,
						0L,
						1,
						message
					)
				}
			} else {
				// No usable thumbnail: hide and clear the image so a recycled row shows none, and
				// make the placeholder fully opaque.
				binding.downloadFileThumb.visibility = View.INVISIBLE
				binding.downloadFileThumb.setImageBitmap(null)
				binding.downloadFilePlaceThumb.alpha = 1f
			}
			val fromInfo = FilteredSearchView.createFromInfoString(message, 0)
			// Description is the optional private badge, then the file size, then " . " and the
			// sender info when that string is non-empty.
			binding.downloadFileDesc.text = SpannableStringBuilder().apply {
				appendPrivateLabel(this, data)
				append(AndroidUtilities.formatFileSize(data.fileSize))
				if (!TextUtils.isEmpty(fromInfo)) {
					append(' ').append(dotSeparator).append(' ').append(fromInfo)
				}
			}

			updateState(data)
		} else {
			// Without a document the row is reset to an empty name and a bare placeholder, so
			// nothing from a recycled binding remains.
			binding.downloadFileName.text = ""
			binding.downloadFilePlaceThumb.visibility = View.VISIBLE
			binding.downloadFilePlaceThumb.alpha = 1f
			binding.downloadFileThumb.setImageBitmap(null)
			binding.downloadFileThumb.visibility = View.INVISIBLE
		}

		updateState(data)
		updatePlayingState(data)

		// Listeners are set again on each bind so they capture the current DownloadInfo, not one
		// from an earlier binding of this recycled holder.
		itemView.setOnClickListener { onItemClick(this, data, it) }
		binding.downloadFileIcon.setOnClickListener { onDownloadIconClick(data, it) }
		itemView.setOnLongClickListener { onItemLongClick(this, data, it) }
		// The select indicator is shown only for items the callback reports can be opened in an
		// activity.
		binding.downloadFileSelect.visibility = if ((mDomainContext as DownloadFragment.DownloadItemCallback).canOpenInActivity(data)) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	/**
	 * Update messages 1, 2 and 3 each refresh the download views; any other value goes only to the
	 * superclass.
	 */
	override fun onUpdate(data: Any, updateMsg: Int) {
		data as DownloadInfo
		super.onUpdate(data, updateMsg)
		when (updateMsg) {
			1 -> updateState(data)
			2 -> updateState(data)
			3 -> updateState(data)
		}
	}

	// Download state: 2 = finished, 1 = downloading
	private fun updateState(info: DownloadInfo) {
		// State 2 hides speed, progress and icon; state 1 shows progress and the downloaded/total
		// text with a selected icon; any other state shows the unselected icon only.
		if (info.downloadState() == 2) {
			binding.downloadFileSpeed.visibility = View.GONE
			binding.downloadFileProgress.visibility = View.GONE
			binding.downloadFileIcon.visibility = View.GONE
		} else {
			binding.downloadFileIcon.visibility = View.VISIBLE
			binding.downloadFileSpeed.visibility = View.VISIBLE
			if (info.downloadState() == 1) {
				binding.downloadFileProgress.visibility = View.VISIBLE
				// Ratio of downloaded to total bytes, e.g. 512 of 2048 gives 0.25; with a fileSize
				// of 0 the Double division gives NaN or Infinity instead of throwing.
				binding.downloadFileProgress.setProgress((info.currentDownloadedSize * 1.0 / info.fileSize).toFloat(), true)
				binding.downloadFileSpeed.text =
					AndroidUtilities.formatFileSize(info.currentDownloadedSize) + "/" + AndroidUtilities.formatFileSize(info.fileSize)
				binding.downloadFileIcon.isSelected = true
			} else {
				binding.downloadFileSpeed.visibility = View.GONE
				binding.downloadFileIcon.isSelected = false
			}
		}
	}

	private fun updatePlayingState(info: DownloadInfo) {
		val message = info.messageObject
		// Highlighted only when MediaController is playing this exact message and playback is not
		// paused.
		if (message != null && MediaController.getInstance().isPlayingMessage(message) && !MediaController.getInstance().isMessagePaused) {
			binding.downloadFilePlaceDesc.isSelected = true
			binding.downloadFilePlaceDesc.setBackgroundResource(R.drawable.cover_download_audio)
		} else {
			binding.downloadFilePlaceDesc.isSelected = false
			binding.downloadFilePlaceDesc.background = null
		}
	}

	private fun appendPrivateLabel(builder: SpannableStringBuilder, info: DownloadInfo?) {
		// A null info or any other flag value adds no badge.
		if (info?.privateFlag == "secretFolder") {
			builder.append(LocaleController.getString(R.string.TypePrivate))
			// The span runs from 0 to the current length, so it covers only the label because this
			// is called on a fresh builder; the space appended after it stays outside the badge.
			builder.setSpan(
				DownloadFileViewHolder.RoundedBadgeSpan(
					Theme.getColor(Theme.key_windowBackgroundGray),
					Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader)
				),
				0,
				builder.length,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			builder.append(" ")
		}
	}

	private fun onItemClick(holder: DownloadAudioHolder, info: DownloadInfo, view: View) {
		val callback = holder.mDomainContext as DownloadFragment.DownloadItemCallback
		callback.onItemClick(view, info)
	}

	private fun onDownloadIconClick(info: DownloadInfo, view: View) {
		val state = info.downloadState()
		// State 2 ignores taps, state 1 pauses, and any other state retries through
		// DownloadManager.
		if (state == 2) return
		if (state == 1) {
			DownloadManager.getInstance().pauseDownloadInfo(info)
		} else {
			DownloadManager.getInstance().retryDownload(info, false)
		}
	}

	private fun onItemLongClick(holder: DownloadAudioHolder, info: DownloadInfo, view: View): Boolean {
		val callback = holder.mDomainContext as DownloadFragment.DownloadItemCallback
		callback.onItemAction(view, info)
		// Returning true consumes the long press, so no click follows it.
		return true
	}

	override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
		// All three playback notifications lead to the same re-check, so id and args are ignored;
		// an unbound holder does nothing.
		val data = this.data as DownloadInfo?
		if (data != null)
			updatePlayingState(data)
	}


	/**
	 * Holds the emoji delegate on the global NotificationCenter only while the view is attached,
	 * removing the same delegate on detach.
	 */
	class EmojiAttachListener(private val delegate: NotificationCenter.NotificationCenterDelegate) : View.OnAttachStateChangeListener {
		override fun onViewAttachedToWindow(v: View) {
			NotificationCenter.getGlobalInstance().addObserver(delegate, NotificationCenter.emojiLoaded)
		}

		override fun onViewDetachedFromWindow(v: View) {
			NotificationCenter.getGlobalInstance().removeObserver(delegate, NotificationCenter.emojiLoaded)
		}

	}
}
