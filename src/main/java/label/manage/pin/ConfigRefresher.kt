/*
 * Finds text ranges that match regex patterns from the app config, and rebuilds the compiled
 * patterns lazily whenever a version counter changes. The counter is raised on the UI thread at
 * construction. An observer raises it again whenever an app config update carries flag
 * 0b1_0000_0000, and each raise posts caMarkUpdate. search compares the counter with the value it
 * last compiled for and recompiles under the lock when they differ.
 */
package label.manage.pin

import app.ui.feed.hasFlag
import com.lanmerex.config.AppConfig
import java.util.LinkedList
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.NotificationCenter

internal class ConfigRefresher {

    /**
     * Volatile so that a search on any thread sees increments made on the UI thread.
     */
    @Volatile
    private var updateCount = 0

    init {
        AndroidUtilities.runOnUIThread {
            updateCount++

            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.caMarkUpdate)

            NotificationCenter.getGlobalInstance().addObserver(ConfigObserver(this), NotificationCenter.appConfigUpdate)
        }
    }

    /**
     * Pairs of each config entry's first value with its compiled regex; they are replaced only
     * inside the synchronized block in search.
     */
    private var configs = emptyList<Pair<Any?, Regex>>()
    /**
     * Starts at -1, so the first search always compiles, even before the init block has run and
     * the count is still 0.
     */
    private var lastSeenCount = -1

    fun search(text: CharSequence): List<IntRange> {
        val snapshot = synchronized(this) {
            if (lastSeenCount != updateCount) {
                lastSeenCount = updateCount
                val simpleList = AppConfig.instance.regexSimpleList
                // An empty config list yields no patterns, and search then returns an empty list.
                configs = if (simpleList.isEmpty()) {
                    emptyList()
                } else {
                    val list = LinkedList<Pair<Any?, Regex>>()
                    for (item in simpleList) {
                        val regex = item.second
                        list.add(Pair(item.first, Regex(regex)))
                    }
                    list
                }
            }
            configs
        }
        // Patterns are tried in order, and the first one with any match wins. For example, if
        // pattern 1 finds nothing and pattern 2 matches at 3..5, the result is [3..5]. An empty
        // result means no pattern matched.
        var result = emptyList<IntRange>()
        for (config in snapshot) {
            val matcher = config.second
            val matches = matcher.findAll(text)
            result = matches.map(::mapConfigItem).toList()
            if (result.isNotEmpty()) {
                break
            }
        }
        return result
    }

    companion object {
        private fun mapConfigItem(result: MatchResult): IntRange {
            return result.range
        }
    }

    private class ConfigObserver(private val entity: ConfigRefresher) : NotificationCenter.NotificationCenterDelegate {
        override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
            if (id == NotificationCenter.appConfigUpdate) {
                // A null flag value is treated as 0, so no refresh happens.
                val flags = args[0] as Int?
                if (hasFlag(flags ?: 0, 0b1_0000_0000)) {
                    entity.updateCount++
                    NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.caMarkUpdate)
                }
            }
        }
    }
}
