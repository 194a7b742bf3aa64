package disposable

/**
 * What a screen holds on to and lets go when it goes (ChannelSettingFragment's selection and flow
 * subscriptions).
 */
object Disposables {
    fun interface Disposable {
        fun destroy()
    }
}
