/*
 * A chat-style card for a shared contact in a timeline: bind keeps the message, looks up the
 * sender-linked user and fills avatar, name and phone. The "View contact" button reads the kept
 * message, resolves the user again and asks the host fragment to present a ProfileActivity whose
 * Bundle carries the vCard text, phone and names. The fragment field must be set by the owner, or
 * the button does nothing. The size setters convert dp through AutoSizeEtx to pixels and overwrite
 * the existing layout params or text size.
 */
package app.explore.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.channel.registry.AnnotatedMessageObject
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.widget.DrawableFactory
import com.lanmerex.widget.SkinSupportHelper
import org.telegram.PhoneFormat.PhoneFormat
import org.telegram.messenger.ContactsController
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.ItemTimelineContactBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ProfileActivity
import org.lanmerex.im.R

class TimelineContactView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	/**
	 * Host that presents the profile screen; while it is null, tapping the button has no effect.
	 */
	var fragment: BaseFragment? = null
	private val binding: ItemTimelineContactBinding = ItemTimelineContactBinding.inflate(LayoutInflater.from(context), this, true)
	/**
	 * Last message passed to bind, read later by the click handler; null until bind is called.
	 */
	private var message: AnnotatedMessageObject? = null

	init {
		binding.viewContact.text = LocaleController.getString("ViewContact", R.string.ViewContact)
		binding.viewContact.setOnClickListener { onViewContactClick(it) }
		// The rounded background is built in a callback handed to SkinSupportHelper instead of
		// being set once here.
		SkinSupportHelper.applySkinSupport(binding.root) { applyBubbleBackground(context) }
	}

	private fun openProfile(currentUser: TLRPC.User?, phone: String?, vcard: String?, fName: String?, lName: String?) {
		// Without a resolved user nothing opens, so a contact that has only a phone number
		// (user_id 0) or a user that is not cached cannot be opened.
		if (currentUser == null) {
			return
		}
		val bundle = Bundle()
		bundle.putLong("user_id", currentUser.id)
		bundle.putBoolean("show_add_to_contacts", true)
		bundle.putString("vcard", vcard)
		bundle.putString("vcard_phone", phone)
		bundle.putString("vcard_first_name", fName)
		bundle.putString("vcard_last_name", lName)
		// The Bundle is built first; if no host fragment is set, it is dropped.
		fragment?.let {
			it.presentFragment(ProfileActivity(bundle))
		}
	}

	private fun onViewContactClick(view: View) {
		openContactFromMessage()
	}

	private fun applyBubbleBackground(context: Context) {
		val drawable = DrawableFactory.createRoundedDrawable(
			ContextCompat.getColor(context, R.color.chat_outBubble),
			AutoSizeEtx.dpf2(8f)
		)
		binding.root.background = drawable
	}

	/**
	 * Names are joined by ContactsController and newlines are turned into spaces so the title
	 * stays on one line; when the result is empty, the media phone number is shown instead.
	 */
	private fun getContactName(msg: AnnotatedMessageObject): CharSequence {
		val name = ContactsController.formatName(
			MessageObject.getMedia(msg.messageOwner).first_name,
			MessageObject.getMedia(msg.messageOwner).last_name
		)
		val nameWithoutNewline = name.replace('\n', ' ')
		return if (nameWithoutNewline.isEmpty()) {
			MessageObject.getMedia(msg.messageOwner).phone_number
		} else nameWithoutNewline
	}

	/**
	 * Order of preference: the message's vCard text, then the user's phone with a "+" prefix
	 * (phone "15551234" is formatted as "+15551234"), then the phone number stored in the media,
	 * and last the localized "number unknown" string.
	 */
	private fun getContactPhone(msg: AnnotatedMessageObject): CharSequence {
		var user: TLRPC.User? = null
		if (MessageObject.getMedia(msg.messageOwner).user_id != 0L) {
			user = MessagesController.getInstance(UserConfig.selectedAccount).getUser(MessageObject.getMedia(msg.messageOwner).user_id)
		}
		if (!TextUtils.isEmpty(msg.vCardData)) {
			return msg.vCardData
		} else if (user != null && !TextUtils.isEmpty(user.phone)) {
			return PhoneFormat.getInstance().format("+" + user.phone)
		} else if (!TextUtils.isEmpty(MessageObject.getMedia(msg.messageOwner).phone_number)) {
			return PhoneFormat.getInstance().format(MessageObject.getMedia(msg.messageOwner).phone_number)
		}
		return LocaleController.getString("NumberUnknown", R.string.NumberUnknown)
	}

	private fun openContactFromMessage() {
		message?.let { msg ->
			var user: TLRPC.User? = null
			if (msg.messageOwner.media.user_id != 0L) {
				user = MessagesController.getInstance(UserConfig.selectedAccount)
					.getUser(msg.messageOwner.media.user_id)
			}
			openProfile(user, msg.messageOwner.media.phone_number, msg.messageOwner.media.vcard, msg.messageOwner.media.first_name, msg.messageOwner.media.last_name)
		}
	}

	fun bind(msg: AnnotatedMessageObject?) {
		message = msg
		// A null message only clears the stored message; the views keep what the previous bind
		// wrote.
		message?.let { msg ->
			var user: TLRPC.User? = null
			if (MessageObject.getMedia(msg.messageOwner).user_id != 0L) {
				user = MessagesController.getInstance(msg.currentAccount)
					.getUser(MessageObject.getMedia(msg.messageOwner).user_id)
			}
			// user is null here when user_id is 0 or the user is not cached.
			binding.ivAvatar.setUser(user)
			binding.title.text = getContactName(msg)
			binding.phoneNum.text = getContactPhone(msg)
		}
	}

	fun setContactSize(width: Int, height: Int, fontSize: Int) {
		var layoutParams = binding.viewContact.layoutParams
		// Before the view has params of its own, plain params are created; width and height are
		// then set in both cases.
		if (layoutParams == null) {
			layoutParams = ViewGroup.LayoutParams(AutoSizeEtx.dp(width.toFloat()), AutoSizeEtx.dp(height.toFloat()))
		}
		layoutParams.width = AutoSizeEtx.dp(width.toFloat())
		layoutParams.height = AutoSizeEtx.dp(height.toFloat())
		binding.viewContact.layoutParams = layoutParams
		// The size is turned into pixels through AutoSizeEtx and set with COMPLEX_UNIT_PX, so the
		// platform does no scaling of its own on top.
		binding.viewContact.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(fontSize.toFloat()).toFloat())
	}

	fun setAvatarSize(size: Int) {
		var layoutParams = binding.ivAvatar.layoutParams
		if (layoutParams == null) {
			layoutParams = ViewGroup.LayoutParams(AutoSizeEtx.dp(size.toFloat()), AutoSizeEtx.dp(size.toFloat()))
		}
		layoutParams.height = AutoSizeEtx.dp(size.toFloat())
		layoutParams.width = AutoSizeEtx.dp(size.toFloat())
		binding.ivAvatar.layoutParams = layoutParams
	}

	fun setBgWidth(width: Int) {
		var layoutParams = binding.root.layoutParams
		if (layoutParams == null) {
			// New params keep the height at WRAP_CONTENT; only the width is taken from the
			// argument.
			layoutParams = FrameLayout.LayoutParams(AutoSizeEtx.dp(width.toFloat()), ViewGroup.LayoutParams.WRAP_CONTENT)
		}
		layoutParams.width = AutoSizeEtx.dp(width.toFloat())
		binding.root.layoutParams = layoutParams
	}

	fun setContactTitleSize(size: Int) {
		binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(size.toFloat()).toFloat())
	}

	fun setPhoneNumberSize(size: Int) {
		binding.phoneNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeEtx.dp(size.toFloat()).toFloat())
	}
}
