/*
 * Action menu for one message's media, offering open in another app, jump to its chat, share,
 * save, bandwidth settings and forward. setData supplies the hosting fragment and message that the
 * click handlers read at click time; a handler whose required value is null returns without doing
 * anything. Save and share find the local file the same way, and when no file exists they show a
 * dialog asking the user to download it. Results go back to the host through Callback: onAction
 * marks a completed action, and onDismiss asks that the menu close.
 */
package com.lanmerex.explore.feed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import app.analytics.AnalyticsTracker
import app.disk.openMessage
import app.search.resources.ViewUtils
import com.lanmerex.premium.BandwidthSettingFragment
import forwarding.MessageForwarder
import java.io.File
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.LayoutHorizontalVideoMenuBinding
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme

class HorizontalVideoMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The host implements this: onAction reports that an action ran, onDismiss asks to close the
     * menu, and getContainerView supplies the container passed to the forwarder.
     */
    interface Callback {
        fun onDismiss()
        fun onAction()
        fun getContainerView(): FrameLayout
    }

    /**
     * Both are set only through setData, so the actions that dereference them do nothing until it
     * has been called.
     */
    private var fragment: BaseFragment? = null
    private var message: MessageObject? = null


    var callback: Callback? = null

    /**
     * Sends the current message to the batch forwarder as a one-item list; unlike the other
     * actions it reports nothing through the callback.
     */
    private fun forwardMessage() {
        val message = message ?: return
        val messageList = arrayListOf<MessageObject>()
        messageList.add(message)

        MessageForwarder()
            .forwardMessagesWithUndo(
                null,
                callback?.getContainerView(),
                messageList, true
            )
    }

    /**
     * Assigned first in init, before resetButtons and setupClickListeners read it.
     */
    private lateinit var binding: LayoutHorizontalVideoMenuBinding


    init {
        val startTime = System.currentTimeMillis()

        // Inflation attaches the layout as this FrameLayout's child, and the timing measures only
        // this call.
        binding = LayoutHorizontalVideoMenuBinding.inflate(LayoutInflater.from(context), this, true)
        // Reports how long the layout inflation took
        AnalyticsTracker.trackViewInflateTime(System.currentTimeMillis() - startTime, HorizontalVideoMenu::class.java.simpleName)
        resetButtons()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.videoOpOtherApp.setOnClickListener { openFile() }
        // Jumping away reports and then closes the menu, while the load-speed button below reports
        // but leaves the menu open.
        binding.videoOpJumpToGroup.setOnClickListener {
            jumpToGroup()
            callback?.apply {
                onAction()
                onDismiss()
            }
        }
        binding.videoOpShareFile.setOnClickListener { shareFile() }
        binding.videoOpSave.setOnClickListener { saveVideo() }
        binding.videoOpLoadSpeed.setOnClickListener {
            openBandwidthSettings()
            callback?.onAction()
        }
        binding.videoOpCollect.setOnClickListener { forwardMessage() }
    }

    private fun jumpToGroup() {
        val context = context
        // The openMessage extension receives the message as it stands, even when setData has not
        // supplied one.
        message.openMessage(context)
    }

    /**
     * Hides the right arrow on five rows; the collect and mini-window rows only get their text
     * color in updateTextColors.
     */
    private fun resetButtons() {
        binding.videoOpOtherApp.setRightArrow(false, 0)
        binding.videoOpJumpToGroup.setRightArrow(false, 0)
        binding.videoOpShareFile.setRightArrow(false, 0)
        binding.videoOpSave.setRightArrow(false, 0)
        binding.videoOpLoadSpeed.setRightArrow(false, 0)
        updateTextColors()
    }

    private fun openFile() {
        val fragment = fragment ?: return
        val activity = fragment.parentActivity ?: return
        val resourceProvider = fragment.resourceProvider
        // A true result counts as success and is reported; false falls through to the download
        // prompt, and only that branch checks the message for null.
        if (AndroidUtilities.openForView(message, activity, resourceProvider, false)) {
            callback?.onAction()
        } else {
            val message = this.message ?: return
            showNotDownloadedDialog(message, activity, fragment, resourceProvider)
        }
    }

    private fun saveVideo() {
        val message = this.message ?: return
        val fragment = this.fragment ?: return
        val activity = fragment.parentActivity ?: return
        // The write permission is needed on API 23 to 28, or on later versions when
        // NO_SCOPED_STORAGE is set. For example, on API 26 without the grant it requests the
        // permission and returns, so the user has to tap Save again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P || BuildVars.NO_SCOPED_STORAGE) &&
            activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                4
            )
            return
        }
        val isVideo = message.isVideo
        try {
            var file: File? = null
            // Lookup order: the attach path if that file exists, then the loader's path for the
            // message, then a file with the same name in the cache directory.
            if (message.messageOwner.attachPath != null) {
                file = File(message.messageOwner.attachPath)
                if (!file.exists()) {
                    file = null
                }
            }
            if (file == null) {
                file =
                    FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(message.messageOwner)
            }
            if (file != null && !file.exists()) {
                // For example, if the loader path ends in a.mp4 and no file is there, the next
                // candidate is a.mp4 in the cache directory.
                file = File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), file.name)
            }
            if (file != null && file.exists()) {
                // onAction is reported before the save starts, and the toast comes from saveFile's
                // completion callback.
                callback?.onAction()
                MediaController.saveFile(file.toString(), activity, if (isVideo) 1 else 0, null, null) {
                    Toast.makeText(context, R.string.VideoSavedHint, Toast.LENGTH_SHORT).show()
                }
                return
            }
            // Reached only when none of the three candidates exists on disk.
            showNotDownloadedDialog(message, activity, fragment, fragment.resourceProvider)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * Every row gets the same color from getColorForText.
     */
    private fun updateTextColors() {
        binding.videominiwindow.setLeftTextColor(getColorForText())
        binding.videoOpOtherApp.setLeftTextColor(getColorForText())
        binding.videoOpCollect.setLeftTextColor(getColorForText())
        binding.videoOpJumpToGroup.setLeftTextColor(getColorForText())
        binding.videoOpShareFile.setLeftTextColor(getColorForText())
        binding.videoOpSave.setLeftTextColor(getColorForText())
        binding.videoOpLoadSpeed.setLeftTextColor(getColorForText())
    }

    private fun shareFile() {
        val fragment = this.fragment ?: return
        val message = this.message ?: return
        val activity = fragment.parentActivity ?: return
        val isVideo = message.isVideo
        try {
            var file: File? = null
            if (message.messageOwner.attachPath != null) {
                file = File(message.messageOwner.attachPath)
                if (!file.exists()) {
                    file = null
                }
            }
            if (file == null) {
                file =
                    FileLoader.getInstance(UserConfig.selectedAccount).getPathToMessage(message.messageOwner)
            }
            if (file != null && !file.exists()) {
                file = File(FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE), file.name)
            }
            if (file != null && file.exists()) {
                val intent = Intent(Intent.ACTION_SEND)
                // Videos are always labeled video/mp4, and other media use the message's own MIME
                // type.
                if (isVideo) {
                    intent.type = "video/mp4"
                } else {
                    intent.type = message.mimeType
                }
                // From API 24 a FileProvider content URI is used, and a plain file URI is the
                // fallback if getUriForFile throws, for example for a path outside the provider's
                // configured roots.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        val uri = FileProvider.getUriForFile(
                            activity,
                            ApplicationLoader.getApplicationId() + ".provider",
                            file
                        )
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        // setFlags replaces any existing flags with the read grant, so the chosen
                        // app can open the content URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra("is_open_new_activity", true)
                    } catch (ignore: Exception) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                }
                // 500 is the request code returned to the activity's onActivityResult.
                activity.startActivityForResult(Intent.createChooser(intent, LocaleController.getString("ShareFile", R.string.ShareFile)), 500)
                // Sharing reports and also closes the menu, while saving only reports.
                callback?.apply {
                    onAction()
                    onDismiss()
                }
            } else {
                showNotDownloadedDialog(message, activity, fragment, fragment.resourceProvider)
            }
        } catch (ignore: Throwable) {
        }
    }

    private fun openBandwidthSettings() {
        ViewUtils.startFragment(context, BandwidthSettingFragment())
    }

    /**
     * Builds an OK-only dialog whose text depends on the download state.
     */
    private fun showNotDownloadedDialog(
        message: MessageObject,
        activity: Activity,
        fragment: BaseFragment,
        resourceProvider: Theme.ResourcesProvider?
    ) {
        val builder = AlertDialog.Builder(activity, resourceProvider)
        builder.setTitle(LocaleController.getString("LanmerexAppName", R.string.LanmerexAppName))
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
        // A video that is still loading gets the streaming hint; anything else, including a
        // non-video or a video that is not loading, gets the plain download prompt.
        if (message.isVideo &&
            FileLoader.getInstance(message.currentAccount)
                .isLoadingFile(message.getFileName())
        ) {
            builder.setMessage(
                LocaleController.getString(
                    "PleaseStreamDownload",
                    R.string.PleaseStreamDownload
                )
            )
        } else {
            builder.setMessage(LocaleController.getString("PleaseDownload", R.string.PleaseDownload))
        }
        fragment.showDialog(builder.create())
    }

    /**
     * Either argument may be null. Each click reads these fields again, so calling setData again
     * points the same menu at a new message.
     */
    fun setData(fragment: BaseFragment?, message: MessageObject?) {
        this.message = message
        this.fragment = fragment
    }

    /**
     * GONE also removes the row's space from the layout.
     */
    fun setCollectVisible(visible: Boolean) {
        binding.videoOpCollect.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * A fixed opaque dark gray that does not follow the theme.
     */
    fun getColorForText(): Int {
        return Color.parseColor("#FF333333")
    }

    companion object
}
