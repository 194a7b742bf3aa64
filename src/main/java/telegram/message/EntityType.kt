package telegram.message

/**
 * The kind of an entity, written into the message JSON as rawValue.
 */
enum class EntityType(val rawValue: String)
