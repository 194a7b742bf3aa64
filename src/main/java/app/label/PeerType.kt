package app.label

/**
 * The kind of unit that a label (bundle) holds, with the number the app server gives it as bundle
 * and unit type.
 */
enum class PeerType(val value: Int) {
    USER(1)
}
