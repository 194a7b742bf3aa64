/*
 * Holds app-wide user settings in one lazily created shared instance, stored through
 * StorageProvider.getConfigPrefs() except for two keys kept in PreferenceStore. Simple settings
 * are read from preferences on every call and written without notifying anyone. Other settings are
 * cached in nullable fields, where null means not yet read; their setters return early when the
 * value is unchanged, update the cache, post a NotificationCenter event and persist. The ad filter
 * flag is loaded once under a lock and then changed by compare-and-set. Integer settings are
 * clamped into fixed ranges, either on read or on write.
 */
package com.lanmerex.setting

import account.ui.PrefState
import app.core2.StorageProvider
import app.ui.feed.isChineseLocale
import prefs.PreferenceStore
import shield.AccountHub
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.LiteMode
import org.telegram.messenger.MessageObject
import org.telegram.messenger.NotificationCenter
import java.util.concurrent.atomic.AtomicReference

/**
 * The private constructor means getInstance is the only way to get an instance, so every caller
 * shares the same cached fields.
 */
class LanmerexSettings private constructor() {
    /**
     * For each nullable cache field below, null means the preference has not been read yet, and
     * the first getter call fills it in.
     */
    private var translateShowType: Int? = null
    private var chatListTopLeftAction: Int? = null
    /**
     * Holds the enabled flag and a counter in timeMillis that goes up by one on each change; the
     * initial (true, 0) stays in place until loadAdFilterState replaces it with the stored value.
     */
    private val adFilterState = AtomicReference(PrefState(true, 0L))
    /**
     * Volatile, so the check outside the lock in loadAdFilterState sees the write made inside the
     * synchronized block.
     */
    @Volatile
    private var adFilterLoaded = false
    private var showStoryEntry: Boolean? = null
    private var unreadSummaryEntry: Boolean? = null
    private var archiveDialogFilter: Boolean? = null
    private var customDialogFilterArchive: Boolean? = null
    private var closeNavigationDiscoverTab: Boolean? = null
    private var closeNavigationContactTab: Boolean? = null
    /**
     * Kept only in memory and never persisted, so it starts as false in each new process.
     */
    private var chineseCheckDisabled: Boolean = false
    /**
     * Only ever set to true; null or false both mean confirmation has not been cached yet.
     */
    private var simplifiedChineseUserConfirmed: Boolean? = null
    private var photoViewerOrientation: Boolean? = null
    private var blurOptimizationLevel: Int? = null

    companion object {
        /**
         * lazy with its default synchronized mode builds the instance once, even when the first
         * calls come from several threads.
         */
        private val instance: Lazy<LanmerexSettings> = lazy {
            LanmerexSettings()
        }

        fun getInstance(): LanmerexSettings = instance.value
    }

    // Reads the stored ad filter flag once; later calls use the cached state.
    private fun loadAdFilterState() {
        if (adFilterLoaded) {
            return
        }
        // The second check inside the lock stops two threads that both passed the first check from
        // each loading the value; a load also resets the counter to 0.
        synchronized(adFilterState) {
            if (!adFilterLoaded) {
                val enabled = StorageProvider.getConfigPrefs().getBoolean("key_ad_message_filter_enabled", true)
                adFilterState.set(PrefState(enabled, 0L))
                // Set after the state is stored, so a thread that sees true also gets the loaded
                // state.
                adFilterLoaded = true
            }
        }
    }

    /**
     * Turning the setting on also resets close_click_count in PreferenceStore to 0; turning it off
     * leaves that count unchanged.
     */
    fun setAuxiliarySearchEnabled(enabled: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("key_auxiliary_search", enabled).apply()
        if (enabled) {
            PreferenceStore.putInt("close_click_count", 0)
        }
    }

    fun isAuxiliarySearchEnabled(): Boolean {
        return StorageProvider.getConfigPrefs().getBoolean("key_auxiliary_search", true)
    }

