package app.userinfo

/**
 * A source of the user properties that analytics attaches to its events.
 */
interface UserInfoSource {
    fun getProperties(): MutableMap<String, Any>
}
