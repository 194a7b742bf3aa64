/*
 * Shows one music row: an avatar built from a FileInfo, a title, an optional description, an add
 * button, a like icon and a check box for multi-select. The owner binds data with bindMusic, then
 * uses updateMusicState to switch between normal and selection modes and setLikeStatue to pick the
 * like icon. Clicks are handled by the owner through the two listener setters. The binding
 * inflates its layout into this frame layout, so the row's views are children of the cell itself.
 */
package app.music.dialog

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.lanmerex.mydisk.FileInfo
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewMusicCellBinding
import org.telegram.ui.ActionBar.Theme
import skin.support.widget.SkinCompatFrameLayout

class MusicCellView(context: Context) : SkinCompatFrameLayout(context) {

    private val binding = ViewMusicCellBinding.inflate(LayoutInflater.from(context), this)

    init {

        binding.musicCheck.setDrawBackgroundAsArc(14);
        binding.musicCheck.setColor(
            Theme.key_radioBackgroundChecked,
            Theme.key_radioBackgroundChecked,
            Theme.key_windowBackgroundWhite);
    }

    fun setAvatarInfo(info: FileInfo?) {
        binding.musicAvatar.setFileInfo(info)
    }

    /**
     * In multiple mode add becomes INVISIBLE and still takes up its space, while like becomes GONE
     * and takes none. Outside multiple mode the like icon appears only when like is true. selected
     * and animated matter only in multiple mode; outside it the check box is just hidden.
     */
    fun updateMusicState(multipleMode: Boolean, like: Boolean, selected: Boolean, animated: Boolean) {
        if (multipleMode) {
            binding.musicAdd.visibility = View.INVISIBLE
            binding.musicLike.visibility = View.GONE

            binding.musicCheck.visibility = View.VISIBLE
            binding.musicCheck.setChecked(selected, animated)
        } else {
            binding.musicAdd.visibility = View.VISIBLE
            binding.musicLike.visibility = if (like) View.VISIBLE else View.GONE

            binding.musicCheck.visibility = View.GONE
        }
    }

    fun bindMusic(info: FileInfo?, title: CharSequence?, desc: CharSequence?) {
        binding.musicAvatar.setFileInfo(info)
        binding.musicTitle.text = title
        // A null or empty description hides the line completely instead of leaving a blank text
        // row.
        if (desc.isNullOrEmpty()) {
            binding.musicDesc.visibility = View.GONE
        } else {
            binding.musicDesc.visibility = View.VISIBLE
            binding.musicDesc.text = desc
        }
    }

    fun setCheckThumbInMessage(check: Boolean) {
        binding.musicAvatar.checkThumbInMessage = check
    }

    /**
     * Liked shows the drawable's own colours by clearing any filter. Unliked tints the icon gray
     * with SRC_IN, which keeps the icon's shape but replaces its colour.
     */
    fun setLikeStatue(selected: Boolean) {
        if (selected) {
            binding.musicLike.setImageResource(R.drawable.ic_like)
            binding.musicLike.colorFilter = null
        } else {
            binding.musicLike.setImageResource(R.drawable.ic_unlike)
            binding.musicLike.colorFilter =
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.windowBackgroundWhiteGrayIcon),
                    PorterDuff.Mode.SRC_IN
                )
        }
    }

    fun setOnAddClickListener(clickListener: OnClickListener) {
        binding.musicAdd.setOnClickListener(clickListener)
    }

    fun setOnLikeClickListener(lickClickListener: OnClickListener) {
        binding.musicLike.setOnClickListener(lickClickListener)
    }
}
