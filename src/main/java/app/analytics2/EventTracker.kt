/*
 * Builds an ordered parameter map per click or amount event: source_page from a page event's id,
 * amount alone, or amount together with a playlist type id. Each map lives only inside its call,
 * and clearPending has an empty body.
 */
package app.analytics2

import app.analytics.PageEventA
import app.analytics.PageEventB
import app.analytics.PlaylistType
import java.util.LinkedHashMap

// 各方法只构建事件参数表，参数表目前不会被上报
object EventTracker {

    fun trackSourcePageClick(clickType: PageEventA) {
        LinkedHashMap<String, Any>().apply {
            put("source_page", clickType.pageId)
        }
    }

    fun clearPending() {
    }

    fun trackAmountClick(amount: Int, clickType: PlaylistType) {
        LinkedHashMap<String, Any>().apply {
            put("amount", amount)
            put("type", clickType.typeId)
        }
    }

    fun trackPageClick(clickType: PageEventB) {
        LinkedHashMap<String, Any>().apply {
            put("source_page", clickType.pageId)
        }
    }

    fun trackAmount(amount: Int) {
        LinkedHashMap<String, Any>().apply {
            put("amount", amount)
        }
    }
}
