/*
 * A lazily created singleton that holds a mute flag seeded from the global setting "mute", which
 * defaults to true. Each instance keeps its own copy, which setMuted changes; only with refresh is
 * the value written to settings, and voiceMuteChange is posted only when that write changes the
 * cached value. The instance also registers as a ForegroundDetector listener.
 */
package com.lanmerex.video

import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.MessagesController
import org.telegram.messenger.NotificationCenter
import org.telegram.ui.Components.ForegroundDetector

class VoiceMuteManager private constructor() : ForegroundDetector.Listener {

    companion object {
        private val instanceLazy = lazy { createInstance() }


        private fun createInstance(): VoiceMuteManager {
            return VoiceMuteManager()
        }

        /**
         * Companion-level cache, filled on the first load or save and then used instead of the
         * settings store.
         */
        private var cachedMute: Boolean? = null

        private fun loadMuted(): Boolean {
            return cachedMute ?: MessagesController.getGlobalMainSettings().getBoolean("mute", true).also {
                cachedMute = it
            }
        }

        private fun saveMuted(value: Boolean) {
            if (cachedMute == value) {
                return
            }
            cachedMute = value
            MessagesController.getGlobalMainSettings().edit().putBoolean("mute", value).apply()
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.voiceMuteChange)
        }

        val instance: VoiceMuteManager
            get() = instanceLazy.value

    }

    /**
     * Starts true; onBecameBackground sets it to false.
     */
    var isForeground = true

    private var muted: Boolean

    /**
     * Uses the existing detector, or creates one for the application if there is none.
     */
    init {
        (ForegroundDetector.getInstance() ?: ForegroundDetector(ApplicationLoader.applicationLoaderInstance))
            .addListener(this)
        muted = loadMuted()
    }

    // refresh reads the stored global setting instead of this instance's copy
    fun resolveMuted(refresh: Boolean = false): Boolean {
        return if (refresh) {
            loadMuted()
        } else {
            muted
        }
    }

    // refresh also stores the value as the global setting
    fun setMuted(value: Boolean, refresh: Boolean = false) {
        muted = value
        if (refresh) {
            saveMuted(value)
        }
    }

    override fun onBecameForeground() {

    }

    override fun onBecameBackground() {
        isForeground = false
    }
}
