package telegram.message

/**
 * The kind of a media item, written into the message JSON as rawValue.
 */
enum class MediaType(val rawValue: String)