    /**
     * Settings like this one have no cache and post no event, so callers see a change only on
     * their next read.
     */
    fun isStopPlayBack(): Boolean = StorageProvider.getConfigPrefs().getBoolean("stop_play_back", true)

    fun setStopPlayBack(open: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("stop_play_back", open).apply()
    }

    fun setLoopScrollSessionGroup(openRepeat: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("key_loop_scroll_session_group", openRepeat).apply()
    }

    fun isLoopScrollSessionGroup(): Boolean = StorageProvider.getConfigPrefs().getBoolean("key_loop_scroll_session_group", true)

    fun setOpenRepeatMsg(openRepeat: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("key_open_repeat_msg", openRepeat).apply()
    }

    fun isOpenRepeatMsg(): Boolean =
        StorageProvider.getConfigPrefs().getBoolean("key_open_repeat_msg", false)


    /**
     * This pair uses PreferenceStore instead of the config prefs, so the key lives in a different
     * store from the settings around it.
     */
    fun setOpenClickEditMsg(openEdit: Boolean) {
        PreferenceStore.putBoolean("key_open_click_edit_msg", openEdit)
    }

    fun isOpenClickEditMsg(): Boolean =
        PreferenceStore.getBoolean("key_open_click_edit_msg", false)

    /**
     * Updates AndroidUtilities.photoSize in memory right away (2560 when on, 1280 when off) and
     * also stores the flag; isOpenHighQuality only reads the flag.
     */
    fun setOpenHighQuality(openHighQuality: Boolean) {
        val photoSize = if (openHighQuality) 2560 else 1280
        AndroidUtilities.photoSize = photoSize
        StorageProvider.getConfigPrefs().edit().putBoolean("key_open_high_quality", openHighQuality).apply()
    }

    fun isOpenHighQuality(): Boolean =
        StorageProvider.getConfigPrefs().getBoolean("key_open_high_quality", false)

    fun setNetContinueDownload(continueDownload: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("key_net_continue_download", continueDownload).apply()
    }

    fun isNetContinueDownload(): Boolean =
        StorageProvider.getConfigPrefs().getBoolean("key_net_continue_download", false)

    fun setWifiContinueDownload(continueDownload: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("key_wifi_continue_download", continueDownload).apply()
    }

    fun isWifiContinueDownload(): Boolean  =
        StorageProvider.getConfigPrefs().getBoolean("key_wifi_continue_download", false)

    /**
     * Returns false for null, and true if any one of the five type checks matches.
     */
    fun isMediaMessage(messageObject: MessageObject?): Boolean {
        if (messageObject == null) {
            return false
        }

        return messageObject.isVideo()
                || messageObject.isPhoto()
                || messageObject.isDocument()
                || messageObject.isMusic()
                || messageObject.isVoice()
    }

    fun getMaxUnreadSummaryCount(): Int = 10

