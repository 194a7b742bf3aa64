/*
 * Holds static helpers that open links through Browser. channelUrl chooses one of three channel
 * links from FeedNavigator's Russian and Chinese checks and falls back to the international one.
 * openChannel and openSupportChat open their link and do nothing for a null context.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import app.feed.FeedNavigator
import org.telegram.messenger.browser.Browser

abstract class GuideDialog protected constructor() : Dialog(null!!) {
    companion object {
        val channelUrl: String
            get() {
                if (FeedNavigator.isRussian()) {
                    return "https://t.me/sample_channel_ru"
                } else if (FeedNavigator.isChinese()) {
                    return "https://t.me/sample_group"
                } else {
                    return "https://t.me/sample_channel_intl"
                }
            }

        /**
         * 打开官方频道
         */
        @JvmStatic
        fun openChannel(context: Context?) {
            if (context == null) return
            Browser.openUrl(context, channelUrl)
        }

        fun openSupportChat(context: Context?) {
            if (context == null) return
            Browser.openUrl(context, "http://t.me/sample_support")
        }
    }
}
