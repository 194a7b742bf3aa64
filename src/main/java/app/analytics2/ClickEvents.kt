package app.analytics2

import app.analytics.SettingItem

object ClickEvents {
    /**
     * The map is built and discarded, so the click is not reported.
     */
    fun logClick(clickType: SettingItem) {
        val event = LinkedHashMap<String, Any>()
        event["function_id"] = clickType.itemId
    }

    fun init() {}

    /** A tab page came into view; like the clicks, it is not reported. */
    fun onPageShown() {}
}
