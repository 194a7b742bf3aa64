package app.hash

/**
 * Hashes a user id for analytics, so that the raw id is not the one reported as "user_id".
 */
object UserIdHasher {
    @JvmStatic
    fun hash(userId: Long): Int = userId.toString().hashCode()
}
