/*
 * A settings screen for the video feed that shows and edits video-head preloading on Wi-Fi and on
 * other networks, a flow-saving switch, loop-or-next play mode, sound muting, a cache size readout
 * with a clear action, and an automatic-clear size limit and keep time. The companion object holds
 * the persisted boolean flags, which are read from the global main settings once and then
 * memoized, plus every click handler, each taking the fragment or binding explicitly. The cache
 * size and the storage volume capacity are measured on the global queue, starting in
 * onFragmentCreate before any view exists, and are posted back to the UI thread. The measured text
 * is parked in cacheSizeText so that onViewInflated can show it even if the measurement finished
 * first. Once the view is bound, observers on the two selection repositories' adapters keep the
 * preview strip of selected chats and the selection count button current.
 */
package com.lanmerex.video

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.StatFs
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapter.concat.ConcatAdapter
import app.analytics2.StatsReporter
import app.chat.session.CacheConfig
import app.chat.session.ChannelSelector
import app.chat.session.ChannelSessionRegistry
import app.chat.session.ChatSelectManager
import app.search.resources.ViewUtils
import com.lanmerex.TmExApp.adapter.DefaultDomainContext
import com.lanmerex.TmExApp.adapter.ItemSource
import com.lanmerex.explore.bean.ChatSelect
import com.lanmerex.explore.bean.SelectSessionSt
import com.lanmerex.layoutinflate.AsyncInflateFragment
import com.lanmerex.video.player.FeedVideoManager
import com.lanmerex.widget.SkinSupportHelper
import app.skin2.LayoutInflaterHelper
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.FileLoader
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.SharedConfig
import org.telegram.messenger.UserConfig
import org.telegram.messenger.Utilities
import org.telegram.messenger.databinding.LayoutVideoSettingBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.CacheControlActivity
import java.util.Locale
import kotlin.math.min

/**
 * Screen fragment built on AsyncInflateFragment; all view wiring happens in onViewInflated because
 * the layout is inflated asynchronously, so binding stays null until then.
 */
