package app.chat.session

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ViewVideoOptionBinding

/**
 * The options of one feed video, one cell a row: save, share, open with, forward to saved
 * messages, load speed, go to the message, cancel; each tap goes to the option listener. The speed
 * row (VideoSpeedSettingView) keeps its own setting.
 */
class VideoOptionView(context: Context) : LinearLayout(context) {

    interface OnOptionClickListener {
        fun onSaveClick(view: View)
        fun onCancelClick(view: View)
        fun onShareClick(view: View)
        fun onOpenWithClick(view: View)
        fun onForwardClick(view: View)
        fun onBandwidthClick(view: View)
        fun onGoToMessageClick(view: View)
    }

    private val binding: ViewVideoOptionBinding
    private var listener: OnOptionClickListener? = null

    init {
        orientation = VERTICAL
        binding = ViewVideoOptionBinding.inflate(LayoutInflater.from(context), this)
        binding.videoOpSave.setLeftText(LocaleController.getString(R.string.VideoOpSave))
        binding.videoOpShareFile.setLeftText(LocaleController.getString(R.string.ShareFile))
        binding.videoOpOtherApp.setLeftText(LocaleController.getString(R.string.VideoOpOtherApp))
        binding.videoOpCollect.setLeftText(LocaleController.getString(R.string.VideoOpCollect))
        binding.videoOpLoadSpeed.setLeftText(LocaleController.getString(R.string.VideoOpLoadSpeed))
        binding.videoOpJumpToGroup.setLeftText(LocaleController.getString(R.string.VideoOpJumpToGroup))
        binding.videoOpClearWindow.setLeftText(LocaleController.getString(R.string.Cancel))
        binding.videoOpSave.setOnClickListener { listener?.onSaveClick(it) }
        binding.videoOpShareFile.setOnClickListener { listener?.onShareClick(it) }
        binding.videoOpOtherApp.setOnClickListener { listener?.onOpenWithClick(it) }
        binding.videoOpCollect.setOnClickListener { listener?.onForwardClick(it) }
        binding.videoOpLoadSpeed.setOnClickListener { listener?.onBandwidthClick(it) }
        binding.videoOpJumpToGroup.setOnClickListener { listener?.onGoToMessageClick(it) }
        binding.videoOpClearWindow.setOnClickListener { listener?.onCancelClick(it) }
        // No option of this version floats or pauses the loading.
        binding.videoOpMiniWindow.visibility = View.GONE
        binding.videoOpPauseLoad.visibility = View.GONE
        setShowAll(false)
    }

    /** Without all, the sheet leaves out the way to the message's chat. */
    fun setShowAll(showAll: Boolean) {
        binding.videoOpJumpToGroup.visibility = if (showAll) View.VISIBLE else View.GONE
    }

    fun setOnOptionClickListener(listener: OnOptionClickListener?) {
        this.listener = listener
    }
}
