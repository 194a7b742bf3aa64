package telegram.message

/**
 * The kind of a button, written into the message JSON as rawValue.
 */
enum class ButtonAction(val rawValue: String)