class VideoSettingFragment(bundle: Bundle? = null) : AsyncInflateFragment(R.layout.layout_video_setting, bundle)
{
    /**
     * Process-wide state and handlers; the cached flags live here, so every instance of the screen
     * and any other caller of these properties see the same values.
     */
    companion object Factory
    {
        // Each cached flag is null until its first read, which loads it from the global main
        // settings; afterwards the memoized value is returned without touching preferences.
        private var cachedLoadVideoHead: Boolean? = null
        private var cachedLoadVideoHeadWifi: Boolean? = null
        private var cachedLoadVideoHeadFlow: Boolean? = null
        private var cachedVideoPlayModel: Boolean? = null
        
        // Preference keys; changing one orphans the value already stored under the old key and
        // falls back to the getter's default.
        private const val keyLoadVideoHeadWifi = "load_video_head_wifi"
        private const val keyLoadVideoHead = "load_video_head"
        private const val keyLoadVideoHeadFlow = "load_video_head_flow"
        private const val keyVideoPlayModel = "video_play_model"
        
        // Flow-saving flag, default false; the setter returns early when the value is unchanged
        // and otherwise updates the cache before writing asynchronously with apply(), so reads
        // right after a set see the new value immediately.
        var isLoadVideoHeadFlow: Boolean
            get()
            {
                var value = cachedLoadVideoHeadFlow
                if (value == null)
                {
                    value = MessagesController.getGlobalMainSettings().getBoolean(keyLoadVideoHeadFlow, false)
                    cachedLoadVideoHeadFlow = value
                }
                return value
            }
            set(value)
            {
                if (cachedLoadVideoHeadFlow == value)
                {
                    return
                }
                cachedLoadVideoHeadFlow = value
                MessagesController.getGlobalMainSettings().edit().putBoolean(keyLoadVideoHeadFlow, value).apply()
            }
        
        // Network video-head flag, default true; it uses the same read-once cache and
        // skip-if-unchanged setter as the other flags.
        var isLoadVideoHead: Boolean
            get()
            {
                var value = cachedLoadVideoHead
                if (value == null)
                {
                    value = MessagesController.getGlobalMainSettings().getBoolean(keyLoadVideoHead, true)
                    cachedLoadVideoHead = value
                }
                return value
            }
            set(value)
            {
                if (cachedLoadVideoHead == value)
                {
                    return
                }
                cachedLoadVideoHead = value
                MessagesController.getGlobalMainSettings().edit().putBoolean(keyLoadVideoHead, value).apply()
            }
        
        // Wi-Fi video-head flag, default true; it uses the same caching rules as the other flags.
        var isLoadVideoHeadWifi: Boolean
            get()
            {
                var value = cachedLoadVideoHeadWifi
                if (value == null)
                {
                    value = MessagesController.getGlobalMainSettings().getBoolean(keyLoadVideoHeadWifi, true)
                    cachedLoadVideoHeadWifi = value
                }
                return value
            }
            set(value)
            {
                if (cachedLoadVideoHeadWifi == value)
                {
                    return
                }
                cachedLoadVideoHeadWifi = value
                MessagesController.getGlobalMainSettings().edit().putBoolean(keyLoadVideoHeadWifi, value).apply()
            }
        
        // Play mode flag where true means loop and false means play next, matching onPlayLoopClick
        // and onPlayNextClick; default false.
        var isVideoPlayModel: Boolean
            get()
            {
                var value = cachedVideoPlayModel
                if (value == null)
                {
                    value = MessagesController.getGlobalMainSettings().getBoolean(keyVideoPlayModel, false)
                    cachedVideoPlayModel = value
                }
                return value
            }
            set(value)
            {
                if (cachedVideoPlayModel == value)
                {
                    return
                }
                cachedVideoPlayModel = value
                // The feed player's current account instance is switched before the preference
                // write, so playback follows the new mode without reloading settings.
                FeedVideoManager.getCurrentAccountInstance().setLooperForCurrent(value)
                MessagesController.getGlobalMainSettings().edit().putBoolean(keyVideoPlayModel, value).apply()
            }
        
        // Must run on the UI thread; the text is kept on the fragment as well, because before
        // inflation binding is null and onViewInflated later reads cacheSizeText to fill the
        // label.
        private fun setCacheDescription(fragment: VideoSettingFragment, text: CharSequence)
        {
            fragment.cacheSizeText = text
            fragment.binding?.cacheSettingBtnDes?.text = text
        }
        
        // Runs on the global queue; the first try block sums the sizes of the same two FileLoader
        // directories that doCacheRefresh clears, and the second measures the volume holding the
        // cache. Each block fails on its own, so an error while sizing does not stop the capacity
        // reading.
        private fun refreshCacheSize(fragment: VideoSettingFragment)
        {
            try
            {
                val totalSize = CacheControlActivity.getDirectorySizePublic(
                    FileLoader.checkDirectory(2),
                    0
                ) + CacheControlActivity.getDirectorySizePublic(
                    FileLoader.checkDirectory(101),
                    0
                )
                val cacheSize = AndroidUtilities.formatFileSize(totalSize)
                val des = fragment.buildCacheDescription(cacheSize)
                // The formatted description is built off the UI thread and only the view update is
                // posted back.
                AndroidUtilities.runOnUIThread { setCacheDescription(fragment, des) }
            } catch (e: Throwable)
            {
                FileLog.e(e)
            }
            val dirs = AndroidUtilities.getRootDirs()
            // Defaults to the first root directory and switches to the first root whose absolute
            // path contains SharedConfig.storageCacheDir, when that setting is non-empty.
            var internalDir = dirs[0]
            if (!TextUtils.isEmpty(SharedConfig.storageCacheDir))
            {
                for (i in dirs.indices)
                {
                    val dir = dirs[i]
                    if (dir.getAbsolutePath().contains(SharedConfig.storageCacheDir))
                    {
                        internalDir = dir
                        break
                    }
                }
            }
            try
            {
                // StatFs block count times block size gives the total capacity of the volume, not
                // its free space.
                val statFs = StatFs(internalDir.getPath())
                val blockSize = statFs.getBlockSizeLong()
                val totalSize = statFs.getBlockCountLong()
                AndroidUtilities.runOnUIThread { updateCacheTotal(fragment, totalSize, blockSize) }
            } catch (e: Throwable)
            {
                FileLog.e(e)
            }
        }
        
        // UI-thread continuation of refreshCacheSize; for example 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 bytes, and the size chooser is rebuilt because its options depend on
        // this capacity.
        private fun updateCacheTotal(fragment: VideoSettingFragment, totalSize: Long, blockSize: Long)
        {
            fragment.cacheTotalBytes = totalSize * blockSize
            fragment.updateCacheLimitChooser(fragment.binding)
        }
        
        // Starts the clear-cache action; the visibility check ignores taps while a refresh runs,
        // because RefreshAnimatorListener hides cacheSettingBtn when the spinner starts and shows
        // it again only on end.
        private fun onCacheRefreshClick(
            binding: LayoutVideoSettingBinding,
            fragment: VideoSettingFragment,
            v: View
        )
        {
            if (binding.cacheSettingBtn.visibility != View.VISIBLE) return
            // Endless 600 ms linear turns of the refresh icon; nothing stops them except
            // finishRefresh calling end().
            val anim = ValueAnimator.ofFloat(0f, 360f)
            anim.interpolator = LinearInterpolator()
            anim.duration = 600
            anim.repeatCount = ValueAnimator.INFINITE
            anim.addUpdateListener { onRefreshAnimationUpdate(binding, it) }
            anim.addListener(RefreshAnimatorListener(binding, binding))
            anim.start()
            // The deletion and re-measuring run on the global queue, and the running animator is
            // handed along so the background job can end it.
            Utilities.globalQueue.postRunnable { doCacheRefresh(fragment, anim) }
        }
        
        private fun onCleanFileProgress(v: Float)
        {
        }
        
        private fun onCleanFlowProgress(v: Float)
        {
        }
        
        // UI-thread tail of doCacheRefresh; calling end() fires onAnimationEnd, which brings back
        // the button and hides the spinner.
        private fun finishRefresh(
            fragment: VideoSettingFragment,
            text: CharSequence,
            animator: ValueAnimator
        )
        {
            fragment.binding?.cacheSettingBtnDes?.text = text
            animator.end()
        }
        
        // Flips the automatic size-limit setting, persists it through CacheConfig, and shows the
        // limit and time options only when the feature has just been turned on.
        private fun onAutoClearClick(binding: LayoutVideoSettingBinding, v: View)
        {
            val wasEnabled = CacheConfig.INSTANCE.isSizeLimitEnabled()
            val nowEnabled = !wasEnabled
            CacheConfig.INSTANCE.setSizeLimitEnabled(nowEnabled)
            binding.cacheClearSwitch.setChecked(nowEnabled)
            binding.cacheClearConfigRoot.setVisibility(if (wasEnabled) View.GONE else View.VISIBLE)
        }
        
        // Flips the flow-saving flag and reflects the stored value back into the switch.
        private fun onThriftCloseClick(binding: LayoutVideoSettingBinding, v: View)
        {
            isLoadVideoHeadFlow = !isLoadVideoHeadFlow
            binding.thriftCloseVideo.setChecked(isLoadVideoHeadFlow)
        }
        
        // Callback target of the size chooser; pos indexes cacheLimitOptions, so taps made before
        // the chooser is built, or with out-of-range positions, are ignored. The stored value is
        // the raw option code: -1, -2, a gigabyte count, or Int.MAX_VALUE.
        @JvmStatic fun applyCacheLimit(fragment: VideoSettingFragment, pos: Int)
        {
            val options = fragment.cacheLimitOptions ?: return
            if (pos < 0 || pos >= options.size) return
            val chosen = options[pos]
            CacheConfig.INSTANCE.setSizeLimit(chosen)
        }
        
        // Opens the keep-time dialog; on confirm the row label is rebuilt from CacheConfig's
        // current keep-time option rather than from anything the callback passes.
        private fun onClearTimeClick(binding: LayoutVideoSettingBinding, v: View)
        {
            val ctx = v.context
            val dialog = VideoCacheTimeDialog(ctx)
            dialog.setConfirmCallback { buildClearTimeContent(binding) }
            dialog.show()
        }
        
        private fun buildClearTimeContent(binding: LayoutVideoSettingBinding)
        {
            binding.cacheClearConfigTime.setCheckContent(
                VideoCacheTimeDialog.getOptionLabel(
                    CacheConfig.INSTANCE.getKeepTimeOption(),
                ),
            )
        }
        
        // Flips the network video-head flag and syncs its switch.
        private fun onNetworkVideoHeaderClick(binding: LayoutVideoSettingBinding, v: View)
        {
            isLoadVideoHead = !isLoadVideoHead
            binding.networkVideoHeader.setChecked(isLoadVideoHead)
        }
        
        // Selects play-next mode; refreshPlayModel then makes the two rows act as a radio pair.
        private fun onPlayNextClick(
            fragment: VideoSettingFragment,
            binding: LayoutVideoSettingBinding,
            v: View
        )
        {
            isVideoPlayModel = false
            fragment.refreshPlayModel(binding)
        }
        
        // Flips the Wi-Fi video-head flag and syncs its switch.
        private fun onWifiHeaderClick(binding: LayoutVideoSettingBinding, v: View)
        {
            isLoadVideoHeadWifi = !isLoadVideoHeadWifi
            binding.networkWifiVideoHeader.setChecked(isLoadVideoHeadWifi)
        }
        
        // Rotates the refresh icon by the animated angle; the modulo keeps the rotation within 0
        // to 360 degrees.
        private fun onRefreshAnimationUpdate(
            binding: LayoutVideoSettingBinding,
            animation: ValueAnimator,
        )
        {
            val v = animation.getAnimatedValue()
            if (v is Float)
            {
                binding.cacheSettingBtnRefesh.setRotation(v % 360)
            }
        }
        
        // Opens the group selection screen, whose selection changes come back through the adapter
        // observers.
        private fun onSelectClick(fragment: VideoSettingFragment, v: View)
        {
            fragment.presentFragment(GroupSelectFragment())
        }
        
        // The new mute state is taken from the row's own checked state, not from a stored flag,
        // and is then pushed to VoiceMuteManager.
        private fun onVoiceClick(binding: LayoutVideoSettingBinding, v: View)
        {
            val isChecked = !binding.voiceSetting.isChecked()
            binding.voiceSetting.setChecked(isChecked)
            VoiceMuteManager.instance.setMuted(isChecked, true)
        }
        
        // Selects loop mode, the counterpart of onPlayNextClick.
        private fun onPlayLoopClick(
            fragment: VideoSettingFragment,
            binding: LayoutVideoSettingBinding,
            v: View
        )
        {
            isVideoPlayModel = true
            fragment.refreshPlayModel(binding)
        }
        
        // Background job behind the refresh button: it clears both cache directories when they
        // exist, re-measures their combined size, and schedules finishRefresh on the UI thread.
        private fun doCacheRefresh(fragment: VideoSettingFragment, animator: ValueAnimator)
        {
            val start = System.currentTimeMillis()
            val videoDir = FileLoader.checkDirectory(2)
            if (videoDir != null)
            {
                CacheControlActivity.cleanDirJava(
                    videoDir.getAbsolutePath(),
                    0,
                    null
                ) { onCleanFileProgress(it) }
            }
            val flowDir = FileLoader.checkDirectory(101)
            if (flowDir != null)
            {
                CacheControlActivity.cleanDirJava(
                    flowDir.getAbsolutePath(),
                    0,
                    null
                ) { onCleanFlowProgress(it) }
            }
            val totalSize =
                CacheControlActivity.getDirectorySizePublic(
                    FileLoader.checkDirectory(2),
                    0
                ) + CacheControlActivity.getDirectorySizePublic(
                    FileLoader.checkDirectory(101),
                    0
                )
            val cacheSize = AndroidUtilities.formatFileSize(totalSize)
            val des = fragment.buildCacheDescription(cacheSize)
            val end = System.currentTimeMillis()
            // Padding for the spinner: if the work took over one second the result is posted at
            // once, otherwise it waits an extra 1000 ms; for example 300 ms of work finishes at
            // about 1300 ms, while 1200 ms of work finishes at 1200 ms.
            val time = if (end - start > 1000) 0L else 1000L
            AndroidUtilities.runOnUIThread(
                { finishRefresh(fragment, des, animator) },
                time
            )
        }
    }
    
