/*
 * Shows the current account's header: avatar, display name with an emoji-status or premium-star
 * drawable at its end, an @username line, and an arrow that rotates to show whether the section is
 * expanded. setUser stores the user and refreshes the texts and the status drawable. Taps are
 * passed to an AccountClickListener, except taps on the name's end drawable, which open an
 * emoji-status picker popup built from StatusEmojiDialog inside StatusPopupWindow. The open popup
 * is kept in popupWindow; it is cleared on dismiss or after a selection, and while it is set, name
 * taps and further popups are ignored. Notification observers exist only between attach and
 * detach, so status updates refresh the drawable only while the view is in a window.
 */
package app.account.status

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.feed.Dimens
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.DialogObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.messenger.regular.databinding.ViewSettingAccountBinding
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_stars
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Cells.AnimatedStatusView
import org.telegram.ui.Components.AnimatedEmojiDrawable
import org.telegram.ui.Components.AvatarDrawable
import org.telegram.ui.Components.Premium.PremiumGradient
import org.telegram.ui.Components.Reactions.ReactionsLayoutInBubble
import org.telegram.ui.SelectAnimatedEmojiDialog
import org.telegram.ui.Stars.StarGiftSheet
import org.telegram.ui.Stars.StarsController
import skin.support.constraint.SkinCompatConstraintLayout

/**
 * Also a NotificationCenter delegate, so it can react to emoji loading and to emoji-status changes
 * of the shown user.
 */
