/*
 * Shows one unit row with a round avatar, an emoji-aware name, a divider and a small checkbox laid
 * over the avatar. setValue takes the avatar and name from the entry's user when its id is
 * positive and from its chat otherwise, falling back to the unit's own name when that object is
 * absent. While attached, the view listens for the global emojiLoaded notification and redraws the
 * name so emoji that finish loading later appear. Check state and divider are set apart from
 * setValue, so a reused row keeps them until they are set again.
 */
package ui.views

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.contact.theme.UnitEntry
import com.lanmerex.common.AutoSizeEtx
import org.telegram.messenger.Emoji
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserObject
import org.telegram.messenger.regular.databinding.ViewUnitBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.AvatarDrawable
import org.telegram.ui.Components.CheckBox2
import org.lanmerex.im.R
import skin.support.constraint.SkinCompatConstraintLayout

class UnitView(context: Context) : SkinCompatConstraintLayout(context),
    NotificationCenter.NotificationCenterDelegate {
    var unitEntity: UnitEntry? = null
    private val binding: ViewUnitBinding = ViewUnitBinding.inflate(LayoutInflater.from(context), this)
    private val checkBox = CheckBox2(context, 21)
    init {
        binding.unitAvatar.setRoundRadius(AutoSizeEtx.dp(16f))
        // A 24 dp box anchored to the avatar's top-start corner and pushed 15.2 dp inward on both
        // axes, then scaled to 0.67 below.
        val layoutParams = ConstraintLayout.LayoutParams(AutoSizeEtx.dp(24f), AutoSizeEtx.dp(24f))
        layoutParams.apply {
            topToTop = R.id.unit_avatar
            startToStart = R.id.unit_avatar
            topMargin = AutoSizeEtx.dp(15.2f)
            leftMargin = AutoSizeEtx.dp(15.2f)
        }
        addView(checkBox, layoutParams)
        checkBox.setColor(Theme.key_radioBackgroundChecked, Theme.key_windowBackgroundWhite, Theme.key_checkboxCheck)
        checkBox.setDrawUnchecked(false)
        checkBox.setDrawBackgroundAsArc(15)
        checkBox.scaleX = 0.67f
        checkBox.scaleY = 0.67f
    }

    fun setChecked(isChecked: Boolean, isAnimated: Boolean) {
        checkBox.setChecked(isChecked, isAnimated)
    }

    fun setDividerVisible(visible: Boolean) {
        binding.unitDivider.visibility = if (visible) VISIBLE else GONE
    }
    /**
     * Only emojiLoaded is handled; invalidating redraws the text already set, with no rebind.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.emojiLoaded) {
            binding.unitName.invalidate()
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so the global notifier does not keep a view
        // that has left the window.
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.emojiLoaded)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.emojiLoaded)
    }
    /**
     * One drawable reused for every bind; each branch below overwrites it with setInfo.
     */
    private val avatar = AvatarDrawable()
    fun setValue(unitEntity: UnitEntry?) {
        this.unitEntity = unitEntity
        // Null clears the avatar and name; the checkbox and divider keep their state.
        if (unitEntity == null) {
            binding.unitAvatar.setImageBitmap(null)
            binding.unitName.text = null
            return
        }
        if (unitEntity.hasPositiveId()) {
            unitEntity.user?.let {
                binding.unitAvatar.setForUserOrChat(it, avatar)
                // Avatar info and emoji replacement sit in one try; on failure the plain user name
                // is shown.
                var text: CharSequence = UserObject.getUserName(it)
                try {
                    avatar.setInfo(it)
                    text = Emoji.replaceEmoji(
                        text,
                        binding.unitName.paint.fontMetricsInt,
                        false
                    )
                } catch (ignore: Exception) {
                }
                binding.unitName.text = text
            } ?: run {
                binding.unitAvatar.setImageDrawable(avatar)
                var text: CharSequence = unitEntity.unit.name
                try {
                    avatar.setInfo(0L, unitEntity.unit.name, null)
                    text = Emoji.replaceEmoji(
                        text,
                        binding.unitName.paint.fontMetricsInt,
                        false
                    )
                } catch (ignore: Exception) {
                }
                binding.unitName.text = text
            }

        }
        else {
            // Non-positive ids resolve to a chat, whose title becomes the name.
            unitEntity.chat?.let {
                avatar.setInfo(it)
                binding.unitAvatar.setForUserOrChat(it, avatar)
                var text: CharSequence = it.title
                try {
                    text = Emoji.replaceEmoji(
                        text,
                        binding.unitName.paint.fontMetricsInt,
                        false
                    )
                } catch (ignore: Exception) {
                }
                binding.unitName.text = text
            } ?: run {
                // No chat object: the placeholder is built from "#" and the name from the unit.
                avatar.setInfo(0L, "#", null)
                binding.unitAvatar.setImageDrawable(avatar)
                var text: CharSequence = unitEntity.unit.name
                try {
                    text = Emoji.replaceEmoji(
                        text,
                        binding.unitName.paint.fontMetricsInt,
                        false
                    )
                } catch (ignore: Exception) {
                }
                binding.unitName.text = text
            }
        }
    }
}
