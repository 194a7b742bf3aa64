/*
 * Holds a no-op preparation step plus two reporters that each fill a local map with a type and
 * either an OS string or an amount.
 */
package app.analytics2

object StatsTracker {
    fun prepare() {}

    // Event parameters are assembled but not sent anywhere.
    fun reportOsEvent(type: String, value: String?) {
        val event = HashMap<String, String>()
        event["os"] = value.orEmpty()
        event["type"] = type
    }

    fun reportAmount(type: String, amount: Int) {
        val event = HashMap<String, Any>()
        event["amount"] = amount
        event["type"] = type
    }
}