class AccountStatusView(context: Context) : SkinCompatConstraintLayout(context),
    NotificationCenter.NotificationCenterDelegate {

    /**
     * Callbacks for the host; getFragment must return a fragment for the emoji picker to open, and
     * a null result makes showEmojiPopup do nothing.
     */
    interface AccountClickListener {
        fun getFragment(): BaseFragment?
        fun onNameClick(view: View, user: TLRPC.User?)
        fun onAvatarClick(view: View, user: TLRPC.User?)
        fun onDescriptionClick(view: View, user: TLRPC.User?)
        /**
         * Receives the state after the toggle, because setExpanded assigns expanded before
         * handleExpendClick calls this.
         */
        fun onExpandChanged(view: View, isExpand: Boolean)
    }

    var onAccountClickListener: AccountClickListener? = null

    private val binding =
        ViewSettingAccountBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read once at construction, so every controller and per-account NotificationCenter lookup
     * here keeps using the account that was selected when the view was created.
     */
    private val accountId = UserConfig.selectedAccount
    private var user: TLRPC.User? = null
    private val avatarDrawable = AvatarDrawable()

    /**
     * One instance is shared by the name's end drawable, the popup's scrim and the check for the
     * current selection in showEmojiPopup.
     */
    private val emojiStatusDrawable = AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable(
        binding.accountName,
        Dimens.dp(20)
    )
    /**
     * Non-null exactly while a picker is showing; it guards against opening a second popup and
     * against forwarding name taps.
     */
    private var popupWindow: SelectAnimatedEmojiDialog.SelectAnimatedEmojiDialogWindow? = null

    /**
     * Added at the top-left in init; showEmojiPopup moves it over the emoji drawable, and
     * StatusEmojiDialog animates the chosen emoji on it.
     */
    private var onlineStatusView: AnimatedStatusView = AnimatedStatusView(context, 20, 60)

    init {
        addView(
            onlineStatusView,
            ConstraintLayout.LayoutParams(Dimens.dp(20), Dimens.dp(20)).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
        onlineStatusView.setColor(Theme.getColor(Theme.key_profile_verifiedBackground))
        setPadding(AutoSizeEtx.dp(16f), 0, AutoSizeEtx.dp(16f), 0)
        binding.apply {
            accountAvatar.setRoundRadius(AutoSizeEtx.dp(40f))
            accountName.run {
                setFakeBold(true)
                setWidthWrapContent(true)
                setTextSize(24)
                setMaxLines(1)
                setEllipsizeByGradient(24)
                setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
                setRightDrawable(emojiStatusDrawable)
            }

            avatarDrawable.setProfile(true)
            // The arrow button toggles with animation; the avatar, name and description only
            // forward to the listener, and the end drawable opens the picker.
            accountExpend.setOnClickListener(::handleExpendClick)
            accountAvatar.setOnClickListener(::handleAvatarClick)
            accountName.setOnClickListener(::handleNameClick)
            accountName.setRightDrawableOnClick(::handleEndDrawableClick)
            accountDes.setOnClickListener(::handleDescriptionClick)
        }
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
    }

    /**
     * Taps are dropped when the name view reports isMaybeClick or a picker is open; otherwise the
     * current user, possibly null, is forwarded.
     */
    private fun handleNameClick(view: View) {
        if (binding.accountName.isMaybeClick()) {
            return
        }
        if (popupWindow != null) {
            return
        }
        onAccountClickListener?.onNameClick(view, user)
    }

    private var expanded: Boolean = false
    private var expandAnimator: ObjectAnimator? = null

    private fun handleExpendClick(view: View) {
        setExpanded(isExpand = !expanded, animated = true)
        onAccountClickListener?.onExpandChanged(view, expanded)
    }

    private fun handleAvatarClick(view: View) {
        onAccountClickListener?.onAvatarClick(view, user)
    }

    private fun handleEndDrawableClick(view: View) {
        showEmojiPopup()
    }

    private fun handleDescriptionClick(view: View) {
        onAccountClickListener?.onDescriptionClick(view, user)
    }

    /**
     * Called from the animator's end callback so the finished animator is no longer held.
     */
    private fun setExpandAnimator(animator: ObjectAnimator?) {
        expandAnimator = animator
    }

    /**
     * Private, but the nested popup and dialog classes call it to clear the reference when they
     * close the picker.
     */
    private fun setPopupWindow(window: SelectAnimatedEmojiDialog.SelectAnimatedEmojiDialogWindow?) {
        this.popupWindow = window
    }

    private fun updateColors() {
        emojiStatusDrawable.setColor(Theme.getColor(Theme.key_profile_verifiedBackground))
        onlineStatusView.setColor(Theme.getColor(Theme.key_profile_verifiedBackground))
    }

    /**
     * Picks one of three end drawables: the user's custom emoji status with 4dp padding, the
     * premium star with 6dp padding for premium users without a status, or nothing. The local val
     * lets the null check smart-cast the mutable property.
     */
    private fun updateEmojiStatus() {
        val user = user
        if (user == null) {
            emojiStatusDrawable.set(null as Drawable?, true)
            return
        }
        val id = UserObject.getEmojiStatusDocumentId(user)
        if (id != null) {
            binding.accountName.setDrawablePadding(Dimens.dp(4))
            emojiStatusDrawable.set(id, true)
            binding.accountName.setRightDrawableOutside(true)
        } else if (MessagesController.getInstance(accountId).isPremiumUser(user)) {
            binding.accountName.setDrawablePadding(Dimens.dp(6))
            emojiStatusDrawable.set(PremiumGradient.getInstance().premiumStarDrawableMini, true)
            binding.accountName.setRightDrawableOutside(true)
        } else {
            emojiStatusDrawable.set(null as Drawable?, true)
            binding.accountName.setRightDrawableOutside(false)
        }
        // Tint is reapplied after every change so that a newly set drawable takes the theme color.
        updateColors()
    }

    /**
     * No-op when the state is unchanged. The animated path starts from the arrow's current
     * rotation, so reversing mid-way resumes from that angle, e.g. from 90° it animates 90→0 over
     * 150 ms rather than jumping to 180 first.
     */
    fun setExpanded(isExpand: Boolean, animated: Boolean = false) {
        if (expanded == isExpand) {
            return
        }
        if (animated) {
            // Cancelling runs the old animator's end listener, which clears expandAnimator before
            // the new animator is stored below.
            expandAnimator?.cancel()
            val animator =
                if (isExpand) {
                    ObjectAnimator.ofFloat(
                        binding.accountExpend,
                        "rotation",
                        binding.accountExpend.rotation,
                        180.0F
                    )
                } else {
                    ObjectAnimator.ofFloat(
                        binding.accountExpend,
                        "rotation",
                        binding.accountExpend.rotation,
                        0.0F
                    )
                }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    setExpandAnimator(null)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.setDuration(150)
            animator.start()
            expandAnimator = animator
        } else {
            // A running animation is stopped first so it cannot overwrite the snapped angle.
            expandAnimator?.cancel()
            binding.accountExpend.rotation = if (isExpand) 180.0F else 0.0F
        }
        // The flag flips immediately, before any animation finishes, so a quick second tap
        // reverses direction.
        expanded = isExpand
    }

    /**
     * Opens the emoji-status picker only if no picker is open, the app is not locked, the listener
     * supplies a fragment and the name currently has an end drawable.
     */
    fun showEmojiPopup() {
        if (popupWindow != null) return
        if (SharedConfig.appLocked) {
            return
        }
        val fragment = onAccountClickListener?.getFragment() ?: return
        // A one-slot array lets the dialog reach the popup window that is created after it; the
        // slot is filled below.
        val popups = arrayOfNulls<SelectAnimatedEmojiDialog.SelectAnimatedEmojiDialogWindow>(1)
        var popupX: Int
        val popupY: Int
        // The expiry hint uses the account's current user from UserConfig, not the user passed to
        // setUser.
        val user = UserConfig.getInstance(accountId).getCurrentUser()
        val rightDrawable = binding.accountName.rightDrawable
        if (rightDrawable != null) {
            emojiStatusDrawable.play()
            val backupBounds = AndroidUtilities.rectTmp2
            backupBounds.set(rightDrawable.bounds)
            // Negative vertical offset that lifts the popup above the drawable's center; e.g. name
            // height 60px, drawable centerY 30px and 16dp = 48px at 3x density give -(60-30)-48 =
            // -78.
            popupY = -(binding.accountName.height - backupBounds.centerY()) - Dimens.dp(16)
            // Width is 324dp, capped at 95% of the display width.
            val popupWidth = Math.min(
                AndroidUtilities.dp(324f).toFloat(),
                AndroidUtilities.displaySize.x * .95f
            ).toInt()
            // Horizontal center of the emoji drawable, in the name view's coordinates.
            popupX =
                backupBounds.left + backupBounds.width() / 2
            // shift the emoji anchor when the popup would not fit to the right of the name
            if (this.width - binding.accountName.left < popupWidth) {
                // E.g. view width 1000, name left 100 and popupWidth 972: 900 < 972, so popupX
                // grows by 972-1000+100 = 72.
                popupX += popupWidth - this.width + binding.accountName.left
            }
            // Centers the status overlay on the drawable so the chosen emoji animates from where
            // it is shown.
            onlineStatusView.translate(
                binding.accountName.x + binding.accountName.rightDrawableX - (onlineStatusView.width - backupBounds.width()) / 2,
                binding.accountName.y + (onlineStatusView.height - backupBounds.height()) / 2
            )
            val dialog: SelectAnimatedEmojiDialog? = StatusEmojiDialog(
                fragment, popupX, this, popups, context
            )
            // The expiry hint is set only when the current status has a positive until time.
            if (user != null && DialogObject.getEmojiStatusUntil(user.emoji_status) > 0) {
                dialog?.setExpireDateHint(DialogObject.getEmojiStatusUntil(user.emoji_status))
            }
            val drawable = emojiStatusDrawable.drawable
            // Preselects the current custom emoji; the premium star is not an
            // AnimatedEmojiDrawable, so nothing is selected for it.
            dialog?.setSelected(
                if (drawable is AnimatedEmojiDrawable) drawable.documentId else null
            )

            dialog?.setSaveState(1)
            dialog?.setScrimDrawable(emojiStatusDrawable, binding.accountName)
            val popupLayout = dialog
            val popupWindow: SelectAnimatedEmojiDialog.SelectAnimatedEmojiDialogWindow =
                StatusPopupWindow(popupLayout, this)
            popups[0] = popupWindow
            // Anchored to the name view with the vertical offset computed above, then the content
            // behind is dimmed.
            popupWindow.showAsDropDown(binding.accountName, 0, popupY, Gravity.TOP)
            popupWindow.dimBehind()
            this.popupWindow = popupWindow
        }
    }

    /**
     * Reapplies theme colors when the skin changes, because init read them only once.
     */
    override fun applySkin() {
        super.applySkin()
        setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        binding.accountName.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText))
        updateColors()
    }

    /**
     * emojiLoaded only redraws the name so newly loaded emoji appear. Status updates are accepted
     * only for a User whose id matches the stored user and are ignored while no user is set.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.emojiLoaded) {
            binding.accountName.invalidate()
        } else if (id == NotificationCenter.userEmojiStatusUpdated) {
            val user = args[0]
            if (this.user != null && user is TLRPC.User && user.id == this.user!!.id) {
                this.user = user
                updateEmojiStatus()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        emojiStatusDrawable.attach()
        NotificationCenter.getGlobalInstance()
            .addObserver(this, NotificationCenter.emojiLoaded)
        NotificationCenter.getInstance(accountId).addObserver(
            this,
            NotificationCenter.userEmojiStatusUpdated
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        emojiStatusDrawable.detach()
        NotificationCenter.getGlobalInstance()
            .removeObserver(this, NotificationCenter.emojiLoaded)
        NotificationCenter.getInstance(accountId).removeObserver(
            this,
            NotificationCenter.userEmojiStatusUpdated
        )
    }

    /**
     * A null user clears the avatar and both texts but leaves the description's visibility as it
     * was; a user without a public username hides the description line.
     */
    @SuppressLint("SetTextI18n")
    fun setUser(user: TLRPC.User?) {
        this.user = user
        if (user == null) {
            binding.accountAvatar.setImageDrawable(null)
            binding.accountName.setText("")
            binding.accountDes.setText("")
        } else {
            avatarDrawable.setInfo(user)
            binding.accountAvatar.setForUserOrChat(user, avatarDrawable)
            binding.accountName.setText(UserObject.getUserName(user))
            val name = UserObject.getPublicUsername(user)
            if (name.isNullOrEmpty()) {
                binding.accountDes.visibility = View.GONE
            } else {
                binding.accountDes.visibility = View.VISIBLE
                binding.accountDes.setText("@$name")
            }
        }
        // Runs in both branches, so clearing the user also clears the status drawable.
        updateEmojiStatus()
    }

    /**
     * Dismissal from any path, including outside taps, clears the owner's reference so the picker
     * can be opened again.
     */
    class StatusPopupWindow(popupLayout: SelectAnimatedEmojiDialog?, val owner: AccountStatusView?) :
        SelectAnimatedEmojiDialog.SelectAnimatedEmojiDialogWindow(
            popupLayout,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
        override fun dismiss() {
            super.dismiss()
            owner?.setPopupWindow(null)
        }
    }

    /**
     * Picker content whose selection updates the account's emoji status through the fragment's
     * MessagesController and then closes the popup kept in popups.
     */
    class StatusEmojiDialog(
        private val baseFragment: BaseFragment?,
        emojiX: Int,
        private val owner: AccountStatusView?,
        private val popups: Array<SelectAnimatedEmojiDialog.SelectAnimatedEmojiDialogWindow?>?,
        context: Context?
    ) : SelectAnimatedEmojiDialog(
        baseFragment,
        context,
        true,
        emojiX,
        0,
        null
    ) {
        /**
         * A null documentId sends an empty status, a gift sends a collectible status, and
         * otherwise a custom-emoji status is sent. When until is given, it is stored together with
         * flag bit 1.
         */
        override fun onEmojiSelected(
            view: View?,
            documentId: Long?,
            document: TLRPC.Document?,
            gift: TL_stars.TL_starGiftUnique?,
            until: Int?
        ) {
            val emojiStatus: TLRPC.EmojiStatus?
            if (documentId == null) {
                emojiStatus = TLRPC.TL_emojiStatusEmpty()
            } else if (gift != null) {
                val starGift = StarsController.getInstance(owner!!.accountId).findUserStarGift(gift.id)
                // While the stored "statusgiftpage" counter is below 2 and the gift is found, the
                // counter is increased and the gift's wear sheet is shown instead of sending a
                // status, so this detour happens at most twice.
                if (starGift != null && MessagesController.getGlobalMainSettings().getInt("statusgiftpage", 0) < 2) {
                    MessagesController.getGlobalMainSettings().edit().putInt("statusgiftpage", MessagesController.getGlobalMainSettings().getInt("statusgiftpage", 0) + 1).apply()
                    StarGiftSheet(context, owner.accountId, UserConfig.getInstance(owner.accountId).getClientUserId(), null).set(starGift, null).setupWearPage().show()
                    if (popups!![0] != null) {
                        owner.setPopupWindow(null)
                        popups[0]!!.dismiss()
                    }
                    return
                }
                emojiStatus = TLRPC.TL_inputEmojiStatusCollectible()
                emojiStatus.collectible_id = gift.id
                if (until != null) {
                    emojiStatus.until = until
                    emojiStatus.flags = emojiStatus.flags or 1
                }
            } else {
                val es = TLRPC.TL_emojiStatus()
                es.document_id = documentId
                emojiStatus = es
                if (until != null) {
                    es.until = until
                    es.flags = es.flags or 1
                }
            }
            // Uses the fragment's MessagesController, so baseFragment must be non-null here; the
            // overlay animation plays only when an emoji was chosen, not when the status was
            // cleared.
            baseFragment!!.messagesController.updateEmojiStatus(emojiStatus, gift)
            if (documentId != null) {
                owner!!.onlineStatusView.animateChange(ReactionsLayoutInBubble.VisibleReaction.fromCustomEmoji(documentId))
            }
            // The reference is cleared before dismiss; StatusPopupWindow.dismiss clears it again,
            // which has no further effect.
            if (popups!![0] != null) {
                owner!!.setPopupWindow(null)
                popups[0]!!.dismiss()
            }
        }
    }

}