    /**
     * While the cache is null, the equality check always fails, so the first call always persists
     * and posts. Closing clears the session cache of account slots 0 to 9, and slots with no
     * instance are skipped by the safe calls. The event is posted for both opening and closing.
     */
    fun setUnreadSummaryEntryOpen(open: Boolean) {
        if (open == unreadSummaryEntry) {
            return
        }
        unreadSummaryEntry = open
        StorageProvider.getConfigPrefs().edit().putBoolean("key_open_unread_summary_entry", open).apply()

        if (!open) {
            for (i in 0 until 10) {
                AccountHub.getAnyInstance(
                    i
                )?.getSessionCache()?.clear()
            }
        }
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.unreadSummaryEntryStateChanged)
    }

    fun isUnreadSummaryEntryOpen(): Boolean {
        if (unreadSummaryEntry == null) {
            unreadSummaryEntry = StorageProvider.getConfigPrefs().getBoolean("key_open_unread_summary_entry", false)
        }
        return unreadSummaryEntry ?: false
    }

    /**
     * The cache is set before the event is posted, so listeners that call isShowStoryEntry already
     * get the new value.
     */
    fun setShowStoryEntry(showEntry: Boolean) {
        if (showEntry == showStoryEntry) {
            return
        }
        showStoryEntry = showEntry
        NotificationCenter.getGlobalInstance()
            .postNotificationName(NotificationCenter.showStoryEntryChange)
        StorageProvider.getConfigPrefs().edit().putBoolean("key_show_story_entry", showEntry).apply()
    }

    /**
     * When the key is missing, the default is true if isChineseLocale() returns false and false
     * otherwise. That default is then written back, so a later change of locale does not change
     * the stored choice. For example, a first run under a Chinese locale stores false.
     */
    fun isShowStoryEntry(): Boolean {
        var tmpShowStoryEntry = showStoryEntry
        if (tmpShowStoryEntry == null) {
            val isChinese = !isChineseLocale()
            val cfg = StorageProvider.getConfigPrefs()
            tmpShowStoryEntry = cfg.getBoolean("key_show_story_entry", isChinese)
            if (!cfg.contains("key_show_story_entry")) {
                cfg.edit().putBoolean("key_show_story_entry", tmpShowStoryEntry).apply()
            }
            showStoryEntry = tmpShowStoryEntry
        }
        return tmpShowStoryEntry
    }

    /**
     * Uses the same order as setShowStoryEntry (cache, post the event, persist), with a default of
     * false on read.
     */
    fun setArchiveDialogFilter(isArchive: Boolean) {
        if (isArchive == archiveDialogFilter) {
            return
        }
        archiveDialogFilter = isArchive
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.archiveDialogFilter)
        StorageProvider.getConfigPrefs().edit().putBoolean("archive_dialog_filter", isArchive).apply()
    }

    fun isArchiveDialogFilter(): Boolean {
        var tmpArchiveDialogFilter: Boolean? = archiveDialogFilter
        if (tmpArchiveDialogFilter == null) {
            tmpArchiveDialogFilter = StorageProvider.getConfigPrefs().getBoolean("archive_dialog_filter", false)
            archiveDialogFilter = tmpArchiveDialogFilter
        }
        return tmpArchiveDialogFilter
    }

    fun setCustomDialogFilterArchive(isArchive: Boolean) {
        if (isArchive == customDialogFilterArchive) {
            return
        }
        customDialogFilterArchive = isArchive
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.customDialogFilterArchiveChange)
        StorageProvider.getConfigPrefs().edit().putBoolean("custom_dialog_filter_archive", isArchive).apply()
    }

    /**
     * Unlike the neighbouring setters, this one persists before it posts the event.
     */
    fun setCloseNavigationDiscoverTab(isClose: Boolean) {
        if (isClose == closeNavigationDiscoverTab) {
            return
        }
        closeNavigationDiscoverTab = isClose
        StorageProvider.getConfigPrefs().edit().putBoolean("close_navigation_discover_tab", isClose).apply()
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.navigationDiscoverTabCloseChange)
    }

    fun isCloseNavigationDiscoverTab(): Boolean {
        var tmpCloseNavigationDiscoverTab: Boolean? = closeNavigationDiscoverTab
        if (tmpCloseNavigationDiscoverTab == null) {
            tmpCloseNavigationDiscoverTab = StorageProvider.getConfigPrefs().getBoolean("close_navigation_discover_tab", false)
            closeNavigationDiscoverTab = tmpCloseNavigationDiscoverTab
        }
        return tmpCloseNavigationDiscoverTab
    }

    fun setCloseNavigationContactTab(isClose: Boolean) {
        if (isClose == closeNavigationContactTab) {
            return
        }
        closeNavigationContactTab = isClose
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.navigationContactTabCloseChange)
        StorageProvider.getConfigPrefs().edit().putBoolean("close_navigation_contact_tab", isClose).apply()
    }

    fun isCloseNavigationContactTab(): Boolean {
        var tmpCloseNavigationContactTab: Boolean? = closeNavigationContactTab
        if (tmpCloseNavigationContactTab == null) {
            tmpCloseNavigationContactTab = StorageProvider.getConfigPrefs().getBoolean("close_navigation_contact_tab", false)
            closeNavigationContactTab = tmpCloseNavigationContactTab
        }
        return tmpCloseNavigationContactTab
    }

    fun isCustomDialogFilterArchive(): Boolean {
        var tmpCustomDialogFilterArchive: Boolean? = customDialogFilterArchive
        if (tmpCustomDialogFilterArchive == null) {
            tmpCustomDialogFilterArchive = StorageProvider.getConfigPrefs().getBoolean("custom_dialog_filter_archive", false)
            customDialogFilterArchive = tmpCustomDialogFilterArchive
        }
        return tmpCustomDialogFilterArchive
    }

    fun getChatListTitle(): String? {
        val cfg = StorageProvider.getConfigPrefs()
        // Returns null when the key is absent.
        val title = cfg.getString("key_chat_list_title", null)
        // The literal "Lanmerex" is treated the same as no title, so it is never stored and reads
        // back as null.
        if (title.isNullOrEmpty() || title == "Lanmerex") {
            return null
        }
        return title
    }

    /**
     * Normalizes the title the same way getChatListTitle does, so setting "" while no title is
     * stored compares null with null and returns without writing or posting. A null title removes
     * the key instead of storing a value.
     */
    fun setChatListTitle(title: String?) {
        val normalized = if (title.isNullOrEmpty() || title == "Lanmerex") null else title
        if (normalized == getChatListTitle()) {
            return
        }
        val cfg = StorageProvider.getConfigPrefs()
        // The first apply is Kotlin's scope function, which returns the editor; the second is the
        // editor's apply(), which commits the edit asynchronously.
        cfg.edit().apply {
            if (normalized == null) {
                remove("key_chat_list_title")
            } else {
                putString("key_chat_list_title", normalized)
            }
        }.apply()
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.chatListTitleChanged)
    }

    /**
     * Keeps the level within 1 to 2; for example, 0 becomes 1 and 5 becomes 2.
     */
    private fun clampBlurLevel(level: Int): Int {
        val min = 1
        val max = 2
        return level.coerceIn(min, max)
    }

    fun getBlurOptimizationLevel(): Int {
        var level = blurOptimizationLevel
        if (level == null) {
            val cfg = StorageProvider.getConfigPrefs()
            // contains is needed because getInt with a default of 1 cannot tell a missing key from
            // a stored 1. A missing key takes defaultBlurLevel() instead and is written back, so
            // later reads find it.
            level = if (cfg.contains("key_render_blur_optimization_level")) {
                clampBlurLevel(cfg.getInt("key_render_blur_optimization_level", 1))
            } else {
                val fallback = defaultBlurLevel()
                cfg.edit().putInt("key_render_blur_optimization_level", fallback).apply()
                fallback
            }
            blurOptimizationLevel = level
        }
        return level
    }

    /**
     * Returns 1 when LiteMode.isEnabled(256) is true, otherwise 2.
     */
    private fun defaultBlurLevel(): Int {
        val level = if (LiteMode.isEnabled(256)) {
            1
        } else {
            2
        }
        return level
    }

    /**
     * Clamps first, so setting 9 stores 2. While the cache is still null, the call always writes
     * and posts, even if the stored value is already equal.
     */
    fun setBlurOptimizationLevel(level: Int) {
        val normalized = clampBlurLevel(level)
        val current = blurOptimizationLevel
        if (current != null && normalized == current) {
            return
        }
        blurOptimizationLevel = normalized
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.blurGlassResourcesRecreate)
        StorageProvider.getConfigPrefs().edit().putInt("key_render_blur_optimization_level", normalized).apply()
    }

    /**
     * The clamped value is cached but not written back; a stored 7 reads as 2 and a stored -1
     * reads as 0.
     */
    fun getChatListTopLeftAction(): Int {
        var action = chatListTopLeftAction
        if (action == null) {
            val cfg = StorageProvider.getConfigPrefs()
            val rawValue = cfg.getInt("key_chat_list_top_left_action", 0)
            action = rawValue.coerceIn(0, 2)
            chatListTopLeftAction = action
        }
        return action
    }

    /**
     * Clamps the same way the getter does, and posts no event.
     */
    fun setChatListTopLeftAction(action: Int) {
        val normalized = action.coerceIn(0, 2)
        val current = chatListTopLeftAction
        if (current != null && normalized == current) {
            return
        }
        chatListTopLeftAction = normalized
        StorageProvider.getConfigPrefs().edit().putInt("key_chat_list_top_left_action", normalized).apply()
    }

    fun setAdMessageFilterEnabled(enabled: Boolean) {
        // Returns at once without writing when the state already matches. compareAndSet compares
        // references, so the update succeeds only if current is still the exact object held; for
        // example, (false, 3) set to true becomes (true, 4).
        var current = getAdMessageFilterState()
        // Retry until the new state is swapped in, bumping the counter on each change.
        while (current.isEnabled != enabled) {
            val updated = PrefState(enabled, current.timeMillis + 1)
            if (adFilterState.compareAndSet(current, updated)) {
                // Only the thread whose swap succeeds persists the value and posts the event, and
                // the event carries the new flag.
                StorageProvider.getConfigPrefs().edit().putBoolean("key_ad_message_filter_enabled", enabled).apply()
                NotificationCenter.getGlobalInstance()
                    .postNotificationName(NotificationCenter.adMessageFilterSettingChanged, enabled)
                return
            }
            // Reads the state again after losing a race; if another thread already set the same
            // value, the loop ends.
            current = adFilterState.get()
        }
    }

    fun isAdMessageFilterEnabled(): Boolean {
        return getAdMessageFilterState().isEnabled
    }

    fun getAdMessageFilterState(): PrefState {
        // Loading first means the first caller gets the stored value, not the (true, 0) initial
        // state.
        loadAdFilterState()
        return adFilterState.get()
    }

    fun getStickerSizeLabels(): Array<String> {
        // The labels follow the same index order as getStickerSize, from 0 to 2.
        return arrayOf("20%", "50%", "100%")
    }

    fun getStickerSize(): Int {
        val cfg = StorageProvider.getConfigPrefs()
        // Defaults to 2; out-of-range stored indices are moved to the nearest end.
        return cfg.getInt("key_sticker_size", 2).coerceIn(0, 2)
    }

    fun setStickerSize(index: Int) {
        // Stores the index as given; the range is enforced only when it is read back.
        StorageProvider.getConfigPrefs().edit().putInt("key_sticker_size", index).apply()
    }

    fun getStickerSizeScale(): Float {
        val size = getStickerSize()
        // After clamping, index 0 gives 0.2f, index 1 gives 0.5f, and index 2 falls to the else
        // branch and gives 1f.
        return when (size) {
            0 -> 0.2f
            1 -> 0.5f
            else -> 1f
        }
    }

    /**
     * Only 0 and 1 are accepted; any other value is ignored without caching, posting or
     * persisting.
     */
    fun setTranslateShowType(type: Int) {
        val cache = translateShowType
        if (cache != null && type == cache) {
            return
        }
        if (type == 0 || type == 1) {
            translateShowType = type
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.translateShowTypeChange)
            StorageProvider.getConfigPrefs().edit().putInt("translate_show_type", type).apply()
        }
    }

    fun getTranslateShowType(): Int {
        var cache = translateShowType
        if (cache == null) {
            // Reads with a default of 0 and caches the value without checking its range.
            cache = StorageProvider.getConfigPrefs().getInt("translate_show_type", 0)
            translateShowType = cache
            return cache
        }
        return cache
    }

    fun setChineseCheckDisabled(disabled: Boolean) {
        chineseCheckDisabled = disabled
    }

    /**
     * Checks run in this order: the in-memory disable flag, the cached true, the stored
     * confirmation, and then the locale. Once confirmed, the result stays true across restarts,
     * because the confirmation is persisted.
     */
    fun isSimplifiedChineseUser(): Boolean {
        if (chineseCheckDisabled) return false
        if (simplifiedChineseUserConfirmed == true) return true
        val cfg = StorageProvider.getConfigPrefs()
        if (cfg.getBoolean("key_simplified_chinese_user_confirmed", false)) {
            simplifiedChineseUserConfirmed = true
            return true
        }
        return checkSimplifiedChineseConfirmed()
    }

    private fun checkSimplifiedChineseConfirmed(): Boolean {
        // This local shadows the field, so the writes below use this. to reach the field.
        val simplifiedChineseUserConfirmed = simplifiedChineseUserConfirmed
        if (simplifiedChineseUserConfirmed == true) {
            return true
        }
        val cfg = StorageProvider.getConfigPrefs()
        if (cfg.getBoolean("key_simplified_chinese_user_confirmed", false)) {
            this.simplifiedChineseUserConfirmed = true
            return true
        }
        if (!isChineseLocale()) {
            return false
        }
        // Reached only when isChineseLocale() is true; the confirmation is persisted here, so
        // later calls return before the locale check.
        cfg.edit().putBoolean("key_simplified_chinese_user_confirmed", true).apply()
        this.simplifiedChineseUserConfirmed = true
        return true
    }

    /**
     * Defaults to true. The setter compares against this stored value, so it skips the write and
     * the event when nothing changes, and the event carries the new flag.
     */
    fun isWatchVideoModeEnabled(): Boolean = StorageProvider.getConfigPrefs().getBoolean("key_watch_video_mode_enabled", true)

    fun setWatchVideoModeEnabled(enabled: Boolean) {
        if (enabled == isWatchVideoModeEnabled()) {
            return
        }
        StorageProvider.getConfigPrefs().edit().putBoolean("key_watch_video_mode_enabled", enabled).apply()
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.watchVideoModeSettingChanged, enabled)
    }

    /**
     * Posts no event; other code reads the new value through isPhotoViewerOrientation.
     */
    fun setPhotoViewerOrientation(value: Boolean) {
        if (value == photoViewerOrientation) {
            return
        }
        photoViewerOrientation = value
        StorageProvider.getConfigPrefs().edit().putBoolean("photo_viewer_orientation", value).apply()
    }

    fun isPhotoViewerOrientation(): Boolean {
        var tmpPhotoViewerOrientation: Boolean? = photoViewerOrientation
        if (tmpPhotoViewerOrientation == null) {
            tmpPhotoViewerOrientation = StorageProvider.getConfigPrefs().getBoolean("photo_viewer_orientation", false)
            photoViewerOrientation = tmpPhotoViewerOrientation
        }
        return tmpPhotoViewerOrientation
    }

    /**
     * Defaults differ between these pairs: camera preview disabled and next chat disabled default
     * to true, voice list disabled defaults to false.
     */
    fun setDisableCameraPreview(value: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("disable_camera_preview", value).apply()
    }

    fun isCameraPreviewDisabled(): Boolean = StorageProvider.getConfigPrefs().getBoolean("disable_camera_preview", true)

    fun setDisableNextChat(value: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("disable_next_chat", value).apply()
    }

    fun isDisableNextChat(): Boolean = StorageProvider.getConfigPrefs().getBoolean("disable_next_chat", true)

    fun setDisableVoiceList(value: Boolean) {
        StorageProvider.getConfigPrefs().edit().putBoolean("disable_voice_list", value).apply()
    }

    fun isDisableVoiceList(): Boolean = StorageProvider.getConfigPrefs().getBoolean("disable_voice_list", false)
}