    /**
     * Routes every kind of change from the chat selection adapter to one full refresh, which
     * reloads the preview strip and recomputes the count button.
     */
    class VideoSettingSelectObserver : RecyclerView.AdapterDataObserver
    {
        private val binding: LayoutVideoSettingBinding
        private val fragment: VideoSettingFragment
        
        internal constructor(
            binding: LayoutVideoSettingBinding,
            fragment: VideoSettingFragment
        )
        {
            this.binding = binding
            this.fragment = fragment
        }
        
        override fun onChanged()
        {
            // The preview is reloaded through the binding captured at registration, while the
            // count goes through the fragment's current binding, which updateSelectCount tolerates
            // being null.
            binding.selectSettingGroup.reload()
            fragment.updateSelectCount(
                fragment.binding,
            )
        }
        
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int)
        {
            onChanged()
        }
        
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?)
        {
            onChanged()
        }
        
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int)
        {
            onChanged()
        }
        
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int)
        {
            onChanged()
        }
        
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int)
        {
            onChanged()
        }
    }
    
    /**
     * Same refresh for changes from the remote channel selection adapter, so a change in either
     * source updates the combined preview and count.
     */
    class VideoSettingFlowObserver : RecyclerView.AdapterDataObserver
    {
        private val binding: LayoutVideoSettingBinding
        private val fragment: VideoSettingFragment
        
        internal constructor(
            binding: LayoutVideoSettingBinding,
            fragment: VideoSettingFragment
        )
        {
            this.binding = binding
            this.fragment = fragment
        }
        
        override fun onChanged()
        {
            binding.selectSettingGroup.reload()
            fragment.updateSelectCount(
                fragment.binding,
            )
        }
        
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int)
        {
            onChanged()
        }
        
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?)
        {
            onChanged()
        }
        
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int)
        {
            onChanged()
        }
        
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int)
        {
            onChanged()
        }
        
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int)
        {
            onChanged()
        }
    }
    
    /**
     * Swaps the cache button and the spinning refresh icon for the length of the cleanup; hiding
     * the button on start is also what blocks a second tap in onCacheRefreshClick.
     */
    class RefreshAnimatorListener : Animator.AnimatorListener
    {
        private val endBinding: LayoutVideoSettingBinding
        private val startBinding: LayoutVideoSettingBinding
        
        internal constructor(
            endBinding: LayoutVideoSettingBinding,
            startBinding: LayoutVideoSettingBinding
        )
        {
            this.endBinding = endBinding
            this.startBinding = startBinding
        }
        
        override fun onAnimationStart(animation: Animator)
        {
            startBinding.cacheSettingBtn.visibility = View.INVISIBLE
            startBinding.cacheSettingBtnRefesh.visibility = View.VISIBLE
        }
        
        override fun onAnimationEnd(animation: Animator)
        {
            endBinding.cacheSettingBtn.visibility = View.VISIBLE
            endBinding.cacheSettingBtnRefesh.visibility = View.INVISIBLE
        }
        
        // Cancellation leaves visibility untouched; only end() restores the button.
        override fun onAnimationCancel(animation: Animator)
        {
        }
        
        override fun onAnimationRepeat(animation: Animator)
        {
        }
    }
    
    /**
     * Null until onViewInflated binds the layout, so background callbacks reach views only through
     * null-safe access.
     */
    private var binding: LayoutVideoSettingBinding? = null
    /**
     * Latest cache description; set in init and by setCacheDescription, and applied to the label
     * when the view is inflated.
     */
    private var cacheSizeText: CharSequence
    /**
     * Local chat selection source and remote channel source for the selected account; their
     * selected counts are added together for the button and the preview strip.
     */
    private val selectRepo: ChatSelectManager
    private val flowRepo: ChannelSelector
    /**
     * Adapters obtained in onViewInflated with observers attached; they are destroyed both in
     * clearViews and in onFragmentDestroy.
     */
    private var cacheTask: ConcatAdapter.ChildAdapter? = null
    private var flowCacheTask: ConcatAdapter.ChildAdapter? = null
    /**
     * Capacity of the cache volume in bytes; it stays 0 until refreshCacheSize reports, so the
     * first chooser build sees 0 GB.
     */
    private var cacheTotalBytes: Long = 0L
    /**
     * Option codes in the same order as the chooser labels, so a chooser index maps directly to
     * the limit to store.
     */
    private var cacheLimitOptions: ArrayList<Int>? = null
    
    init
    {
        // Both repositories are fixed for the account selected when the fragment is constructed.
        selectRepo = ChannelSessionRegistry.getSession(UserConfig.selectedAccount)
        flowRepo = ChannelSessionRegistry.getRemoteSession(UserConfig.selectedAccount)
        // Placeholder description until the background measurement replaces it.
        cacheSizeText = buildCacheDescription("0MB")
    }
    
    /**
     * Builds the localized prefix followed by the size, with only the size coloured by the
     * value-text colour.
     */
    private fun buildCacheDescription(size: String): CharSequence
    {
        val text =
            SpannableStringBuilder(
                LocaleController.getString(
                    "CacheSettingBtnDes",
                    R.string.CacheSettingBtnDes
                )
            )
        val sizeText = SpannableString(size)
        // Falls back to the application context when the fragment has no context yet, as when
        // called from init.
        val ctx: Context = context ?: ApplicationLoader.applicationContext
        sizeText.setSpan(
            ForegroundColorSpan(
                androidx.core.content.ContextCompat.getColor(
                    ctx,
                    R.color.windowBackgroundWhiteValueText
                )
            ),
            0,
            sizeText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text.append(sizeText)
        return text
    }
    
    /**
     * Keeps the loop and next rows mutually exclusive, both derived from the single
     * isVideoPlayModel flag.
     */
    private fun refreshPlayModel(binding: LayoutVideoSettingBinding?)
    {
        if (binding == null) return
        val isLooper = isVideoPlayModel
        binding.playModelLooper.setChecked(isLooper)
        binding.playModelNext.setChecked(!isLooper)
    }
    
    /**
     * Rebuilds the size-limit chooser from the volume capacity, the CacheConfig limit and the
     * legacy SharedConfig cache_limit; it runs once on inflation and again once the capacity is
     * known.
     */
    private fun updateCacheLimitChooser(binding: LayoutVideoSettingBinding?)
    {
        if (binding == null) return
        val chooser = binding.cacheClearConfigSizeChoose ?: return
        CacheConfig.INSTANCE.trimToLimit()
        val legacyLimit = SharedConfig.getPreferences().getInt(
            "cache_limit",
            Int.MAX_VALUE
        )
        val currentLimit = CacheConfig.INSTANCE.getSizeLimit()
        // Bytes go to whole MiB, then to a float divided by 1000; for example 64,000,000,000 bytes
        // become 61035 MiB and then 61.035, which yields the options -1, -2, 5, 16, 32 and no
        // limit, with 2 left out because the value is above 17.
        val totalGb = (cacheTotalBytes / 1024 / 1024).toInt() / 1000.0f
        // -1 表示 500 MB，-2 表示 1 GB，Int.MAX_VALUE 表示不限
        val options = ArrayList<Int>()
        options.add(-1)
        options.add(-2)
        // With capacity still 0 the list is -1, -2, 2 and no limit; an 8 GB volume, about 7.63,
        // gives -1, -2, 2, 5 and no limit.
        if (totalGb <= 17.0f)
        {
            options.add(2)
        }
        if (totalGb > 5.0f)
        {
            options.add(5)
        }
        if (totalGb > 16.0f)
        {
            options.add(16)
        }
        if (totalGb > 32.0f)
        {
            options.add(32)
        }
        options.add(Int.MAX_VALUE)
        val values = ArrayList<Int>()
        var defaultIndex = -1
        var i = 0
        // Options are copied up to and including the first one equal to the legacy limit, so a
        // stored legacy limit caps the list; the default Int.MAX_VALUE copies everything. For
        // example, with a legacy limit of 5, the options -1, -2, 2, 5 and no limit become -1, -2,
        // 2 and 5.
        while (i < options.size)
        {
            values.add(options[i])
            if (currentLimit == options[i])
            {
                defaultIndex = i
            }
            if (legacyLimit == options[i])
            {
                break
            }
            i++
        }
        // When the current limit is not among the copied values, the last entry is preselected; in
        // the example above a current limit of Int.MAX_VALUE selects index 3, the 5 GB entry.
        if (defaultIndex < 0)
        {
            defaultIndex = values.size - 1
        }
        val labels = arrayOfNulls<String>(values.size)
        for (j in values.indices)
        {
            labels[j] = when (values[j])
            {
                -2 -> "1 GB"
                -1 -> "500 MB"
                Int.MAX_VALUE -> LocaleController.getString("NoLimit", R.string.NoLimit)
                else -> String.format(Locale.US, "%d GB", values[j])
            }
        }
        // Stored before setOptions so that any callback fired by the chooser resolves against this
        // same list.
        cacheLimitOptions = values
        chooser.setOptions(defaultIndex, *labels)
    }
    
    /**
     * Writes the combined count of both repositories into the select button text; it does nothing
     * before the view is bound.
     */
    private fun updateSelectCount(binding: LayoutVideoSettingBinding?)
    {
        if (binding == null) return
        val size = selectRepo.getSelectedCount() + flowRepo.getSelectedCount()
        binding.selectSettingBtn.text = LocaleController.formatString(
            "VideoSettingSelectBtn",
            R.string.VideoSettingSelectBtn,
            size
        )
    }

    /**
     * Releases the repository adapters along with the views, which also drops the observers
     * holding this binding.
     */
    override fun clearViews() {
        super.clearViews()
        cacheTask?.destroy()
        flowCacheTask?.destroy()
    }
    
    override fun createActionBar(context: Context): ActionBar
    {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("VideoFlowSetting", R.string.VideoFlowSetting))
        // Id -1 is the action bar's back button, which closes the screen.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick()
        {
            override fun onItemClick(id: Int)
            {
                if (id == -1)
                {
                    finishFragment()
                }
            }
        })
        return actionBar
    }
    
    override fun onFragmentCreate(): Boolean
    {
        // Measuring starts before the view is created; the result lands in cacheSizeText if no
        // binding exists yet.
        Utilities.globalQueue.postRunnable { refreshCacheSize(this@VideoSettingFragment) }
        return super.onFragmentCreate()
    }
    
    /**
     * Releases the adapters a second time, with null-safe calls, and reports the video preferences
     * as the screen goes away.
     */
    override fun onFragmentDestroy()
    {
        super.onFragmentDestroy()
        cacheTask?.destroy()
        flowCacheTask?.destroy()
        StatsReporter.reportVideoPreferences()
    }
    
    /**
     * Binds the layout, paints every row with the theme background, fills titles, seeds each
     * control from the persisted flags, wires each control to its companion handler, then attaches
     * the repository observers and the preview data source.
     */
    override fun onViewInflated(view: View)
    {
        val binding = LayoutVideoSettingBinding.bind(view)
        this.binding = binding
        if (binding == null) return
        val themeColor: Int = Theme.getColor(Theme.key_windowBackgroundWhite)
        
        // Background of the cache-clear options block, multiplied by the incoming file background
        // colour and also passed to LayoutInflaterHelper together with that colour resource.
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_recnet_chat)
        if (drawable != null)
        {
            val cl = ContextCompat.getColor(context, R.color.chat_inFileBackground)
            drawable.setColorFilter(PorterDuffColorFilter(cl, PorterDuff.Mode.MULTIPLY))
            binding.cacheClearConfigRoot.setBackground(drawable)
            LayoutInflaterHelper.applyDrawableBackground(
                LayoutInflater.from(context),
                drawable,
                R.color.chat_inFileBackground
            )
        }
        binding.selectSettingTitle.setBackgroundColor(themeColor)
        binding.selectSettingRoot.setBackgroundColor(themeColor)
        binding.voiceSettingTitle.setBackgroundColor(themeColor)
        binding.voiceSetting.setBackgroundColor(themeColor)
        binding.playModelSettingTitle.setBackgroundColor(themeColor)
        binding.playModelLooper.setBackgroundColor(themeColor)
        binding.playModelNext.setBackgroundColor(themeColor)
        binding.cacheSettingTitle.setBackgroundColor(themeColor)
        binding.cacheSetting.setBackgroundColor(themeColor)
        binding.cacheClearSwitch.setBackgroundColor(themeColor)
        binding.cacheClearConfigRootBg.setBackgroundColor(themeColor)
        binding.networkSettingTitle.setBackgroundColor(themeColor)
        binding.videoFlowSettingTitle.setBackgroundColor(themeColor)
        binding.networkWifiVideoHeader.setBackgroundColor(themeColor)
        binding.networkVideoHeader.setBackgroundColor(themeColor)
        binding.thriftCloseVideo.setBackgroundColor(themeColor)
        // The bound root becomes the fragment's view.
        this.fragmentView = binding.getRoot()
        binding.selectSettingTitle.setText(LocaleController.getString("VideoSettingSelectTitle", R.string.VideoSettingSelectTitle))
        // Starts at zero; updateSelectCount at the end of this method puts in the real count.
        binding.selectSettingBtn.text =
            LocaleController.formatString("VideoSettingSelectBtn", R.string.VideoSettingSelectBtn, 0)
        
        binding.selectSettingRoot.setOnClickListener { v: View -> onSelectClick(this, v) }
        
        binding.voiceSettingTitle.setText(LocaleController.getString("VoiceSettingTitle", R.string.VoiceSettingTitle))
        binding.voiceSetting.setTitleAndDesc(
            LocaleController.getString("VoiceSetting", R.string.VoiceSetting),
            null
        )
        // The mute row starts from VoiceMuteManager's resolved state, and later taps toggle from
        // the row's own checked state.
        binding.voiceSetting.setChecked(VoiceMuteManager.instance.resolveMuted(true))
        binding.voiceSetting.setOnClickListener { v: View -> onVoiceClick(binding, v) }
        
        binding.playModelSettingTitle.setText(LocaleController.getString("PlayModelSettingTitle", R.string.PlayModelSettingTitle))
        binding.playModelLooper.setTitleAndDesc(
            LocaleController.getString("PlayModelLooper", R.string.PlayModelLooper),
            null
        )
        binding.playModelNext.setTitleAndDesc(
            LocaleController.getString("PlayModelNext", R.string.PlayModelNext),
            null
        )
        binding.playModelLooper.setOnClickListener { v: View -> onPlayLoopClick(this, binding, v) }
        binding.playModelNext.setOnClickListener { v: View -> onPlayNextClick(this, binding, v) }
        // Applies the persisted play mode to both rows before any tap.
        refreshPlayModel(binding)
        
        binding.networkSettingTitle.setText(LocaleController.getString("NetworkSettingTitle", R.string.NetworkSettingTitle))
        binding.videoFlowSettingTitle.setText(LocaleController.getString("VideoFlowUpdateLocation", R.string.VideoFlowUpdateLocation))
        binding.networkWifiVideoHeader.setTitleAndDesc(
            LocaleController.getString(
                "NetworkSettingWifiHeaderBtn",
                R.string.NetworkSettingWifiHeaderBtn
            ),
            null
        )
        binding.networkWifiVideoHeader.setChecked(isLoadVideoHeadWifi)
        binding.networkWifiVideoHeader.setOnClickListener { v: View -> onWifiHeaderClick(binding, v) }
        binding.networkVideoHeader.setTitleAndDesc(
            LocaleController.getString(
                "NetworkSettingHeaderBtn",
                R.string.NetworkSettingHeaderBtn
            ),
            null
        )
        binding.networkVideoHeader.setChecked(isLoadVideoHead)
        binding.networkVideoHeader.setOnClickListener { v: View -> onNetworkVideoHeaderClick(binding, v) }
        
        binding.cacheSettingTitle.setText(LocaleController.getString("CacheSettingTitle", R.string.CacheSettingTitle))
        // Shows whatever description is current, either the placeholder or an already measured
        // size.
        binding.cacheSettingBtnDes.setText(cacheSizeText)
        binding.cacheSetting.setOnClickListener { v: View -> onCacheRefreshClick(binding, this, v) }
        SkinSupportHelper.applyRippleBackground(binding.cacheSettingGroup, 18f)
        
        // The video flow position section is kept hidden.
        binding.videoFlowSettingTitle.visibility = View.GONE
        binding.videoFlowSetting.visibility = View.GONE
        binding.cacheSettingBtn.text = LocaleController.getString("CacheSettingBtn", R.string.CacheSettingBtn)
        binding.cacheClearSwitch.setTitleAndDesc(
            LocaleController.getString("AutoClear", R.string.AutoClear),
            null
        )
        val enabled = CacheConfig.INSTANCE.isSizeLimitEnabled()
        binding.cacheClearSwitch.setChecked(enabled)
        binding.cacheClearSwitch.setOnClickListener { v: View -> onAutoClearClick(binding, v) }
        // The limit and time options are visible only while automatic clearing is on, the same
        // rule onAutoClearClick applies.
        binding.cacheClearConfigRoot.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        binding.cacheClearConfigTime.setTitleAndDesc(
            LocaleController.getString("CacheClearTime", R.string.CacheClearTime),
            null
        )
        binding.cacheClearConfigTime.setCheckContent(VideoCacheTimeDialog.getOptionLabel(CacheConfig.INSTANCE.getKeepTimeOption()))
        binding.cacheClearConfigTime.setOnClickListener { v: View -> onClearTimeClick(binding, v) }
        binding.cacheClearConfigSizeTitle.text =
            LocaleController.getString("CacheClearSize", R.string.CacheClearSize)
        binding.cacheClearConfigSizeDes.text =
            LocaleController.getString("CacheClearSizeDes", R.string.CacheClearSizeDes)
        binding.cacheClearConfigSizeChoose.setSideSize(AndroidUtilities.dp(3f))
        // The chooser's index is resolved through cacheLimitOptions in applyCacheLimit.
        binding.cacheClearConfigSizeChoose.setCallback { index -> applyCacheLimit(this, index) }
        // First build, usually with capacity still 0; refreshCacheSize triggers a second build
        // through updateCacheTotal.
        updateCacheLimitChooser(binding)
        binding.thriftCloseVideo.setTitleAndDesc(
            LocaleController.getString("ThriftSettingClose", R.string.ThriftSettingClose),
            null
        )
        binding.thriftCloseVideo.setChecked(isLoadVideoHeadFlow)
        binding.thriftCloseVideo.setOnClickListener { v: View -> onThriftCloseClick(binding, v) }
        binding.thriftTips.text = LocaleController.getString("ThriftTips", R.string.ThriftTips)
        
        // Observers are registered only after all rows are wired, so any later change in either
        // source refreshes the preview and the count.
        cacheTask = selectRepo.getSourceResult(DefaultDomainContext()).apply {
            registerAdapterDataObserver(VideoSettingSelectObserver(binding, this@VideoSettingFragment))
        }
        flowCacheTask = flowRepo.getSubAdapter(DefaultDomainContext()).apply {
            registerAdapterDataObserver(VideoSettingFlowObserver(binding, this@VideoSettingFragment))
        }
        
        // Data for the preview strip: up to ten selected entries from both sources, or one
        // placeholder tile when nothing is selected.
        binding.selectSettingGroup.setData(object : ItemSource<Any>()
        {
            private val placeholder: ChatSelect
            
            init
            {
                // The placeholder layers an oval under the add icon, each tinted through skin
                // support so the colours follow the theme; if either drawable is missing, an empty
                // ChatSelect is used instead.
                val drawable = ContextCompat.getDrawable(context, R.drawable.bg_oval)
                val unreadDrawable = ContextCompat.getDrawable(context, R.drawable.ic_video_setting_add_warp)
                placeholder = if (drawable != null && unreadDrawable != null)
                {
                    SkinSupportHelper.applySkinSupport(binding.selectSettingGroup) {
                        drawable.colorFilter =
                            PorterDuffColorFilter(
                                ViewUtils.getColorCompat(
                                    context,
                                    R.color.chats_unreadCounterText
                                ), PorterDuff.Mode.SRC_IN
                            )
                        unreadDrawable.colorFilter =
                            PorterDuffColorFilter(
                                ViewUtils.getColorCompat(
                                    context,
                                    R.color.windowBackgroundWhiteValueText
                                ), PorterDuff.Mode.SRC_IN
                            )
                    }
                    ChatSelect(
                        image = LayerDrawable(
                            arrayOf<Drawable>(
                                drawable,
                                unreadDrawable
                            )
                        )
                    )
                } else
                {
                    ChatSelect()
                }
            }
            
            override val size: Int
                get()
                {
                    // For example 14 selections show 10 tiles, and 0 selections still report 1 so
                    // that the placeholder tile appears.
                    val selectCount = selectRepo.getSelectedCount() + flowRepo.getSelectedCount()
                    if (selectCount != 0)
                    {
                        return min(10, selectCount)
                    }
                    return 1
                }
            
            // Indexes first cover the selected entries of selectRepo in adapter order, then
            // continue into the selected nodes of the flowRepo tree. For example, with 3 plain
            // selections, index = 4 maps to the second selected tree node.
            override fun get(index: Int): Any
            {
                val selectCount = selectRepo.getSelectedCount()
                val flowCount = flowRepo.getSelectedCount()
                val total = selectCount + flowCount
                // An empty selection returns the placeholder for the single slot that size
                // reports.
                if (total == 0)
                {
                    return placeholder
                }
                
                // 如果索引在普通群组的范围内
                if (index < selectCount)
                {
                    var selectedItem: ChatSelect? = null
                    var currentIndex = 0
                    
                    // Walks the adapter in order, counting only selected entries, until the count
                    // reaches index.
                    for (chatSelect in selectRepo.getAdapter())
                    {
                        if (!chatSelect.select) continue
                        if (index == currentIndex)
                        {
                            selectedItem = chatSelect
                            break
                        }
                        currentIndex++
                    }
                    
                    if (selectedItem != null)
                    {
                        return selectedItem
                    }
                } else
                {
                    // 如果索引超出了普通群组的范围，尝试从树形模型中获取项
                    val topicIndex = index - selectCount
                    // Found through the tree walk below, which the lambda fills in before
                    // returning false to stop early.
                    var selectedTopic: SelectSessionSt? = null
                    var currentIndex = 0
                    
                    // 遍历树，查找第 topicIndex 个已选中的项
                    flowRepo.getTreeModel().visitWhile { child ->
                        if (child is SelectSessionSt && child.select)
                        {
                            if (topicIndex == currentIndex)
                            {
                                selectedTopic = child
                                return@visitWhile false // 停止遍历
                            }
                            currentIndex++
                        }
                        true // 继续遍历
                    }
                    
                    // 如果找到了符合条件的项，则返回该项
                    if (selectedTopic != null)
                    {
                        return selectedTopic!!
                    }
                }
                
                // 如果没有找到对应索引的项目，返回占位符
                return placeholder
            }
        })
        updateSelectCount(binding)
    }
}
